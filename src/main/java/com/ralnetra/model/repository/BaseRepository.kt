package com.ralnetra.model.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {
    // Runs the given call on the IO dispatcher
    suspend fun <T> request(call: suspend () -> T): T = withContext(Dispatchers.IO) {
        // Exceptions from call are not caught; they reach the caller unchanged.
        call()
    }
}
