/*
 * Request type with no fields, which Gson serializes as an empty JSON object.
 */
package com.landalin.axiata.iotapp.model.lead

class GetCategoryRequest
