/*
 * Runs MainActivity under Robolectric and tests both ends of the dialog. A routine added with Add
 * must appear in the list, and one typed and then cancelled must not.
 */
package com.minolin.gymroutines

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun addsARoutineAndCancelsAnother() {
        rule.onNodeWithText("New routine").performClick()
        rule.onNodeWithText("Cancel").assertExists()
        rule.onNodeWithText("Name").performTextInput("Legs")
        rule.onNodeWithText("Add").performClick()
        // The insert runs in a coroutine, and the name appears only after the Flow re-emits, so
        // the test polls for up to 5,000 ms instead of asserting at once.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Legs").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("New routine").performClick()
        rule.onNodeWithText("Name").performTextInput("Arms")
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        // A count of zero also shows that the dialog's field, which held Arms, is gone.
        rule.onAllNodesWithText("Arms").assertCountEquals(0)
        rule.onAllNodesWithText("Legs").assertCountEquals(1)
    }
}
