/*
 * Fixed set of three difficulty levels, each with a display label.
 */
package com.pritevio.mecipe.model

enum class RecipeDifficulty(val label: String) {
    EASY("简单"),
    MEDIUM("中等"),
    HARD("挑战"),
}
