/*
 * Builds the home page as one scrolling column: a header with a settings button, two tab
 * shortcuts, a horizontal strip of recipe cards and the list of ingredient books. It holds no
 * state of its own. Every tap is passed out through the callbacks, and recipe and book taps pass
 * the tapped id. SectionTitle also supplies the headings of the discovery and library screens.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.rounded.Explore
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.Recipe

/**
 * The recipes and ingredient books at a glance; the shortcuts switch tabs.
 */
@Composable
internal fun HomeScreen(
    recipes: List<Recipe>,
    books: List<IngredientBook>,
    onOpenRecipe: (String) -> Unit,
    onOpenBook: (String) -> Unit,
    onSelectTab: (AppTab) -> Unit,
    onOpenSettings: () -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("今天做点什么", Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                // Settings opens through its own callback, not through a tab.
                IconButton(onClick = onOpenSettings) { Icon(Icons.Rounded.Settings, contentDescription = "设置") }
            }
        }
        item {
            Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each SelectTabAction is built with its own tab and the shared onSelectTab
                // callback.
                SecondaryButton("问问助手", SelectTabAction(onSelectTab, AppTab.DISCOVERY), Modifier.weight(1f), Icons.Rounded.Explore)
                SecondaryButton("全部食谱", SelectTabAction(onSelectTab, AppTab.RECIPES), Modifier.weight(1f), Icons.AutoMirrored.Rounded.MenuBook)
            }
        }
        item { SectionTitle("最近的食谱") }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Recipes show in the order they are given; nothing here sorts or limits them.
                items(recipes, key = RecipeIdKey) { recipe ->
                    Column(Modifier.width(160.dp).clickable { onOpenRecipe(recipe.id) }) {
                        // The artwork is fixed at 100 dp high across the 160 dp card and is
                        // clipped to ImageShape.
                        RecipeArtwork(recipe.artwork, recipe.title, Modifier.fillMaxWidth().height(100.dp).clip(ImageShape))
                        Text(recipe.title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.titleSmall)
                    }
                }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionTitle("我的食材本", Modifier.weight(1f))
                TextButton(onClick = SelectTabAction(onSelectTab, AppTab.INGREDIENTS)) { Text("管理") }
            }
        }
        // The books are sorted by sortOrder on every recomposition. The sort is stable, so books
        // with equal sortOrder keep their incoming order. Book ids are the item keys, and a lazy
        // list rejects duplicate keys.
        items(books.sortedBy { it.sortOrder }, key = { it.id }) { book ->
            Row(Modifier.fillMaxWidth().clickable { onOpenBook(book.id) }.padding(vertical = 12.dp)) {
                Text(book.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // Counts all ingredients in the book; for example, a book with 3 ingredients shows
                // "3 种食材".
                Text("${book.ingredients.size} 种食材", color = InkSoft)
            }
            // A divider is drawn under every book, including the last one.
            HorizontalDivider(thickness = 0.5.dp, color = Rule)
        }
    }
}

/**
 * The caller's modifier comes first, so its weight still applies, and the 20 dp top and 8 dp
 * bottom padding is always added.
 */
@Composable
internal fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(top = 20.dp, bottom = 8.dp), style = MaterialTheme.typography.titleMedium)
}
