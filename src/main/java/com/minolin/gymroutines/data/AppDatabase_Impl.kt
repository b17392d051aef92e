/*
 * Implements AppDatabase for Room: it creates the three routine tables in a new file, checks on
 * each open that an existing file's columns still match the entities, and sets up change tracking
 * and the DAO. Room calls createOpenDelegate, createInvalidationTracker and the converter and
 * migration hooks while building the database. Of the delegate's callbacks, createAllTables runs
 * for a new file, onValidateSchema for an existing one, and onOpen starts the tracker that lets
 * RoutineDao's Flow queries re-emit after writes. The same schema facts appear in the CREATE
 * statements, the TableInfo expectations and the table lists, and they must stay in step.
 */
package com.minolin.gymroutines.`data`

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.minolin.gymroutines.`data`.dao.RoutineDao
import com.minolin.gymroutines.`data`.dao.RoutineDao_Impl
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * The database implementation that Room's compiler would write for AppDatabase, in its style.
 * Room.databaseBuilder finds it by name and builds it with the no-arg constructor.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first routineDao() call and reused afterwards, so every caller shares one
   * RoutineDao_Impl bound to this database; Kotlin's lazy is synchronized by default, so
   * concurrent first calls still get a single instance.
   */
  private val _routineDao: Lazy<RoutineDao> = lazy {
    RoutineDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 1 is the schema version; the identity hash appears twice here and once more in the
    // room_master_table insert, and all three copies must stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "7ec9ed2b3d5eae872c63c13985d87699", "7ec9ed2b3d5eae872c63c13985d87699") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Columns follow the entity's constructor, with the primary key last; AUTOINCREMENT means
        // a Routine inserted with id 0 gets a fresh id, and SQLite never reuses one taken by a
        // deleted row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_table` (`name` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `routineId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // reps, weight, time and distance allow NULL because their Kotlin types are nullable;
        // groupId is a plain number with no foreign key to routine_set_group_table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_set_table` (`groupId` INTEGER NOT NULL, `reps` INTEGER, `weight` REAL, `time` INTEGER, `distance` REAL, `routineSetId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `routine_set_group_table` (`routineId` INTEGER NOT NULL, `exerciseId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Stores the identity hash so that a later open can compare it with the hash this class
        // expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ec9ed2b3d5eae872c63c13985d87699')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `routine_table`")
        connection.execSQL("DROP TABLE IF EXISTS `routine_set_table`")
        connection.execSQL("DROP TABLE IF EXISTS `routine_set_group_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on this connection; without this call, Flow queries
        // would not be told about later writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's full-text-search sync triggers before a migration alters any table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's expected shape with what the file actually holds, checking
      // routine_table first, then routine_set_table, then routine_set_group_table; it returns at
      // the first mismatch with both shapes in the message, and returns true only when all three
      // match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRoutineTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 means not in
        // the key, 1 means the first key column) and default; so name must be TEXT NOT NULL and
        // outside the key.
        _columnsRoutineTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineTable.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineTable.put("routineId", TableInfo.Column("routineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the file's table must also have no foreign keys and no indices for the
        // comparison to pass.
        val _foreignKeysRoutineTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoutineTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoutineTable: TableInfo = TableInfo("routine_table", _columnsRoutineTable, _foreignKeysRoutineTable, _indicesRoutineTable)
        val _existingRoutineTable: TableInfo = read(connection, "routine_table")
        if (!_infoRoutineTable.equals(_existingRoutineTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |routine_table(com.minolin.gymroutines.data.domain.Routine).
              | Expected:
              |""".trimMargin() + _infoRoutineTable + """
              |
              | Found:
              |""".trimMargin() + _existingRoutineTable)
        }
        val _columnsRoutineSetTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoutineSetTable.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Not-null is false because reps is Int?; a file whose reps column was NOT NULL would fail
        // validation here.
        _columnsRoutineSetTable.put("reps", TableInfo.Column("reps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetTable.put("weight", TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetTable.put("time", TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetTable.put("distance", TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetTable.put("routineSetId", TableInfo.Column("routineSetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoutineSetTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoutineSetTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoutineSetTable: TableInfo = TableInfo("routine_set_table", _columnsRoutineSetTable, _foreignKeysRoutineSetTable, _indicesRoutineSetTable)
        val _existingRoutineSetTable: TableInfo = read(connection, "routine_set_table")
        if (!_infoRoutineSetTable.equals(_existingRoutineSetTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |routine_set_table(com.minolin.gymroutines.data.domain.RoutineSet).
              | Expected:
              |""".trimMargin() + _infoRoutineSetTable + """
              |
              | Found:
              |""".trimMargin() + _existingRoutineSetTable)
        }
        val _columnsRoutineSetGroupTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRoutineSetGroupTable.put("routineId", TableInfo.Column("routineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetGroupTable.put("exerciseId", TableInfo.Column("exerciseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetGroupTable.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoutineSetGroupTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoutineSetGroupTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoutineSetGroupTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoutineSetGroupTable: TableInfo = TableInfo("routine_set_group_table", _columnsRoutineSetGroupTable, _foreignKeysRoutineSetGroupTable, _indicesRoutineSetGroupTable)
        val _existingRoutineSetGroupTable: TableInfo = read(connection, "routine_set_group_table")
        if (!_infoRoutineSetGroupTable.equals(_existingRoutineSetGroupTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |routine_set_group_table(com.minolin.gymroutines.data.domain.RoutineSetGroup).
              | Expected:
              |""".trimMargin() + _infoRoutineSetGroupTable + """
              |
              | Found:
              |""".trimMargin() + _existingRoutineSetGroupTable)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These three tables are what Flow queries are invalidated by; there are no full-text shadow
    // tables and no views, so both maps stay empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "routine_table", "routine_set_table", "routine_set_group_table")
  }

  public override fun clearAllTables() {
    // Deletes every row from the three tables; false because no table declares foreign keys.
    super.performClear(false, "routine_table", "routine_set_table", "routine_set_group_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Records, under the DAO interface, whatever converter classes RoutineDao_Impl reports that it
    // needs.
    _typeConvertersMap.put(RoutineDao::class, RoutineDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, as is the list that createAutoMigrations returns: the database defines no
    // auto-migrations.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the single instance held by _routineDao.
   */
  public override fun routineDao(): RoutineDao = _routineDao.value
}
