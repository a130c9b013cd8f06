/*
 * Shows a single recipe as one scrolling list and owns three local flags: the top bar menu, the
 * editor dialog and the delete dialog. The top bar item gets those flags plus a back action built
 * on the shared detailRoute; the dialogs are composed after the list whenever their flags are set.
 * The editor saves through a reference to the view model, and the delete confirmation runs an
 * action given the view model, the recipe and detailRoute.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.Recipe
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * One recipe: artwork, facts, ingredients and steps; the top bar menu edits or deletes it.
 */
@Composable
internal fun RecipeDetailScreen(recipe: Recipe, viewModel: MecipeViewModel, detailRoute: MutableState<DetailRoute?>) {
    val menuExpanded = remember { mutableStateOf(false) }
    val showEditor = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    // Sorted once here so the list below and its step numbers use the same order.
    val steps = recipe.steps.sortedBy { it.sortOrder }
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { with(RecipeDetailTopBarItem(ClearDetailRouteOnRecipesAction(detailRoute), menuExpanded, showEditor, showDelete)) { invoke() } }
        item { with(RecipeArtworkItem(recipe)) { invoke() } }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(recipe.title, Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                // Toggles by id in the view model; the filled or outlined icon follows
                // recipe.isFavorite, so it changes once the caller passes the updated recipe.
                IconButton(onClick = { viewModel.toggleRecipeFavorite(recipe.id) }) {
                    Icon(
                        if (recipe.isFavorite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                        contentDescription = if (recipe.isFavorite) "取消收藏" else "收藏",
                        tint = Accent,
                    )
                }
            }
        }
        if (recipe.summary.isNotBlank()) item { Text(recipe.summary, color = InkSoft) }
        item {
            // A blank cuisine or difficulty label is dropped by the filter; the minutes and
            // servings parts always carry their units, so they always show. Example: cuisine "",
            // 30 minutes and 2 servings give the minutes, servings and difficulty parts joined by
            // " · ".
            val facts = listOf(recipe.cuisine, "${recipe.totalMinutes} 分钟", "${recipe.servings} 人份", recipe.difficulty.label)
            Text(facts.filter(String::isNotBlank).joinToString(" · "), style = MaterialTheme.typography.labelLarge)
        }
        if (recipe.tags.isNotEmpty()) item { Text(recipe.tags.joinToString("  ") { "#$it" }, color = Accent) }
        item { SectionTitle("食材") }
        items(recipe.ingredients.sortedBy { it.sortOrder }, key = { it.id }) { ingredient ->
            Row(Modifier.fillMaxWidth()) {
                Text(ingredient.name, Modifier.weight(1f))
                // Amount and note are joined only when non-blank; with both blank the right-hand
                // text is empty.
                Text(listOf(ingredient.amount, ingredient.note).filter(String::isNotBlank).joinToString(" · "), color = InkSoft)
            }
        }
        item { SectionTitle("步骤") }
        items(steps, key = RecipeStepIdSelector) { step ->
            Column {
                // Numbers are one-based positions in the sorted list, not sortOrder values, so
                // gaps in sortOrder never show.
                Text("${steps.indexOf(step) + 1}. ${step.text}")
                if (step.insight.isNotBlank()) Text(step.insight, color = InkSoft, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    if (showEditor.value) {
        RecipeEditorDialog(recipe, UpdateRecipeReference(viewModel)) { showEditor.value = false }
    }
    if (showDelete.value) {
        ConfirmDeleteDialog("删除「${recipe.title}」？", DeleteCurrentRecipeAction(viewModel, recipe, detailRoute)) { showDelete.value = false }
    }
}
