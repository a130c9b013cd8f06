/*
 * Holds one ingredient candidate found during recognition, kept for review before it is saved.
 */
package com.pritevio.mecipe.ui

import java.util.UUID

data class RecognitionDraft(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val propertyValues: Map<String, String> = emptyMap(),
    val isSelected: Boolean = true,
    val confidence: Double? = null,
    val sourceImageIndexes: List<Int> = emptyList(),
    val matchesExistingIngredient: Boolean = false,
) {
    /**
     * True only when a confidence is present and below 0.75, so a null confidence never asks for
     * confirmation.
     */
    val needsConfirmation: Boolean
        get() = confidence != null && confidence < 0.75
}
