/*
 * Shows how many ingredients the list holds as a small caption inside a lazy list item, using the
 * size of the list passed in at construction.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritevio.mecipe.model.PantryIngredient

internal class IngredientBookCountLabel(
    private val ingredients: List<PantryIngredient>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
        Text(
            text = "${ingredients.size} 种食材",
            modifier = Modifier.padding(top = 18.dp, bottom = 4.dp),
            color = InkSoft,
            style = MaterialTheme.typography.labelLarge.copy(fontSize = 12.sp),
        )
        }
    }
}
