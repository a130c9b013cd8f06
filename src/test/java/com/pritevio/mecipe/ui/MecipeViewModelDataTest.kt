/*
 * Runs MecipeViewModel's local edits on the first-run data: books 冰箱 and 调料, with the fridge
 * holding 鸡蛋 and 牛奶. Each test changes one thing and reads the result back from the data flow,
 * checking order, trimming and renumbering. The last test builds a second view model to show that
 * the data and the session token persist.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.StubServer
import com.pritevio.mecipe.awaitUntil
import com.pritevio.mecipe.model.IngredientProperty
import com.pritevio.mecipe.model.PantryIngredient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recipe, book and ingredient jobs of MecipeViewModel, on the first-run data. */
@RunWith(RobolectricTestRunner::class)
class MecipeViewModelDataTest {
    @get:Rule val server = StubServer()

    /**
     * lazy defers construction to the test body, after the rule has set the API URL, whereas a
     * field initializer would run before the rules apply.
     */
    private val viewModel by lazy { MecipeViewModel(RuntimeEnvironment.getApplication()) }
    private val recipes get() = viewModel.data.value.recipes
    /**
     * Sorted by sortOrder so the order checks don't depend on the order of the stored list.
     */
    private val books get() = viewModel.data.value.ingredientBooks.sortedBy { it.sortOrder }
    private val fridge get() = books.first()

    @Test
    fun addRecipeGoesFirstAndBlankIsIgnored() {
        val count = recipes.size
        viewModel.addRecipe("  番茄炒蛋 ")
        viewModel.addRecipe("   ")
        assertEquals(count + 1, recipes.size)
        // The title is trimmed and the new recipe goes to the front.
        assertEquals("番茄炒蛋", recipes.first().title)
    }

    @Test
    fun updateRecipeReplacesIt() {
        // Uses index 1 to show that the edited recipe stays in place rather than moving to the
        // front.
        val recipe = recipes[1]
        viewModel.updateRecipe(recipe.copy(title = "新名字", servings = 8))
        assertEquals("新名字", recipes[1].title)
        assertEquals(8, recipes[1].servings)
        assertEquals(recipe.id, recipes[1].id)
    }

    @Test
    fun deleteRecipeRemovesIt() {
        val recipe = recipes.first()
        viewModel.deleteRecipe(recipe.id)
        assertTrue(recipes.none { it.id == recipe.id })
    }

    @Test
    fun toggleRecipeFavoriteFlipsIt() {
        val id = recipes.first().id
        viewModel.toggleRecipeFavorite(id)
        assertTrue(recipes.first().isFavorite)
        viewModel.toggleRecipeFavorite(id)
        assertTrue(!recipes.first().isFavorite)
    }

    @Test
    fun createBookGoesLastAndBlankIsIgnored() {
        viewModel.createBook(" 零食 ")
        viewModel.createBook("")
        assertEquals(listOf("冰箱", "调料", "零食"), books.map { it.name })
        // The existing books hold 0 and 1, so the new one gets 2.
        assertEquals(2, books.last().sortOrder)
    }

    @Test
    fun saveBookRenamesAndKeepsValuesOfKeptProperties() {
        val kept = fridge.propertyDefinitions.first()
        viewModel.saveBook(fridge.id, " 大冰箱 ", listOf(kept.copy(name = " 位置 "), IngredientProperty(name = "位置"), IngredientProperty(name = "产地")))
        assertEquals("大冰箱", fridge.name)
        // The duplicate name 位置 is kept only once.
        assertEquals(listOf("位置", "产地"), fridge.propertyDefinitions.map { it.name })
        // The kept property's id still carries 冷藏 for the first ingredient.
        assertEquals(mapOf(kept.id to "冷藏"), fridge.ingredients.first().propertyValues)
    }

    @Test
    fun deleteBookRenumbersTheRest() {
        viewModel.deleteBook(fridge.id)
        assertEquals(listOf("调料"), books.map { it.name })
        // The remaining book moves down to sortOrder 0.
        assertEquals(0, books.first().sortOrder)
    }

    @Test
    fun moveBookIsClampedAtTheEnds() {
        val fridgeId = fridge.id
        // Moving 5 past the end stops at last place, and -1 brings the fridge back to first.
        viewModel.moveBook(fridgeId, 5)
        assertEquals(listOf("调料", "冰箱"), books.map { it.name })
        viewModel.moveBook(fridgeId, -1)
        assertEquals(fridgeId, fridge.id)
    }

    @Test
    fun saveIngredientAddsAndEdits() {
        val property = fridge.propertyDefinitions.first()
        viewModel.saveIngredient(fridge.id, PantryIngredient(name = " 黄油 ", propertyValues = mapOf(property.id to " 冷冻 ")))
        viewModel.saveIngredient(fridge.id, PantryIngredient(name = "  "))
        val butter = fridge.ingredients.last()
        assertEquals("黄油", butter.name)
        assertEquals(mapOf(property.id to "冷冻"), butter.propertyValues)
        viewModel.saveIngredient(fridge.id, butter.copy(name = "无盐黄油", propertyValues = mapOf(property.id to " ")))
        // The blank-named save added nothing, and the edit with the same id replaced butter in
        // place.
        assertEquals(3, fridge.ingredients.size)
        assertEquals("无盐黄油", fridge.ingredients.last().name)
        // The blank value removes the entry from the map instead of storing it.
        assertEquals(emptyMap<String, String>(), fridge.ingredients.last().propertyValues)
    }

    @Test
    fun deleteIngredientRenumbersTheRest() {
        viewModel.deleteIngredient(fridge.id, fridge.ingredients.first().id)
        // 鸡蛋 goes, and 牛奶 moves from sortOrder 1 to 0.
        assertEquals(listOf("牛奶" to 0), fridge.ingredients.map { it.name to it.sortOrder })
    }

    @Test
    fun moveIngredientSwapsOrder() {
        viewModel.moveIngredient(fridge.id, fridge.ingredients.first().id, 1)
        assertEquals(listOf("牛奶", "鸡蛋"), fridge.ingredients.sortedBy { it.sortOrder }.map { it.name })
    }

    @Test
    fun dataAndSessionSurviveARestart() {
        // Waits for the guest token so there is a session to persist.
        awaitUntil { viewModel.account.value.token != null }
        viewModel.addRecipe("留下来")
        // A new instance reads storage afresh; the same token and no error show the session was
        // restored.
        val restarted = MecipeViewModel(RuntimeEnvironment.getApplication())
        assertEquals("留下来", restarted.data.value.recipes.first().title)
        assertEquals(viewModel.account.value.token, restarted.account.value.token)
        assertNull(restarted.account.value.error)
    }
}
