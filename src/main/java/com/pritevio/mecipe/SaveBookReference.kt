package com.pritevio.mecipe

import com.pritevio.mecipe.model.IngredientProperty
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * 指向 MecipeViewModel.saveBook 的方法引用。
 */
internal class SaveBookReference(
    private val viewModel: MecipeViewModel
) : (String, String, List<IngredientProperty>) -> Unit {
    /**
     * Arguments pass through unchanged and in order: the book's id, its name, then its properties.
     */
    override fun invoke(
        bookID: String,
        name: String,
        propertyDefinitions: List<IngredientProperty>
    ) {
        viewModel.saveBook(bookID, name, propertyDefinitions)
    }
}
