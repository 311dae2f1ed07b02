/*
 * Holds one process-wide executor that passes manual scene runs to an ISceneExecute implementation
 * supplied through setUp. setUp must be called before execute, or execute throws.
 */
package com.tuya.scene.core.execute

import com.tuya.scene.core.execute.interface_.ISceneExecute
import com.tuya.scene.core.execute.model.PlugSceneExecuteStatus
import com.tuya.scene.core.model.ILinkageRule

/**
 * 通用场景执行类
 *
 */
class PlugSceneExecute private constructor() {
    private var sceneExecute: ISceneExecute? = null

    /**
     * Returns whatever status executeManual reports for the given rule.
     */
    suspend fun execute(scene: ILinkageRule):PlugSceneExecuteStatus {
        if (sceneExecute == null) {
            throw RuntimeException("sceneExecute must has a implement")
        }
        return sceneExecute!!.executeManual(scene)
    }

    fun setUp(sceneExecute: ISceneExecute) {
        this.sceneExecute = sceneExecute
    }

    companion object {
        val instance: PlugSceneExecute
            get() = SingletonHolder.holder
    }

    /**
     * The nested object is initialised on first access to instance, so the single PlugSceneExecute
     * is created lazily.
     */
    private object SingletonHolder {
        val holder = PlugSceneExecute()
    }
}
