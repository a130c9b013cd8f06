/*
 * Returns a null content type for each photo index, after looking up items at that index.
 */
package com.pritevio.mecipe

internal class PhotoItemContentTypeAt(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
