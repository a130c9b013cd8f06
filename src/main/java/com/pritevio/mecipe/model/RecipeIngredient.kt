/*
 * One recipe ingredient; amount is free text, and a default sortOrder of 0 ties entries.
 */
package com.pritevio.mecipe.model

import java.util.UUID

data class RecipeIngredient(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val amount: String = "",
    val note: String = "",
    val sortOrder: Int = 0,
)
