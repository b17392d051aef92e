/*
 * Ties an exercise number and a position to a routine through routineId; sets point back to the
 * group through its id.
 */
package com.minolin.gymroutines.data.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "routine_set_group_table")
data class RoutineSetGroup(
    val routineId: Int,
    val exerciseId: Int,
    val position: Int,
    @PrimaryKey(autoGenerate = true) val id: Int,
)
