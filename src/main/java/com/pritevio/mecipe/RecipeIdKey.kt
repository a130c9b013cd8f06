/*
 * Uses a recipe's id as its list key, so a key stays with its recipe rather than its position.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.Recipe

internal object RecipeIdKey : (Recipe) -> Any {
    override fun invoke(recipe: Recipe): Any = recipe.id
}
