/*
 * Drives MainActivity's photo-recognition screen under Robolectric, starting every test on the
 * fridge book's recognition page. Photos are fed in by answering the gallery and camera intents
 * the screen starts, and the tests then check what the screen shows and what MecipeStore saved.
 * MecipeApiStub names one ingredient per photo by its upload position (番茄, 鸡蛋, 土豆, …) and charges
 * one coin per photo.
 */
package com.pritevio.mecipe

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.pritevio.mecipe.data.MecipeStore
import com.pritevio.mecipe.data.SecureTokenStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecognitionScreenTest {
    /**
     * Order 0 makes this rule wrap the activity rule, so the API URL is set and the view-model
     * factory is reset before MainActivity launches.
     */
    @get:Rule(order = 0) val server = StubServer()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Before
    fun openRecognition() {
        app.click("食材")
        app.click("冰箱")
        app.click("识图添加")
        app.waitForText("从相册选择")
    }

    /**
     * Each file holds its own name as bytes, so no two photos have the same content.
     */
    private fun photo(name: String) = Uri.fromFile(File(app.activity.cacheDir, name).apply { writeBytes(name.toByteArray()) })

    /**
     * Takes the activity the screen last started for a result, checks its action, and answers it
     * with RESULT_OK and the given data.
     */
    private fun answerNextActivity(action: String, result: Intent?): Intent {
        val started = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        return started.intent
    }

    private fun pickFromGallery(vararg uris: Uri) {
        app.click("从相册选择")
        // The picked images travel as one ClipData: the first URI creates it and the rest are
        // added as items, so at least one URI must be passed or first() throws.
        val clip = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        answerNextActivity(Intent.ACTION_GET_CONTENT, Intent().apply { clipData = clip })
    }

    @Test
    fun galleryAndCameraAddPhotosUpToSix() {
        pickFromGallery(photo("a"), photo("b"))
        app.waitForText("2 / 6")
        app.click("继续拍照")
        val shot = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        val output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The camera result carries no data, so the byte is written to the EXTRA_OUTPUT URI
        // beforehand, and that file becomes the third photo.
        app.activity.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(7)) }
        shadowOf(app.activity).receiveResult(shot, Activity.RESULT_OK, null)
        app.waitForText("3 / 6")
        app.clickIcon("移除照片 1")
        app.waitForText("2 / 6")
        // The 2 kept photos plus 5 picked would make 7, but the counter stops at 6 / 6, so picks
        // beyond the limit are dropped.
        pickFromGallery(photo("c"), photo("d"), photo("e"), photo("f"), photo("g"))
        app.waitForText("6 / 6")
        app.click("从相册选择")
        assertEquals(null, shadowOf(app.activity).nextStartedActivityForResult)
    }

    @Test
    fun reviewDraftsAndSaveTheNewOnes() {
        pickFromGallery(photo("a"), photo("b"), photo("c"))
        app.click("开始识别")
        // Three photos give 番茄, 鸡蛋 and 土豆 with confidences 0.95, 0.80 and 0.65. 鸡蛋 is already in
        // the fridge, and each value is the property name plus the photo number.
        app.see("确认识别结果", "「鸡蛋」已在「冰箱」中。", "照片 1", "照片 2 · 已在食材本中", "照片 3 · 待确认", "存放：照片1")
        app.clickIcon("选择土豆")
        app.click("保存 1 种食材")
        app.see("已添加 1 种食材", "3 种食材", "番茄")
        val fridge = MecipeStore(app.activity).data.value.ingredientBooks.first()
        assertEquals(listOf("鸡蛋", "牛奶", "番茄"), fridge.ingredients.map { it.name })
        // The fridge's properties 存放 and 数量 both take the values from the first photo.
        assertEquals(setOf("存放：照片1", "数量：照片1"), fridge.ingredients.last().propertyValues.values.toSet())
    }

    @Test
    fun failuresShowAndLeadBackToThePhotos() {
        app.click("开始识别")
        app.waitForText("请先拍摄或选择至少一张食材照片。")
        app.click("返回选择照片")
        pickFromGallery(photo("a"))
        // The guest token is saved in the background after launch, and the balance can only be set
        // once it exists.
        app.waitUntil(15_000) { SecureTokenStore(app.activity).load() != null }
        server.api.setBalance(SecureTokenStore(app.activity).load()!!, 0)
        app.click("开始识别")
        app.waitForText("余额不足，请先充值。")
        app.click("返回选择照片")
        // Going back keeps the chosen photo and clears the error.
        app.waitForText("1 / 6")
        assertFalse(app.shows("余额不足，请先充值。"))
    }
}
