/*
 * Holds the app's navigation state and decides what fills the screen. Data and the notice come
 * from the view model as State, while the open detail route and the selected tab live here. A null
 * route shows the tab bar and the animated tab content; any other route shows its detail screen
 * without the bar. Child screens receive the route holder and leave a detail page by setting it to
 * null.
 */
package com.pritevio.mecipe

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.rounded.Explore
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Kitchen
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * The app root: the four tabs with their bottom bar, or the open detail route over them, and the
 * view model's notice on top.
 */
@Composable
internal fun MeCipeApp(viewModel: MecipeViewModel = viewModel()) {
    // These are kept as State objects rather than values, so the holders passed on always read the
    // latest data.
    val data = viewModel.data.collectAsState()
    val notice = viewModel.notice.collectAsState()
    val detailRoute = remember { mutableStateOf<DetailRoute?>(null) }
    val selectedTab = remember { mutableStateOf(AppTab.HOME) }
    // Created once with the state holders; it stays current because it reads those holders rather
    // than copies of their values.
    val tabContent = remember { MecipeAppTabContent(viewModel, data, detailRoute, selectedTab) }
    // Takes back presses only while a detail page is open; with no route, the system handles back.
    BackHandler(enabled = detailRoute.value != null, onBack = ClearDetailRouteAction(detailRoute))
    MecipeTheme {
        Scaffold(
            bottomBar = {
                if (detailRoute.value == null) {
                    NavigationBar {
                        // The bar order follows AppTab.entries. getValue throws for a tab that is
                        // missing from tabIcons, so every tab needs an icon there.
                        AppTab.entries.forEach { tab ->
                            NavigationBarItem(
                                selected = selectedTab.value == tab,
                                onClick = SelectTabAction(TabSelected(selectedTab), tab),
                                icon = { Icon(tabIcons.getValue(tab), contentDescription = null) },
                                label = { Text(tab.title) },
                            )
                        }
                    }
                }
            },
        ) { padding ->
            Column(Modifier.padding(padding).padding(horizontal = 20.dp)) {
                // The notice sits above whatever tab content or detail screen is shown.
                notice.value?.let { NoticeBar(it, viewModel::dismissNotice) }
                when (val route = detailRoute.value) {
                    // Switching tabs animates with TabTransition; the label names the animation
                    // for tooling.
                    null -> AnimatedContent(selectedTab.value, transitionSpec = TabTransition, label = "tab") { tab ->
                        tabContent(this, tab)
                    }
                    is DetailRoute.RecipeDetail -> data.value.recipes.firstOrNull { it.id == route.recipeID }?.let {
                        RecipeDetailScreen(it, viewModel, detailRoute)
                    }
                    is DetailRoute.IngredientBookDetail -> data.value.ingredientBooks.firstOrNull { it.id == route.bookID }?.let {
                        IngredientBookDetailScreen(it, viewModel, detailRoute)
                    }
                    is DetailRoute.IngredientRecognition -> data.value.ingredientBooks.firstOrNull { it.id == route.bookID }?.let {
                        IngredientRecognitionScreen(it, viewModel, detailRoute)
                    }
                    // Settings needs no lookup; its back action clears the route.
                    DetailRoute.Settings -> SettingsScreen(viewModel, ClearDetailRouteAction(detailRoute))
                }
            }
        }
    }
}

private val tabIcons = mapOf(
    AppTab.HOME to Icons.Rounded.Home,
    AppTab.DISCOVERY to Icons.Rounded.Explore,
    AppTab.RECIPES to Icons.AutoMirrored.Rounded.MenuBook,
    AppTab.INGREDIENTS to Icons.Rounded.Kitchen,
)

@Composable
private fun NoticeBar(message: String, onDismiss: () -> Unit) {
    Surface(color = SurfaceStrong, shape = ControlShape, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Row(Modifier.padding(start = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(message, Modifier.weight(1f), color = Ink)
            TextButton(onClick = onDismiss) { Text("知道了") }
        }
    }
}
