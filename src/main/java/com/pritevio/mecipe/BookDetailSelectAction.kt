/*
 * Replaces the shared detail route with the ingredient book detail for the book ID passed in.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class BookDetailSelectAction(
    private val detailRoute: MutableState<DetailRoute?>,
) : (String) -> Unit {
    override fun invoke(bookID: String) {
        detailRoute.value = DetailRoute.IngredientBookDetail(bookID)
    }
}
