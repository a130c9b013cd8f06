package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class MoveBookAction(
    private val viewModel: MecipeViewModel,
) : (String, Int) -> Unit {
    /**
     * The position is forwarded as given, with no range check here.
     */
    override fun invoke(bookId: String, position: Int) {
        viewModel.moveBook(bookId, position)
    }
}
