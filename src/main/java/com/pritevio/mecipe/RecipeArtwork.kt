/*
 * Resolves a recipe's artwork string to a drawable resource at runtime and falls back to a text
 * tile when the app has no drawable by that name.
 */
package com.pritevio.mecipe

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

/**
 * Draws the drawable named by a recipe's artwork; an unknown name shows the title on
 * a plain tile instead.
 */
@SuppressLint("DiscouragedApi")
@Composable
internal fun RecipeArtwork(artwork: String, title: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // getIdentifier returns 0 when no drawable of this name exists in the app's package; this
    // lookup by string is what the suppressed lint warning concerns.
    val drawable = context.resources.getIdentifier(artwork, "drawable", context.packageName)
    if (drawable != 0) {
        Image(painterResource(drawable), contentDescription = title, modifier = modifier, contentScale = ContentScale.Crop)
    } else {
        Box(modifier.background(SurfaceStrong), contentAlignment = Alignment.Center) {
            // Shows the first two characters of the title; a one-character title shows just that
            // one.
            Text(title.take(2), color = InkSoft)
        }
    }
}
