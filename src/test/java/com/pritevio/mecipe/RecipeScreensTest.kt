package com.pritevio.mecipe

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.pritevio.mecipe.data.MecipeStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecipeScreensTest {
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    private val recipes get() = MecipeStore(app.activity).data.value.recipes

    @Before
    fun openLibrary() {
        app.click("食谱")
        app.waitForText("食谱库")
    }

    private fun openDetail(title: String) {
        app.click(title)
        app.waitUntil { app.hasIcon("详情操作") }
    }

    @Test
    fun searchFiltersTheList() {
        val search = app.onAllNodes(hasSetTextAction())[0]
        search.performTextInput("烤")
        app.waitUntil { !app.shows("蘑菇奶油意面") }
        assertTrue(app.shows("柠香烤鸡"))
        search.performTextInput("没有这道")
        app.waitForText("没有匹配的食谱")
    }

    @Test
    fun addRecipeByNameGoesFirst() {
        app.click("新建食谱")
        app.type("食谱名称", "  ")
        app.click("添加")
        assertEquals(3, recipes.size)
        app.click("新建食谱")
        app.type("食谱名称", " 番茄炒蛋 ")
        app.click("添加")
        app.waitForText("番茄炒蛋")
        assertEquals("番茄炒蛋", recipes.first().title)
    }

    @Test
    fun deleteAfterConfirmationUntilEmpty() {
        repeat(3) {
            app.clickIcon("删除食谱")
            app.click("确认删除")
        }
        app.waitForText("还没有食谱")
        assertEquals(0, recipes.size)
    }

    @Test
    fun detailShowsTheRecipeAndBackReturns() {
        openDetail("蘑菇奶油意面")
        assertTrue(app.hasIcon("蘑菇奶油意面"))
        app.see("意式 · 20 分钟 · 2 人份 · 简单", "#快手  #素食", "口蘑", "2. 口蘑切片炒香，倒入淡奶油。", "蘑菇先煎出水分再加奶油。")
        app.clickIcon("返回")
        app.waitForText("食谱库")
    }

    @Test
    fun favouriteAndUnfavourite() {
        openDetail("芝麻布丁")
        app.clickIcon("收藏")
        app.waitUntil { app.hasIcon("取消收藏") }
        assertTrue(recipes.last().isFavorite)
        app.clickIcon("取消收藏")
        app.waitUntil { app.hasIcon("收藏") }
        assertFalse(recipes.last().isFavorite)
    }

    @Test
    fun editFromTheMenu() {
        openDetail("柠香烤鸡")
        app.clickIcon("详情操作")
        app.click("修改")
        app.onAllNodesWithText("名称")[0].performTextClearance()
        app.onAllNodesWithText("名称")[0].performTextInput("香草烤鸡")
        app.clickIcon("移除步骤")
        app.click("挑战")
        app.click("添加食材")
        app.onAllNodesWithText("食材").let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput("迷迭香")
        app.click("保存")
        app.waitForText("香草烤鸡")
        val recipe = recipes[1]
        assertEquals(listOf("香草烤鸡", "挑战", "200 度烤 25 分钟。"), listOf(recipe.title, recipe.difficulty.label, recipe.steps.single().text))
        assertEquals(listOf("鸡腿", "柠檬", "迷迭香"), recipe.ingredients.map { it.name })
        assertTrue(app.shows("迷迭香"))
    }

    @Test
    fun deleteFromTheMenuClearsTheRoute() {
        openDetail("芝麻布丁")
        app.clickIcon("详情操作")
        app.click("删除")
        app.click("确认删除")
        app.waitForText("食谱库")
        assertEquals(listOf("蘑菇奶油意面", "柠香烤鸡"), recipes.map { it.title })
        assertEquals(0, app.onAllNodesWithContentDescription("芝麻布丁").fetchSemanticsNodes().size)
    }
}
