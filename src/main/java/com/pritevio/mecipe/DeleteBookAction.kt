/*
 * Forwards a book ID to the view model's deleteBook; no confirmation happens here.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class DeleteBookAction(
    private val viewModel: MecipeViewModel,
) : (String) -> Unit {
    override fun invoke(bookId: String) {
        viewModel.deleteBook(bookId)
    }
}
