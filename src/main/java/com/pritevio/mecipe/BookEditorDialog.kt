/*
 * Edits a copy of one book's name and property definitions inside a dialog, and passes the result
 * to onSave only when the save button is tapped. The name and the property list live in
 * dialog-local state that is seeded once from book, and each field writes straight back into that
 * state. Cancel or dismissal drops the state without calling onSave.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.IngredientProperty

/**
 * Renames a book and edits its property list; a renamed property keeps its id and so its values.
 */
@Composable
internal fun BookEditorDialog(book: IngredientBook, onSave: (String, String, List<IngredientProperty>) -> Unit, onDismiss: () -> Unit) {
    // This state is remembered without a key, so changes to book while the dialog is open do not
    // reset the fields.
    val name = remember { mutableStateOf(book.name) }
    val properties = remember { book.propertyDefinitions.toMutableStateList() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("编辑食材本") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                EditorField("食材本名称", name.value, { name.value = it })
                // Rows are addressed by position: removing property 2 of 3 moves the third
                // property into slot 2 and changes its label to 属性 2.
                properties.forEachIndexed { index, property ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        EditorField("属性 ${index + 1}", property.name, { properties[index] = property.copy(name = it) }, Modifier.weight(1f))
                        IconButton(onClick = { properties.removeAt(index) }) { Icon(Icons.Rounded.Close, contentDescription = "移除属性 ${index + 1}") }
                    }
                }
                // A new property starts with an empty name; its other fields take their
                // constructor defaults.
                SecondaryButton("添加属性", { properties.add(IngredientProperty(name = "")) }, icon = Icons.Rounded.Add)
            }
        },
        confirmButton = { TextButton(onClick = { onDismiss(); onSave(book.id, name.value, properties.toList()) }) { Text("保存") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}
