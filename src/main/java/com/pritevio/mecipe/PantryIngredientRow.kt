/*
 * Renders one pantry ingredient as a clickable row: its name, one line of its property values
 * labelled with the matching definitions from the ingredient book, and an overflow menu. A tap on
 * the row calls onEdit directly. The menu's open flag lives here, and each menu entry gets an
 * action built from its callback together with that flag.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.PantryIngredient

/**
 * An ingredient with its values under the book's property names; the menu edits, moves or
 * deletes it.
 */
@Composable
internal fun PantryIngredientRow(
    ingredient: PantryIngredient,
    book: IngredientBook,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onMove: (Int) -> Unit,
) {
    // Local open/closed flag for the overflow menu; the icon sets it, and dismissing the menu
    // clears it.
    val menuExpanded = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().clickable(onClick = onEdit).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(ingredient.name, style = MaterialTheme.typography.titleMedium)
            // Walks the book's definitions in their order and keeps only those this ingredient has
            // a value for, looked up by property id. Example: definitions A and B with a value
            // only for B give one entry "B：value"; if nothing matches, the list is empty and the
            // line below is skipped.
            val values = book.propertyDefinitions.mapNotNull { property ->
                ingredient.propertyValues[property.id]?.let { "${property.name}：$it" }
            }
            if (values.isNotEmpty()) Text(values.joinToString("  "), color = InkSoft)
        }
        Box {
            IconButton(onClick = { menuExpanded.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "${ingredient.name}操作")
            }
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                DropdownMenuItem(text = { Text("修改") }, onClick = PantryEditMenuAction(onEdit, menuExpanded))
                // Move entries appear only when the caller's flags allow them; onMove is passed on
                // with the menu flag to the action.
                if (canMoveUp) DropdownMenuItem(text = { Text("上移") }, onClick = PantryMoveUpAction(onMove, menuExpanded))
                if (canMoveDown) DropdownMenuItem(text = { Text("下移") }, onClick = PantryMoveDownAction(onMove, menuExpanded))
                DropdownMenuItem(text = { Text("删除", color = MaterialTheme.colorScheme.error) }, onClick = PantryDeleteMenuAction(onDelete, menuExpanded))
            }
        }
    }
}
