/*
 * Keeps the app's recipes and ingredient books in memory as a StateFlow and mirrors every change
 * to a single JSON string in private SharedPreferences. On construction the stored string is
 * parsed with toMecipeData, with demo data as the fallback. Each update applies a transform,
 * publishes the result and then saves the whole model, serialized by the private toJson
 * extensions. The parsers are lenient: they skip unusable entries and fill missing fields with
 * defaults, so partly damaged data still loads.
 */
package com.pritevio.mecipe.data

import android.content.Context
import android.content.SharedPreferences

import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.MecipeDemoData
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.IngredientProperty
import com.pritevio.mecipe.model.PantryIngredient
import com.pritevio.mecipe.model.Recipe
import com.pritevio.mecipe.model.RecipeDifficulty
import com.pritevio.mecipe.model.RecipeIngredient
import com.pritevio.mecipe.model.RecipeStep

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class MecipeStore(context: Context) {
    /**
     * This must be declared before _data, because the initializer of _data calls readData, which
     * reads these preferences.
     */
    private val preferences = context.getSharedPreferences("mecipe.local.data", Context.MODE_PRIVATE)
    private val _data = MutableStateFlow(readData())
    val data: StateFlow<MecipeData> = _data.asStateFlow()

    /**
     * The lock runs each read-transform-write one at a time per store, so two concurrent updates
     * cannot both start from the same old value; apply() writes to disk asynchronously, so the
     * flow changes before the file does.
     */
    @Synchronized
    fun update(transform: MecipeData.() -> MecipeData) {
        val next = transform(_data.value)
        _data.value = next
        preferences.edit().putString(DATA_KEY, next.toJson().toString()).apply()
    }

    /**
     * The current value is discarded, but the new one still goes through update so that it is
     * published and saved.
     */
    fun replace(data: MecipeData) {
        update { data }
    }

    /**
     * A missing key or any parse exception yields demo data, which is not stored until the next
     * update.
     */
    private fun readData(): MecipeData =
        preferences.getString(DATA_KEY, null)
            ?.let { json -> runCatching { json.toMecipeData() }.getOrNull() }
            ?: MecipeDemoData.create()

    private companion object {
        // This key is separate from the schemaVersion field, which the JSON itself carries and
        // toMecipeData defaults to 1.
        const val DATA_KEY = "data.v1"
    }
}

private fun MecipeData.toJson(): JSONObject = JSONObject().apply {
    put("schemaVersion", schemaVersion)
    put("recipes", JSONArray().apply { recipes.forEach { put(it.toJson()) } })
    put("ingredientBooks", JSONArray().apply { ingredientBooks.forEach { put(it.toJson()) } })
}

private fun Recipe.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("title", title)
    put("summary", summary)
    put("cuisine", cuisine)
    put("totalMinutes", totalMinutes)
    put("servings", servings)
    // Difficulty is stored by enum name so that toRecipeDifficulty can read it back with valueOf.
    put("difficulty", difficulty.name)
    put("tags", JSONArray(tags))
    put("ingredients", JSONArray().apply { ingredients.forEach { put(it.toJson()) } })
    put("steps", JSONArray().apply { steps.forEach { put(it.toJson()) } })
    put("artwork", artwork)
    put("isFavorite", isFavorite)
    put("createdAt", createdAt)
    put("updatedAt", updatedAt)
}

private fun RecipeIngredient.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("name", name)
    put("amount", amount)
    put("note", note)
    put("sortOrder", sortOrder)
}

private fun RecipeStep.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("text", text)
    put("insight", insight)
    put("sortOrder", sortOrder)
}

private fun IngredientBook.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("name", name)
    put("sortOrder", sortOrder)
    put("propertyDefinitions", JSONArray().apply { propertyDefinitions.forEach { put(it.toJson()) } })
    put("ingredients", JSONArray().apply { ingredients.forEach { put(it.toJson()) } })
    put("createdAt", createdAt)
    put("updatedAt", updatedAt)
}

private fun IngredientProperty.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("name", name)
}

private fun PantryIngredient.toJson(): JSONObject = JSONObject().apply {
    put("id", id)
    put("name", name)
    put("sortOrder", sortOrder)
    // The map is written as a flat object of string values, which toPantryIngredientList reads
    // back key by key.
    put("propertyValues", JSONObject(propertyValues))
    put("createdAt", createdAt)
    put("updatedAt", updatedAt)
}

/**
 * Throws on text that is not a JSON object, which readData catches; a missing schemaVersion reads
 * as 1 and missing arrays read as empty lists.
 */
internal fun String.toMecipeData(): MecipeData {
    val json = JSONObject(this)
    return MecipeData(
        schemaVersion = json.optInt("schemaVersion", 1),
        recipes = json.optJSONArray("recipes").toRecipeList(),
        ingredientBooks = json.optJSONArray("ingredientBooks").toIngredientBookList()
    )
}

/**
 * The list parsers share one pattern. A null array yields an empty list, because the repeat count
 * is 0 and the !! never runs. Non-object entries and entries whose trimmed key text is blank are
 * skipped. A blank id gets a new random UUID, so such ids differ between loads until the next
 * save.
 */
private fun JSONArray?.toRecipeList(): List<Recipe> = buildList {
    repeat(this@toRecipeList?.length() ?: 0) { index ->
        val item = this@toRecipeList!!.optJSONObject(index) ?: return@repeat
        val title = item.optString("title").trim()
        if (title.isEmpty()) return@repeat
        // Missing timestamps take the load time, and a missing artwork key gets a fixed default
        // name.
        add(
            Recipe(
                id = item.optString("id").ifBlank { UUID.randomUUID().toString() },
                title = title,
                summary = item.optString("summary"),
                cuisine = item.optString("cuisine"),
                totalMinutes = item.optInt("totalMinutes"),
                servings = item.optInt("servings"),
                difficulty = item.optString("difficulty").toRecipeDifficulty(),
                tags = item.optJSONArray("tags").toStringList(),
                ingredients = item.optJSONArray("ingredients").toRecipeIngredientList(),
                steps = item.optJSONArray("steps").toRecipeStepList(),
                artwork = item.optString("artwork", "mushroom_pasta_hero"),
                isFavorite = item.optBoolean("isFavorite"),
                createdAt = item.optLong("createdAt", System.currentTimeMillis()),
                updatedAt = item.optLong("updatedAt", System.currentTimeMillis())
            )
        )
    }
}

private fun JSONArray?.toRecipeIngredientList(): List<RecipeIngredient> = buildList {
    repeat(this@toRecipeIngredientList?.length() ?: 0) { index ->
        val item = this@toRecipeIngredientList!!.optJSONObject(index) ?: return@repeat
        val name = item.optString("name").trim()
        if (name.isEmpty()) return@repeat
        // sortOrder defaults to the raw array index, skipped entries included, so in [42, {name:
        // salt}] salt gets 1.
        add(
            RecipeIngredient(
                id = item.optString("id").ifBlank { UUID.randomUUID().toString() },
                name = name,
                amount = item.optString("amount"),
                note = item.optString("note"),
                sortOrder = item.optInt("sortOrder", index)
            )
        )
    }
}

/**
 * Only the step text is trimmed before it is stored; insight is kept as read.
 */
private fun JSONArray?.toRecipeStepList(): List<RecipeStep> = buildList {
    repeat(this@toRecipeStepList?.length() ?: 0) { index ->
        val item = this@toRecipeStepList!!.optJSONObject(index) ?: return@repeat
        val text = item.optString("text").trim()
        if (text.isEmpty()) return@repeat
        add(
            RecipeStep(
                id = item.optString("id").ifBlank { UUID.randomUUID().toString() },
                text = text,
                insight = item.optString("insight"),
                sortOrder = item.optInt("sortOrder", index)
            )
        )
    }
}

/**
 * Each book parses its own property definitions and ingredients, and a book is kept even when both
 * come back empty.
 */
private fun JSONArray?.toIngredientBookList(): List<IngredientBook> = buildList {
    repeat(this@toIngredientBookList?.length() ?: 0) { index ->
        val item = this@toIngredientBookList!!.optJSONObject(index) ?: return@repeat
        val name = item.optString("name").trim()
        if (name.isEmpty()) return@repeat
        add(
            IngredientBook(
                id = item.optString("id").ifBlank { UUID.randomUUID().toString() },
                name = name,
                sortOrder = item.optInt("sortOrder", index),
                propertyDefinitions = item.optJSONArray("propertyDefinitions").toIngredientPropertyList(),
                ingredients = item.optJSONArray("ingredients").toPantryIngredientList(),
                createdAt = item.optLong("createdAt", System.currentTimeMillis()),
                updatedAt = item.optLong("updatedAt", System.currentTimeMillis())
            )
        )
    }
}

/**
 * Only id and name are read, and a definition with a blank name is dropped.
 */
private fun JSONArray?.toIngredientPropertyList(): List<IngredientProperty> = buildList {
    repeat(this@toIngredientPropertyList?.length() ?: 0) { index ->
        val item = this@toIngredientPropertyList!!.optJSONObject(index) ?: return@repeat
        val name = item.optString("name").trim()
        if (name.isEmpty()) return@repeat
        add(
            IngredientProperty(
                id = item.optString("id").ifBlank { UUID.randomUUID().toString() },
                name = name
            )
        )
    }
}

private fun JSONArray?.toPantryIngredientList(): List<PantryIngredient> = buildList {
    repeat(this@toPantryIngredientList?.length() ?: 0) { index ->
        val item = this@toPantryIngredientList!!.optJSONObject(index) ?: return@repeat
        val name = item.optString("name").trim()
        if (name.isEmpty()) return@repeat
        // A missing or non-object propertyValues gives an empty map; each value is read with
        // optString, so a stored number such as 2 becomes "2".
        val rawValues = item.optJSONObject("propertyValues") ?: JSONObject()
        val values = buildMap {
            val keys = rawValues.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                put(key, rawValues.optString(key))
            }
        }
        add(
            PantryIngredient(
                id = item.optString("id").ifBlank { UUID.randomUUID().toString() },
                name = name,
                sortOrder = item.optInt("sortOrder", index),
                propertyValues = values,
                createdAt = item.optLong("createdAt", System.currentTimeMillis()),
                updatedAt = item.optLong("updatedAt", System.currentTimeMillis())
            )
        )
    }
}

/**
 * Each entry is trimmed and blank ones are dropped, so tags keep their array order without the
 * blanks.
 */
private fun JSONArray?.toStringList(): List<String> = buildList {
    repeat(this@toStringList?.length() ?: 0) { index ->
        this@toStringList!!.optString(index)?.trim()?.takeIf { it.isNotEmpty() }?.let(::add)
    }
}

/**
 * valueOf needs the exact constant name, so an empty or lowercase value falls back to EASY.
 */
private fun String.toRecipeDifficulty(): RecipeDifficulty = runCatching { RecipeDifficulty.valueOf(this) }
    .getOrDefault(RecipeDifficulty.EASY)
