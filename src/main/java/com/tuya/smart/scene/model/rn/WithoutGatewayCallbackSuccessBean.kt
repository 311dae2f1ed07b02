/*
 * Success result pairing a required action type with three nullable identifiers.
 */
package com.tuya.smart.scene.model.rn

data class WithoutGatewayCallbackSuccessBean(
    val actionType: Int,
    val localId: String?,
    val id: Int?,
    val sceneId: String?
)
