/*
 * Implements RoutineDao with Room over three tables: routines, set groups that point to a routine
 * by routineId, and sets that point to a group by groupId. Writes go through insert, delete and
 * update adapters built once in init, and each write runs in a writable transaction through
 * performSuspending. Reads come in two forms: suspend functions that query once, and Flows from
 * createFlow that run the query again whenever one of the listed tables changes. The nested
 * RoutineWithSetGroups reads load three levels: routine rows first, then their groups through one
 * helper, which loads those groups' sets through a second helper, each level filling lists keyed
 * by id in LongSparseArray maps.
 */
package com.minolin.gymroutines.data.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.minolin.gymroutines.data.domain.Routine
import com.minolin.gymroutines.data.domain.RoutineSet
import com.minolin.gymroutines.data.domain.RoutineSetGroup
import com.minolin.gymroutines.data.domain.RoutineSetGroupWithSets
import com.minolin.gymroutines.data.domain.RoutineWithSetGroups
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every field is assigned once in init and never reassigned, and the methods keep no other state
 * between calls, so callers may invoke them in any order and from any coroutine.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class RoutineDao_Impl(
  __db: RoomDatabase,
) : RoutineDao {
  /**
   * Database every method runs against: performSuspending and createFlow use it to get a
   * connection, and createFlow also uses it to watch the listed tables for changes.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapters write the entity's id through nullif(?, 0), so an id of 0 is written as NULL
   * and SQLite can assign a fresh row id, which insertAndReturnId then returns.
   */
  private val __insertAdapterOfRoutine: EntityInsertAdapter<Routine>

  private val __insertAdapterOfRoutineSet: EntityInsertAdapter<RoutineSet>

  private val __insertAdapterOfRoutineSetGroup: EntityInsertAdapter<RoutineSetGroup>

  /**
   * Delete adapters match only on the primary key column, so every other field of the entity
   * passed in is ignored.
   */
  private val __deleteAdapterOfRoutine: EntityDeleteOrUpdateAdapter<Routine>

  private val __deleteAdapterOfRoutineSet: EntityDeleteOrUpdateAdapter<RoutineSet>

  private val __deleteAdapterOfRoutineSetGroup: EntityDeleteOrUpdateAdapter<RoutineSetGroup>

  /**
   * Update adapters set every column, including the key, from the entity and match the row by that
   * same key.
   */
  private val __updateAdapterOfRoutine: EntityDeleteOrUpdateAdapter<Routine>

  private val __updateAdapterOfRoutineSet: EntityDeleteOrUpdateAdapter<RoutineSet>

  private val __updateAdapterOfRoutineSetGroup: EntityDeleteOrUpdateAdapter<RoutineSetGroup>
  init {
    this.__db = __db
    this.__insertAdapterOfRoutine = object : EntityInsertAdapter<Routine>() {
      // Worked example: a Routine with routineId 0 binds 0, nullif(0, 0) yields NULL, and the row
      // gets a new id; with routineId 7 the row is written with id 7, and OR ABORT makes the
      // insert fail with a constraint error if id 7 already exists instead of replacing that row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `routine_table` (`name`,`hidden`,`routineId`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: Routine) {
        statement.bindText(1, entity.name)
        // SQLite has no boolean type, so hidden is stored as 1 or 0; the reads below turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // This binds the third placeholder, the one wrapped in nullif, so a routineId of 0 is what
        // makes a new id get assigned.
        statement.bindLong(3, entity.routineId.toLong())
      }
    }
    this.__insertAdapterOfRoutineSet = object : EntityInsertAdapter<RoutineSet>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `routine_set_table` (`groupId`,`reps`,`weight`,`time`,`distance`,`routineSetId`) VALUES (?,?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineSet) {
        statement.bindLong(1, entity.groupId.toLong())
        // Each nullable measure is bound as SQL NULL when absent, so a missing value stays
        // distinct from 0; the reads check isNull first to get null back.
        if (entity.reps == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.reps.toLong())
        }
        if (entity.weight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, entity.weight)
        }
        if (entity.time == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.time.toLong())
        }
        if (entity.distance == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, entity.distance)
        }
        // Placeholder 6 is the nullif slot, so routineSetId 0 lets SQLite assign the new set's id.
        statement.bindLong(6, entity.routineSetId.toLong())
      }
    }
    this.__insertAdapterOfRoutineSetGroup = object : EntityInsertAdapter<RoutineSetGroup>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `routine_set_group_table` (`routineId`,`exerciseId`,`position`,`id`) VALUES (?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineSetGroup) {
        statement.bindLong(1, entity.routineId.toLong())
        statement.bindLong(2, entity.exerciseId.toLong())
        statement.bindLong(3, entity.position.toLong())
        // Placeholder 4 is the nullif slot for the group's id; groupId values in routine_set_table
        // refer to this id.
        statement.bindLong(4, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfRoutine = object : EntityDeleteOrUpdateAdapter<Routine>() {
      // For example, deleting Routine("x", false, 4) removes the row whose routineId is 4,
      // whatever name or hidden flag that row holds.
      protected override fun createQuery(): String = "DELETE FROM `routine_table` WHERE `routineId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Routine) {
        statement.bindLong(1, entity.routineId.toLong())
      }
    }
    this.__deleteAdapterOfRoutineSet = object : EntityDeleteOrUpdateAdapter<RoutineSet>() {
      protected override fun createQuery(): String = "DELETE FROM `routine_set_table` WHERE `routineSetId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineSet) {
        statement.bindLong(1, entity.routineSetId.toLong())
      }
    }
    this.__deleteAdapterOfRoutineSetGroup = object : EntityDeleteOrUpdateAdapter<RoutineSetGroup>() {
      protected override fun createQuery(): String = "DELETE FROM `routine_set_group_table` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineSetGroup) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfRoutine = object : EntityDeleteOrUpdateAdapter<Routine>() {
      // The key is bound both as the new value and in WHERE, so an update can never move a row to
      // another id; an entity whose id matches no row changes nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `routine_table` SET `name` = ?,`hidden` = ?,`routineId` = ? WHERE `routineId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Routine) {
        statement.bindText(1, entity.name)
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.routineId.toLong())
        // Same value as placeholder 3; the WHERE uses the entity's own id to find the row.
        statement.bindLong(4, entity.routineId.toLong())
      }
    }
    this.__updateAdapterOfRoutineSet = object : EntityDeleteOrUpdateAdapter<RoutineSet>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `routine_set_table` SET `groupId` = ?,`reps` = ?,`weight` = ?,`time` = ?,`distance` = ?,`routineSetId` = ? WHERE `routineSetId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineSet) {
        statement.bindLong(1, entity.groupId.toLong())
        if (entity.reps == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.reps.toLong())
        }
        if (entity.weight == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, entity.weight)
        }
        if (entity.time == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.time.toLong())
        }
        if (entity.distance == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, entity.distance)
        }
        statement.bindLong(6, entity.routineSetId.toLong())
        // Placeholder 7 is the WHERE key and placeholder 6 sets the same value, so routineSetId is
        // left unchanged.
        statement.bindLong(7, entity.routineSetId.toLong())
      }
    }
    this.__updateAdapterOfRoutineSetGroup = object : EntityDeleteOrUpdateAdapter<RoutineSetGroup>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `routine_set_group_table` SET `routineId` = ?,`exerciseId` = ?,`position` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RoutineSetGroup) {
        statement.bindLong(1, entity.routineId.toLong())
        statement.bindLong(2, entity.exerciseId.toLong())
        statement.bindLong(3, entity.position.toLong())
        statement.bindLong(4, entity.id.toLong())
        // The fifth placeholder selects the row by id; groupId references to this group stay valid
        // because the id itself never changes.
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a writable transaction and returns the row id, for example the freshly assigned id
   * when routine.routineId was 0.
   */
  public override suspend fun insert(routine: Routine): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRoutine.insertAndReturnId(_connection, routine)
      }

  /**
   * Returns the new set's row id; the groupId must name the group the set belongs to, since the
   * routine-level set queries find sets only through that link.
   */
  public override suspend fun insert(routineSet: RoutineSet): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRoutineSet.insertAndReturnId(_connection, routineSet)
      }

  /**
   * Returns the new group's row id, which callers then use as groupId when they insert that
   * group's sets.
   */
  public override suspend fun insert(routineSetGroup: RoutineSetGroup): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRoutineSetGroup.insertAndReturnId(_connection, routineSetGroup)
      }

  /**
   * handle reports how many rows were removed, but the count is dropped here, so deleting a
   * routine that is not stored completes silently.
   */
  public override suspend fun delete(routine: Routine): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfRoutine.handle(_connection, routine)
      }

  /**
   * Deletes by routineSetId alone; the group and the other sets in it are left as they are.
   */
  public override suspend fun delete(set: RoutineSet): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfRoutineSet.handle(_connection, set)
      }

  /**
   * Deletes by id alone; this call removes no set rows in routine_set_table itself.
   */
  public override suspend fun delete(setGroup: RoutineSetGroup): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfRoutineSetGroup.handle(_connection, setGroup)
      }

  /**
   * Writes every column of the matched row, so the caller must pass a complete Routine, not only
   * the changed fields.
   */
  public override suspend fun update(routine: Routine): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRoutine.handle(_connection, routine)
      }

  /**
   * Writes all measures, so a field that is null in routineSet becomes NULL in the stored row.
   */
  public override suspend fun update(routineSet: RoutineSet): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRoutineSet.handle(_connection, routineSet)
      }

  /**
   * position and exerciseId are overwritten together with routineId, so moving a group to another
   * routine is done by changing routineId here.
   */
  public override suspend fun update(routineSetGroup: RoutineSetGroup): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRoutineSetGroup.handle(_connection, routineSetGroup)
      }

  /**
   * Emits the whole table, hidden routines included, and emits again after any write to
   * routine_table; the rows come in whatever order SQLite returns them, since there is no ORDER
   * BY.
   */
  public override fun getRoutines(): Flow<List<Routine>> = createFlow(__db, false, arrayOf("routine_table")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_table")
        try {
          // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
          // raises if the table lacks the column, rather than returning -1.
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _result: MutableList<Routine> = mutableListOf()
          while (_stmt.step()) {
            val _item: Routine
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpHidden: Boolean
            val _tmp: Int
            // Read as Long and narrowed to Int, then compared with 0, so stored 1 becomes true and
            // 0 becomes false.
            _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp != 0
            val _tmpRoutineId: Int
            // Ids are stored as 64-bit integers but held as Int in the entities, so toInt keeps
            // the low 32 bits.
            _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            _item = Routine(_tmpName,_tmpHidden,_tmpRoutineId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Read-only and outside a transaction; it steps once, so at most the first matching row becomes
   * the result, and it returns null when no routine has this id.
   */
  public override suspend fun getRoutineOld(routineId: Int): Routine? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_table WHERE routineId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _result: Routine?
          if (_stmt.step()) {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp != 0
            val _tmpRoutineId: Int
            _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            _result = Routine(_tmpName,_tmpHidden,_tmpRoutineId)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Watches only routine_set_group_table, so adding or changing sets does not make this flow emit
   * again; without ORDER BY, the position field does not set the list's order.
   */
  public override fun getSetGroupsFlow(routineId: Int): Flow<List<RoutineSetGroup>> = createFlow(__db, false, arrayOf("routine_set_group_table")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_set_group_table WHERE routineId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exerciseId")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: MutableList<RoutineSetGroup> = mutableListOf()
          while (_stmt.step()) {
            val _item: RoutineSetGroup
            val _tmpRoutineId: Int
            _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            val _tmpExerciseId: Int
            _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId).toInt()
            val _tmpPosition: Int
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            _item = RoutineSetGroup(_tmpRoutineId,_tmpExerciseId,_tmpPosition,_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * One-shot form of getSetGroupsFlow with the same query and mapping; it returns an empty list
   * when the routine has no groups or does not exist.
   */
  public override suspend fun getSetGroupsInRoutine(routineId: Int): List<RoutineSetGroup> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_set_group_table WHERE routineId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exerciseId")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: MutableList<RoutineSetGroup> = mutableListOf()
          while (_stmt.step()) {
            val _item: RoutineSetGroup
            val _tmpRoutineId: Int
            _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            val _tmpExerciseId: Int
            _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId).toInt()
            val _tmpPosition: Int
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            _item = RoutineSetGroup(_tmpRoutineId,_tmpExerciseId,_tmpPosition,_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * The subquery goes through the group table: if routine 3 owns groups 10 and 11, this returns
   * every set whose groupId is 10 or 11, across both groups, in no guaranteed order.
   */
  public override suspend fun getSetsInRoutine(routineId: Int): List<RoutineSet> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_set_table WHERE groupId in (SELECT id FROM routine_set_group_table WHERE routineId == ?)")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
          val _columnIndexOfReps: Int = getColumnIndexOrThrow(_stmt, "reps")
          val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
          val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
          val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
          val _columnIndexOfRoutineSetId: Int = getColumnIndexOrThrow(_stmt, "routineSetId")
          val _result: MutableList<RoutineSet> = mutableListOf()
          while (_stmt.step()) {
            val _item: RoutineSet
            val _tmpGroupId: Int
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
            // Each nullable column is checked with isNull before reading, because getLong on NULL
            // would give 0 and lose the difference between a missing value and zero.
            val _tmpReps: Int?
            if (_stmt.isNull(_columnIndexOfReps)) {
              _tmpReps = null
            } else {
              _tmpReps = _stmt.getLong(_columnIndexOfReps).toInt()
            }
            val _tmpWeight: Double?
            if (_stmt.isNull(_columnIndexOfWeight)) {
              _tmpWeight = null
            } else {
              _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
            }
            val _tmpTime: Int?
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmpTime = null
            } else {
              _tmpTime = _stmt.getLong(_columnIndexOfTime).toInt()
            }
            val _tmpDistance: Double?
            if (_stmt.isNull(_columnIndexOfDistance)) {
              _tmpDistance = null
            } else {
              _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
            }
            val _tmpRoutineSetId: Int
            _tmpRoutineSetId = _stmt.getLong(_columnIndexOfRoutineSetId).toInt()
            _item = RoutineSet(_tmpGroupId,_tmpReps,_tmpWeight,_tmpTime,_tmpDistance,_tmpRoutineSetId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Lists both tables because the result depends on both: moving a group to another routine
   * changes which sets match even though no set row changes.
   */
  public override fun getSetsFlow(routineId: Int): Flow<List<RoutineSet>> = createFlow(__db, false, arrayOf("routine_set_table", "routine_set_group_table")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_set_table WHERE groupId IN (SELECT id FROM routine_set_group_table WHERE routineId == ?)")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
          val _columnIndexOfReps: Int = getColumnIndexOrThrow(_stmt, "reps")
          val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
          val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
          val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
          val _columnIndexOfRoutineSetId: Int = getColumnIndexOrThrow(_stmt, "routineSetId")
          val _result: MutableList<RoutineSet> = mutableListOf()
          while (_stmt.step()) {
            val _item: RoutineSet
            val _tmpGroupId: Int
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
            val _tmpReps: Int?
            if (_stmt.isNull(_columnIndexOfReps)) {
              _tmpReps = null
            } else {
              _tmpReps = _stmt.getLong(_columnIndexOfReps).toInt()
            }
            val _tmpWeight: Double?
            if (_stmt.isNull(_columnIndexOfWeight)) {
              _tmpWeight = null
            } else {
              _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
            }
            val _tmpTime: Int?
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmpTime = null
            } else {
              _tmpTime = _stmt.getLong(_columnIndexOfTime).toInt()
            }
            val _tmpDistance: Double?
            if (_stmt.isNull(_columnIndexOfDistance)) {
              _tmpDistance = null
            } else {
              _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
            }
            val _tmpRoutineSetId: Int
            _tmpRoutineSetId = _stmt.getLong(_columnIndexOfRoutineSetId).toInt()
            _item = RoutineSet(_tmpGroupId,_tmpReps,_tmpWeight,_tmpTime,_tmpDistance,_tmpRoutineSetId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Read-only but inside a transaction, so the routine query and the group and set queries the
   * helpers run all see the same database state.
   */
  public override suspend fun getRoutineWithSetGroupsOld(routineId: Int): RoutineWithSetGroups? = performSuspending(__db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_table WHERE routineId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _result: RoutineWithSetGroups?
          val _collectionRoutine: LongSparseArray<MutableList<RoutineSetGroupWithSets>> = LongSparseArray<MutableList<RoutineSetGroupWithSets>>()
          // First pass: it only collects routineId keys, putting an empty list for each, so
          // routine 5 with no groups still ends up with 5 mapped to an empty list.
          while (_stmt.step()) {
            val _key: Long
            _key = _stmt.getLong(_columnIndexOfRoutineId)
            if (!_collectionRoutine.containsKey(_key)) {
              _collectionRoutine.put(_key, mutableListOf())
            }
          }
          // Rewinds the statement so the same routine rows can be read again once the related
          // groups have been loaded.
          _stmt.reset()
          // Fills the lists in _collectionRoutine in place with each routine's groups and, through
          // the nested helper, each group's sets.
          __fetchRelationshiproutineSetGroupTableAscomMinolinGymroutinesDataDomainRoutineSetGroupWithSets(_connection, _collectionRoutine)
          // Only the first row is turned into the result; no row means no routine with this id,
          // and the method returns null.
          if (_stmt.step()) {
            val _tmpRoutine: Routine
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp != 0
            val _tmpRoutineId_1: Int
            _tmpRoutineId_1 = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            _tmpRoutine = Routine(_tmpName,_tmpHidden,_tmpRoutineId_1)
            val _tmpSetGroupsCollection: List<RoutineSetGroupWithSets>
            val _key_1: Long
            _key_1 = _stmt.getLong(_columnIndexOfRoutineId)
            // The key was put in the map during the first pass, so this lookup finds at least an
            // empty list; the error branch runs only if the second pass reads a row the first pass
            // did not.
            val _tmpSetGroupsCollection_1: MutableList<RoutineSetGroupWithSets>? = _collectionRoutine.get(_key_1)
            if (_tmpSetGroupsCollection_1 == null) {
              error("Required value was null.")
            }
            _tmpSetGroupsCollection = _tmpSetGroupsCollection_1
            _result = RoutineWithSetGroups(_tmpRoutine,_tmpSetGroupsCollection)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Flow form of getRoutineWithSetGroupsOld: it runs in a transaction and watches all three
   * tables, so a change to the routine, any of its groups or any of their sets makes it emit the
   * whole nested result again.
   */
  public override fun getRoutineWithSetGroups(routineId: Int): Flow<RoutineWithSetGroups?> = createFlow(__db, true, arrayOf("routine_set_table", "routine_set_group_table",
        "routine_table")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_table WHERE routineId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _result: RoutineWithSetGroups?
          val _collectionRoutine: LongSparseArray<MutableList<RoutineSetGroupWithSets>> = LongSparseArray<MutableList<RoutineSetGroupWithSets>>()
          // As in the one-shot form, every routine key is seeded with an empty list before the
          // relation helper runs.
          while (_stmt.step()) {
            val _key: Long
            _key = _stmt.getLong(_columnIndexOfRoutineId)
            if (!_collectionRoutine.containsKey(_key)) {
              _collectionRoutine.put(_key, mutableListOf())
            }
          }
          // The reset is needed because the first pass has already stepped past the rows that the
          // final step reads.
          _stmt.reset()
          __fetchRelationshiproutineSetGroupTableAscomMinolinGymroutinesDataDomainRoutineSetGroupWithSets(_connection, _collectionRoutine)
          if (_stmt.step()) {
            val _tmpRoutine: Routine
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp != 0
            val _tmpRoutineId_1: Int
            _tmpRoutineId_1 = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            _tmpRoutine = Routine(_tmpName,_tmpHidden,_tmpRoutineId_1)
            val _tmpSetGroupsCollection: List<RoutineSetGroupWithSets>
            val _key_1: Long
            _key_1 = _stmt.getLong(_columnIndexOfRoutineId)
            val _tmpSetGroupsCollection_1: MutableList<RoutineSetGroupWithSets>? = _collectionRoutine.get(_key_1)
            if (_tmpSetGroupsCollection_1 == null) {
              error("Required value was null.")
            }
            _tmpSetGroupsCollection = _tmpSetGroupsCollection_1
            _result = RoutineWithSetGroups(_tmpRoutine,_tmpSetGroupsCollection)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Emits null while no routine has this id and emits again after any change to routine_table,
   * including changes to other routines.
   */
  public override fun getRoutineFlow(routineId: Int): Flow<Routine?> = createFlow(__db, false, arrayOf("routine_table")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_table WHERE routineId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, routineId.toLong())
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _result: Routine?
          if (_stmt.step()) {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp != 0
            val _tmpRoutineId: Int
            _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            _result = Routine(_tmpName,_tmpHidden,_tmpRoutineId)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Returns the sets of one group, or an empty list when groupId matches nothing; the group itself
   * is not checked.
   */
  public override suspend fun getSetsInGroup(groupId: Int): List<RoutineSet> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_set_table WHERE groupId == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, groupId.toLong())
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
          val _columnIndexOfReps: Int = getColumnIndexOrThrow(_stmt, "reps")
          val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
          val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
          val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
          val _columnIndexOfRoutineSetId: Int = getColumnIndexOrThrow(_stmt, "routineSetId")
          val _result: MutableList<RoutineSet> = mutableListOf()
          while (_stmt.step()) {
            val _item: RoutineSet
            val _tmpGroupId: Int
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
            val _tmpReps: Int?
            if (_stmt.isNull(_columnIndexOfReps)) {
              _tmpReps = null
            } else {
              _tmpReps = _stmt.getLong(_columnIndexOfReps).toInt()
            }
            val _tmpWeight: Double?
            if (_stmt.isNull(_columnIndexOfWeight)) {
              _tmpWeight = null
            } else {
              _tmpWeight = _stmt.getDouble(_columnIndexOfWeight)
            }
            val _tmpTime: Int?
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmpTime = null
            } else {
              _tmpTime = _stmt.getLong(_columnIndexOfTime).toInt()
            }
            val _tmpDistance: Double?
            if (_stmt.isNull(_columnIndexOfDistance)) {
              _tmpDistance = null
            } else {
              _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
            }
            val _tmpRoutineSetId: Int
            _tmpRoutineSetId = _stmt.getLong(_columnIndexOfRoutineSetId).toInt()
            _item = RoutineSet(_tmpGroupId,_tmpReps,_tmpWeight,_tmpTime,_tmpDistance,_tmpRoutineSetId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Looks up one group by its own id, not by routine; returns null when none matches.
   */
  public override suspend fun getSetGroup(id: Int): RoutineSetGroup? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM routine_set_group_table WHERE id == ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id.toLong())
          val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
          val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exerciseId")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: RoutineSetGroup?
          if (_stmt.step()) {
            val _tmpRoutineId: Int
            _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId).toInt()
            val _tmpExerciseId: Int
            _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId).toInt()
            val _tmpPosition: Int
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            _result = RoutineSetGroup(_tmpRoutineId,_tmpExerciseId,_tmpPosition,_tmpId)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Precondition: each key in _map is a group id mapped to a list to fill. Each matching set row
   * is appended to its group's list in place, and nothing is returned.
   */
  private fun __fetchRelationshiproutineSetTableAscomMinolinGymroutinesDataDomainRoutineSet(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<RoutineSet>>) {
    // With no group ids there is nothing to load, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys would exceed the bind-parameter cap, so recursiveFetchLongSparseArray splits
    // the keys into smaller maps, calls this helper on each, and the sets end up in the lists for
    // those keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshiproutineSetTableAscomMinolinGymroutinesDataDomainRoutineSet(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is fixed, so the positional reads below (0 for groupId up to 5 for
    // routineSetId) depend on this exact order.
    _stringBuilder.append("SELECT `groupId`,`reps`,`weight`,`time`,`distance`,`routineSetId` FROM `routine_set_table` WHERE `groupId` IN (")
    val _inputSize: Int = _map.size()
    // Adds one placeholder per key: three group ids give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Parameter i + 1 gets keyAt(i), so the keys are bound in the map's ascending key order, one
    // per placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "groupId")
      // If the result has no groupId column, no row can be matched to a list, so the lists stay as
      // they are.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // The IN filter should only return keys from the map, but the null check skips any row
        // whose groupId has no list.
        val _tmpRelation: MutableList<RoutineSet>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: RoutineSet
          val _tmpGroupId: Int
          // Reads by position rather than by name, relying on the SELECT column order above.
          _tmpGroupId = _stmt.getLong(0).toInt()
          val _tmpReps: Int?
          if (_stmt.isNull(1)) {
            _tmpReps = null
          } else {
            _tmpReps = _stmt.getLong(1).toInt()
          }
          val _tmpWeight: Double?
          if (_stmt.isNull(2)) {
            _tmpWeight = null
          } else {
            _tmpWeight = _stmt.getDouble(2)
          }
          val _tmpTime: Int?
          if (_stmt.isNull(3)) {
            _tmpTime = null
          } else {
            _tmpTime = _stmt.getLong(3).toInt()
          }
          val _tmpDistance: Double?
          if (_stmt.isNull(4)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(4)
          }
          val _tmpRoutineSetId: Int
          _tmpRoutineSetId = _stmt.getLong(5).toInt()
          _item_1 = RoutineSet(_tmpGroupId,_tmpReps,_tmpWeight,_tmpTime,_tmpDistance,_tmpRoutineSetId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Precondition: each key in _map is a routine id mapped to a list to fill. It adds one
   * RoutineSetGroupWithSets per matching group, with that group's sets already loaded by the set
   * helper.
   */
  private fun __fetchRelationshiproutineSetGroupTableAscomMinolinGymroutinesDataDomainRoutineSetGroupWithSets(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<RoutineSetGroupWithSets>>) {
    if (_map.isEmpty()) {
      return
    }
    // Same batching as the set helper: key maps larger than the bind-parameter cap are split, and
    // this helper runs once per batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshiproutineSetGroupTableAscomMinolinGymroutinesDataDomainRoutineSetGroupWithSets(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The order routineId, exerciseId, position, id fixes the positions 0 to 3 used below;
    // position 3 is the group id.
    _stringBuilder.append("SELECT `routineId`,`exerciseId`,`position`,`id` FROM `routine_set_group_table` WHERE `routineId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "routineId")
      // Without a routineId column, groups cannot be assigned to routines, so the method returns
      // and leaves every list empty.
      if (_itemKeyIndex == -1) {
        return
      }
      // Second-level map from group id to that group's sets, filled before any group object is
      // built.
      val _collectionSetTable: LongSparseArray<MutableList<RoutineSet>> = LongSparseArray<MutableList<RoutineSet>>()
      while (_stmt.step()) {
        val _key: Long
        // Position 3 is the group's id; each group found gets an empty list even if it turns out
        // to have no sets.
        _key = _stmt.getLong(3)
        if (!_collectionSetTable.containsKey(_key)) {
          _collectionSetTable.put(_key, mutableListOf())
        }
      }
      // Rewinds so the group rows can be read a second time, now that their sets are known.
      _stmt.reset()
      // Loads the sets of every group found in one batched query, instead of one query per group.
      __fetchRelationshiproutineSetTableAscomMinolinGymroutinesDataDomainRoutineSet(_connection, _collectionSetTable)
      while (_stmt.step()) {
        val _tmpKey: Long
        // Groups are assigned to routines by their routineId column; a routine that owns two
        // groups receives two entries in its list.
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<RoutineSetGroupWithSets>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: RoutineSetGroupWithSets
          val _tmpGroup: RoutineSetGroup
          val _tmpRoutineId: Int
          _tmpRoutineId = _stmt.getLong(0).toInt()
          val _tmpExerciseId: Int
          _tmpExerciseId = _stmt.getLong(1).toInt()
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(2).toInt()
          val _tmpId: Int
          _tmpId = _stmt.getLong(3).toInt()
          _tmpGroup = RoutineSetGroup(_tmpRoutineId,_tmpExerciseId,_tmpPosition,_tmpId)
          val _tmpSetsCollection: MutableList<RoutineSet>
          val _key_1: Long
          _key_1 = _stmt.getLong(3)
          // Every group id was seeded in the first pass, so this finds at least an empty list for
          // a group with no sets.
          val _tmpSetsCollection_1: MutableList<RoutineSet>? = _collectionSetTable.get(_key_1)
          if (_tmpSetsCollection_1 == null) {
            error("Required value was null.")
          }
          _tmpSetsCollection = _tmpSetsCollection_1
          // The group keeps the same list object that the set helper filled, so the sets are not
          // copied.
          _item_1 = RoutineSetGroupWithSets(_tmpGroup,_tmpSetsCollection)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports the type converter classes this DAO needs: none, because booleans and nullable numbers
   * are converted inline in the bind and read code above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
