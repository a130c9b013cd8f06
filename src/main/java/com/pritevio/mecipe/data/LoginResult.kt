package com.pritevio.mecipe.data

/**
 * Outcome of the first login step: signed in, or a code was sent to email for challengeID.
 */
sealed interface LoginResult {
    data object Authenticated : LoginResult
    data class VerificationRequired(val challengeID: String, val email: String) : LoginResult
}
