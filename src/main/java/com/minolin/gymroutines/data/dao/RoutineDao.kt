/*
 * Declares every read and write on the routine tables, and Room supplies the implementation.
 * Suspend methods run once and return a result. Flow methods run their query again and emit a new
 * result whenever a write touches a table they read, which is how RoutineList stays current after
 * an insert.
 */
package com.minolin.gymroutines.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.minolin.gymroutines.data.domain.Routine
import com.minolin.gymroutines.data.domain.RoutineSet
import com.minolin.gymroutines.data.domain.RoutineSetGroup
import com.minolin.gymroutines.data.domain.RoutineWithSetGroups
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutineDao {
    /**
     * Returns the new row's id. With routineId 0 the id is generated; any other value is stored as
     * given, and a duplicate throws SQLiteConstraintException.
     */
    @Insert
    suspend fun insert(routine: Routine): Long

    @Insert
    suspend fun insert(routineSet: RoutineSet): Long

    @Insert
    suspend fun insert(routineSetGroup: RoutineSetGroup): Long

    /**
     * Delete and update match rows by primary key alone; a key with no matching row changes
     * nothing.
     */
    @Delete
    suspend fun delete(routine: Routine)

    @Delete
    suspend fun delete(set: RoutineSet)

    /**
     * Nothing cascades: deleting a group leaves its sets in routine_set_table, though the
     * routine-based set queries stop returning them.
     */
    @Delete
    suspend fun delete(setGroup: RoutineSetGroup)

    @Update
    suspend fun update(routine: Routine)

    @Update
    suspend fun update(routineSet: RoutineSet)

    @Update
    suspend fun update(routineSetGroup: RoutineSetGroup)

    @Query("SELECT * FROM routine_table")
    fun getRoutines(): Flow<List<Routine>>

    @Query("SELECT * FROM routine_table WHERE routineId == :routineId")
    suspend fun getRoutineOld(routineId: Int): Routine?

    @Query("SELECT * FROM routine_set_group_table WHERE routineId == :routineId")
    fun getSetGroupsFlow(routineId: Int): Flow<List<RoutineSetGroup>>

    @Query("SELECT * FROM routine_set_group_table WHERE routineId == :routineId")
    suspend fun getSetGroupsInRoutine(routineId: Int): List<RoutineSetGroup>

    /**
     * Sets are reached through their group: the subquery turns the routine id into that routine's
     * group ids, so a set whose group row is gone no longer appears.
     */
    @Query("SELECT * FROM routine_set_table WHERE groupId in (SELECT id FROM routine_set_group_table WHERE routineId == :routineId)")
    suspend fun getSetsInRoutine(routineId: Int): List<RoutineSet>

    @Query("SELECT * FROM routine_set_table WHERE groupId IN (SELECT id FROM routine_set_group_table WHERE routineId == :routineId)")
    fun getSetsFlow(routineId: Int): Flow<List<RoutineSet>>

    /**
     * Loads the routine, its groups and each group's sets inside one transaction, so the reads
     * agree with one another; the result is null when no routine has the id.
     */
    @Transaction
    @Query("SELECT * FROM routine_table WHERE routineId == :routineId")
    suspend fun getRoutineWithSetGroupsOld(routineId: Int): RoutineWithSetGroups?

    @Transaction
    @Query("SELECT * FROM routine_table WHERE routineId == :routineId")
    fun getRoutineWithSetGroups(routineId: Int): Flow<RoutineWithSetGroups?>

    @Query("SELECT * FROM routine_table WHERE routineId == :routineId")
    fun getRoutineFlow(routineId: Int): Flow<Routine?>

    @Query("SELECT * FROM routine_set_table WHERE groupId == :groupId")
    suspend fun getSetsInGroup(groupId: Int): List<RoutineSet>

    @Query("SELECT * FROM routine_set_group_table WHERE id == :id")
    suspend fun getSetGroup(id: Int): RoutineSetGroup?
}
