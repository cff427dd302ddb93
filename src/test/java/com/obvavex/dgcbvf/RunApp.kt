/*
 * Prints the visible texts of the home screen, the settings tab and the answer to the update
 * check; with ewmsys.server unset, the check goes to this machine.
 */
package com.obvavex.dgcbvf

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: runs the app in its host, Robolectric, and prints what it shows. The home screen,
 * then the settings tab and what its check for update brings from the app-config server.
 * Run: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    /**
     * Collects text depth first; an invisible view hides its whole subtree, and empty TextViews
     * are skipped.
     */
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
        val answer = activity.checkForUpdate()
        // A dialog answer prints as its texts, and a toast answer as its string.
        println("Check for update: " + if (answer is AlertDialog) texts(answer.window!!.decorView) else answer)
    }
}
