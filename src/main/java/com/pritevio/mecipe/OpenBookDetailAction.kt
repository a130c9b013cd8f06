/*
 * Sets the shared detail route to the ingredient book detail of the book captured at construction,
 * not one passed at call time.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState
import com.pritevio.mecipe.model.IngredientBook

internal class OpenBookDetailAction(
    private val book: IngredientBook,
    private val detailRoute: MutableState<DetailRoute?>,
) : () -> Unit {
    override fun invoke() {
        detailRoute.value = DetailRoute.IngredientBookDetail(book.id)
    }
}
