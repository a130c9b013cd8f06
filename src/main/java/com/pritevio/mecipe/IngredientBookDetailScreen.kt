/*
 * Draws one ingredient book from the book passed in and sends every edit back to the view model.
 * Local flags decide which dialog is open: adding or editing an ingredient, confirming an
 * ingredient delete, editing the book or deleting it, plus the overflow menu. The sorted
 * ingredient list feeds the item content, the keys and the content types alike, so all three index
 * the same order. The page is left through detailRoute, either by the top bar's
 * ClearDetailRouteAction or by deleting the book.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.PantryIngredient
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * One ingredient book: its ingredients in order, adding by hand or by photo, and the menu that
 * edits or deletes the book.
 */
@Composable
internal fun IngredientBookDetailScreen(book: IngredientBook, viewModel: MecipeViewModel, detailRoute: MutableState<DetailRoute?>) {
    // The list is sorted afresh on each recomposition, so reordering shows once a new book value
    // arrives.
    val ingredients = book.ingredients.sortedBy { it.sortOrder }
    val creatingIngredient = remember { mutableStateOf(false) }
    val editingIngredient = remember { mutableStateOf<PantryIngredient?>(null) }
    val pendingDelete = remember { mutableStateOf<PantryIngredient?>(null) }
    val menuExpanded = remember { mutableStateOf(false) }
    val editingBook = remember { mutableStateOf(false) }
    val deletingBook = remember { mutableStateOf(false) }
    // Built from the sorted list; IngredientItemContent receives the editing and pending-delete
    // holders that the dialogs below read.
    val itemContent = IngredientItemContent(ingredients, book, ingredients, editingIngredient, pendingDelete, MoveIngredientAction(viewModel))
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            DetailTopBar(book.name, ClearDetailRouteAction(detailRoute)) {
                Box {
                    IconButton(onClick = { menuExpanded.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "食材本操作")
                    }
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                        // Closes the menu before opening the book editor.
                        DropdownMenuItem(
                            text = { Text("编辑食材本") },
                            onClick = { menuExpanded.value = false; editingBook.value = true },
                            leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
                        )
                        DropdownMenuItem(
                            text = { Text("删除食材本", color = MaterialTheme.colorScheme.error) },
                            onClick = DeleteMenuItemClick({ deletingBook.value = true }, menuExpanded),
                            leadingIcon = { Icon(Icons.Filled.DeleteOutline, contentDescription = null, tint = MaterialTheme.colorScheme.error) },
                        )
                    }
                }
            }
        }
        // The action row receives the recognition action, which is built with the route holder,
        // and the add flag.
        item { IngredientBookActionRow(IngredientRecognitionAction(viewModel, book, detailRoute), creatingIngredient)(this) }
        item { IngredientBookCountLabel(ingredients)(this) }
        items(
            count = ingredients.size,
            key = IngredientItemKey(IngredientKeySelector, ingredients),
            contentType = IngredientContentType(ingredients),
        ) { index -> itemContent(this, index) }
    }
    // One dialog serves both cases: a non-null editingIngredient means edit, otherwise add.
    // Dismissing the dialog clears both flags.
    if (creatingIngredient.value || editingIngredient.value != null) {
        // Saves go to the view model under this book's id.
        IngredientEditorDialog(book, editingIngredient.value, { SaveIngredientReference(viewModel)(book.id, it) }) {
            creatingIngredient.value = false
            editingIngredient.value = null
        }
    }
    pendingDelete.value?.let { ingredient ->
        ConfirmDeleteDialog("删除「${ingredient.name}」？", { DeleteIngredientAction(viewModel)(book.id, ingredient.id) }) { pendingDelete.value = null }
    }
    if (editingBook.value) {
        // Saves through SaveBookReference with the book id, name and property list that the dialog
        // returns.
        BookEditorDialog(book, SaveBookReference(viewModel)) { editingBook.value = false }
    }
    if (deletingBook.value) {
        // Confirming deletes the book and nulls the route, so this screen is left.
        ConfirmDeleteDialog("删除「${book.name}」？", DeleteCurrentBookAction(viewModel, book, detailRoute)) { deletingBook.value = false }
    }
}
