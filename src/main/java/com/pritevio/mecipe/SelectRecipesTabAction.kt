/*
 * Switches the shared selected tab to RECIPES; because the class is private, only this file can
 * construct it.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

private class SelectRecipesTabAction(
    private val selectedTab: MutableState<AppTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = AppTab.RECIPES
    }
}
