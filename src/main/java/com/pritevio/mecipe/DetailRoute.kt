/*
 * Lists the detail screens the app can open: three carry a recipe or book ID string, while
 * settings needs no argument.
 */
package com.pritevio.mecipe

internal sealed interface DetailRoute {
    data class RecipeDetail(val recipeID: String) : DetailRoute
    data class IngredientRecognition(val bookID: String) : DetailRoute
    data class IngredientBookDetail(val bookID: String) : DetailRoute
    data object Settings : DetailRoute
}
