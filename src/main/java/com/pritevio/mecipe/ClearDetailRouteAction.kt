/*
 * Resets the shared detail route to null, so composables reading that state recompose with no
 * detail route set.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 清空当前详情路由。
 */
internal class ClearDetailRouteAction(
    private val detailRoute: MutableState<DetailRoute?>
) : () -> Unit {
    override fun invoke() {
        detailRoute.value = null
    }
}
