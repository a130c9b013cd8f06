/*
 * One recipe in the library list: a 56 dp artwork thumbnail, the title, a cuisine and minutes
 * line, a heart when favorited and a delete button. The whole row calls onClick, while the delete
 * button is its own click target.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.Recipe

@Composable
internal fun RecipeListRow(recipe: Recipe, onClick: () -> Unit, onDelete: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RecipeArtwork(recipe.artwork, recipe.title, Modifier.size(56.dp).clip(ImageShape))
        Column(Modifier.weight(1f)) {
            Text(recipe.title, style = MaterialTheme.typography.titleMedium)
            // A blank cuisine is dropped, leaving only the minutes text.
            Text(listOf(recipe.cuisine, "${recipe.totalMinutes} 分钟").filter(String::isNotBlank).joinToString(" · "), color = InkSoft)
        }
        // Appears only for favorites; other rows leave the space out.
        if (recipe.isFavorite) Icon(Icons.Rounded.Favorite, contentDescription = "已收藏", tint = Accent)
        // The icon button takes its own taps, so a press here calls onDelete and not the row's
        // onClick.
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.DeleteOutline, contentDescription = "删除食谱", tint = InkSoft)
        }
    }
}
