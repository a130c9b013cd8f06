/*
 * Sets the same ingredient book detail route as OpenBookDetailAction, for the book captured at
 * construction.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState
import com.pritevio.mecipe.model.IngredientBook

internal class OpenBookDetailFromMenuAction(
    private val book: IngredientBook,
    private val detailRoute: MutableState<DetailRoute?>,
) : () -> Unit {
    override fun invoke() {
        detailRoute.value = DetailRoute.IngredientBookDetail(book.id)
    }
}
