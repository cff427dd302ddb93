/*
 * Looks the key up in the application's manifest meta-data, fetched with GET_META_DATA so the
 * bundle is filled.
 */
package com.uihkgj.jkhkhf

import android.content.Context
import android.content.pm.PackageManager

object EWMSYSFU {

    /** The channel the build was made for: the manifest's UMENG_CHANNEL meta-data. */
    fun getChannel(context: Context): String = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL", "")
}
