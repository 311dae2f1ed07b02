/*
 * Failure result; with no arguments it carries code 2001 and message "param-error".
 */
package com.tuya.smart.scene.model.rn

data class WithoutGatewayCallbackFailBean(
    val code: Int = 2001,
    val message: String = "param-error"
)
