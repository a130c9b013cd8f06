package com.pritevio.mecipe.data

/**
 * A value the service suggests for one property; either the id or the name may be missing.
 */
data class RecognitionPropertySuggestion(
    val propertyID: String?,
    val propertyName: String?,
    val value: String,
)
