/*
 * Shared building blocks for detail screens: a top bar that pins a back button and actions around
 * a one-line title, filled and outlined buttons with one shared label layout, an inline error
 * strip, an empty-state block and a two-state toggle button. All of them take their colors and
 * corner shape from the theme file, so changing ControlShape or the palette there restyles every
 * control here.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Top row of every detail screen: back, the title, then the screen's own actions.
 */
@Composable
internal fun DetailTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // The title gets weight 1f, so it takes whatever width the back button and actions leave and
    // keeps the actions at the far end; maxLines = 1 cuts a long title to one line instead of
    // pushing the actions off.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "返回")
        }
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, maxLines = 1)
        // Runs in the Row's scope, so callers can add buttons or weight them; the default adds
        // nothing.
        actions()
    }
}

/**
 * Filled button whose label comes from ButtonLabel, so it matches SecondaryButton except for the
 * outlined frame.
 */
@Composable
internal fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) {
    Button(onClick = onClick, modifier = modifier, shape = ControlShape) {
        ButtonLabel(text, icon)
    }
}

@Composable
internal fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) {
    OutlinedButton(onClick = onClick, modifier = modifier, shape = ControlShape) {
        ButtonLabel(text, icon)
    }
}

/**
 * With an icon, draws an 18 dp icon and a 6 dp gap before the text; with null, only the text. The
 * icon has no content description because the text beside it already names the button.
 */
@Composable
private fun ButtonLabel(text: String, icon: ImageVector?) {
    if (icon != null) {
        Icon(icon, contentDescription = null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
    }
    Text(text)
}

/**
 * An error line with a close button; closing only calls onDismiss.
 */
@Composable
internal fun InlineError(message: String, onDismiss: () -> Unit) {
    Surface(color = MaterialTheme.colorScheme.errorContainer, shape = ControlShape, modifier = Modifier.fillMaxWidth()) {
        // Padding is only on the start side; the close IconButton at the end brings its own touch
        // area.
        Row(Modifier.padding(start = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(message, Modifier.weight(1f), color = MaterialTheme.colorScheme.onErrorContainer)
            IconButton(onClick = onDismiss) {
                Icon(Icons.Rounded.Close, contentDescription = "关闭提示", tint = MaterialTheme.colorScheme.onErrorContainer)
            }
        }
    }
}

@Composable
internal fun EmptyContent(icon: ImageVector, message: String) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is decorative, so only the message below it is read out.
        Icon(icon, contentDescription = null, Modifier.size(40.dp), tint = InkSoft)
        Text(message, color = InkSoft, textAlign = TextAlign.Center)
    }
}

/**
 * One half of a two-way switch: the selected half is filled, the other stays plain.
 */
@Composable
internal fun DiscoveryModeButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Selected uses the theme's default button colors, whose primary MecipeTheme sets to Accent;
    // unselected swaps in SurfaceStrong with Ink text. Both states stay enabled, so tapping the
    // selected half still calls onClick.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = ControlShape,
        colors = if (selected) ButtonDefaults.buttonColors() else ButtonDefaults.buttonColors(containerColor = SurfaceStrong, contentColor = Ink),
    ) {
        Text(text)
    }
}
