/*
 * Adapts the view model's saveIngredient into a two-argument function value, forwarding the book
 * id and the possibly null ingredient unchanged.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.PantryIngredient
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * 指向 MecipeViewModel.saveIngredient 的方法引用，食材参数可为空。
 */
internal class SaveIngredientReference(
    private val viewModel: MecipeViewModel
) : (String, PantryIngredient?) -> Unit {
    override fun invoke(
        bookId: String,
        ingredient: PantryIngredient?
    ) {
        viewModel.saveIngredient(bookId, ingredient)
    }
}
