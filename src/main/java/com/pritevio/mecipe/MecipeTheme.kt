/*
 * Holds the app palette, the two corner shapes, the light color scheme that MecipeTheme installs,
 * and the outlined text-field colors every input uses.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val Ink = Color(0xFF1F2A24)
internal val InkSoft = Color(0xFF5E6B63)
internal val Rule = Color(0xFFDCE3DE)
internal val SurfaceStrong = Color(0xFFEAF0EC)
internal val Accent = Color(0xFF2E7D50)

/**
 * The Int overload of RoundedCornerShape is a percentage of the shorter side, not dp: a 56 dp
 * thumbnail with ImageShape gets corners of 16% × 56 ≈ 9 dp.
 */
internal val ControlShape = RoundedCornerShape(12)
internal val ImageShape = RoundedCornerShape(16)

/**
 * Roles not listed here keep lightColorScheme's defaults.
 */
private val MecipeColors = lightColorScheme(
    primary = Accent,
    onPrimary = Color.White,
    secondaryContainer = SurfaceStrong,
    onSecondaryContainer = Ink,
    background = Color.White,
    surface = Color.White,
    onSurface = Ink,
    onSurfaceVariant = InkSoft,
    outline = Rule,
)

@Composable
internal fun MecipeTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = MecipeColors, content = content)
}

@Composable
internal fun mecipeTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = Accent,
    unfocusedBorderColor = Rule,
    focusedContainerColor = Color.White,
    unfocusedContainerColor = Color.White,
)
