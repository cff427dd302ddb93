/*
 * Each view gets its own last-tap time, held by its listener, so taps on different views never
 * block each other. Setting it replaces the view's earlier click listener.
 */
package com.uihkgj.jkhkhf

import android.os.SystemClock
import android.view.View

/** Click listeners that drop a repeat tap coming within INTERVAL ms of the last one taken. */
object EWMSYSGN {

    const val INTERVAL = 500L

    interface OnEvent {
        fun onEventClick()
    }

    @JvmName("doubleClickOf")
    fun doubleClick(view: View, event: OnEvent) = view.doubleClick(event)

    fun View.doubleClick(event: OnEvent) {
        // Starting at minus INTERVAL lets the first tap through even when elapsedRealtime is still
        // 0, since 0 minus -500 is 500.
        var last = -INTERVAL
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                event.onEventClick()
            }
        }
    }
}
