package com.obvavex.dgcbvf

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Not a test: runs the app in its host, Robolectric, and prints what it shows. The home screen,
 * then the settings tab and what its check for update brings from the app-config server.
 * Run: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun run() {
        val activity = startApp().get()
        println("Home: " + texts(activity.window.decorView))
        activity.tap(R.id.tbsz)
        println("Settings: " + texts(activity.window.decorView))
        activity.tap(R.id.wcprpym)
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowAlertDialog.getLatestAlertDialog() == null && ShadowToast.getTextOfLatestToast() == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        val dialog: AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
        if (dialog != null) println("Check for update: " + texts(dialog.window!!.decorView))
        else println("Check for update: " + ShadowToast.getTextOfLatestToast())
    }
}
