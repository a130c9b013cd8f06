/*
 * A full-screen dialog that copies a recipe into local editable state, lets the user change every
 * field and the ingredient and step lists, and builds a new recipe from that state only when Save
 * is pressed. Numbers and tags stay raw text while editing and are parsed in save; ingredients and
 * steps are snapshot lists edited by index. Dismissing the dialog or using the top bar's back
 * discards all changes.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pritevio.mecipe.model.Recipe
import com.pritevio.mecipe.model.RecipeDifficulty
import com.pritevio.mecipe.model.RecipeIngredient
import com.pritevio.mecipe.model.RecipeStep

/**
 * Edits every field of a recipe. Ingredients and steps with a blank name or text are left out
 * when saving, and the rest are numbered in the order shown.
 */
@Composable
internal fun RecipeEditorDialog(recipe: Recipe, onSave: (Recipe) -> Unit, onDismiss: () -> Unit) {
    // All state is remembered without keys, so it is seeded from recipe once when the dialog
    // opens; a different recipe passed while it stays open does not reset the fields.
    val title = remember { mutableStateOf(recipe.title) }
    val summary = remember { mutableStateOf(recipe.summary) }
    val cuisine = remember { mutableStateOf(recipe.cuisine) }
    val minutes = remember { mutableStateOf(recipe.totalMinutes.toString()) }
    val servings = remember { mutableStateOf(recipe.servings.toString()) }
    val difficulty = remember { mutableStateOf(recipe.difficulty) }
    val tags = remember { mutableStateOf(recipe.tags.joinToString("，")) }
    // Sorted by sortOrder into snapshot lists, so adding, removing or replacing an entry
    // recomposes the rows below.
    val ingredients = remember { recipe.ingredients.sortedBy { it.sortOrder }.toMutableStateList() }
    val steps = remember { recipe.steps.sortedBy { it.sortOrder }.toMutableStateList() }
    // Builds the result from the edited state, then closes. Text is trimmed; minutes and servings
    // fall back to the old values when unparseable, so " 45 " becomes 45 but "abc" keeps the
    // current totalMinutes. Tags split on ASCII commas, full-width commas and whitespace, and
    // empty pieces are dropped: "a，b, c" gives a, b, c. Ingredients with a blank name and steps
    // with blank text are removed, and the rest are renumbered 0, 1, ... in list order, so a blank
    // middle entry of three leaves sortOrder 0 and 1.
    val save = {
        onSave(
            recipe.copy(
                title = title.value.trim(),
                summary = summary.value.trim(),
                cuisine = cuisine.value.trim(),
                totalMinutes = minutes.value.trim().toIntOrNull() ?: recipe.totalMinutes,
                servings = servings.value.trim().toIntOrNull() ?: recipe.servings,
                difficulty = difficulty.value,
                tags = tags.value.split(Regex("[,，\\s]+")).filter(String::isNotBlank),
                ingredients = ingredients.filter { it.name.isNotBlank() }
                    .mapIndexed { index, it -> it.copy(name = it.name.trim(), amount = it.amount.trim(), note = it.note.trim(), sortOrder = index) },
                steps = steps.filter { it.text.isNotBlank() }
                    .mapIndexed { index, it -> it.copy(text = it.text.trim(), insight = it.insight.trim(), sortOrder = index) },
            ),
        )
        onDismiss()
    }
    // usePlatformDefaultWidth = false lets the Surface fill the whole screen instead of the
    // platform's narrower dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    DetailTopBar("修改食谱", onDismiss) {
                        // Save with a blank title does nothing and leaves the dialog open.
                        PrimaryButton("保存", { if (title.value.isNotBlank()) save() })
                    }
                }
                item { EditorField("名称", title.value, { title.value = it }) }
                item { EditorField("简介", summary.value, { summary.value = it }) }
                item { EditorField("菜系", cuisine.value, { cuisine.value = it }) }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        EditorField("时长（分钟）", minutes.value, { minutes.value = it }, Modifier.weight(1f), KeyboardType.Number)
                        EditorField("份数", servings.value, { servings.value = it }, Modifier.weight(1f), KeyboardType.Number)
                    }
                }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // One toggle per difficulty value, in enum order; only the one equal to
                        // the current choice is drawn selected.
                        RecipeDifficulty.entries.forEach { level ->
                            DiscoveryModeButton(level.label, difficulty.value == level, { difficulty.value = level }, Modifier.weight(1f))
                        }
                    }
                }
                item { EditorField("标签（用逗号分开）", tags.value, { tags.value = it }) }
                item { SectionTitle("食材") }
                // Rows are keyed by id, and lazy list keys must be unique. Each field's edit
                // replaces the entry at this index with a copy of the row's item, and the close
                // button removes by that index, so later rows shift up.
                itemsIndexed(ingredients, key = { _, it -> it.id }) { index, ingredient ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        EditorField("食材", ingredient.name, { ingredients[index] = ingredient.copy(name = it) }, Modifier.weight(1f))
                        EditorField("用量", ingredient.amount, { ingredients[index] = ingredient.copy(amount = it) }, Modifier.weight(1f))
                        EditorField("备注", ingredient.note, { ingredients[index] = ingredient.copy(note = it) }, Modifier.weight(1f))
                        IconButton(onClick = { ingredients.removeAt(index) }) { Icon(Icons.Rounded.Close, contentDescription = "移除食材") }
                    }
                }
                // A new ingredient starts with a blank name; if it stays blank it is dropped on
                // save.
                item { SecondaryButton("添加食材", { ingredients.add(RecipeIngredient(name = "")) }, icon = Icons.Rounded.Add) }
                item { SectionTitle("步骤") }
                itemsIndexed(steps, key = { _, it -> it.id }) { index, step ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The label number is the row's current position plus one, so it renumbers
                        // after removals.
                        EditorField("第 ${index + 1} 步", step.text, { steps[index] = step.copy(text = it) }, Modifier.weight(2f))
                        EditorField("要点", step.insight, { steps[index] = step.copy(insight = it) }, Modifier.weight(1f))
                        IconButton(onClick = { steps.removeAt(index) }) { Icon(Icons.Rounded.Close, contentDescription = "移除步骤") }
                    }
                }
                item { SecondaryButton("添加步骤", { steps.add(RecipeStep(text = "")) }, Modifier.padding(bottom = 24.dp), Icons.Rounded.Add) }
            }
        }
    }
}

/**
 * Shared single-line outlined field with the app shape and colors. The default modifier fills the
 * width; passing any modifier replaces it, as the weighted fields in the editor rows do.
 */
@Composable
internal fun EditorField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = visualTransformation,
        shape = ControlShape,
        colors = mecipeTextFieldColors(),
    )
}
