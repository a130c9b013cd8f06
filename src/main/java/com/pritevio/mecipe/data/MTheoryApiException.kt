package com.pritevio.mecipe.data

/**
 * A non-2xx answer of the API; message is the text shown to the user as is.
 */
class MTheoryApiException(
    val status: Int,
    override val message: String,
) : Exception(message)
