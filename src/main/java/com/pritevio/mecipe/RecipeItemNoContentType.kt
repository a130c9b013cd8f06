/*
 * A content-type function that returns null for every item, whatever its type.
 */
package com.pritevio.mecipe

internal object RecipeItemNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
