package com.landalin.axiata.iotapp.addDevice

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface DeviceCategoryComponent
