/*
 * Clears the shared detail route by setting it to null whenever this callback is invoked.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 清空当前详情路由。
 */
internal class ClearDetailRouteOnRecipesAction(
    private val detailRoute: MutableState<DetailRoute?>
) : () -> Unit {
    override fun invoke() {
        detailRoute.value = null
    }
}
