/*
 * Renders the review screen's top bar as a lazy-list item and passes the back callback through.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.RecognitionReviewTopBarItem(onBack: () -> Unit) {
    DetailTopBar(title = "确认识别结果", onBack = onBack)
}
