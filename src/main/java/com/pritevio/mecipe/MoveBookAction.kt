package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class MoveBookAction(
    private val viewModel: MecipeViewModel,
) : (String, Int) -> Unit {
    /**
     * The step (-1 up, 1 down) is forwarded as given, with no range check here.
     */
    override fun invoke(bookId: String, delta: Int) {
        viewModel.moveBook(bookId, delta)
    }
}
