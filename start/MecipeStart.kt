/*
 * The start: runs the app under Robolectric (the Android host here) against the stand-in API of
 * stubs/, waits for the first screen and prints its text tree. Not a test: `mvn -Pstart test`.
 */
package com.pritevio.mecipe

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import com.pritevio.mecipe.stubs.MecipeApiStub
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MecipeStart {
    /**
     * Starts the API and sets the URL property while the class is being built, before the activity
     * rule launches MainActivity.
     */
    private val api = MecipeApiStub().also { System.setProperty("mecipe.api.base.url", it.baseUrl) }

    @get:Rule val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits up to 15 seconds for the home screen's text to appear.
        app.waitUntil(15_000) { app.onAllNodesWithText("今天做点什么").fetchSemanticsNodes().isNotEmpty() }
        println("MainActivity is up, API stand-in on ${api.baseUrl}. It shows:")
        app.onRoot().fetchSemanticsNode().printTexts(1)
        api.close()
    }

    /**
     * Prints each node's texts and content descriptions on one line joined by " | ", indented two
     * spaces per level. Nodes without words add no level, so their children print at the same
     * depth.
     */
    private fun SemanticsNode.printTexts(depth: Int) {
        val words = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (words.isNotEmpty()) println("  ".repeat(depth) + words.joinToString(" | "))
        children.forEach { it.printTexts(if (words.isEmpty()) depth else depth + 1) }
    }
}
