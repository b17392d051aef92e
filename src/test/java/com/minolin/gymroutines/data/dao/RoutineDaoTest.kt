/*
 * Tests RoutineDao against a new in-memory database in each test: open builds it before every test
 * and close discards it afterwards, so no rows carry over between tests. Each test writes through
 * the suspend methods, then reads back through both the suspend and the Flow queries, taking a
 * Flow's first emission as the current rows. runBlocking lets the suspend calls run inside plain
 * JUnit tests.
 */
package com.minolin.gymroutines.data.dao

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.minolin.gymroutines.data.AppDatabase
import com.minolin.gymroutines.data.domain.Routine
import com.minolin.gymroutines.data.domain.RoutineSet
import com.minolin.gymroutines.data.domain.RoutineSetGroup
import com.minolin.gymroutines.data.domain.RoutineSetGroupWithSets
import com.minolin.gymroutines.data.domain.RoutineWithSetGroups
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutineDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: RoutineDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java).build()
        dao = db.routineDao()
    }

    @After
    fun close() = db.close()

    @Test
    fun routinesAreInsertedUpdatedAndDeleted() = runBlocking {
        // The insert with id 0 returns the generated id, which then builds the Routine expected by
        // the equality checks.
        val id = dao.insert(Routine("Legs", false, 0)).toInt()
        val legs = Routine("Legs", false, id)
        assertEquals(legs, dao.getRoutineOld(id))

        // update matches by routineId, so both name and hidden change on the existing row.
        val renamed = Routine("Leg day", true, id)
        dao.update(renamed)
        assertEquals(listOf(renamed), dao.getRoutines().first())
        assertEquals(renamed, dao.getRoutineFlow(id).first())

        dao.delete(renamed)
        assertNull(dao.getRoutineOld(id))
        assertNull(dao.getRoutineFlow(id).first())
        assertEquals(emptyList<Routine>(), dao.getRoutines().first())
    }

    @Test
    fun insertingAnExistingRoutineIdThrows() = runBlocking<Unit> {
        // An explicit id of 7 is stored as given. Reusing it throws SQLiteConstraintException; the
        // inner runBlocking lets assertThrows call the suspend insert. The first row is left
        // unchanged.
        dao.insert(Routine("Legs", false, 7))
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insert(Routine("Arms", false, 7)) } }
        assertEquals(listOf(Routine("Legs", false, 7)), dao.getRoutines().first())
    }

    @Test
    fun groupsAndSetsAreInsertedReadUpdatedAndDeleted() = runBlocking {
        val routineId = dao.insert(Routine("Legs", false, 0)).toInt()
        val groupId = dao.insert(RoutineSetGroup(routineId, 3, 0, 0)).toInt()
        val group = RoutineSetGroup(routineId, 3, 0, groupId)
        // Each set is rebuilt with the id its own insert returned; full has every measurement and
        // empty has none, which checks that nulls survive a round trip.
        val full = RoutineSet(groupId, 10, 62.5, 30, 1.5, dao.insert(RoutineSet(groupId, 10, 62.5, 30, 1.5, 0)).toInt())
        val empty = RoutineSet(groupId, null, null, null, null, dao.insert(RoutineSet(groupId, null, null, null, null, 0)).toInt())

        assertEquals(group, dao.getSetGroup(groupId))
        assertEquals(listOf(group), dao.getSetGroupsInRoutine(routineId))
        assertEquals(listOf(group), dao.getSetGroupsFlow(routineId).first())
        // full is expected before empty because it was inserted first.
        assertEquals(listOf(full, empty), dao.getSetsInGroup(groupId))
        assertEquals(listOf(full, empty), dao.getSetsFlow(routineId).first())

        val moved = RoutineSetGroup(routineId, 4, 2, groupId)
        dao.update(moved)
        // cleared keeps full's routineSetId, so the update overwrites that row's values with nulls
        // in place.
        val cleared = RoutineSet(groupId, null, null, null, null, full.routineSetId)
        dao.update(cleared)
        assertEquals(moved, dao.getSetGroup(groupId))
        assertEquals(listOf(cleared, empty), dao.getSetsInGroup(groupId))

        dao.delete(empty)
        assertEquals(listOf(cleared), dao.getSetsInGroup(groupId))
        // Deleting the group does not delete cleared, which stays in routine_set_table;
        // getSetsFlow comes back empty only because its subquery no longer finds the group.
        dao.delete(moved)
        assertNull(dao.getSetGroup(groupId))
        assertEquals(emptyList<RoutineSetGroup>(), dao.getSetGroupsInRoutine(routineId))
        assertEquals(emptyList<RoutineSet>(), dao.getSetsFlow(routineId).first())
    }

    @Test
    fun routineWithSetGroupsNestsGroupsAndTheirSets() = runBlocking {
        val legs = Routine("Legs", false, dao.insert(Routine("Legs", false, 0)).toInt())
        val arms = Routine("Arms", false, dao.insert(Routine("Arms", false, 0)).toInt())
        val squat = RoutineSetGroup(legs.routineId, 1, 0, dao.insert(RoutineSetGroup(legs.routineId, 1, 0, 0)).toInt())
        val lunge = RoutineSetGroup(legs.routineId, 2, 1, dao.insert(RoutineSetGroup(legs.routineId, 2, 1, 0)).toInt())
        // curl belongs to Arms, so it and its set must not appear in the Legs results; lunge has
        // no sets but must still appear, with an empty list.
        val curl = RoutineSetGroup(arms.routineId, 5, 0, dao.insert(RoutineSetGroup(arms.routineId, 5, 0, 0)).toInt())
        val squatSet = RoutineSet(squat.id, 5, 100.0, null, null, dao.insert(RoutineSet(squat.id, 5, 100.0, null, null, 0)).toInt())
        dao.insert(RoutineSet(curl.id, 12, 15.0, null, null, 0))

        // The groups are expected in insertion order: squat at position 0, then lunge at position
        // 1.
        val expected = RoutineWithSetGroups(
            legs,
            listOf(RoutineSetGroupWithSets(squat, listOf(squatSet)), RoutineSetGroupWithSets(lunge, emptyList())),
        )
        assertEquals(expected, dao.getRoutineWithSetGroupsOld(legs.routineId))
        assertEquals(expected, dao.getRoutineWithSetGroups(legs.routineId).first())
        assertEquals(listOf(squatSet), dao.getSetsInRoutine(legs.routineId))
        // 99 matches no routine, so both forms return null, not a wrapper with empty lists.
        assertNull(dao.getRoutineWithSetGroupsOld(99))
        assertNull(dao.getRoutineWithSetGroups(99).first())
    }
}
