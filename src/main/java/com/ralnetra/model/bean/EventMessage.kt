package com.ralnetra.model.bean

/**
 * An app-wide event for the home screen, posted on EventBus: 10021 expired token, 199-204 push and
 * payment statuses.
 */
data class EventMessage(val status: Int)
