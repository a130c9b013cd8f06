/*
 * Turns a per-recipe key function into a lookup by index over items.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.Recipe

internal class RecipeItemKeyAt(
    private val key: (Recipe) -> Any,
    private val items: List<Recipe>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
