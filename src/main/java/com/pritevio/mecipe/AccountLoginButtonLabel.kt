/*
 * Shows the login button's content from the shared account state. While the account is loading, a
 * small progress spinner replaces the text label. The spinner goes away once loading ends.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.data.AccountState

internal class AccountLoginButtonLabel(private val account: AccountState) {
    @Composable
    fun RowScope.Label() {
        if (account.isLoading) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        else Text("继续")
    }
}
