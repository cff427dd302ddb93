/*
 * Application class that publishes itself as context in onCreate; reading context before then
 * throws, since the property is lateinit.
 */
package com.obvavex.dgcbvf.hjgjhh

import android.app.Application
import android.content.Context

class EWMSYSHB : Application() {

    companion object {
        /** The application, for the utilities that need a context. */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
