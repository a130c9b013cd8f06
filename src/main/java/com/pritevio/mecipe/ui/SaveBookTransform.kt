/*
 * Renames an ingredient book, replaces its property definitions and rebuilds each ingredient's
 * property values to match; other books are left unchanged.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.IngredientProperty
import com.pritevio.mecipe.model.MecipeData

private class SaveBookTransform(

    private val bookID: String,

    private val cleanName: String,

    private val cleanProperties: List<IngredientProperty>

) : (MecipeData) -> MecipeData {

    override fun invoke(current: MecipeData): MecipeData = current.copy(

        ingredientBooks = current.ingredientBooks.map { book ->

            if (book.id != bookID) return@map book

            // The map is rebuilt from cleanProperties, so values for properties that were removed
            // disappear. With properties a and b, and stored values a to x and c to y, the result
            // is just a to x: c is dropped, and b's empty default is filtered out.
            val syncedIngredients = book.ingredients.map { ingredient ->

                // Keep only non-empty values for properties the book still defines
                val values = cleanProperties.associate { property ->

                    property.id to (ingredient.propertyValues[property.id] ?: "")

                }.filterValues { it.isNotEmpty() }

                // Every ingredient in the book gets a fresh updatedAt even when its values are
                // unchanged. Each currentTimeMillis call is separate, so the stamps can differ
                // slightly.
                ingredient.copy(propertyValues = values, updatedAt = System.currentTimeMillis())

            }

            book.copy(name = cleanName, propertyDefinitions = cleanProperties, ingredients = syncedIngredients, updatedAt = System.currentTimeMillis())

        }

    )

}

internal fun MecipeData.saveBook(bookID: String, cleanName: String, cleanProperties: List<IngredientProperty>): MecipeData =
    SaveBookTransform(bookID, cleanName, cleanProperties)(this)
