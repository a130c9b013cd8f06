/*
 * Keeps the name and property values in dialog-local state seeded from the ingredient, if there is
 * one. The result is built only when save is tapped, through SaveIngredientAction.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.PantryIngredient

/**
 * Adds (ingredient null) or edits one ingredient: its name and a value for each book property.
 * A blank name saves nothing.
 */
@Composable
internal fun IngredientEditorDialog(
    book: IngredientBook,
    ingredient: PantryIngredient?,
    onSave: (PantryIngredient) -> Unit,
    onDismiss: () -> Unit,
) {
    val name = remember { mutableStateOf(ingredient?.name ?: "") }
    // Keyed by property id; values for ids the book no longer defines are kept as they are.
    val values = remember { mutableStateOf(ingredient?.propertyValues ?: emptyMap()) }
    // Receives the state holders rather than their values, so it can read what was typed last.
    val save = SaveIngredientAction(onSave, ingredient, book, name, values)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (ingredient == null) "添加食材" else "修改食材") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                EditorField("食材名称", name.value, IngredientNameChange(name))
                // Shows one field per current book property; a property id with no value shows an
                // empty field.
                book.propertyDefinitions.forEach { property ->
                    EditorField(property.name, values.value[property.id] ?: "", IngredientPropertyChange(property, values))
                }
            }
        },
        confirmButton = { TextButton(onClick = { onDismiss(); save() }) { Text("保存") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}
