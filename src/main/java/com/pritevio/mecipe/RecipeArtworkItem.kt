/*
 * Shows a recipe's artwork as one lazy-list item by passing the recipe's artwork and title to
 * RecipeArtwork, stretched to full width at a fixed height.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.pritevio.mecipe.model.Recipe

internal class RecipeArtworkItem(private val recipe: Recipe) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The clip comes after the size modifiers, so ImageShape clips the finished 246 dp by
        // full-width box.
        RecipeArtwork(
            artwork = recipe.artwork,
            title = recipe.title,
            modifier = Modifier
                .fillMaxWidth()
                .height(246.dp)
                .clip(ImageShape),
        )
    }
}
