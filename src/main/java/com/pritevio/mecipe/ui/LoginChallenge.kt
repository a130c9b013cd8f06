/*
 * Pairs a login challenge identifier with the email it was issued for.
 */
package com.pritevio.mecipe.ui

data class LoginChallenge(
    val id: String,
    val email: String
)
