/*
 * Builds a lazy-list item that holds a detail top bar with an empty title, a back action and an
 * overflow menu with two entries. The caller owns three MutableState flags. menuExpanded controls
 * whether the menu is shown, and each entry's action is given menuExpanded plus either showEditor
 * or showDelete.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

internal class RecipeDetailTopBarItem(
    private val onBack: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val showEditor: MutableState<Boolean>,
    private val showDelete: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        DetailTopBar(
            title = "",
            onBack = onBack,
            actions = {
                Box(contentAlignment = Alignment.TopStart) {
                    IconButton(onClick = OpenRecipeMenuAction(menuExpanded)) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "详情操作")
                    }
                    // menuExpanded.value is read during composition, so a change made by any
                    // action recomposes this item and shows or hides the menu.
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = CloseRecipeMenuAction(menuExpanded),
                    ) {
                        // The icons have a null contentDescription because the text label next to
                        // each one already names the entry.
                        DropdownMenuItem(
                            text = { Text("修改") },
                            onClick = OpenRecipeEditorAction(menuExpanded, showEditor),
                            leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
                        )
                        // The delete entry uses the theme's error color for its label and its icon
                        // tint.
                        DropdownMenuItem(
                            text = { Text("删除", color = MaterialTheme.colorScheme.error) },
                            onClick = OpenRecipeDeleteAction(menuExpanded, showDelete),
                            leadingIcon = {
                                Icon(
                                    Icons.Filled.DeleteOutline,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.error,
                                )
                            },
                        )
                    }
                }
            },
        )
    }
}
