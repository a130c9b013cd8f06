/*
 * Defines the app's four top-level tabs, each with its Chinese display title.
 */
package com.pritevio.mecipe

internal enum class AppTab(val title: String) {
    HOME("首页"),
    DISCOVERY("发现"),
    RECIPES("食谱"),
    INGREDIENTS("食材")
}
