/*
 * Swaps each stored recipe whose id matches for the given recipe, stamped with the current time. A
 * recipe with an unknown id is not added.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.Recipe

internal class UpdateRecipeTransform(
    private val recipe: Recipe,
) : (MecipeData) -> MecipeData {
    override fun invoke(current: MecipeData): MecipeData {
        val newRecipes = current.recipes.map {
            if (it.id == recipe.id) {
                // Every field comes from the passed recipe, so nothing from the stored version is
                // merged in.
                recipe.copy(updatedAt = System.currentTimeMillis())
            } else {
                it
            }
        }
        return current.copy(recipes = newRecipes)
    }
}

internal fun MecipeData.updateRecipe(recipe: Recipe): MecipeData = UpdateRecipeTransform(recipe)(this)
