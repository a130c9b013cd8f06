/*
 * Lists the recipes that match a trimmed, case-insensitive search over title, cuisine and tags,
 * and owns the flags for the add-name and delete dialogs. Opening, adding and deleting are
 * reported to the caller by id or name; the screen itself never changes the list.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pritevio.mecipe.model.Recipe

/**
 * All recipes, filtered by the search field (title, cuisine or tag); new ones are added by name
 * and deletes are confirmed first.
 */
@Composable
internal fun RecipeLibraryScreen(
    recipes: List<Recipe>,
    onAddRecipe: (String) -> Unit,
    onOpenRecipe: (String) -> Unit,
    onDeleteRecipe: (String) -> Unit,
) {
    val search = remember { mutableStateOf("") }
    val deleteRecipe = remember { mutableStateOf<Recipe?>(null) }
    val addingRecipe = remember { mutableStateOf(false) }
    val query = search.value.trim()
    // An empty query matches every recipe because every string contains ""; a query such as "soup"
    // keeps a recipe if its title, cuisine or any tag contains it.
    val items = recipes.filter { recipe ->
        listOf(recipe.title, recipe.cuisine).plus(recipe.tags).any { it.contains(query, ignoreCase = true) }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                SectionTitle("食谱库", Modifier.weight(1f))
                SecondaryButton("新建食谱", { addingRecipe.value = true }, icon = Icons.Rounded.Add)
            }
        }
        item { RecipeLibrarySearchItem(search)(this) }
        if (items.isEmpty()) {
            // Shown whenever the filter leaves nothing, whether the library is empty or the search
            // missed; it receives the full list.
            item { RecipeLibraryEmptyState(recipes)(this) }
        }
        items(
            count = items.size,
            key = RecipeItemKeyAt(RecipeIdKey, items),
            contentType = RecipeItemContentTypeAt(RecipeItemNoContentType, items),
        ) { i -> RecipeItemContent(items, onOpenRecipe, deleteRecipe)(this, i) }
    }
    if (addingRecipe.value) {
        // The typed name goes to onAddRecipe unchanged, blank or not.
        NameDialog("新建食谱", "食谱名称", onAddRecipe) { addingRecipe.value = false }
    }
    // A non-null recipe here is what opens the confirmation; dismissing resets it to null.
    deleteRecipe.value?.let { recipe ->
        ConfirmDeleteDialog("删除「${recipe.title}」？", { onDeleteRecipe(recipe.id) }) { deleteRecipe.value = null }
    }
}
