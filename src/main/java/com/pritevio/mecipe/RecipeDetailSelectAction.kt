/*
 * Does the same as RecipeDetailListSelectAction: the recipe ID received becomes a RecipeDetail
 * route.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class RecipeDetailSelectAction(
    private val detailRoute: MutableState<DetailRoute?>,
) : (String) -> Unit {
    override fun invoke(recipeID: String) {
        detailRoute.value = DetailRoute.RecipeDetail(recipeID)
    }
}
