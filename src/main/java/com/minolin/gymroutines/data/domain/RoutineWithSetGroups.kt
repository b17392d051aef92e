/*
 * Nests a routine's groups, each with its own sets; entity names the table to query because the
 * list holds RoutineSetGroupWithSets, not an entity.
 */
package com.minolin.gymroutines.data.domain

import androidx.room.Embedded
import androidx.room.Relation

data class RoutineWithSetGroups(
    @Embedded val routine: Routine,
    @Relation(entity = RoutineSetGroup::class, parentColumn = "routineId", entityColumn = "routineId")
    val setGroups: List<RoutineSetGroupWithSets>,
)
