package com.pritevio.mecipe

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.pritevio.mecipe.data.SecureTokenStore
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryScreenTest {
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Before
    fun openDiscovery() {
        app.click("发现")
        app.waitForText("想吃什么")
    }

    @Test
    fun chatShowsPromptThenReply() {
        app.clickIcon("发送")
        assertFalse(app.shows("关于", substring = true))
        app.type("想吃什么", "番茄怎么做")
        app.clickIcon("发送")
        app.waitForText("番茄怎么做")
        app.waitForText("关于「番茄怎么做」", substring = true)
    }

    @Test
    fun randomModeSendsKeywords() {
        app.click("随机")
        app.waitForText("输入几个关键词")
        app.type("输入几个关键词", "番茄 鸡蛋")
        app.clickIcon("发送")
        app.waitForText("2. 鸡蛋炖汤", substring = true)
    }

    @Test
    fun failedCallShowsAnErrorThatDismisses() {
        app.waitUntil(15_000) { SecureTokenStore(app.activity).load() != null }
        server.api.setBalance(SecureTokenStore(app.activity).load()!!, 0)
        app.type("想吃什么", "番茄")
        app.clickIcon("发送")
        app.waitForText("余额不足，请先充值。")
        app.clickIcon("关闭提示")
        app.waitUntil { !app.shows("余额不足，请先充值。") }
    }
}
