/*
 * Groups four nullable identifiers and a nullable action code into one value.
 */
package com.tuya.smart.scene.model.rn

data class PassThroughByLocalParamBean(
    val localId: String?,
    val id: Int?,
    val btnId: String?,
    val devId: String?,
    val action: Int?
)
