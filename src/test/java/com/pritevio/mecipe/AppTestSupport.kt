package com.pritevio.mecipe

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput

private val verticalList = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

/** Scrolls the front list to the node, as a user would before touching it; nodes outside a list stay as they are. */
fun ComposeTestRule.reveal(matcher: SemanticsMatcher) {
    waitForIdle()
    runCatching { onAllNodes(verticalList).onLast().performScrollToNode(matcher) }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = try {
    waitUntil(15_000) { reveal(hasText(text, substring)); shows(text, substring) }
} catch (timeout: ComposeTimeoutException) {
    onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(onAllNodes(isRoot())[it].printToString()) }
    throw timeout
}

fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.hasIcon(description: String) = onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.click(text: String) {
    reveal(hasText(text))
    onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
}

fun ComposeTestRule.clickIcon(description: String) {
    reveal(hasContentDescription(description))
    onAllNodesWithContentDescription(description)[0].performClick()
}

fun ComposeTestRule.type(label: String, text: String) {
    reveal(hasText(label))
    onAllNodesWithText(label)[0].performTextInput(text)
}

fun ComposeTestRule.see(vararg texts: String) = texts.forEach { waitForText(it) }
