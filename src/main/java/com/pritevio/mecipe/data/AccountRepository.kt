/*
 * Keeps the account session: a token held by SecureTokenStore, plus session type, wallet balance
 * and email in a private preferences file, all mirrored into a StateFlow of AccountState that is
 * seeded from storage at construction. Guest sign-in and both email login steps set isLoading,
 * send a JSON request, and on success pass the payload to persistSession. On failure they store
 * the error message in the state and rethrow. refreshWallet calls ensureActiveSession first, so a
 * guest session is created when no token is stored. logoutToGuest drops the token and email but
 * keeps the balance and the installation id.
 */
package com.pritevio.mecipe.data

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

class AccountRepository(context: Context) {
    private val appContext = context.applicationContext
    private val secureTokenStore = SecureTokenStore(appContext)
    private val preferences: SharedPreferences = appContext.getSharedPreferences("mecipe.account", Context.MODE_PRIVATE)
    /**
     * Balance stays null until one has ever been written, so "no data" stays distinct from a zero
     * balance.
     */
    private val _state = MutableStateFlow(
        AccountState(
            isLoading = false,
            token = secureTokenStore.load(),
            sessionType = preferences.getString("sessionType", "guest") ?: "guest",
            balance = if (preferences.contains("balance")) {
                preferences.getInt("balance", 0)
            } else {
                null
            },
            email = preferences.getString("email", null)
        )
    )
    val state: StateFlow<AccountState> = _state.asStateFlow()

    suspend fun ensureActiveSession(): String {
        val existing = state.value.token
        // A stored token is reused without any request; an empty or blank one counts as none.
        if (!existing.isNullOrBlank()) return existing

        _state.value = _state.value.copy(isLoading = true, error = null)
        // Failures in the request and failures in reading the payload are caught separately, but
        // both clear isLoading and record the message before rethrowing, so observers are not left
        // in a loading state.
        val payload = try {
            jsonRequest(
                path = "/api/auth/guest",
                method = "POST",
                body = JSONObject().put("deviceId", installationID())
            )
        } catch (error: Exception) {
            _state.value = _state.value.copy(isLoading = false, error = error.userMessage())
            throw error
        }

        try {
            val token = payload.optString("token").trim()
            if (token.isEmpty()) {
                // A payload without a non-blank token is treated as a failure and handled by the
                // catch below.
                throw IllegalArgumentException("当前无法建立账号会话，请稍后重试。")
            }
            persistSession(
                token = token,
                sessionType = payload.optString("sessionType", "guest"),
                walletPayload = payload.optJSONObject("wallet"),
                email = null
            )
            return token
        } catch (error: Exception) {
            _state.value = _state.value.copy(isLoading = false, error = error.userMessage())
            throw error
        }
    }

    // Either signs in directly or asks for a verification code (second step in verifyLogin).
    suspend fun login(email: String, password: String): LoginResult {
        val normalizedEmail = email.trim().lowercase()
        require(normalizedEmail.isNotEmpty() && password.isNotBlank()) { "请填写邮箱和密码。" }
        _state.value = _state.value.copy(isLoading = true, error = null)
        val payload = try {
            jsonRequest(
                path = "/api/auth/login/start",
                method = "POST",
                body = JSONObject()
                    .put("email", normalizedEmail)
                    .put("password", password)
            )
        } catch (error: Exception) {
            _state.value = _state.value.copy(isLoading = false, error = error.userMessage())
            throw error
        }

        return try {
            val token = payload.optString("token").trim()
            // A token means the password alone was accepted. Otherwise a challengeId must be
            // present; it is returned for verifyLogin and the stored session is left untouched.
            if (token.isNotEmpty()) {
                persistSession(
                    token = token,
                    sessionType = payload.optString("sessionType", "user"),
                    walletPayload = payload.optJSONObject("wallet"),
                    email = payload.optJSONObject("user")?.optString("email")?.takeIf(String::isNotBlank) ?: normalizedEmail
                )
                LoginResult.Authenticated
            } else {
                val challengeId = payload.optString("challengeId").trim()
                if (challengeId.isEmpty()) {
                    throw IllegalStateException("无法解析服务器返回。")
                }
                // No token is saved yet, so only the loading flag is cleared.
                _state.value = _state.value.copy(isLoading = false)
                LoginResult.VerificationRequired(challengeId, normalizedEmail)
            }
        } catch (error: Exception) {
            _state.value = _state.value.copy(isLoading = false, error = error.userMessage())
            throw error
        }
    }

    suspend fun verifyLogin(challengeID: String, code: String, fallbackEmail: String?): Boolean {
        _state.value = _state.value.copy(isLoading = true, error = null)
        val payload = try {
            jsonRequest(
                path = "/api/auth/login/verify",
                method = "POST",
                body = JSONObject()
                    .put("challengeId", challengeID)
                    .put("code", code.trim())
            )
        } catch (error: Exception) {
            _state.value = _state.value.copy(isLoading = false, error = error.userMessage())
            throw error
        }

        try {
            val token = payload.optString("token").trim()
            if (token.isEmpty()) {
                throw IllegalArgumentException("无法解析服务器返回。")
            }
            persistSession(
                token = token,
                sessionType = payload.optString("sessionType", "user"),
                walletPayload = payload.optJSONObject("wallet"),
                email = payload.optJSONObject("user")?.optString("email")?.takeIf(String::isNotBlank) ?: fallbackEmail
            )
        } catch (error: Exception) {
            _state.value = _state.value.copy(isLoading = false, error = error.userMessage())
            throw error
        }
        return true
    }

    suspend fun refreshWallet() {
        val token = ensureActiveSession()
        // Errors here propagate without setting the state's error field, unlike in the sign-in
        // methods.
        val payload = jsonRequest(path = "/api/wallet", method = "GET", token = token)
        updateWallet(payload.optJSONObject("wallet"))
    }

    fun updateWallet(walletPayload: JSONObject?) {
        // A missing wallet object leaves the stored balance unchanged; optInt reads a missing or
        // non-numeric balance as 0.
        if (walletPayload == null) return
        val balance = walletPayload.optInt("balance")
        preferences.edit().putInt("balance", balance).apply()
        _state.value = _state.value.copy(isLoading = false, balance = balance)
    }

    fun logoutToGuest() {
        secureTokenStore.clear()
        preferences.edit()
            .remove("email")
            .putString("sessionType", "guest")
            .apply()
        // isLoading and balance are kept. Because token is now null, the next ensureActiveSession
        // requests a new guest token.
        _state.value = _state.value.copy(
            token = null,
            sessionType = "guest",
            email = null,
            error = null
        )
    }

    private fun persistSession(
        token: String,
        sessionType: String?,
        walletPayload: JSONObject?,
        email: String?
    ) {
        secureTokenStore.save(token)
        // A null wallet gives a null nextBalance, so the previous balance is kept in both
        // preferences and state.
        val nextBalance = walletPayload?.optInt("balance")
        // A null or blank session type both become "guest".
        val normalizedSessionType = sessionType?.ifBlank { "guest" } ?: "guest"
        preferences.edit().apply {
            putString("sessionType", normalizedSessionType)
            nextBalance?.let { putInt("balance", it) }
            // A null or blank email removes the stored one instead of saving an empty string.
            email?.takeIf { it.isNotBlank() }?.let { putString("email", it) } ?: remove("email")
        }.apply()
        // The state is built fresh rather than copied, which also clears any earlier error.
        _state.value = AccountState(
            isLoading = false,
            token = token,
            sessionType = normalizedSessionType,
            balance = nextBalance ?: state.value.balance,
            email = email
        )
    }

    // Stored device id; falls back to a random UUID when ANDROID_ID is unavailable.
    private fun installationID(): String {
        // Once stored, the same id is returned for as long as the preferences file lasts.
        preferences.getString("installationID", null)
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }
        val androidID = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        val generated = androidID?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        // Saving the value keeps a generated UUID stable across later calls.
        preferences.edit().putString("installationID", generated).apply()
        return generated
    }
}
