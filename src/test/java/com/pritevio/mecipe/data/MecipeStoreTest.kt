/*
 * Checks how MecipeStore reads the JSON it keeps under data.v1 in the mecipe.local.data
 * preferences. It covers a round trip, the fallback to the demo data, and the cleanup of malformed
 * entries.
 */
package com.pritevio.mecipe.data

import android.content.Context
import com.pritevio.mecipe.model.MecipeDemoData
import com.pritevio.mecipe.model.RecipeDifficulty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MecipeStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same file the store reads, so a test can plant raw JSON before a MecipeStore is
     * built.
     */
    private val preferences = app.getSharedPreferences("mecipe.local.data", Context.MODE_PRIVATE)

    @Test
    fun savedDataReadsBackTheSame() {
        val data = MecipeDemoData.create()
        MecipeStore(app).replace(data)
        // A second instance rereads the preferences, so equality shows that writing and reading
        // agree.
        assertEquals(data, MecipeStore(app).data.value)
    }

    @Test
    fun unreadableDataFallsBackToTheDemo() {
        preferences.edit().putString("data.v1", "not json").commit()
        assertEquals(MecipeDemoData.create().recipes.map { it.title }, MecipeStore(app).data.value.recipes.map { it.title })
    }

    @Test
    fun invalidEntriesAreDroppedAndDefaultsFilledIn() {
        // Expected cleanup: the blank-titled recipe and the bare 7 go, " 汤 " is trimmed, "odd"
        // becomes EASY, and the blank tag and the nameless ingredient drop out. The nameless book
        // and the blank-named property are removed as well.
        val json = """{"recipes":[{"title":" "},7,{"id":"r","title":" 汤 ","difficulty":"odd","tags":[" 热 ",""],
            "ingredients":[{"name":""},{"name":"盐"}],"steps":[{"text":"煮"}]}],
            "ingredientBooks":[{"name":""},{"id":"b","name":"柜子","propertyDefinitions":[{"name":" "},{"id":"p","name":"量"}],
            "ingredients":[{"name":"米","propertyValues":{"p":3}}]}]}"""
        preferences.edit().putString("data.v1", json).commit()
        val data = MecipeStore(app).data.value
        // The JSON has no schemaVersion, and it reads back as 1.
        assertEquals(1, data.schemaVersion)
        val recipe = data.recipes.single()
        assertEquals(listOf("r", "汤", RecipeDifficulty.EASY, listOf("热")), listOf(recipe.id, recipe.title, recipe.difficulty, recipe.tags))
        // 盐 and 柜子 each keep sortOrder 1, the index they had in the stored array before the entry
        // ahead of them was dropped.
        assertEquals(listOf("盐" to 1), recipe.ingredients.map { it.name to it.sortOrder })
        assertEquals("mushroom_pasta_hero", recipe.artwork)
        val book = data.ingredientBooks.single()
        assertEquals(listOf("柜子", 1), listOf(book.name, book.sortOrder))
        assertEquals(listOf("p"), book.propertyDefinitions.map { it.id })
        // The number 3 comes back as the string "3".
        assertEquals(mapOf("p" to "3"), book.ingredients.single().propertyValues)
    }
}
