/*
 * Single entry point implementing ISceneService that hands out each scene sub-service. Every
 * accessor returns a Kotlin object, so all callers share one instance per service and any state
 * that service keeps. onDestroy fans teardown out to eight of the services in a fixed order. The
 * accessors keep returning the same objects after teardown, because nothing here replaces or
 * clears them.
 */
package com.tuya.smart.scene.lib

import com.tuya.smart.scene.api.ISceneService
import com.tuya.smart.scene.api.service.IActionService
import com.tuya.smart.scene.api.service.IAtopUrlConfig
import com.tuya.smart.scene.api.service.IBaseService
import com.tuya.smart.scene.api.service.IConditionService
import com.tuya.smart.scene.api.service.IDeviceService
import com.tuya.smart.scene.api.service.IExecuteService
import com.tuya.smart.scene.api.service.IExtService
import com.tuya.smart.scene.api.service.ILogService
import com.tuya.smart.scene.api.service.IRecommendService
import com.tuya.smart.scene.lib.service.SceneAtopUrlConfig
import com.tuya.smart.scene.lib.service.action.ActionService
import com.tuya.smart.scene.lib.service.base.BaseService
import com.tuya.smart.scene.lib.service.condition.ConditionService
import com.tuya.smart.scene.lib.service.device.DeviceService
import com.tuya.smart.scene.lib.service.execute.ExecuteService
import com.tuya.smart.scene.lib.service.ext.ExtService
import com.tuya.smart.scene.lib.service.log.LogService
import com.tuya.smart.scene.lib.service.recommend.RecommendService

/**
 * Declared as an object, so the JVM creates it lazily and only once, and the services it returns
 * are also created only once.
 */
object SceneService : ISceneService {
    override fun atopUrlConfig(): IAtopUrlConfig = SceneAtopUrlConfig

    override fun baseService(): IBaseService = BaseService

    override fun logService(): ILogService = LogService

    override fun executeService(): IExecuteService = ExecuteService

    override fun extService(): IExtService = ExtService

    override fun actionService(): IActionService = ActionService

    override fun conditionService(): IConditionService = ConditionService

    override fun deviceService(): IDeviceService = DeviceService

    override fun recommendService(): IRecommendService = RecommendService

    /**
     * Each call goes through the accessors, so it reaches the same singletons that callers got.
     * The order runs from device, condition and action down to log, execute and ext. If an earlier
     * onDestroy throws, the later services are not torn down.
     */
    override fun onDestroy() {
        deviceService().onDestroy()
        conditionService().onDestroy()
        actionService().onDestroy()
        recommendService().onDestroy()
        baseService().onDestroy()
        logService().onDestroy()
        executeService().onDestroy()
        extService().onDestroy()
    }

}
