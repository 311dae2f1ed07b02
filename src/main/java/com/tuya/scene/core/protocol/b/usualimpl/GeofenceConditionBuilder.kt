/*
 * Builds a geofence condition as a ConditionBase with entity type 10, the geofence id as entity id
 * and the fixed sub id "condition". The expression comes from GeofenceRule for the chosen geofence
 * type and is wrapped in a one-element list. Address, radius and coordinates are used only when no
 * extra info map is given. A non-empty map from the caller replaces them entirely.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ConditionBase
import com.tuya.scene.core.enumerate.CondType
import com.tuya.scene.core.protocol.b.IConditionBuilder
import com.tuya.scene.core.protocol.expr.usualimpl.GeofenceRule

class GeofenceConditionBuilder : IConditionBuilder {
    companion object DEFAULT {
        const val entityId: String = "geofenceId"
        const val entitySubIds: String = "condition"
        const val entityName: String = "address"
        const val entityType: Int = 10
    }

    private var geofenceId: String = ""
    /**
     * Passed to GeofenceRule.newInstance on every build, and left as an empty string if
     * setGeofenceType is never called.
     */
    private var geofenceType: String = ""
    private var address: String = ""
    /**
     * Radius and coordinates start at 0 and 0.0, and build writes those zeros into the fallback
     * map if they are never set.
     */
    private var radius: Int = 0
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var condType: CondType? = null
    private var extraInfo: Map<String, Any>? = null

    fun setGeofenceId(geofenceId: String): GeofenceConditionBuilder {
        this.geofenceId = geofenceId
        return this
    }

    fun setGeofenceType(type: String): GeofenceConditionBuilder {
        geofenceType = type
        return this
    }

    fun setAddress(address: String): GeofenceConditionBuilder {
        this.address = address
        return this
    }

    fun setRadius(radius: Int): GeofenceConditionBuilder {
        this.radius = radius
        return this
    }

    fun setLat(lat: Double): GeofenceConditionBuilder {
        this.lat = lat
        return this
    }

    fun setLng(lng: Double): GeofenceConditionBuilder {
        this.lng = lng
        return this
    }

    /**
     * The cast is unchecked, so T must match this builder, or the failure appears where the result
     * is used.
     */
    override fun <T : IConditionBuilder> setCondType(condType: CondType): T {
        this.condType = condType
        return this as T
    }

    override fun <T : IConditionBuilder> setExtraInfo(extraInfo: Map<String, Any>?): T {
        this.extraInfo = extraInfo
        return this as T
    }

    override fun build(): Any {
        return ConditionBase().apply {
            this.entityId = geofenceId
            this.entityType = GeofenceConditionBuilder.entityType
            this.entitySubIds = GeofenceConditionBuilder.entitySubIds
            // GeofenceRule.newInstance is called on each build with the current geofenceType, so
            // changing the type between builds changes the expression.
            this.expr = mutableListOf(GeofenceRule.newInstance(geofenceType).expr)
            this.condType = this@GeofenceConditionBuilder.condType?.type
            // Without explicit extra info, describe the fence from address, radius and center
            this.extraInfo = if (this@GeofenceConditionBuilder.extraInfo.isNullOrEmpty()) {
                mutableMapOf<String, Any>().apply {
                    // For example, address "Home", radius 100, lat 30.0 and lng 120.0 give
                    // {geotitle: "Home", radius: 100, center: {longitude: 120.0, latitude: 30.0}}.
                    // The radius stays an Int and the coordinates stay Doubles, not strings.
                    put("geotitle", address)
                    put("radius", radius)
                    put("center", mutableMapOf<String, Any>().apply {
                        put("longitude", lng)
                        put("latitude", lat)
                    })
                }
            } else {
                // Only a non-empty map from the caller reaches this branch, and it is used as it
                // stands, so address, radius, lat and lng are then ignored.
                this@GeofenceConditionBuilder.extraInfo
            }
        }
    }
}
