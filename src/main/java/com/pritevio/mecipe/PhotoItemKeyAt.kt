/*
 * Adapts a key function over index and URI into a lookup by index alone.
 */
package com.pritevio.mecipe

internal class PhotoItemKeyAt(
    private val key: (Int, String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
