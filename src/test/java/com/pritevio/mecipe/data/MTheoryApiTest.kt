/*
 * Checks how request errors turn into messages, and the client's guard on the number of images,
 * against MecipeApiStub.
 */
package com.pritevio.mecipe.data

import com.pritevio.mecipe.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MTheoryApiTest {
    @get:Rule val server = StubServer()

    @Test
    fun errorsCarryTheServerMessageOrAFallback() {
        // The API answers an unknown token with 401 and 登录已失效，请重新登录。, and userMessage passes that
        // text through.
        val error = runCatching { runBlocking { jsonRequest("/api/wallet", "GET", token = "stale") } }.exceptionOrNull()
        assertEquals(401, (error as MTheoryApiException).status)
        assertEquals("登录已失效，请重新登录。", error.userMessage())
        // A blank message falls back to the network-failure text.
        assertEquals("网络连接失败，请稍后重试。", IllegalStateException(" ").userMessage())
    }

    @Test
    fun recognitionNeedsOneToSixImages() {
        val context = RecognitionContext("zh-CN", "冰箱", emptyList(), emptyList())
        val client = MTheoryIngredientRecognitionClient()
        for (images in listOf(0, 7)) {
            // The API would answer the unknown token "t" with 401, yet the expected messages
            // differ, so both counts are refused before any request.
            val error = runCatching { runBlocking { client.recognize("t", List(images) { byteArrayOf(1) }, context) } }.exceptionOrNull()
            assertEquals(if (images == 0) "请先拍摄或选择至少一张食材照片。" else "一次最多识别 6 张照片。", error?.message)
        }
    }
}
