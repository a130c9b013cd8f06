/*
 * Holds one named candidate with an optional confidence, source indexes and property suggestions.
 */
package com.pritevio.mecipe.data

import java.util.UUID

/**
 * If no id is passed, each instance gets a new random UUID string.
 */
data class RecognitionCandidate(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val confidence: Double? = null,
    val sourceImageIndexes: List<Int> = emptyList(),
    val propertyValues: List<RecognitionPropertySuggestion> = emptyList()
)
