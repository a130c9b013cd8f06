/*
 * One recipe instruction step, with optional insight text and a sortOrder position.
 */
package com.pritevio.mecipe.model

import java.util.UUID

data class RecipeStep(
    val id: String = UUID.randomUUID().toString(),
    val text: String,
    val insight: String = "",
    val sortOrder: Int = 0,
)
