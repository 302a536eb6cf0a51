/*
 * Carries a mobile number and a code, sent as the JSON request body of ApiService.sendCode.
 */
package com.ralnetra.model.bean

data class SendBean(val mobile: String, val code: String)
