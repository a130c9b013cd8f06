/*
 * Starts the app's user interface by setting the MeCipeApp composable as this activity's content
 * each time it is created.
 */
package com.pritevio.mecipe

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MeCipeApp() }
    }
}
