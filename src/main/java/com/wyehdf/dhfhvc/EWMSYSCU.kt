/*
 * Request body that Gson serialises for getUpdate; Gson leaves null fields out of the JSON.
 */
package com.wyehdf.dhfhvc

/** Request for one config entry. */
class EWMSYSCU {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
