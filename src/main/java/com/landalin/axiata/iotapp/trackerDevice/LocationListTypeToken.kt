/*
 * Captures the generic type List of Location for Gson deserialization.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.google.gson.reflect.TypeToken
import com.landalin.axiata.iotapp.model.get_last_locations.Location

class LocationListTypeToken: TypeToken<List<Location>>()
