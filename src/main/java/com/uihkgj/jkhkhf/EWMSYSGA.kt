/*
 * Every call fetches the ewmsys preferences through the application context, so nothing here works
 * before EWMSYSHB.onCreate. Unset keys read false, and apply writes in the background.
 */
package com.uihkgj.jkhkhf

import android.content.Context
import com.obvavex.dgcbvf.hjgjhh.EWMSYSHB

/** The app's flags, kept in its preferences. */
object EWMSYSGA {

    private val preferences get() = EWMSYSHB.context.getSharedPreferences("ewmsys", Context.MODE_PRIVATE)

    fun set(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String) = preferences.getBoolean(key, false)
}
