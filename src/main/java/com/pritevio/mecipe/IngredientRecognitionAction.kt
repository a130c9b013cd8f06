/*
 * Starts recognition in the view model, then sets the detail route to recognition for the book's
 * ID. The book is fixed at construction, so each book needs its own instance.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.ui.MecipeViewModel

internal class IngredientRecognitionAction(
    private val viewModel: MecipeViewModel,
    private val book: IngredientBook,
    private val detailRoute: MutableState<DetailRoute?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.beginRecognition()
        detailRoute.value = DetailRoute.IngredientRecognition(book.id)
    }
}
