package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

private class CreateBookAction(
    private val viewModel: MecipeViewModel,
) : (String) -> Unit {
    /**
     * The name is passed as entered, with no validation or trimming here.
     */
    override fun invoke(name: String) {
        viewModel.createBook(name)
    }
}
