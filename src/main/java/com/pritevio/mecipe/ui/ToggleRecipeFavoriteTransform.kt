/*
 * Flips the favorite flag of each recipe with the given id and stamps it with the current time.
 * Every other recipe is kept as it is.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.Recipe

internal class ToggleRecipeFavoriteTransform(
    private val recipeID: String,
) : (MecipeData) -> MecipeData {
    override fun invoke(current: MecipeData): MecipeData {
        // If no recipe has the id, the list comes back with the same content.
        val newRecipes = current.recipes.map { recipe ->
            if (recipe.id == recipeID) {
                recipe.copy(
                    isFavorite = !recipe.isFavorite,
                    updatedAt = System.currentTimeMillis(),
                )
            } else {
                recipe
            }
        }
        return current.copy(recipes = newRecipes)
    }
}

internal fun MecipeData.toggleRecipeFavorite(recipeID: String): MecipeData = ToggleRecipeFavoriteTransform(recipeID)(this)
