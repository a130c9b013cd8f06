/*
 * Shows every recognition warning as one text block in a lazy-list item, one warning per line. An
 * empty warning list renders empty text.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.pritevio.mecipe.ui.IngredientRecognitionState

@Composable
internal fun LazyItemScope.RecognitionReviewWarningsItem(state: IngredientRecognitionState) {
    Text(
        text = state.warnings.joinToString("\n"),
        color = InkSoft,
        style = MaterialTheme.typography.bodyMedium,
    )
}
