/*
 * Gson target for the JSON text in EWMSYSCY.configValue; absent fields stay null.
 */
package com.wyehdf.dhfhvc

/** The version_message_info config value. */
class EWMSYSCP {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
