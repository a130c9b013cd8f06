/*
 * Uploads one to six JPEG photos, together with a JSON context, to the ingredient recognition
 * endpoint as a multipart POST and parses the reply. recognize checks the image count before it
 * opens any connection. It then streams the text fields, the context part and one part per image,
 * and writes the closing delimiter. Last, it reads the status and body through the shared
 * selectStream and readUtf8 helpers and maps non-2xx replies to MTheoryApiException.
 */
package com.pritevio.mecipe.data

import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class MTheoryIngredientRecognitionClient {
    suspend fun recognize(
        token: String,
        images: List<ByteArray>,
        context: RecognitionContext,
    ): RecognitionResponse = withContext(Dispatchers.IO) {
        // These limits are checked before any network work, so zero images and seven images both
        // throw IllegalArgumentException.
        if (images.isEmpty()) throw IllegalArgumentException("请先拍摄或选择至少一张食材照片。")
        if (images.size > 6) {
            throw IllegalArgumentException("一次最多识别 6 张照片。")
        }

        // A random UUID in the boundary makes it unlikely to appear inside image bytes, where it
        // would end a part early.
        val boundary = "Mecipe-${UUID.randomUUID()}"
        val connection = (URL("$apiBaseUrl/api/ai/ingredients/recognize").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 30_000
            // Reads may wait up to 90 seconds, longer than the 30-second connect timeout.
            readTimeout = 90_000
            doOutput = true
            setRequestProperty("Accept", "application/json")
            // Unlike jsonRequest, the token is sent as given, with no blank check.
            setRequestProperty("Authorization", "Bearer $token")
            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        }
        try {
            DataOutputStream(connection.outputStream).use { output ->
                output.writeTextField(boundary, "model", "deepseek-v4-flash-vision-exp")
                output.writeTextField(boundary, "appId", "mecipe")
                output.writeTextField(boundary, "feature", "ingredient_vision")
                output.writeDataField(
                    boundary,
                    "context",
                    "application/json",
                    context.toJson().toString().toByteArray(Charsets.UTF_8),
                )
                // Parts are numbered from 1 and all share the images field, so the third image is
                // sent as ingredient-3.jpg.
                images.forEachIndexed { index, image ->
                    output.writeFileField(
                        boundary,
                        "images",
                        "ingredient-${index + 1}.jpg",
                        "image/jpeg",
                        image,
                    )
                }
                // The trailing -- closes the multipart body, and leaving use closes the stream,
                // which finishes the upload before responseCode is read below.
                output.writeBytes("--$boundary--\r\n")
                output.flush()
            }

            val status = connection.responseCode
            val text = connection.selectStream(status).readUtf8()
            val json = text.takeIf(String::isNotBlank)?.let(::JSONObject) ?: JSONObject()
            // The message fallback is the same as in jsonRequest, except that it ends in a fixed
            // service-unavailable text rather than one that names the status.
            if (status !in 200..299) {
                throw MTheoryApiException(
                    status,
                    json.optString("message").ifBlank { json.optString("error") }
                        .ifBlank { "识别服务暂时不可用，请稍后重试。" },
                )
            }
            json.toRecognitionResponse()
        } finally {
            connection.disconnect()
        }
    }
}
