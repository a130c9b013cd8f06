/*
 * Deletes the recipe it was built with and then leaves its detail page, as a plain () -> Unit
 * callback.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

import com.pritevio.mecipe.model.Recipe
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * 删除当前菜谱并清空详情路由。
 */
internal class DeleteCurrentRecipeAction(
    private val viewModel: MecipeViewModel,
    private val recipe: Recipe,
    private val detailRoute: MutableState<DetailRoute?>
) : () -> Unit {
    /**
     * Deletes the id captured at construction, then clears the route after deleteRecipe returns.
     */
    override fun invoke() {
        viewModel.deleteRecipe(recipe.id)
        // With the route null, MeCipeApp returns to the tab view.
        detailRoute.value = null
    }
}
