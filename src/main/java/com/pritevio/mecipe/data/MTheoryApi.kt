/*
 * Sends JSON requests to the configured API host and turns the replies into JSONObject values or
 * MTheoryApiException. jsonRequest builds the connection on the IO dispatcher and writes the
 * optional body. It reads the status before the body, picks the success or error stream with
 * selectStream and decodes it with readUtf8. userMessage turns any failure into text for display.
 */
package com.pritevio.mecipe.data

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import com.pritevio.mecipe.BuildConfig

/**
 * The API host: BuildConfig's, unless the JVM property mecipe.api.base.url points runs and tests
 * at another one. Read on each request.
 */
internal val apiBaseUrl: String
    get() = System.getProperty("mecipe.api.base.url") ?: BuildConfig.MECIPE_API_BASE_URL

/**
 * The path is joined to apiBaseUrl exactly as given, so it needs its own leading slash when the
 * host has none.
 */
internal suspend fun jsonRequest(
    path: String,
    method: String,
    token: String? = null,
    body: JSONObject? = null,
    timeoutMillis: Int = 30_000,
): JSONObject = withContext(Dispatchers.IO) {
    val connection = (URL("$apiBaseUrl$path").openConnection() as HttpURLConnection).apply {
        requestMethod = method
        connectTimeout = timeoutMillis
        readTimeout = timeoutMillis
        setRequestProperty("Accept", "application/json")
        setRequestProperty("Content-Type", "application/json")
        // A null or blank token sends no Authorization header at all.
        token?.takeIf(String::isNotBlank)?.let { setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) doOutput = true
    }
    try {
        if (body != null) {
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { it.write(body.toString()) }
        }
        val status = connection.responseCode
        val text = connection.selectStream(status).readUtf8()
        // A blank reply becomes an empty object, while non-JSON text makes the JSONObject
        // constructor throw JSONException, even on an error status.
        val json = text.takeIf(String::isNotBlank)?.let(::JSONObject) ?: JSONObject()
        // Error text comes from the body's message, then from error, then from a generic text
        // naming the status, as for a 502 with an empty body.
        if (status !in 200..299) {
            throw MTheoryApiException(
                status,
                json.optString("message").ifBlank { json.optString("error") }
                    .ifBlank { "请求失败（$status）。" },
            )
        }
        json
    } finally {
        connection.disconnect()
    }
}

// Error responses may come without an error stream (an empty body); read them as empty then.
internal fun HttpURLConnection.selectStream(status: Int): InputStream =
    if (status in 200..299) inputStream else errorStream ?: ByteArrayInputStream(ByteArray(0))

internal fun InputStream.readUtf8(): String =
    bufferedReader(Charsets.UTF_8).use { it.readText() }

/**
 * API errors keep their own message; other throwables use theirs unless it is null or blank, in
 * which case a fixed network-failure text is used.
 */
internal fun Throwable.userMessage(): String =
    when (this) {
        is MTheoryApiException -> message
        else -> message?.takeIf(String::isNotBlank) ?: "网络连接失败，请稍后重试。"
    }
