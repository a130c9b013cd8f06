/*
 * A lazy-list item holding a single-line search field bound to the shared search state. The field
 * reads search.value and writes every edit straight back to it, so whatever observes that state
 * sees each keystroke.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RecipeLibrarySearchItem(
    private val search: MutableState<String>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        OutlinedTextField(
            value = search.value,
            onValueChange = remember<(String) -> Unit> { { search.value = it } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 13.dp),
            placeholder = { Text("搜索食谱") },
            leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
            singleLine = true,
            shape = ControlShape,
            colors = mecipeTextFieldColors(),
        )
    }
}
