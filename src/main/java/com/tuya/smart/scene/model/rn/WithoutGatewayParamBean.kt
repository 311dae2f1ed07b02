/*
 * Serializable holder of nullable ids, a category code and a mutable list of codes.
 */
package com.tuya.smart.scene.model.rn

import java.io.Serializable

data class WithoutGatewayParamBean(
    val localId: String?,
    val id: Int?,
    val categoryCode: String?,
    val codes: MutableList<String>?,
    val devId: String?,
    val sceneId: String?
) : Serializable
