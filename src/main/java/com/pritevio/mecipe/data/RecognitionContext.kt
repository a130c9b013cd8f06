package com.pritevio.mecipe.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * What the recognition service is told about the target book, so it can name values for the
 * book's properties and skip what is already there.
 */
data class RecognitionContext(
    val localeLanguageTag: String,
    val bookName: String,
    val propertyDefinitions: List<RecognitionPropertyDefinition>,
    val existingIngredientNames: List<String>,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("locale", localeLanguageTag)
        .put("bookName", bookName)
        .put(
            "propertyDefinitions",
            JSONArray().apply {
                propertyDefinitions.forEach { put(JSONObject().put("id", it.id).put("name", it.name)) }
            },
        )
        .put("existingIngredientNames", JSONArray(existingIngredientNames))
}

data class RecognitionPropertyDefinition(
    val id: String,
    val name: String,
)
