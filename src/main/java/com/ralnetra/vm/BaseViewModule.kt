package com.ralnetra.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnetra.model.bean.EventMessage
import com.ralnetra.model.bean.ResponseData
import com.ralnetra.utils.ResponseThrowable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class BaseViewModule : ViewModel() {
    /**
     * Runs the request in the view model's scope and hands its data to success; any failure (a
     * ResponseThrowable for a refused answer) goes to error. By default an expired token (10021)
     * is posted as an EventMessage and other failures are dropped.
     */
    fun <T> launchOnlyResult(
        block: suspend () -> ResponseData<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {
            if (it is ResponseThrowable && it.code == 10021)
                EventBus.getDefault().post(EventMessage(it.code))
        }
    ) {
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { success(it.data) }
                .onFailure { error(it) }
        }
    }
}
