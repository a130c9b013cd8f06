/*
 * Exposes the view model's updateRecipe as a function value taking a Recipe, passing it through
 * unchanged.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.Recipe
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * 指向 MecipeViewModel.updateRecipe 的方法引用。
 */
internal class UpdateRecipeReference(
    private val viewModel: MecipeViewModel
) : (Recipe) -> Unit {
    override fun invoke(recipe: Recipe) {
        viewModel.updateRecipe(recipe)
    }
}
