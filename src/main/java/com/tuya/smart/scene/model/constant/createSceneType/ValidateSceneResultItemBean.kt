/*
 * Result for one scene action, with an optional string resource explaining a failure.
 */
package com.tuya.smart.scene.model.constant.createSceneType

import androidx.annotation.StringRes
import com.tuya.smart.scene.model.action.SceneAction

data class ValidateSceneResultItemBean(
    val sceneAction: SceneAction,
    val success: Boolean,
    @StringRes val errMsgRes: Int? = null
)
