/*
 * Runs a manual scene's actions on the IO dispatcher and hands the resulting ExecuteStatus to the
 * callback on the main thread.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.model.NormalScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ExecuteUtil {
    private val job = SupervisorJob()
    /**
     * The SupervisorJob means one failing launch does not cancel the scope for later executions.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    fun executeManual(scene: NormalScene, callback: IResultCallback<ExecuteStatus>) {
        coroutineScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // A scene with null actions is executed with an empty list.
                ExecuteScene(scene.id, scene.actions ?: emptyList(), scene.isNewLocalScene).run {
                    SceneExecuteUseCase(this).execute()
                }
            }
            // Invoked on Dispatchers.Main, since the launch switches back after withContext
            // returns.
            callback.onSuccess(result)
        }
    }
}
