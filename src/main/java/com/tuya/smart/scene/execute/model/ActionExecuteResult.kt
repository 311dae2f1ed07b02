/*
 * Pairs a scene action with its execution status, plus an underDelay flag defaulting to false.
 */
package com.tuya.smart.scene.execute.model

import com.tuya.smart.scene.model.action.SceneAction

data class ActionExecuteResult(val underDelay: Boolean = false,
                               val action: SceneAction,
                               val executeStatus: ActionExecuteStatus)
