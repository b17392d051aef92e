/*
 * One routine row: hidden is stored as INTEGER 0 or 1, and a routineId of 0 asks the database to
 * generate the key.
 */
package com.minolin.gymroutines.data.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "routine_table")
data class Routine(
    val name: String,
    val hidden: Boolean,
    @PrimaryKey(autoGenerate = true) val routineId: Int,
)
