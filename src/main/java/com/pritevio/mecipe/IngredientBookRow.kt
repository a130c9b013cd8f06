/*
 * Draws one book entry in the library: the name and the ingredient count, followed by up, down and
 * delete buttons. It holds no state; all actions, and whether the move buttons are enabled, come
 * from the caller.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook

/**
 * onMove takes the step: -1 moves the book up, 1 moves it down.
 */
@Composable
internal fun IngredientBookRow(
    book: IngredientBook,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onOpen: () -> Unit,
    onMove: (Int) -> Unit,
    onDelete: () -> Unit,
) {
    // A tap on the row opens the book; taps on the icon buttons are handled by those buttons.
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(book.name, style = MaterialTheme.typography.titleMedium)
            // Shows, for example, "5 种食材" for five ingredients.
            Text("${book.ingredients.size} 种食材", color = InkSoft)
        }
        // This button is enabled only as the caller says; a disabled button sends no step.
        IconButton(onClick = { onMove(-1) }, enabled = canMoveUp) {
            Icon(Icons.Rounded.KeyboardArrowUp, contentDescription = "上移")
        }
        IconButton(onClick = { onMove(1) }, enabled = canMoveDown) {
            Icon(Icons.Rounded.KeyboardArrowDown, contentDescription = "下移")
        }
        // Always enabled, with no confirmation here: onDelete runs at once.
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.DeleteOutline, contentDescription = "删除食材本", tint = InkSoft)
        }
    }
}
