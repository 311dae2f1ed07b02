/*
 * Request type with no fields, which Gson writes as an empty JSON object.
 */
package com.landalin.axiata.iotapp.model.lead

class GetDivisionRequest
