/*
 * Renders the ingredient book's two add actions as one full-width row inside a lazy list item. The
 * secondary button forwards straight to onRecognize, while the primary one hands
 * creatingIngredient to a StartManualAddAction. Both buttons take weight 1f, so they split the row
 * width equally after the 10dp gap.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CameraAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class IngredientBookActionRow(
    private val onRecognize: () -> Unit,
    private val creatingIngredient: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 23.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SecondaryButton(
                text = "识图添加",
                onClick = onRecognize,
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.CameraAlt,
            )
            // remember creates the StartManualAddAction once for this composition slot, so
            // recompositions pass the same onClick instance instead of a new one each time.
            PrimaryButton(
                text = "手动添加",
                onClick = remember { StartManualAddAction(creatingIngredient = creatingIngredient) },
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Add,
            )
        }
        }
    }
}
