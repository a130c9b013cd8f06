/*
 * Prepends a new recipe to the recipe list and returns an updated copy of the data, so the newest
 * recipe comes first.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.Recipe

private class AddRecipeTransform(

    private val cleanTitle: String,

    private val now: Long

) : (MecipeData) -> MecipeData {

    /**
     * Both timestamps take the same now value, so a new recipe starts out unedited.
     */
    override fun invoke(current: MecipeData): MecipeData = current.copy(

        recipes = listOf(Recipe(title = cleanTitle, createdAt = now, updatedAt = now)) + current.recipes

    )

}

internal fun MecipeData.addRecipe(cleanTitle: String, now: Long): MecipeData = AddRecipeTransform(cleanTitle, now)(this)
