/*
 * One set inside a set group, linked by groupId; every measurement is optional, so a set can hold
 * any mix of reps, weight, time and distance.
 */
package com.minolin.gymroutines.data.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "routine_set_table")
data class RoutineSet(
    val groupId: Int,
    val reps: Int?,
    val weight: Double?,
    val time: Int?,
    val distance: Double?,
    @PrimaryKey(autoGenerate = true) val routineSetId: Int,
)
