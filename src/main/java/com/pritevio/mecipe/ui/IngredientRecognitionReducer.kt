/*
 * Turns recognized ingredient candidates into editable drafts, checked against an ingredient book.
 * Each candidate name is trimmed, and candidates with blank names are dropped. Candidates sharing
 * a normalized name fold into the first draft made for that name, which keeps its list position,
 * ID and spelling. Property suggestions are resolved to property IDs defined in the book, and only
 * suggestions with non-blank values are kept. A draft starts selected when it matches no existing
 * ingredient and its confidence is at least 0.55, with a missing confidence treated as 1.0.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.data.RecognitionCandidate
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.normalizedIngredientName

object IngredientRecognitionReducer {
    fun makeDrafts(candidates: List<RecognitionCandidate>, book: IngredientBook): List<RecognitionDraft> {
        val existingNames = book.ingredients.map { it.name.normalizedIngredientName() }.toSet()
        val propertyIDs = book.propertyDefinitions.map { it.id }.toSet()
        // If two property names normalize the same, associate keeps the ID of the last one.
        val propertyIDsByName = book.propertyDefinitions.associate { it.name.normalizedIngredientName() to it.id }
        val drafts = mutableListOf<RecognitionDraft>()
        val indexByKey = mutableMapOf<String, Int>()
        candidates.forEach { candidate ->
            val name = candidate.name.trim()
            if (name.isEmpty()) return@forEach
            val key = name.normalizedIngredientName()
            // A suggested ID counts only if the book defines it; otherwise the suggestion's
            // property name is looked up. Suggestions that resolve to nothing, or have blank
            // values, are dropped. toMap lets a later suggestion for the same ID win.
            val propertyValues = candidate.propertyValues.mapNotNull { suggestion ->
                val propertyID = suggestion.propertyID?.takeIf { it in propertyIDs }
                    ?: suggestion.propertyName?.let { propertyIDsByName[it.normalizedIngredientName()] }
                    ?: return@mapNotNull null
                val value = suggestion.value.trim()
                if (value.isEmpty()) null else propertyID to value
            }.toMap()

            // Merge into the earlier draft. Its non-blank property values are never overwritten,
            // selection can only turn on, and confidence keeps the higher value. For example,
            // candidates at 0.4 and then 0.7 end as one selected draft at 0.7, unless the name
            // matches an existing ingredient.
            if (indexByKey.containsKey(key)) {
                val index = indexByKey[key]!!
                val draft = drafts[index]
                drafts[index] = draft.copy(
                    propertyValues = draft.propertyValues + propertyValues.filterKeys { propertyKey ->
                        draft.propertyValues[propertyKey].isNullOrBlank()
                    },
                    isSelected = draft.isSelected || (!draft.matchesExistingIngredient && (candidate.confidence ?: 1.0) >= 0.55),
                    confidence = maxOfNullable(draft.confidence, candidate.confidence),
                    sourceImageIndexes = (draft.sourceImageIndexes + candidate.sourceImageIndexes).distinct().sorted()
                )
                return@forEach
            }

            val matchesExisting = name.normalizedIngredientName() in existingNames
            // Record the new draft's list position so later duplicates can find it.
            indexByKey[key] = drafts.size
            drafts.add(
                RecognitionDraft(
                    id = candidate.id,
                    name = name,
                    propertyValues = propertyValues,
                    isSelected = !matchesExisting && (candidate.confidence ?: 1.0) >= 0.55,
                    confidence = candidate.confidence,
                    sourceImageIndexes = candidate.sourceImageIndexes.distinct().sorted(),
                    matchesExistingIngredient = matchesExisting
                )
            )
        }
        return drafts
    }

    /**
     * Null counts as absent, so the result is null only when both inputs are null.
     */
    private fun maxOfNullable(left: Double?, right: Double?): Double? = when {
        left == null -> right
        right == null -> left
        else -> maxOf(left, right)
    }
}
