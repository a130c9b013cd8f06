package com.pritevio.mecipe

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.pritevio.mecipe.data.MecipeStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IngredientScreensTest {
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    private val books get() = MecipeStore(app.activity).data.value.ingredientBooks.sortedBy { it.sortOrder }
    private val fridge get() = books.first { it.name.endsWith("冰箱") }

    private fun openFridge() {
        app.click("食材")
        app.click("冰箱")
        app.waitForText("手动添加")
    }

    private fun replaceText(label: String, text: String) {
        app.onAllNodesWithText(label)[0].performTextClearance()
        app.onAllNodesWithText(label)[0].performTextInput(text)
    }

    @Test
    fun libraryCreatesMovesDeletesAndOpensBooks() {
        app.click("食材")
        app.click("新建食材本")
        app.click("添加")
        app.click("新建食材本")
        app.type("食材本名称", "零食")
        app.click("添加")
        app.waitForText("零食")
        assertEquals(listOf("冰箱", "调料", "零食"), books.map { it.name })
        app.clickIcon("下移")
        app.waitUntil { books.map { it.name } == listOf("调料", "冰箱", "零食") }
        app.onAllNodesWithContentDescription("上移")[1].performClick()
        app.waitUntil { books.map { it.name } == listOf("冰箱", "调料", "零食") }
        app.onAllNodesWithContentDescription("删除食材本").onLast().performClick()
        app.click("确认删除")
        app.waitUntil { !app.shows("零食") }
        app.click("调料")
        app.waitForText("0 种食材")
    }

    @Test
    fun bookDetailAddsEditsMovesAndDeletesIngredients() {
        openFridge()
        app.see("存放：冷藏  数量：6 个", "2 种食材")
        app.click("手动添加")
        app.click("保存")
        app.click("手动添加")
        app.type("食材名称", "黄油")
        app.type("存放", "冷冻")
        app.click("保存")
        app.see("3 种食材", "存放：冷冻")
        app.click("牛奶")
        replaceText("食材名称", "全脂牛奶")
        app.click("保存")
        app.waitForText("全脂牛奶")
        app.clickIcon("全脂牛奶操作")
        app.click("下移")
        app.waitUntil { fridge.ingredients.sortedBy { it.sortOrder }.map { it.name } == listOf("鸡蛋", "黄油", "全脂牛奶") }
        app.clickIcon("鸡蛋操作")
        app.click("删除")
        app.click("确认删除")
        app.waitForText("2 种食材")
        assertEquals(listOf("黄油", "全脂牛奶"), fridge.ingredients.map { it.name })
    }

    @Test
    fun editBookNameAndProperties() {
        openFridge()
        app.clickIcon("食材本操作")
        app.click("编辑食材本")
        replaceText("食材本名称", "大冰箱")
        replaceText("属性 1", "位置")
        app.clickIcon("移除属性 2")
        app.click("添加属性")
        app.type("属性 2", "产地")
        app.click("保存")
        app.waitForText("大冰箱")
        assertEquals(listOf("位置", "产地"), fridge.propertyDefinitions.map { it.name })
        app.waitForText("位置：冷藏")
    }

    @Test
    fun deleteBookFromItsDetail() {
        openFridge()
        app.clickIcon("食材本操作")
        app.click("删除食材本")
        app.click("确认删除")
        app.waitForText("新建食材本")
        assertEquals(listOf("调料"), books.map { it.name })
    }
}
