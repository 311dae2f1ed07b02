/*
 * Gson request body that sends a list of topics under the singular key topic.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class CheckSocketStatusRequest(@SerializedName("topic") val topic: ArrayList<String>)
{

}
