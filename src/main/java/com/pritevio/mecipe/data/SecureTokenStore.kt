package com.pritevio.mecipe.data

import android.content.Context

/**
 * Holds the session token in the app's private storage, apart from the other account settings.
 */
class SecureTokenStore(context: Context) {
    private val preferences = context.getSharedPreferences("mecipe.secure", Context.MODE_PRIVATE)

    fun load(): String? = preferences.getString(TOKEN_KEY, null)

    fun save(token: String) {
        preferences.edit().putString(TOKEN_KEY, token).apply()
    }

    fun clear() {
        preferences.edit().remove(TOKEN_KEY).apply()
    }

    private companion object {
        const val TOKEN_KEY = "token"
    }
}
