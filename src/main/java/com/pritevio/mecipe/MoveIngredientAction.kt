package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class MoveIngredientAction(
    private val viewModel: MecipeViewModel,
) : (String, String, Int) -> Unit {
    /**
     * The step (-1 up, 1 down) is passed through as given, with no range check here.
     */
    override fun invoke(bookId: String, ingredientId: String, delta: Int) {
        viewModel.moveIngredient(bookId, ingredientId, delta)
    }
}
