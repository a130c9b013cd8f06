/*
 * A lazy-list item that shows the empty placeholder with a book icon.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.runtime.Composable

import com.pritevio.mecipe.model.Recipe

internal class RecipeLibraryEmptyState(
    private val recipes: List<Recipe>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        EmptyContent(
            icon = Icons.AutoMirrored.Rounded.MenuBook,
            message = if (recipes.isEmpty()) "还没有食谱" else "没有匹配的食谱",
        )
    }
}
