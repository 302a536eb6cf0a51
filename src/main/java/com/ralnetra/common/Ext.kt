/*
 * Small extensions: LiveData helpers that seed, read with a fallback or write a value; an Intent
 * helper that puts several typed extras in one call; and Activity helpers that show a short toast
 * or hide the soft keyboard.
 */
package com.ralnetra.common

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import java.io.Serializable

fun <T> MutableLiveData<T>.init(value: T): MutableLiveData<T> = apply { this.value = value }

/**
 * Returns default only while the LiveData holds null; a stored value is returned as it is.
 */
fun <T> MutableLiveData<T>.get(default: T): T = value ?: default

fun <T> MutableLiveData<T>.set(value: T) {
    this.value = value
}

fun Intent.putExtras(vararg extras: Pair<String, Any?>): Intent = apply {
    // A value of any other type, or null, matches no branch and is skipped without error.
    extras.forEach { (key, value) ->
        when (value) {
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
        }
    }
}

fun Activity.alert(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Activity.hideBoard() {
    // With no focused view there is no window token to close the keyboard for, so nothing happens.
    val view = currentFocus ?: return
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
