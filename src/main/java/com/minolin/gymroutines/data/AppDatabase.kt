/*
 * Declares the Room database over the three routine tables and hands out its DAO; the entity list
 * and version here must agree with the schema that AppDatabase_Impl creates and checks on open.
 */
package com.minolin.gymroutines.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.minolin.gymroutines.data.dao.RoutineDao
import com.minolin.gymroutines.data.domain.Routine
import com.minolin.gymroutines.data.domain.RoutineSet
import com.minolin.gymroutines.data.domain.RoutineSetGroup

@Database(entities = [Routine::class, RoutineSet::class, RoutineSetGroup::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun routineDao(): RoutineDao
}
