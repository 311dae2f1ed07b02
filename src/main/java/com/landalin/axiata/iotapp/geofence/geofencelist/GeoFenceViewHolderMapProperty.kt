/*
 * Exposes one view holder's map property as a bound, mutable property reference, so callers can
 * read or assign it through get and set without naming the holder.
 */
package com.landalin.axiata.iotapp.geofence.geofencelist

import com.google.android.gms.maps.GoogleMap
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable property reference to the view holder's lateinit map
private class GeoFenceViewHolderMapProperty(receiver: GeoFenceListAdapterWithMap.GeoFenceViewHolder) :
    MutablePropertyReference0Impl(
        receiver,
        GeoFenceListAdapterWithMap.GeoFenceViewHolder::class.java,
        "map",
        "getMap()Lcom/google/android/gms/maps/GoogleMap;",
        0
    ) {
    /**
     * Reads through the receiver captured at construction, cast back to the view holder type.
     */
    override fun get(): Any = (this.receiver as GeoFenceListAdapterWithMap.GeoFenceViewHolder).map
    /**
     * A null or non-GoogleMap value fails the cast and throws instead of being stored.
     */
    override fun set(value: Any?) {
        (this.receiver as GeoFenceListAdapterWithMap.GeoFenceViewHolder).map = value as GoogleMap
    }

}
