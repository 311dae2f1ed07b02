/*
 * Supplies, from one singleton, the value for each entry that IAtopUrlConfig requires: a Pair
 * whose first value is a dotted API name and whose second is a version string such as "1.0".
 * Because each property is a var on a Kotlin object, assigning a new pair changes the entry for
 * every reader of this object in the process.
 */
package com.tuya.smart.scene.lib.service

import com.tuya.smart.scene.api.service.IAtopUrlConfig

/**
 * Several properties repeat the same pair or the same name with another version, yet each stays a
 * separate var, so reassigning one never changes its twin.
 */
object SceneAtopUrlConfig : IAtopUrlConfig {
    /**
     * getActionDeviceDpAll and getActionGroupDeviceDpAll hold equal pairs, so device and group
     * requests resolve to the same name and version "3.0".
     */
    override var getActionDeviceDpAll: Pair<String, String> = Pair("tuya.m.linkage.function.list", "3.0")
    override var getActionGroupDeviceDpAll: Pair<String, String> = Pair("tuya.m.linkage.function.list", "3.0")
    override var executeScene: Pair<String, String> = Pair("tuya.m.linkage.rule.trigger", "1.0")
    /**
     * deleteSceneWithHomeId and deleteScene both resolve to the same name with "1.0"; the home id
     * variant differs here only by property name.
     */
    override var deleteSceneWithHomeId: Pair<String, String> = Pair("tuya.m.linkage.rule.remove", "1.0")
    override var deleteScene: Pair<String, String> = Pair("tuya.m.linkage.rule.remove", "1.0")
    override var deleteBatchSceneData: Pair<String, String> = Pair("tuya.m.linkage.rule.removeBatch", "1.0")
    override var getSimpleSceneAll: Pair<String, String> = Pair("tuya.m.linkage.rule.simple.query", "5.0")
    override var getSceneDetail: Pair<String, String> = Pair("tuya.m.linkage.rule.detail.find", "3.0")
    /**
     * saveScene and modifyScene share one name and "5.0", so this config gives no way to tell a
     * create request from an edit request.
     */
    override var saveScene: Pair<String, String> = Pair("tuya.m.linkage.rule.save", "5.0")
    override var modifyScene: Pair<String, String> = Pair("tuya.m.linkage.rule.save", "5.0")
    override var getConditionDeviceDpAll: Pair<String, String> = Pair("tuya.m.linkage.condition.source", "4.0")
    override var getConditionDeviceAll: Pair<String, String> = Pair("tuya.m.linkage.dev.list", "2.0")
    override var getActionDeviceAll: Pair<String, String> = Pair("tuya.m.linkage.dev.group.list", "3.0")
    override var getLockOrFaceDeviceAll: Pair<String, String> = Pair("tuya.m.linkage.cond.dev.list", "1.0")
    /**
     * The three weather city lookups, by coordinate, by list and by city id, use "tuya.p" names,
     * while most other entries use "tuya.m".
     */
    override var getLocalByCoordinate: Pair<String, String> = Pair("tuya.p.weather.city.info.position", "1.0")
    override var getLocalCityAll: Pair<String, String> = Pair("tuya.p.weather.city.info.list", "1.0")
    override var getLocalByCityId: Pair<String, String> = Pair("tuya.p.weather.city.info.id", "1.0")
    override var reportPermissionAndLatLon: Pair<String, String> = Pair("tuya.m.linkage.pass.position.report", "1.0")
    override var getConditionAll: Pair<String, String> = Pair("tuya.m.linkage.condition.all", "3.0")
    override var sortSceneList: Pair<String, String> = Pair("tuya.m.linkage.rule.sort", "1.0")
    /**
     * enableAutomation and enableAutomationWithTime share one name and differ only in version,
     * "1.0" versus "2.0"; disableAutomation has just the "1.0" form.
     */
    override var enableAutomation: Pair<String, String> = Pair("tuya.m.linkage.rule.enable", "1.0")
    override var disableAutomation: Pair<String, String> = Pair("tuya.m.linkage.rule.disable", "1.0")
    override var enableAutomationWithTime: Pair<String, String> = Pair("tuya.m.linkage.rule.enable", "2.0")
    override var getStandardInfo: Pair<String, String> = Pair("tuya.m.device.scene.group.alloc", "1.0")
    override var getSceneStyle: Pair<String, String> = Pair("tuya.m.linkage.res.cover.list", "2.0")
    override var getRecommendAll: Pair<String, String> = Pair("tuya.m.linkage.recom.rule.list", "3.0")
    /**
     * getRecommendsByDevice reuses the name of getRecommendAll but with "4.0" instead of "3.0".
     */
    override var getRecommendsByDevice: Pair<String, String> = Pair("tuya.m.linkage.recom.rule.list", "4.0")
    override var requestRecommendSceneWithDeviceIds: Pair<String, String> = Pair("tuya.m.linkage.recommend.dev.list", "1.0")
    override var requestRecommendDetail: Pair<String, String> = Pair("tuya.m.linkage.recommend.detail", "1.0")
    override var handleRecommend: Pair<String, String> = Pair("tuya.m.linkage.recom.rule.handle", "2.0")
    override var getHomeRecommend: Pair<String, String> = Pair("tuya.m.linkage.top.recommend.rule.list", "1.0")
    override var unlikeRecommend: Pair<String, String> = Pair("tuya.m.linkage.top.recommend.rule.remove", "1.0")
    override var getSceneAllMemberCache: Pair<String, String> = Pair("tuya.m.linkage.auth.child.rule", "1.0")
    override var requireRecommendMatch: Pair<String, String> = Pair("tuya.m.linkage.recom.library.match", "1.0")
    /**
     * requireRecommendMatchTwo is the "2.0" form of the same name that requireRecommendMatch holds
     * at "1.0".
     */
    override var requireRecommendMatchTwo: Pair<String, String> = Pair("tuya.m.linkage.recom.library.match", "2.0")
    override var getExecuteLogAll: Pair<String, String> = Pair("tuya.m.linkage.log.info.query", "1.0")
    override var getDeviceLogAll: Pair<String, String> = Pair("tuya.m.linkage.log.info.dev.query", "1.0")
    override var getExecuteLogDetail: Pair<String, String> = Pair("tuya.m.linkage.log.detail.query", "1.0")
    override var getMobileLeftTimes: Pair<String, String> = Pair("tuya.m.mobile.voice.times.count", "1.0")
    /**
     * getSMSLeftTimes and getSMSInfo point at "tuya.m.notification" names rather than linkage
     * ones.
     */
    override var getSMSLeftTimes: Pair<String, String> = Pair("tuya.m.notification.subscribe.info", "1.0")
    override var getAddServiceAll: Pair<String, String> = Pair("tuya.m.app.third.party.info", "4.0")
    override var getMobileInfo: Pair<String, String> = Pair("tuya.m.linkage.voice.config.user.query", "1.0")
    override var getSMSInfo: Pair<String, String> = Pair("tuya.m.notification.subscribe.linkage.usage", "1.0")
    override var getFaceMemberAll: Pair<String, String> = Pair("tuya.m.ai.face.person.group.get", "1.0")
    override var getCollectAll: Pair<String, String> = Pair("tuya.m.linkage.recom.query.collection", "1.0")
    /**
     * getProductUrl and getOemProductUrl use mall and seller names, outside the linkage group.
     */
    override var getProductUrl: Pair<String, String> = Pair("tuya.mall.public.app.site.access", "1.0")
    override var getOemProductUrl: Pair<String, String> = Pair("tuya.seller.commodity.url.get", "1.0")
    override var getCountLimit: Pair<String, String> = Pair("tuya.m.linkage.rule.query.count", "1.0")
    /**
     * As with every entry, this pair is set when the object is initialized and stays until a
     * caller assigns another.
     */
    override var getGuideBannerAll: Pair<String, String> = Pair("tuya.m.common.lead.tip", "1.0")
}
