/*
 * Data of an EWMSYSBZ reply; status stays 0 when the JSON omits it.
 */
package com.wyehdf.dhfhvc

/** A config entry: its value (JSON text) and status (1 is on). */
class EWMSYSCY {
    var configValue: String? = null
    var status = 0
}
