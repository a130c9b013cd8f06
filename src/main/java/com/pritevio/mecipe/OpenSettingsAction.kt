/*
 * Replaces whatever detail route is set with the single Settings route, which takes no ID.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class OpenSettingsAction(
    private val detailRoute: MutableState<DetailRoute?>,
) : () -> Unit {
    override fun invoke() {
        detailRoute.value = DetailRoute.Settings
    }
}
