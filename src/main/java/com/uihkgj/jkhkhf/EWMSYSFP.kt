/*
 * Reads the app's version name from the package manager through the application context.
 */
package com.uihkgj.jkhkhf

import com.obvavex.dgcbvf.hjgjhh.EWMSYSHB

object EWMSYSFP {

    fun getAppVersionName(): String =
        EWMSYSHB.context.run { packageManager.getPackageInfo(packageName, 0).versionName }
}
