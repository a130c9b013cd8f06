package com.pritevio.mecipe.data

import org.json.JSONArray
import org.json.JSONObject

data class RecognitionResponse(
    val ingredients: List<RecognitionCandidate>,
    val warnings: List<String>,
    val model: String,
    val wallet: JSONObject?,
)

/**
 * Missing arrays read as empty; candidates without a name are dropped, and a missing confidence
 * stays null (unknown).
 */
internal fun JSONObject.toRecognitionResponse(): RecognitionResponse = RecognitionResponse(
    ingredients = optJSONArray("ingredients").objects().mapNotNull { item ->
        val name = item.optString("name").trim()
        if (name.isEmpty()) return@mapNotNull null
        RecognitionCandidate(
            name = name,
            confidence = if (item.has("confidence")) item.optDouble("confidence") else null,
            sourceImageIndexes = item.optJSONArray("sourceImageIndexes")
                ?.let { indexes -> List(indexes.length()) { indexes.optInt(it) } }
                .orEmpty(),
            propertyValues = item.optJSONArray("propertyValues").objects().map { value ->
                RecognitionPropertySuggestion(
                    propertyID = value.optString("propertyId").ifBlank { null },
                    propertyName = value.optString("propertyName").ifBlank { null },
                    value = value.optString("value"),
                )
            },
        )
    },
    warnings = optJSONArray("warnings")?.let { warnings -> List(warnings.length()) { warnings.optString(it) } }
        .orEmpty()
        .filter(String::isNotBlank),
    model = optString("model"),
    wallet = optJSONObject("wallet"),
)

private fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else List(length()) { optJSONObject(it) }.filterNotNull()
