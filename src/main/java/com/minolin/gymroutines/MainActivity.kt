/*
 * Builds the Room database named routine_database in onCreate and makes RoutineList, given that
 * database's DAO, the activity's whole content, so every read and insert on screen goes through
 * that one DAO.
 */
package com.minolin.gymroutines

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.room.Room
import com.minolin.gymroutines.data.AppDatabase
import com.minolin.gymroutines.ui.routines.RoutineList

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "routine_database").build()
        setContent {
            RoutineList(db.routineDao())
        }
    }
}
