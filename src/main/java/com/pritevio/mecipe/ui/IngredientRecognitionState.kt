/*
 * Holds the recognition screen's phase, photo URIs, drafts, warnings, model label and error, and
 * derives how many distinct drafts are chosen.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.normalizedIngredientName

data class IngredientRecognitionState(
    val phase: RecognitionPhase = RecognitionPhase.SELECTING,
    val photoUris: List<String> = emptyList(),
    val drafts: List<RecognitionDraft> = emptyList(),
    val warnings: List<String> = emptyList(),
    val model: String = "deepseek-v4-flash-vision-exp",
    val error: String? = null
) {
    /**
     * Counts selected drafts with non-blank names once per normalized name, so drafts whose names
     * normalize alike count as one.
     */
    val selectedDraftCount: Int
        get() = drafts
            .filter { it.isSelected && it.name.isNotBlank() }
            .map { it.name.normalizedIngredientName() }
            .distinct()
            .size
}
