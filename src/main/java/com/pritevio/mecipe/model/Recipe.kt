/*
 * Immutable recipe value; since every field is a val, an edited recipe is a new instance, for
 * example made with copy().
 */
package com.pritevio.mecipe.model

import java.util.UUID

/**
 * An omitted id gets a fresh random UUID, and each timestamp reads the clock on its own, so
 * createdAt and updatedAt may differ slightly.
 */
data class Recipe(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val summary: String = "",
    val cuisine: String = "",
    val totalMinutes: Int = 0,
    val servings: Int = 0,
    val difficulty: RecipeDifficulty = RecipeDifficulty.EASY,
    val tags: List<String> = emptyList(),
    val ingredients: List<RecipeIngredient> = emptyList(),
    val steps: List<RecipeStep> = emptyList(),
    val artwork: String = "mushroom_pasta_hero",
    val isFavorite: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
)
