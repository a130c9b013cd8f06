/*
 * Pieces of a photo selection screen: a list header, an empty placeholder tile, a removable
 * thumbnail that loads its image from a URI string, and a photo source button. The thumbnail does
 * its own loading, so a caller passes only the URI, its position and a remove callback.
 */
package com.pritevio.mecipe

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun LazyItemScope.RecognitionPhotoSelectionHeader(onBack: () -> Unit) {
    // Forwards to PhotoSelectionTopBar, calling the result with this LazyItemScope.
    PhotoSelectionTopBar(onBack)(this)
}

@Composable
internal fun EmptyRecognitionPhotoPlaceholder() {
    Box(Modifier.fillMaxWidth().height(180.dp).clip(ImageShape).background(SurfaceStrong), contentAlignment = Alignment.Center) {
        Text("拍下或选择食材照片，最多 6 张", color = InkSoft)
    }
}

/**
 * A chosen photo, decoded off the main thread, with its one-based number and a remove button.
 */
@Composable
internal fun RecognitionPhotoThumbnail(uri: String, index: Int, onRemove: () -> Unit) {
    val context = LocalContext.current
    // produceState starts at null and restarts whenever uri changes; decoding runs on
    // Dispatchers.IO so large images do not block the main thread.
    val bitmap by produceState<ImageBitmap?>(null, uri) {
        value = withContext(Dispatchers.IO) {
            // Any exception from parsing, opening or decoding becomes null, as do a null stream or
            // a null bitmap; use closes the stream once decoding ends.
            runCatching {
                context.contentResolver.openInputStream(Uri.parse(uri))?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
            }.getOrNull()
        }
    }
    Box(Modifier.size(120.dp).clip(ImageShape).background(SurfaceStrong)) {
        // Until decoding finishes, or when it failed, only the SurfaceStrong background shows
        // under the number and the close button.
        bitmap?.let { Image(it, contentDescription = null, Modifier.size(120.dp), contentScale = ContentScale.Crop) }
        Text(CandidateNumberLabel(index).toString(), Modifier.align(Alignment.BottomStart).padding(8.dp), style = MaterialTheme.typography.labelLarge)
        IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.TopEnd)) {
            // The spoken label adds one to index, so index 0 is read as photo 1.
            Icon(Icons.Rounded.Close, contentDescription = "移除照片 ${index + 1}")
        }
    }
}

@Composable
internal fun RecognitionSourceButton(text: String, icon: ImageVector, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // enabled goes straight to the button, so a disabled source is greyed out and ignores taps.
    Button(onClick = onClick, enabled = enabled, modifier = modifier, shape = ControlShape) {
        Icon(icon, contentDescription = null, Modifier.padding(end = 6.dp).size(18.dp))
        Text(text)
    }
}
