/*
 * Function object that passes a new book name straight to the view model's createBook.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class CreateBookAction(
    private val viewModel: MecipeViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.createBook(name)
    }
}
