package com.pritevio.mecipe.ui

import com.pritevio.mecipe.data.RecognitionCandidate
import com.pritevio.mecipe.data.RecognitionPropertySuggestion
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.IngredientProperty
import com.pritevio.mecipe.model.PantryIngredient
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Tests IngredientRecognitionReducer.makeDrafts, which merges raw candidates into one draft per
 * ingredient name and decides which drafts start selected. It uses a fridge book with one
 * property, amount, and one ingredient, Egg.
 */
class IngredientRecognitionReducerTest {
    private val amount = IngredientProperty(id = "amount", name = "数量")
    private val book = IngredientBook(name = "冰箱", propertyDefinitions = listOf(amount), ingredients = listOf(PantryIngredient(name = "Egg")))

    private fun suggestion(id: String?, name: String?, value: String) = RecognitionPropertySuggestion(id, name, value)

    @Test
    fun candidatesOfOneNameMergeIntoOneDraft() {
        val drafts = IngredientRecognitionReducer.makeDrafts(
            listOf(
                RecognitionCandidate(name = " Tomato ", confidence = 0.4, sourceImageIndexes = listOf(2), propertyValues = listOf(suggestion("x", " 数量 ", " "))),
                RecognitionCandidate(name = "tomato", confidence = 0.9, sourceImageIndexes = listOf(0, 2), propertyValues = listOf(suggestion("unknown", "数量", "2 个"))),
                RecognitionCandidate(name = "TOMATO", propertyValues = listOf(suggestion("amount", null, "3 个"))),
                RecognitionCandidate(name = "  "),
            ),
            book,
        )
        // The three tomato spellings match once trimmed and compared without case, and the blank
        // name yields no draft.
        val tomato = drafts.single()
        // The first candidate's name is kept, trimmed.
        assertEquals("Tomato", tomato.name)
        // The blank value is skipped. The 数量 suggestion with id "unknown" lands on amount by its
        // name, and 2 个 is expected over the third candidate's 3 个.
        assertEquals(mapOf("amount" to "2 个"), tomato.propertyValues)
        // [2] and [0, 2] merge into [0, 2] with no duplicate.
        assertEquals(listOf(0, 2), tomato.sourceImageIndexes)
        // The highest confidence of the group is kept.
        assertEquals(0.9, tomato.confidence)
        assertEquals(true, tomato.isSelected)
    }

    @Test
    fun existingAndUnsureCandidatesStartUnselected() {
        val drafts = IngredientRecognitionReducer.makeDrafts(
            listOf(RecognitionCandidate(name = "egg"), RecognitionCandidate(name = "盐", confidence = 0.5), RecognitionCandidate(name = "糖", confidence = 0.7)),
            book,
        )
        // egg matches Egg regardless of case, so it starts unselected. 0.5 is too low to preselect
        // and 0.7 is enough, yet both still need confirmation.
        assertEquals(listOf(false, false, true), drafts.map { it.isSelected })
        assertEquals(listOf(true, false, false), drafts.map { it.matchesExistingIngredient })
        assertEquals(listOf(false, true, true), drafts.map { it.needsConfirmation })
    }
}
