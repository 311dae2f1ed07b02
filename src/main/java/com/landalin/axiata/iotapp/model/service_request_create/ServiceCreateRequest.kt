/*
 * Immutable bundle of address text, location ids, amount, service type, remarks and SIM text.
 */
package com.landalin.axiata.iotapp.model.service_request_create

/**
 * As a data class, equals and hashCode compare all ten properties.
 */
data class ServiceCreateRequest(
    val address_type: String,
    val amount: Double,
    val details_address: String,
    val device_category_id: Int,
    val district: Int,
    val division: Int,
    val remarks: String,
    val service_type: Int,
    val thana: Int,
    val vts_sim: String
)
