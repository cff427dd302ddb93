/*
 * Shared Robolectric helpers. They start the launcher the manifest names, build either settings
 * host, click and drain the main looper, pull started intents off the application's queue, and
 * wait for the answer to the update check.
 */
package com.obvavex.dgcbvf

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.hjgjhh.EWMSYSHA
import com.obvavex.dgcbvf.pqwesc.EWMSYSFL
import com.obvavex.dgcbvf.psldlf.EWMSYSBD
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Starts the activity the manifest names for MAIN/LAUNCHER, as Android does. */
fun startApp(): ActivityController<EWMSYSHA> {
    val app = RuntimeEnvironment.getApplication()
    // The manifest must declare a MAIN/LAUNCHER activity, or the !! throws; setup then drives
    // create, start and resume.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<EWMSYSHA>
    return Robolectric.buildActivity(launcher, intent).setup()
}

/** The two hosts of the settings jobs: the activity EWMSYSBD, and the launcher's settings tab EWMSYSFH. */
val settingsHosts = listOf<() -> Activity>(
    { Robolectric.buildActivity(EWMSYSBD::class.java).setup().get() },
    { startApp().get().also { it.findViewById<View>(R.id.tbsz).tap() } }
)

/**
 * Runs every task already posted to the paused main looper without moving its clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Clicks the view and runs what the click posted. */
fun View.tap() {
    performClick()
    idle()
}

fun Activity.tap(id: Int) = findViewById<View>(id).tap()

/** The next screen started, past the system's permission dialog. */
fun nextScreen(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    .firstOrNull { it.component != null }

/**
 * Consumes one started intent; the test fails when the queue is empty or the class differs.
 */
fun started(screen: Class<*>): Intent = nextScreen()!!.also { assertEquals(screen.name, it.component!!.className) }

/** The title and the loaded page of the web screen that was started last. */
fun startedWebPage(): List<String?> =
    Robolectric.buildActivity(EWMSYSFL::class.java, started(EWMSYSFL::class.java)).setup().get().run {
        // lastLoadedUrl is what initView handed the WebView, so it equals the url extra.
        listOf(findViewById<TextView>(R.id.ycbg).text.toString(), shadowOf(findViewById<WebView>(R.id.wbvw)).lastLoadedUrl)
    }

/** Clicks check for update and waits for the answer: the new version dialog, else the text of the new toast. */
fun Activity.checkForUpdate(): Any {
    // The dialog and toast count taken before the click tell a fresh answer from an earlier one,
    // and the dialogs are compared by identity.
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    val toasts = ShadowToast.shownToastCount()
    tap(R.id.wcprpym)
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !== dialog }?.let { return it }
        if (ShadowToast.shownToastCount() > toasts) return ShadowToast.getTextOfLatestToast()
        // Real time passes between polls so work on other threads can finish, and idling then runs
        // anything that work posted to the main thread.
        Thread.sleep(10)
        idle()
    }
    throw AssertionError("check for update got no answer")
}
