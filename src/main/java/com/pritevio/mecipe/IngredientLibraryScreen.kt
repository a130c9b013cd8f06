/*
 * Lists the books by sortOrder and sends create, open, move and delete out through the callbacks,
 * by book id. Creating a book and confirming a delete happen in dialogs driven by local flags. The
 * per-book rows come from IngredientLibraryItem, which receives pendingDelete.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Kitchen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pritevio.mecipe.model.IngredientBook

/**
 * The ingredient books in their order: create, open, move and (after a confirmation) delete.
 */
@Composable
internal fun IngredientLibraryScreen(
    books: List<IngredientBook>,
    onCreateBook: (String) -> Unit,
    onMoveBook: (String, Int) -> Unit,
    onDeleteBook: (String) -> Unit,
    onOpenBook: (String) -> Unit,
) {
    val orderedBooks = books.sortedBy { it.sortOrder }
    val pendingDelete = remember { mutableStateOf<IngredientBook?>(null) }
    val creatingBook = remember { mutableStateOf(false) }
    // Move steps arrive together with the book and are forwarded as onMoveBook(id, step).
    val bookItem = IngredientLibraryItem(orderedBooks, orderedBooks, { onOpenBook(it.id) }, { book, delta -> onMoveBook(book.id, delta) }, pendingDelete)
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                SectionTitle("食材本", Modifier.weight(1f))
                SecondaryButton("新建食材本", { creatingBook.value = true }, icon = Icons.Rounded.Add)
            }
        }
        // The placeholder shows only when there are no books; the header stays in either case.
        if (orderedBooks.isEmpty()) {
            item { EmptyContent(Icons.Rounded.Kitchen, "还没有食材本") }
        }
        // Keys are book ids taken from the same sorted list that the item lambda indexes.
        items(count = orderedBooks.size, key = { orderedBooks[it].id }) { index -> bookItem(this, index) }
    }
    if (creatingBook.value) {
        NameDialog("新建食材本", "食材本名称", onCreateBook) { creatingBook.value = false }
    }
    // Confirming calls onDeleteBook with the pending book's id; dismissing clears the pending
    // book.
    pendingDelete.value?.let { book ->
        ConfirmDeleteDialog("删除「${book.name}」？", { onDeleteBook(book.id) }) { pendingDelete.value = null }
    }
}
