/*
 * Sets the shared detail route to the recipe detail for the recipe ID given at call time.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class RecipeDetailListSelectAction(
    private val detailRoute: MutableState<DetailRoute?>,
) : (String) -> Unit {
    override fun invoke(recipeID: String) {
        detailRoute.value = DetailRoute.RecipeDetail(recipeID)
    }
}
