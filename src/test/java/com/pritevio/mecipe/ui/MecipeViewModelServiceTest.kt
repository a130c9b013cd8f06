/*
 * Runs MecipeViewModel's network-backed work against MecipeApiStub: guest start, email login with
 * a code, wallet refresh and log-out, the discovery chat and photo recognition. Each test starts
 * from a fresh view model that already holds a 50-coin guest session. Expected balances follow
 * from the API charging one coin per chat and one per photo.
 */
package com.pritevio.mecipe.ui

import android.net.Uri
import com.pritevio.mecipe.StubServer
import com.pritevio.mecipe.awaitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session, discovery and recognition jobs of MecipeViewModel, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class MecipeViewModelServiceTest {
    @get:Rule val server = StubServer()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: MecipeViewModel
    private val account get() = viewModel.account.value

    @Before
    fun startWithAGuestSession() {
        viewModel = MecipeViewModel(app)
        // The guest session is fetched in the background, and every test needs its token.
        awaitUntil { account.token != null }
    }

    private fun awaitNotice(): String? {
        awaitUntil { viewModel.notice.value != null }
        // Dismissing clears the notice, so the next call waits for a new one instead of returning
        // this one again.
        return viewModel.notice.value.also { viewModel.dismissNotice() }
    }

    private fun loginWithCode(email: String) {
        viewModel.login(email, "secret")
        awaitUntil { viewModel.loginChallenge.value != null }
        // The API files codes under the trimmed, lowercased email, so the lookup uses the same
        // form.
        viewModel.verifyLogin(server.api.sentCodes.getValue(email.trim().lowercase()))
        assertEquals("登录成功", awaitNotice())
    }

    @Test
    fun guestSessionAtStart() {
        assertEquals("guest", account.sessionType)
        assertEquals(50, account.balance)
    }

    @Test
    fun loginWithACode() {
        loginWithCode(" Cook@Example.com ")
        assertEquals("user", account.sessionType)
        assertEquals("cook@example.com", account.email)
        assertNull(viewModel.loginChallenge.value)
    }

    @Test
    fun loginDirectlyOnceVerified() {
        loginWithCode("cook@example.com")
        viewModel.logout()
        // A verified email gets its token at once, with no new challenge.
        viewModel.login("cook@example.com", "secret")
        assertEquals("登录成功", awaitNotice())
        assertNull(viewModel.loginChallenge.value)
        assertEquals("user", account.sessionType)
    }

    @Test
    fun wrongCodeKeepsTheChallenge() {
        viewModel.login("cook@example.com", "secret")
        awaitUntil { viewModel.loginChallenge.value != null }
        viewModel.verifyLogin("abc")
        // The API rejects the code with 400 and leaves the challenge open for another try.
        assertEquals("验证码不正确。", awaitNotice())
        assertEquals("cook@example.com", viewModel.loginChallenge.value?.email)
        assertEquals("guest", account.sessionType)
    }

    @Test
    fun blankFieldsAreRefused() {
        viewModel.login("  ", "secret")
        assertEquals("请填写邮箱和密码。", awaitNotice())
    }

    @Test
    fun refreshWalletReadsTheBalance() {
        server.api.setBalance(account.token!!, 7)
        viewModel.refreshWallet()
        assertEquals("余额已更新", awaitNotice())
        assertEquals(7, account.balance)
    }

    @Test
    fun logoutDropsToANewGuest() {
        loginWithCode("cook@example.com")
        val userToken = account.token
        viewModel.logout()
        assertEquals("guest", account.sessionType)
        assertNull(account.email)
        awaitUntil { account.token != null }
        // Tokens are random UUIDs, so the new guest token differs from the user's.
        assertTrue(account.token != userToken)
    }

    @Test
    fun discoveryChatShowsPromptThenReply() {
        viewModel.sendDiscovery(" 番茄怎么做 ")
        assertEquals(listOf("番茄怎么做"), viewModel.discoveryState.value.messages.map { it.text })
        // The trimmed prompt shows at once, while loading stays true until the reply comes.
        assertTrue(viewModel.discoveryState.value.loading)
        awaitUntil { !viewModel.discoveryState.value.loading }
        val reply = viewModel.discoveryState.value.messages.last()
        assertEquals(DiscoveryRole.ASSISTANT, reply.role)
        // The API echoes the prompt inside its reply.
        assertTrue(reply.text.contains("番茄怎么做"))
        // 50 − 1 for the chat.
        assertEquals(49, account.balance)
    }

    @Test
    fun discoveryRandomGivesThreeIdeas() {
        viewModel.sendDiscovery("番茄 鸡蛋", random = true)
        awaitUntil { !viewModel.discoveryState.value.loading }
        // The API returns three numbered lines only for prompts containing 用户提供的关键词：…。 Lines one
        // and two use 番茄 and 鸡蛋, and the third wraps back to 番茄.
        val ideas = viewModel.discoveryState.value.messages.last().text.lines()
        assertEquals(3, ideas.size)
        assertTrue(ideas[0].contains("番茄") && ideas[1].contains("鸡蛋"))
    }

    @Test
    fun blankPromptSendsNothing() {
        viewModel.sendDiscovery("  ")
        // A blank prompt leaves the state equal to the default, so nothing was sent.
        assertEquals(DiscoveryState(), viewModel.discoveryState.value)
    }

    @Test
    fun discoveryErrorIsShownAndCleared() {
        // A zero balance makes the API refuse the chat with 402.
        server.api.setBalance(account.token!!, 0)
        viewModel.sendDiscovery("番茄")
        awaitUntil { !viewModel.discoveryState.value.loading }
        assertEquals("余额不足，请先充值。", viewModel.discoveryState.value.error)
        viewModel.clearDiscoveryError()
        assertNull(viewModel.discoveryState.value.error)
    }

    private val fridge get() = viewModel.data.value.ingredientBooks.first()

    private fun recognizePhotos(count: Int) {
        viewModel.beginRecognition()
        // Each file gets distinct bytes, and the files are numbered from 0.
        viewModel.addRecognitionPhotos(List(count) { Uri.fromFile(File(app.cacheDir, "photo$it.jpg").apply { writeBytes(byteArrayOf(1, 2, it.toByte())) }) })
        viewModel.recognizeIngredients(fridge.id)
        // Waits for either end phase, so both failing and succeeding runs return.
        awaitUntil { viewModel.recognitionState.value.phase.let { it == RecognitionPhase.REVIEWING || it == RecognitionPhase.FAILED } }
    }

    @Test
    fun recognitionWithoutPhotoFails() {
        recognizePhotos(0)
        assertEquals(RecognitionPhase.FAILED, viewModel.recognitionState.value.phase)
        assertEquals("请先拍摄或选择至少一张食材照片。", viewModel.recognitionState.value.error)
    }

    @Test
    fun photosBecomeDrafts() {
        recognizePhotos(2)
        val state = viewModel.recognitionState.value
        assertEquals(listOf("番茄", "鸡蛋"), state.drafts.map { it.name })
        // 番茄 at 0.95 starts selected, while 鸡蛋 is already in the fridge and does not.
        assertEquals(listOf(true, false), state.drafts.map { it.isSelected })
        assertEquals(listOf(1), state.drafts[1].sourceImageIndexes)
        // There is one value per fridge property, and the fridge has two properties.
        assertEquals(2, state.drafts[0].propertyValues.size)
        assertEquals(listOf("「鸡蛋」已在「冰箱」中。"), state.warnings)
        // 50 − 2 photos.
        assertEquals(48, account.balance)
    }

    @Test
    fun onlyNewNamesAreSaved() {
        recognizePhotos(2)
        viewModel.recognitionState.value.drafts.forEach { viewModel.updateRecognitionDraft(it.copy(isSelected = true)) }
        // Only 番茄 is added: 鸡蛋 matches an existing ingredient and is skipped even when selected,
        // and afterwards the state resets.
        assertEquals(1, viewModel.saveRecognizedIngredients(fridge.id))
        assertEquals(listOf("鸡蛋", "牛奶", "番茄"), fridge.ingredients.map { it.name })
        assertEquals("已添加 1 种食材", viewModel.notice.value)
        assertEquals(IngredientRecognitionState(), viewModel.recognitionState.value)
    }
}
