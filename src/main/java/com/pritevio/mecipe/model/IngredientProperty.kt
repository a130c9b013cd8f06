package com.pritevio.mecipe.model

import java.util.UUID

/**
 * The id stays when the name changes, so stored values follow a renamed property.
 */
data class IngredientProperty(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
)
