package com.pritevio.mecipe.data

import android.content.Context
import android.content.SharedPreferences

import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.MecipeDemoData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the data in memory as a StateFlow and writes every change to SharedPreferences.
 */
class MecipeStore(context: Context) {
    private val preferences = context.getSharedPreferences("mecipe.local.data", Context.MODE_PRIVATE)
    private val _data = MutableStateFlow(readData())
    val data: StateFlow<MecipeData> = _data.asStateFlow()

    /**
     * Synchronized so concurrent transforms run one after another and none is lost. The apply()
     * call writes to disk asynchronously.
     */
    @Synchronized
    fun update(transform: (MecipeData) -> MecipeData) {
        val next = transform(_data.value)
        _data.value = next
        preferences.edit().putString(DATA_KEY, next.toJson().toString()).apply()
    }

    fun replace(data: MecipeData) {
        update { data }
    }

    /**
     * Missing or unparseable stored JSON yields demo data, which is not saved until the first
     * update.
     */
    private fun readData(): MecipeData =
        preferences.getString(DATA_KEY, null)
            ?.let { json -> runCatching { json.toMecipeData() }.getOrNull() }
            ?: MecipeDemoData.create()

    private companion object {
        const val DATA_KEY = "data.v1"
    }
}
