/*
 * Walks a book through photo recognition, driven by recognitionState from the view model. In
 * SELECTING the user adds photos from the camera or the gallery and starts recognition. PREPARING
 * and RECOGNIZING show progress, and FAILED offers a way back to photo selection. REVIEWING lists
 * editable drafts and saves the selected ones. Every change goes through view model methods, and
 * the screen leaves for the book page only through detailRoute.
 */
package com.pritevio.mecipe

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.ui.MecipeViewModel
import com.pritevio.mecipe.ui.RecognitionDraft
import com.pritevio.mecipe.ui.RecognitionPhase
import java.io.File

/**
 * Photos of ingredients become drafts for the book: pick or take up to 6 photos, recognise them,
 * review the drafts and save the selected ones.
 */
@Composable
internal fun IngredientRecognitionScreen(book: IngredientBook, viewModel: MecipeViewModel, detailRoute: MutableState<DetailRoute?>) {
    val state = viewModel.recognitionState.collectAsState().value
    val context = LocalContext.current
    // This state is saveable, so the pending photo Uri survives if the activity is recreated while
    // the camera app is open.
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // TakePicture reports whether the photo was written; the Uri is added only when it was.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) cameraUri.value?.let { viewModel.addRecognitionPhotos(listOf(it)) }
    }
    // GetMultipleContents returns the chosen Uris, or an empty list when the picker is cancelled.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), viewModel::addRecognitionPhotos)
    // Each shot gets its own timestamped file under cache/camera; mkdirs creates the folder on
    // first use.
    val openCamera = {
        // The camera app writes the photo into the cache through the FileProvider of the manifest.
        val file = File(context.cacheDir, "camera/photo-${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
        cameraUri.value = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        camera.launch(cameraUri.value!!)
    }
    val backToBook = OpenBookDetailFromMenuAction(book, detailRoute)
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        when (state.phase) {
            RecognitionPhase.SELECTING -> {
                // canAddMore turns false only at 6 photos; with 5 photos, for example, it is still
                // true.
                recognitionPhotoSelectionContent(
                    state = state,
                    onBack = backToBook,
                    onRemovePhoto = viewModel::removeRecognitionPhoto,
                    canAddMore = state.photoUris.size < 6,
                    onOpenCamera = openCamera,
                    onOpenGallery = { gallery.launch("image/*") },
                )
                // Recognition is started for this book's id.
                item { PrimaryButton("开始识别", { viewModel.recognizeIngredients(book.id) }, Modifier.fillMaxWidth()) }
            }
            // Both phases share one layout and differ only in the progress text.
            RecognitionPhase.PREPARING, RecognitionPhase.RECOGNIZING -> {
                item { RecognitionPhotoSelectionHeader(backToBook) }
                item {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        CircularProgressIndicator()
                        Text(if (state.phase == RecognitionPhase.PREPARING) "正在准备照片…" else "正在识别食材…")
                    }
                }
            }
            RecognitionPhase.FAILED -> {
                item { RecognitionPhotoSelectionHeader(backToBook) }
                // Falls back to a fixed message when the state holds no error text.
                item { InlineError(state.error ?: "识别失败，请重试。", viewModel::returnToPhotoSelection) }
                item { SecondaryButton("返回选择照片", viewModel::returnToPhotoSelection) }
            }
            RecognitionPhase.REVIEWING -> {
                item { RecognitionReviewTopBarItem(viewModel::returnToPhotoSelection) }
                item { RecognitionReviewWarningsItem(state) }
                // Each edit replaces the whole draft through updateRecognitionDraft.
                items(state.drafts, key = { it.id }) { draft -> RecognitionDraftRow(draft, book, viewModel::updateRecognitionDraft) }
                item {
                    PrimaryButton(
                        "保存 ${state.selectedDraftCount} 种食材",
                        { if (viewModel.saveRecognizedIngredients(book.id) > 0) OpenBookDetailAction(book, detailRoute)() },
                        Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * One draft: whether to save it, its name and property values, the photos it was seen on, and
 * marks for an unsure or an already kept ingredient.
 */
@Composable
private fun RecognitionDraftRow(draft: RecognitionDraft, book: IngredientBook, onChange: (RecognitionDraft) -> Unit) {
    // Every change hands a full copy of the draft to onChange; nothing is kept locally.
    Row(verticalAlignment = Alignment.Top) {
        Checkbox(
            checked = draft.isSelected,
            onCheckedChange = { onChange(draft.copy(isSelected = it)) },
            modifier = Modifier.semantics { contentDescription = "选择${draft.name}" },
        )
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            EditorField("食材名称", draft.name, { onChange(draft.copy(name = it)) })
            // listOfNotNull drops absent marks. For example, a draft that needs confirmation and
            // is not yet in the book reads as its photo list, then · 待确认.
            val marks = listOfNotNull(
                "照片 " + draft.sourceImageIndexes.joinToString("、", transform = CandidateNumberLabel),
                "待确认".takeIf { draft.needsConfirmation },
                "已在食材本中".takeIf { draft.matchesExistingIngredient },
            )
            // The text is red whenever confirmation is needed, whatever the other marks are.
            Text(marks.joinToString(" · "), color = if (draft.needsConfirmation) MaterialTheme.colorScheme.error else InkSoft)
            // The map plus replaces only this property's value and keeps the others.
            book.propertyDefinitions.forEach { property ->
                EditorField(property.name, draft.propertyValues[property.id] ?: "", { onChange(draft.copy(propertyValues = draft.propertyValues + (property.id to it))) })
            }
        }
    }
}
