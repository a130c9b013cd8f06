/*
 * Connects the screens to the local store, the account repository and two remote AI services, and
 * exposes each piece of state as a read-only StateFlow. Recipe, book and ingredient edits are
 * trimmed and checked here, then handed to store.update. Discovery chat appends the user's message
 * at once, posts it to the chat endpoint and then appends either the reply or an error. Ingredient
 * recognition moves through phases: photos are collected, images are prepared and sent, drafts are
 * reviewed, and chosen drafts are saved, after which the state is reset. Network calls first
 * obtain a token through ensureActiveSession, and wallet data in responses is pushed back to the
 * account repository.
 */
package com.pritevio.mecipe.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pritevio.mecipe.data.AccountRepository
import com.pritevio.mecipe.data.AccountState
import com.pritevio.mecipe.data.IngredientImagePreprocessor
import com.pritevio.mecipe.data.LoginResult
import com.pritevio.mecipe.data.MTheoryIngredientRecognitionClient
import com.pritevio.mecipe.data.MecipeStore
import com.pritevio.mecipe.data.RecognitionContext
import com.pritevio.mecipe.data.RecognitionPropertyDefinition
import com.pritevio.mecipe.data.jsonRequest
import com.pritevio.mecipe.data.userMessage
import com.pritevio.mecipe.model.IngredientProperty
import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.PantryIngredient
import com.pritevio.mecipe.model.Recipe
import com.pritevio.mecipe.model.normalizedIngredientName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Every coroutine runs in viewModelScope, so work still in flight is cancelled when the view model
 * is cleared.
 */
class MecipeViewModel(application: Application) : AndroidViewModel(application) {
    private val store = MecipeStore(application)
    private val accountRepository = AccountRepository(application)
    private val recognitionClient = MTheoryIngredientRecognitionClient()
    private val _recognitionState = MutableStateFlow(IngredientRecognitionState())
    /**
     * Holds only one message at a time; each success or failure overwrites the previous one until
     * dismissNotice clears it.
     */
    private val _notice = MutableStateFlow<String?>(null)
    private val _discoveryState = MutableStateFlow(DiscoveryState())
    private val _loginChallenge = MutableStateFlow<LoginChallenge?>(null)

    val data: StateFlow<MecipeData> = store.data
    val account: StateFlow<AccountState> = accountRepository.state
    val recognitionState: StateFlow<IngredientRecognitionState> = _recognitionState.asStateFlow()
    val notice: StateFlow<String?> = _notice.asStateFlow()

    init {
        viewModelScope.launch {
            // Failures are swallowed so that construction never throws; later network calls call
            // ensureActiveSession again before they need a token.
            runCatching { accountRepository.ensureActiveSession() }
        }
    }

    fun dismissNotice() {
        _notice.value = null
    }

    val discoveryState: StateFlow<DiscoveryState> = _discoveryState.asStateFlow()
    val loginChallenge: StateFlow<LoginChallenge?> = _loginChallenge.asStateFlow()

    fun sendDiscovery(prompt: String, random: Boolean = false) {
        val trimmed = prompt.trim()
        // A blank prompt changes no state and sends nothing.
        if (trimmed.isEmpty()) {
            return
        }
        val userMessage = DiscoveryMessage(role = DiscoveryRole.USER, text = trimmed)
        // The user's message and the loading flag are published before the request, so the message
        // shows at once and any earlier error is cleared.
        _discoveryState.value = _discoveryState.value.copy(
            loading = true,
            error = null,
            messages = _discoveryState.value.messages + userMessage,
        )
        viewModelScope.launch {
            try {
                val accessToken = accountRepository.ensureActiveSession()
                val systemPrompt = buildString {
                    append("你是 Mecipe 的中文料理助手。")
                    append("回答简洁、具体，优先给出可执行的食谱建议；不要使用 Markdown 标题。")
                }
                // In random mode the trimmed text is wrapped in a fixed instruction that asks for
                // three dish names with a one-line flavour note each; otherwise the text is sent
                // as typed.
                val contextMessage = if (random) {
                    "用户提供的关键词：$trimmed。给出 3 道适合的中文菜名，每道附一句清晰的口味说明。"
                } else {
                    trimmed
                }
                // Only the newest user text goes into the messages array, so earlier turns in the
                // chat are not sent as context.
                val payload = JSONObject()
                    .put(
                        "messages",
                        JSONArray().put(
                            JSONObject()
                                .put("role", "user")
                                .put("content", contextMessage)
                        )
                    )
                    .put("systemPrompt", systemPrompt)
                    .put("temperature", 0.7)
                    .put("max_tokens", 420)
                    .put("model", "deepseek-v4-flash")
                    .put("appId", "mecipe")
                    .put("feature", "recipe_discovery")
                val response = jsonRequest(
                    "/api/ai/chat",
                    "POST",
                    accessToken,
                    payload,
                    90_000,
                )
                // The wallet is updated before the content is checked, so the balance refreshes
                // even when the reply is empty.
                accountRepository.updateWallet(response.optJSONObject("wallet"))
                val content = response.optString("content").trim()
                if (content.isEmpty()) {
                    // Thrown so that an empty reply takes the same catch path as a network failure
                    // and shows up as an error.
                    throw IllegalStateException("没有收到可用的建议，请重试。")
                }
                // Reads the state again instead of reusing an earlier snapshot, so messages added
                // while the request ran are kept.
                _discoveryState.value = _discoveryState.value.copy(
                    loading = false,
                    messages = _discoveryState.value.messages + DiscoveryMessage(role = DiscoveryRole.ASSISTANT, text = content),
                )
            } catch (error: Exception) {
                // On failure the user's message stays in the list; only loading and error change.
                _discoveryState.value = _discoveryState.value.copy(
                    loading = false,
                    error = error.userMessage(),
                )
            }
        }
    }

    fun clearDiscoveryError() {
        _discoveryState.value = _discoveryState.value.copy(error = null)
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            try {
                when (val result = accountRepository.login(email, password)) {
                    // Clears any pending challenge, so a direct login after an unfinished
                    // verification leaves no stale challenge behind.
                    LoginResult.Authenticated -> {
                        _loginChallenge.value = null
                        _notice.value = "登录成功"
                    }

                    is LoginResult.VerificationRequired -> {
                        // Stored so that verifyLogin can send the challenge id and email back
                        // together with the code.
                        _loginChallenge.value = LoginChallenge(
                            id = result.challengeID,
                            email = result.email,
                        )
                    }
                }
            } catch (error: Exception) {
                _notice.value = error.userMessage()
            }
        }
    }

    fun verifyLogin(code: String) {
        // Without a pending challenge this does nothing. The challenge is captured before launch,
        // so a cancelLogin during the request does not change the id that is sent.
        val challenge = _loginChallenge.value ?: return
        viewModelScope.launch {
            try {
                accountRepository.verifyLogin(challenge.id, code, challenge.email)
                // On failure the challenge is kept, so the user can enter the code again.
                _loginChallenge.value = null
                _notice.value = "登录成功"
            } catch (error: Exception) {
                _notice.value = error.userMessage()
            }
        }
    }

    fun cancelLogin() {
        _loginChallenge.value = null
    }

    fun refreshWallet() {
        viewModelScope.launch {
            // Sets a notice whether the refresh succeeds or fails.
            runCatching { accountRepository.refreshWallet() }
                .onSuccess { _notice.value = "余额已更新" }
                .onFailure { _notice.value = it.userMessage() }
        }
    }

    fun logout() {
        // Switches to the guest state at once; the new session is then set up in the background
        // and its failures are ignored.
        accountRepository.logoutToGuest()
        viewModelScope.launch {
            runCatching { accountRepository.ensureActiveSession() }
        }
    }

    fun addRecipe(title: String) {
        val cleanTitle = title.trim()
        if (cleanTitle.isEmpty()) return
        // The timestamp is taken once, outside the update block.
        val now = System.currentTimeMillis()
        store.update { addRecipe(cleanTitle, now) }
    }

    fun updateRecipe(recipe: Recipe) {
        store.update { updateRecipe(recipe) }
    }

    fun deleteRecipe(recipeID: String) {
        store.update { deleteRecipe(recipeID) }
    }

    fun toggleRecipeFavorite(recipeID: String) {
        store.update { toggleRecipeFavorite(recipeID) }
    }

    fun createBook(name: String) {
        val cleanName = name.trim()
        if (cleanName.isEmpty()) return
        store.update { createBook(cleanName) }
    }

    fun saveBook(
        bookID: String,
        name: String,
        propertyDefinitions: List<IngredientProperty>,
    ) {
        val cleanName = name.trim()
        // Names are trimmed, blank ones are dropped, and duplicates are matched without regard to
        // case while keeping the first. For example, "Color", " color " and "" become just
        // "Color".
        val cleanProperties = propertyDefinitions
            .map { it.copy(name = it.name.trim()) }
            .filter { it.name.isNotEmpty() }
            .distinctBy { it.name.lowercase(Locale.getDefault()) }
        // A blank book name aborts the save after the properties have been cleaned.
        if (cleanName.isEmpty()) return
        store.update { saveBook(bookID, cleanName, cleanProperties) }
    }

    fun deleteBook(bookID: String) {
        store.update { deleteBook(bookID) }
    }

    fun moveBook(bookID: String, delta: Int) {
        store.update { moveBook(bookID, delta) }
    }

    fun saveIngredient(bookID: String, ingredient: PantryIngredient?) {
        // A null ingredient or a blank name saves nothing. Both the untouched ingredient and the
        // trimmed copy are passed on.
        if (ingredient == null) return
        val cleanName = ingredient.name.trim()
        if (cleanName.isEmpty()) return
        store.update {
            saveIngredient(bookID, ingredient, ingredient.copy(name = cleanName))
        }
    }

    fun deleteIngredient(bookID: String, ingredientID: String) {
        store.update { deleteIngredient(bookID, ingredientID) }
    }

    fun moveIngredient(bookID: String, ingredientID: String, delta: Int) {
        store.update { moveIngredient(bookID, ingredientID, delta) }
    }

    fun beginRecognition() {
        _recognitionState.value = IngredientRecognitionState()
    }

    fun addRecognitionPhotos(uris: List<Uri>) {
        val current = _recognitionState.value
        // Photos can only be added while photos are being selected; in any other phase the call
        // does nothing.
        if (current.phase != RecognitionPhase.SELECTING) return
        // At most 6 photos are kept for one recognition.
        val merged = (current.photoUris + uris.map { it.toString() })
            .distinct()
            .take(6)
        // Duplicates are removed before the limit is applied, so a repeated URI does not use up a
        // slot. For example, 5 kept plus 3 new with one repeat gives 7 unique, and 6 are kept. Any
        // earlier error is cleared.
        _recognitionState.value = current.copy(photoUris = merged, error = null)
    }

    fun removeRecognitionPhoto(uri: String) {
        val current = _recognitionState.value
        // There is no phase check, so a photo can be removed in any phase.
        _recognitionState.value = current.copy(
            photoUris = current.photoUris.filterNot { it == uri },
        )
    }

    fun returnToPhotoSelection() {
        val current = _recognitionState.value
        // Keeps the chosen photos and the model, and drops only the results of the last attempt.
        _recognitionState.value = current.copy(
            phase = RecognitionPhase.SELECTING,
            drafts = emptyList(),
            warnings = emptyList(),
            error = null,
        )
    }

    fun updateRecognitionDraft(draft: RecognitionDraft) {
        val current = _recognitionState.value
        // A draft whose id matches no existing draft leaves the list unchanged.
        _recognitionState.value = current.copy(
            drafts = current.drafts.map { if (it.id == draft.id) draft else it },
        )
    }

    fun recognizeIngredients(bookID: String) {
        // An unknown book id makes this a silent no-op.
        val book = data.value.ingredientBooks.firstOrNull { it.id == bookID } ?: return
        // Captured before launch, so photos changed while the request is running are not part of
        // this request.
        val photoUris = _recognitionState.value.photoUris
        // Fails at once without starting a coroutine when no photo is selected.
        if (photoUris.isEmpty()) {
            _recognitionState.value = _recognitionState.value.copy(
                phase = RecognitionPhase.FAILED,
                error = "请先拍摄或选择至少一张食材照片。",
            )
            return
        }
        viewModelScope.launch {
            try {
                _recognitionState.value = _recognitionState.value.copy(
                    phase = RecognitionPhase.PREPARING,
                    drafts = emptyList(),
                    warnings = emptyList(),
                    error = null,
                )
                // Images are prepared one after another; if any one fails, the whole run ends in
                // the catch block with the FAILED phase.
                val preparedImages = photoUris.map { uri ->
                    IngredientImagePreprocessor.prepare(getApplication(), Uri.parse(uri))
                }
                _recognitionState.value = _recognitionState.value.copy(
                    phase = RecognitionPhase.RECOGNIZING,
                )
                // The session is ensured only after preprocessing, so a bad image fails before any
                // token is requested.
                val accessToken = accountRepository.ensureActiveSession()
                val response = recognitionClient.recognize(
                    token = accessToken,
                    images = preparedImages,
                    context = RecognitionContext(
                        localeLanguageTag = Locale.getDefault().toLanguageTag(),
                        bookName = book.name,
                        propertyDefinitions = book.propertyDefinitions.map {
                            RecognitionPropertyDefinition(it.id, it.name)
                        },
                        existingIngredientNames = book.ingredients.map { it.name },
                    ),
                )
                // The wallet is updated before the drafts are checked, so the balance is refreshed
                // even when nothing is recognized.
                accountRepository.updateWallet(response.wallet)
                val drafts = IngredientRecognitionReducer.makeDrafts(response.ingredients, book)
                // An empty draft list is turned into a failure with a message asking the user to
                // take more photos or add items by hand.
                if (drafts.isEmpty()) {
                    throw IllegalStateException("没有识别到明确的食材。请换个角度补拍，或改用手动添加。")
                }
                _recognitionState.value = _recognitionState.value.copy(
                    phase = RecognitionPhase.REVIEWING,
                    drafts = drafts,
                    warnings = response.warnings,
                    model = response.model,
                )
            } catch (error: Exception) {
                // The photos stay in place after a failure, so the user can retry or go back to
                // selection.
                _recognitionState.value = _recognitionState.value.copy(
                    phase = RecognitionPhase.FAILED,
                    error = error.userMessage(),
                )
            }
        }
    }

    /**
     * Returns the number of ingredients added, or 0 when the book is missing or nothing qualifies.
     */
    fun saveRecognizedIngredients(bookID: String): Int {
        val book = data.value.ingredientBooks.firstOrNull { it.id == bookID } ?: return 0
        val drafts = _recognitionState.value.drafts
        // The set starts with the book's existing names in normalized form, so each add() call
        // below returns false for a name that already exists or was taken earlier in this pass.
        val allNames = book.ingredients
            .map { it.name.normalizedIngredientName() }
            .toMutableSet()
        // Keeps selected, non-blank drafts, one per normalized name, that are not already in the
        // book. If the book holds A and the drafts normalize to A, B and B, only the first B is
        // saved and the count is 1.
        val selected = drafts
            .filter { it.isSelected && it.name.isNotBlank() }
            .distinctBy { it.name.normalizedIngredientName() }
            .filter { allNames.add(it.name.normalizedIngredientName()) }
        // When nothing qualifies, the store, the notice and the recognition state are all left
        // untouched.
        if (selected.isEmpty()) return 0
        store.update { saveRecognizedIngredients(bookID, selected) }
        _notice.value = "已添加 ${selected.size} 种食材"
        // Resets the recognition state after a successful save, so the next recognition starts
        // fresh.
        beginRecognition()
        return selected.size
    }
}
