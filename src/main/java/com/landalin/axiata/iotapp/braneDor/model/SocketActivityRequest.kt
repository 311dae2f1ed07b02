/*
 * Gson request body sending a single uniqueID string.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketActivityRequest(@SerializedName("uniqueID") val uniqueID: String) {
}
