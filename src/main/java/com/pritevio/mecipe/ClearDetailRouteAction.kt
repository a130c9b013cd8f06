package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

private class ClearDetailRouteAction(
    private val detailRoute: MutableState<DetailRoute?>,
) : () -> Unit {
    /**
     * A null route means that no detail screen is selected.
     */
    override fun invoke() {
        detailRoute.value = null
    }
}
