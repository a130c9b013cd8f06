/*
 * Drops every recipe whose id matches and returns a copy; an unknown id leaves the list as it was.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData

private class DeleteRecipeTransform(

    private val recipeID: String

) : (MecipeData) -> MecipeData {

    override fun invoke(current: MecipeData): MecipeData = current.copy(

        recipes = current.recipes.filterNot { it.id == recipeID }

    )

}

internal fun MecipeData.deleteRecipe(recipeID: String): MecipeData = DeleteRecipeTransform(recipeID)(this)
