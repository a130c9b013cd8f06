/*
 * Deletes the book it was built with and then leaves its detail page; it serves as a plain confirm
 * callback.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * 删除当前食材书并清空详情路由。
 */
internal class DeleteCurrentBookAction(
    private val viewModel: MecipeViewModel,
    private val book: IngredientBook,
    private val detailRoute: MutableState<DetailRoute?>
) : () -> Unit {
    /**
     * Uses the book id captured at construction; the route clears only after deleteBook returns.
     */
    override fun invoke() {
        viewModel.deleteBook(book.id)
        // A null route makes MeCipeApp show the tabs again.
        detailRoute.value = null
    }
}
