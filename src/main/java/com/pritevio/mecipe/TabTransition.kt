/*
 * Supplies the tab-switch animation: the incoming tab fades in over 160 ms while the outgoing one
 * fades out over 120 ms.
 */
package com.pritevio.mecipe

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

internal object TabTransition : (AnimatedContentTransitionScope<AppTab>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<AppTab>): ContentTransform {
        // The scope is ignored, so every tab change uses the same transform.
        return fadeIn(animationSpec = tween(160)).togetherWith(fadeOut(animationSpec = tween(120)))
    }
}
