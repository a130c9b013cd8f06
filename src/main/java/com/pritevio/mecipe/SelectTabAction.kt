/*
 * Binds one fixed tab to a selection callback, producing a no-argument action.
 */
package com.pritevio.mecipe

/**
 * 以指定 Tab 调用 onSelect。
 */
internal class SelectTabAction(
    private val onSelect: (AppTab) -> Unit,
    private val tab: AppTab
) : () -> Unit {
    override fun invoke() {
        onSelect(tab)
    }
}
