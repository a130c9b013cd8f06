/*
 * Two small alert dialogs: a delete confirmation and a single-field name prompt. Their confirm
 * buttons call onDismiss before handing the result to the caller, so the caller's show-flag is
 * cleared first and the caller's action runs after the dialog is already hidden.
 */
package com.pritevio.mecipe

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Asks before a delete; the dialog closes either way.
 */
@Composable
internal fun ConfirmDeleteDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside and the cancel button only call onDismiss; onConfirm is reached only through
    // the confirm button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text("删除后无法恢复。") },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onConfirm() }) { Text("确认删除") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}

/**
 * One name field; the name goes to onConfirm as typed, the caller decides what a blank one means.
 */
@Composable
internal fun NameDialog(title: String, label: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // Remembered without a key, so the field starts empty each time the dialog enters composition
    // and keeps its text across recompositions while open.
    val name = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                label = { Text(label) },
                singleLine = true,
                shape = ControlShape,
                colors = mecipeTextFieldColors(),
            )
        },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onConfirm(name.value) }) { Text("添加") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}
