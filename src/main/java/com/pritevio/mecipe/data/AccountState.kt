/*
 * Snapshot of session, wallet and error data published through AccountRepository's StateFlow.
 */
package com.pritevio.mecipe.data

data class AccountState(
    val isLoading: Boolean = true,
    val token: String? = null,
    val sessionType: String = "guest",
    val balance: Int? = null,
    val email: String? = null,
    val error: String? = null,
)
