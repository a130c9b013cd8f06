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
     * Arguments pass through unchanged and in order: name, description, then the properties draft.
     */
    override fun invoke(
        nameInput: String,
        descriptionInput: String,
        propertiesDraft: List<IngredientProperty>
    ) {
        viewModel.saveBook(nameInput, descriptionInput, propertiesDraft)
    }
}
