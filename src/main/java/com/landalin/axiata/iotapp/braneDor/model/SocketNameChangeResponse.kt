package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to SocketNameChangeRequest; only code is read, and 0 means the rename was accepted.
 */
class SocketNameChangeResponse(@SerializedName("code") val code: Int)
{

}
