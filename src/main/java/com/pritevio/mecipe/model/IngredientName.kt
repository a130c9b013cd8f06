package com.pritevio.mecipe.model

import java.util.Locale

/**
 * The form in which two ingredient names are compared: trimmed and lowercased.
 */
fun String.normalizedIngredientName(): String = trim().lowercase(Locale.ROOT)
