/*
 * Writes whichever tab is passed into the shared selected-tab state, with no comparison first.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class TabSelected(
    private val selectedTab: MutableState<AppTab>,
) : (AppTab) -> Unit {
    override fun invoke(tab: AppTab) {
        selectedTab.value = tab
    }
}
