/*
 * Groups the scene tasks that passed or failed validation, tagged with the validation action type.
 */
package com.tuya.smart.scene.model.constant.createSceneType

import java.io.Serializable

data class ValidateSceneResultBean(
    var successTasks: List<ValidateSceneResultItemBean>?,
    var failTasks: List<ValidateSceneResultItemBean>?,
    var actionType: ValidateSceneActionEnum
) : Serializable
