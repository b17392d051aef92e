/*
 * Pairs a set group with every RoutineSet whose groupId equals the group's id; Room loads those
 * sets with a second query.
 */
package com.minolin.gymroutines.data.domain

import androidx.room.Embedded
import androidx.room.Relation

data class RoutineSetGroupWithSets(
    @Embedded val group: RoutineSetGroup,
    @Relation(parentColumn = "id", entityColumn = "groupId")
    val sets: List<RoutineSet>,
)
