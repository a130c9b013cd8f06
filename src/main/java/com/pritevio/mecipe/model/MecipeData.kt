package com.pritevio.mecipe.model

/**
 * Everything the app stores locally; schemaVersion is written with the data so a later format can
 * tell old saves apart.
 */
data class MecipeData(
    val schemaVersion: Int = 1,
    val recipes: List<Recipe> = emptyList(),
    val ingredientBooks: List<IngredientBook> = emptyList(),
)
