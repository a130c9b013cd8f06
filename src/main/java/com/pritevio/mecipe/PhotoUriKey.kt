/*
 * Uses the photo URI itself as the list key and ignores the index, so two equal URIs give the same
 * key.
 */
package com.pritevio.mecipe

internal object PhotoUriKey : (Int, String) -> Any {
    override fun invoke(
        index: Int,
        uri: String,
    ): Any = uri
}
