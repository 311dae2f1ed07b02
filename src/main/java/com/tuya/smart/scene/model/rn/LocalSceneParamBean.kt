/*
 * Holds a device id and a panel type as one Serializable value.
 */
package com.tuya.smart.scene.model.rn

import com.tuya.smart.scene.model.constant.PanelType
import java.io.Serializable

data class LocalSceneParamBean(
    val devId: String,
    val panelType: PanelType
) : Serializable
