/*
 * Chooses which main screen to render for a given tab, feeding it the recipes and ingredient books
 * read from the shared data state. Navigation callbacks write into the shared detailRoute or
 * selectedTab states, while editing callbacks forward to the view model. Each callback object is
 * wrapped in remember without keys, so a branch keeps the instance it first created across
 * recompositions.
 */
package com.pritevio.mecipe

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * 渲染主 Tab 对应页面。
 */
internal class MecipeAppTabContent(
    private val viewModel: MecipeViewModel,
    private val data: State<MecipeData>,
    private val detailRoute: MutableState<DetailRoute?>,
    private val selectedTab: MutableState<AppTab>
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        tab: AppTab
    ) {
        when (tab) {
            // Reading data.value here during composition means a change to MecipeData recomposes
            // the visible screen with the new lists.
            AppTab.HOME -> HomeScreen(
                recipes = data.value.recipes,
                books = data.value.ingredientBooks,
                onOpenRecipe = remember { RecipeDetailSelectAction(detailRoute) },
                onOpenBook = remember { BookDetailSelectAction(detailRoute) },
                onSelectTab = remember { TabSelected(selectedTab) },
                onOpenSettings = remember { OpenSettingsAction(detailRoute) }
            )

            // The discovery screen takes the whole view model rather than prepared callbacks.
            AppTab.DISCOVERY -> DiscoveryScreen(viewModel)

            AppTab.RECIPES -> RecipeLibraryScreen(
                recipes = data.value.recipes,
                onAddRecipe = remember { AddRecipeAction(viewModel) },
                onOpenRecipe = remember { RecipeDetailListSelectAction(detailRoute) },
                onDeleteRecipe = remember { DeleteRecipeAction(viewModel) }
            )

            AppTab.INGREDIENTS -> IngredientLibraryScreen(
                books = data.value.ingredientBooks,
                onCreateBook = remember { CreateBookAction(viewModel) },
                onMoveBook = remember { MoveBookAction(viewModel) },
                onDeleteBook = remember { DeleteBookAction(viewModel) },
                onOpenBook = remember { BookDetailSelectAction(detailRoute) }
            )
        }
    }
}
