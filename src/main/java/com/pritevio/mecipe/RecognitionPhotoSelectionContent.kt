/*
 * Builds the photo-selection part of a lazy list. It adds a header with a back action, then either
 * an empty placeholder or a horizontal row of removable thumbnails. Below that come camera and
 * gallery buttons, and a photo count once photos exist. Every branch reads state.photoUris. The
 * caller supplies canAddMore and handles all callbacks, so this content keeps no state of its own.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CameraAlt
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pritevio.mecipe.ui.IngredientRecognitionState

/**
 * Items appear in the order they are added, so the header is always first and the count line last.
 * onRemovePhoto takes a String, and each thumbnail's remove handler is built from that thumbnail's
 * URI.
 */
internal fun LazyListScope.recognitionPhotoSelectionContent(
    state: IngredientRecognitionState,
    onBack: () -> Unit,
    onRemovePhoto: (String) -> Unit,
    canAddMore: Boolean,
    onOpenCamera: () -> Unit,
    onOpenGallery: () -> Unit,
) {
    item { RecognitionPhotoSelectionHeader(onBack) }
    // An empty URI list gives a single placeholder item in place of the thumbnail row.
    if (state.photoUris.isEmpty()) {
        item { EmptyRecognitionPhotoPlaceholder() }
    } else {
        item {
            // All thumbnails sit in one nested horizontal list, so the outer list treats them as
            // one item.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each thumbnail is keyed by its photo URI.
                items(
                    count = state.photoUris.size,
                    key = PhotoItemKeyAt(PhotoUriKey, state.photoUris),
                    contentType = PhotoItemContentTypeAt(state.photoUris),
                ) { index ->
                    RecognitionPhotoThumbnail(
                        uri = state.photoUris[index],
                        index = index,
                        onRemove = PhotoRemoveClick(onRemovePhoto, state.photoUris[index]),
                    )
                }
            }
        }
    }
    item {
        // weight(1f) on both buttons splits the row width evenly between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The camera label changes to the "continue" wording once a photo exists. Both buttons
            // share canAddMore, so they are enabled or disabled together.
            RecognitionSourceButton(
                text = if (state.photoUris.isEmpty()) "拍照" else "继续拍照",
                icon = Icons.Rounded.CameraAlt,
                enabled = canAddMore,
                onClick = onOpenCamera,
                modifier = Modifier.weight(1f),
            )
            RecognitionSourceButton(
                text = "从相册选择",
                icon = Icons.Rounded.Image,
                enabled = canAddMore,
                onClick = onOpenGallery,
                modifier = Modifier.weight(1f),
            )
        }
    }
    // The count line appears only when at least one photo is present. For example, two photos show
    // "2 / 6".
    if (state.photoUris.isNotEmpty()) {
        item {
            Text(
                text = "${state.photoUris.size} / 6",
                color = InkSoft,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
