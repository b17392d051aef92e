package com.minolin.gymroutines.ui.routines

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.minolin.gymroutines.R

// Label content for the cancel TextButton in the routine list.
internal val RoutineListCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel))
}
