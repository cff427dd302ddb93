/*
 * Looks up the platform's status_bar_height dimension by name and adds it to the top padding; each
 * call adds it again, so two calls on one view double the offset.
 */
package com.uihkgj.jkhkhf

import android.app.Activity
import android.view.View

object EWMSYSGE {

    /** Adds the status bar's height on top of the view's padding, so the view clears the bar. */
    fun setPaddingSmart(activity: Activity, view: View) {
        val resources = activity.resources
        val height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
