/*
 * Adapts a per-recipe content-type function into a lookup by index, reading items at that index
 * first.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.Recipe

internal class RecipeItemContentTypeAt(
    private val contentType: (Recipe) -> Any?,
    private val items: List<Recipe>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
