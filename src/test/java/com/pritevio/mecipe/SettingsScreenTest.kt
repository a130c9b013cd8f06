/*
 * Exercises MainActivity's settings screen against MecipeApiStub, starting each test from the
 * guest session with 50 coins. The tests walk email sign-in with its code, a wallet refresh and
 * log-out. Codes are read from the API's sentCodes map.
 */
package com.pritevio.mecipe

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextClearance
import com.pritevio.mecipe.data.SecureTokenStore
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Before
    fun openSettings() {
        app.clickIcon("设置")
        app.see("身份：游客", "余额：50")
    }

    private fun startLogin() {
        app.type("邮箱", "cook@example.com")
        app.type("密码", "secret")
        app.click("继续")
        app.waitForText("验证码已发送至 cook@example.com")
    }

    @Test
    fun loginWithACodeAfterCancelAndWrongCode() {
        startLogin()
        app.click("取消")
        app.waitForText("邮箱登录")
        // After cancel, the typed email and password are kept, so pressing 继续 alone requests a
        // fresh code.
        app.click("继续")
        app.waitForText("验证码已发送至 cook@example.com")
        app.type("验证码", "x")
        app.click("继续")
        app.waitForText("验证码不正确。")
        app.click("知道了")
        // Clears the wrong code so the right one replaces it instead of being appended.
        app.onAllNodes(hasSetTextAction())[0].performTextClearance()
        // sentCodes keeps only the latest code per email, which is the one from the second
        // request.
        app.type("验证码", server.api.sentCodes.getValue("cook@example.com"))
        app.click("继续")
        app.see("登录成功", "身份：已登录用户", "邮箱：cook@example.com")
    }

    @Test
    fun blankFieldsShowTheMessage() {
        app.click("继续")
        app.waitForText("请填写邮箱和密码。")
    }

    @Test
    fun refreshWalletThenLogOut() {
        server.api.setBalance(SecureTokenStore(app.activity).load()!!, 7)
        app.click("刷新余额")
        app.see("余额已更新", "余额：7")
        app.click("知道了")
        // Waits for the dialog to close before typing into the login form.
        app.waitUntil { !app.shows("余额已更新") }
        startLogin()
        app.type("验证码", server.api.sentCodes.getValue("cook@example.com"))
        app.click("继续")
        app.waitForText("身份：已登录用户")
        app.click("退出登录")
        app.waitForText("身份：游客")
    }
}
