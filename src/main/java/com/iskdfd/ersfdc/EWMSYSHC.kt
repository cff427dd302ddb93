/*
 * View and activity helpers: a click shorthand, the camera permission array, and a permission
 * check that runs an action at once or parks it on the base activity until Android answers.
 */
package com.iskdfd.ersfdc

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import com.obvavex.dgcbvf.figjhj.EWMSYSEU

fun View.click(action: () -> Unit) = setOnClickListener { action() }

fun getPermissionCamera() = arrayOf(Manifest.permission.CAMERA)

/** Runs granted at once when every permission is held; else asks, and the base activity runs it on a grant. */
fun Activity.checkPermisssion(permissions: Array<String>, requestCode: Int, granted: () -> Unit) {
    // An empty permissions array counts as all held, because all is true on an empty array.
    // Otherwise the activity must be an EWMSYSEU, or the cast below throws ClassCastException.
    if (permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
        granted()
    } else {
        (this as EWMSYSEU).permissionGranted = granted
        requestPermissions(permissions, requestCode)
    }
}
