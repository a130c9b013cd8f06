/*
 * Passes a recipe ID to the view model's deleteRecipe, with no checks of its own.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class DeleteRecipeAction(
    private val viewModel: MecipeViewModel,
) : (String) -> Unit {
    override fun invoke(recipeId: String) {
        viewModel.deleteRecipe(recipeId)
    }
}
