/*
 * showDialog controls whether the dialog is open, and name holds the text field's contents.
 * Confirming builds a Routine from name and inserts it in a coroutine. The new name reaches the
 * list only when getRoutines re-emits after the insert; no local list is ever changed.
 */
package com.minolin.gymroutines.ui.routines

import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.minolin.gymroutines.R
import com.minolin.gymroutines.data.dao.RoutineDao
import com.minolin.gymroutines.data.domain.Routine
import kotlinx.coroutines.launch

// The routine names, live from the database, and a dialog that adds a routine.
@Composable
fun RoutineList(routineDao: RoutineDao) {
    // Keying remember on the DAO keeps one Flow across recompositions, so the query is not
    // restarted on every recomposition; the list stays empty until the first emission arrives.
    val routines by remember(routineDao) { routineDao.getRoutines() }.collectAsState(initial = emptyList())
    var showDialog by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf("") }
    // This scope is cancelled when RoutineList leaves the composition, and an insert still running
    // is cancelled with it.
    val scope = rememberCoroutineScope()

    Column {
        // Clears the previously typed name, so each dialog opens with an empty field.
        Button(onClick = { name = ""; showDialog = true }) {
            Text(stringResource(R.string.new_routine))
        }
        routines.forEach { Text(it.name) }
    }

    if (showDialog) {
        // Add closes the dialog as soon as the insert is launched, without waiting for it. Routine
        // id 0 lets the database choose the key, and the Routine is built before the coroutine
        // starts. The name is used as typed, so an empty field inserts a routine with an empty
        // name.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text(stringResource(R.string.new_routine)) },
            text = {
                TextField(value = name, onValueChange = { name = it }, label = { Text(stringResource(R.string.routine_name)) })
            },
            confirmButton = {
                TextButton(onClick = {
                    val routine = Routine(name, false, 0)
                    scope.launch { routineDao.insert(routine) }
                    showDialog = false
                }) {
                    Text(stringResource(R.string.add))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }, content = RoutineListCancelLabel)
            },
        )
    }
}
