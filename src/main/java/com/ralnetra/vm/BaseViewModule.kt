package com.ralnetra.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnetra.model.bean.ResponseData
import kotlinx.coroutines.launch

open class BaseViewModule : ViewModel() {
    /**
     * Runs the request in the view model's scope and hands its data to success; any failure (a
     * ResponseThrowable for a refused answer) goes to error.
     */
    fun <T> launchOnlyResult(
        block: suspend () -> ResponseData<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { success(it.data) }
                .onFailure { error(it) }
        }
    }
}
