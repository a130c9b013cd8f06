package com.pritevio.mecipe

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MecipeAppTest {
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsHomeAndTabsSwitch() {
        app.see("蘑菇奶油意面", "冰箱")
        app.click("食谱")
        app.waitForText("食谱库")
        app.click("食材")
        app.waitForText("新建食材本")
        app.click("发现")
        app.waitForText("想吃什么")
        app.click("首页")
        app.waitForText("今天做点什么")
    }

    @Test
    fun homeOpensDetailsTabsAndSettings() {
        app.click("柠香烤鸡")
        app.waitForText("西式 · 60 分钟 · 4 人份 · 中等")
        app.clickIcon("返回")
        app.click("冰箱")
        app.waitForText("2 种食材")
        app.clickIcon("返回")
        app.click("全部食谱")
        app.waitForText("食谱库")
        app.click("首页")
        app.clickIcon("设置")
        app.waitForText("身份：游客")
    }
}

@RunWith(RobolectricTestRunner::class)
class RestartTest {
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun dataAndSessionSurviveReopening() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.click("食谱")
            compose.click("新建食谱")
            compose.type("食谱名称", "留下的菜")
            compose.click("添加")
            compose.waitForText("留下的菜")
            compose.click("首页")
            compose.clickIcon("设置")
            compose.waitForText("余额：50")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("留下的菜")
            compose.clickIcon("设置")
            compose.waitForText("余额：50")
            assertFalse(compose.shows("余额：—"))
        }
    }
}
