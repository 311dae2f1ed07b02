/*
 * Wraps one device category id, held here as a String.
 */
package com.landalin.axiata.iotapp.model.service_request_create

data class ServiceListRequest(
    val device_category_id: String
)
