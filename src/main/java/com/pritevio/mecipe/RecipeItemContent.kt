/*
 * Draws row i of the recipe list, followed by a thin divider. Clicking the row opens the recipe by
 * its id. The row's delete action only stores that recipe in the shared deleteRecipe state, so
 * whatever observes that state carries out the actual removal.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.pritevio.mecipe.model.Recipe

internal class RecipeItemContent(
    private val items: List<Recipe>,
    private val onOpenRecipe: (String) -> Unit,
    private val deleteRecipe: MutableState<Recipe?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val recipe = items[i]
        RecipeListRow(
            recipe = recipe,
            onClick = { onOpenRecipe(recipe.id) },
            onDelete = { deleteRecipe.value = recipe },
        )
        HorizontalDivider(thickness = 0.5.dp, color = Rule)
    }
}
