package com.obvavex.dgcbvf

import android.os.Looper
import android.view.View
import com.obvavex.dgcbvf.hjgjhh.EWMSYSHA
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the activity the manifest names for MAIN/LAUNCHER, as Android does. */
fun startApp(): ActivityController<EWMSYSHA> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<EWMSYSHA>
    return Robolectric.buildActivity(launcher, intent).setup()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Clicks the view and runs what the click posted. */
fun View.tap() {
    performClick()
    idle()
}
