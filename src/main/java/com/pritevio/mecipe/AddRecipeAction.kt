/*
 * Function object that forwards a recipe name unchanged to the view model's addRecipe.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class AddRecipeAction(
    private val viewModel: MecipeViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.addRecipe(name)
    }
}
