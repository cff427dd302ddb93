/*
 * Feeds scripted replies from a MockWebServer to the update check and reads the outcome on both
 * hosts. A newer version with status 1 and code 200 brings the dialog, any other reply brings the
 * latest-version toast, and no reply brings the failure toast.
 */
package com.obvavex.dgcbvf

import android.app.AlertDialog
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.uihkgj.jkhkhf.EWMSYSGH
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Check for update against the app-config server (here a MockWebServer), on both settings hosts. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    private val server = MockWebServer()

    @Before
    fun pointTheAppAtTheServer() {
        // Calling url starts the server, and the property is set before any host builds its
        // client, so EWMSYSBY picks up this address.
        System.setProperty("ewmsys.server", server.url("/").toString())
    }

    @After
    fun stopTheServer() {
        server.shutdown()
        // Clearing the property sends later tests back to the default base URL.
        System.clearProperty("ewmsys.server")
    }

    private fun answer(code: Int, status: Int, versionId: String, mustUpdate: Boolean = false) {
        // configValue is itself JSON text, nested as a string inside the reply's data.
        val value = Gson().toJson(mapOf("versionId" to versionId, "versionBody" to "修复问题",
            "downloadUrl" to "https://example.com/ewmsys.apk", "mustUpdate" to mustUpdate))
        server.enqueue(MockResponse().setBody(Gson().toJson(mapOf("code" to code, "data" to mapOf("configValue" to value, "status" to status)))))
    }

    @Test
    fun newerVersionShowsTheVersionDialog() {
        for (host in settingsHosts) {
            answer(200, 1, "1.0.1")
            val dialog = shadowOf(host().checkForUpdate() as AlertDialog)
            assertEquals(listOf("发现新版本 V1.0.1", "修复问题"), listOf(dialog.title, dialog.message).map { it.toString() })
            // Each host's check took exactly one queued reply, and its request body carries the
            // config key.
            val request = server.takeRequest()
            assertEquals("/getUpdate", request.path)
            assertEquals("version_message_info", JsonParser.parseString(request.body.readUtf8()).asJsonObject["configKey"].asString)
        }
    }

    @Test
    fun everyOtherAnswerIsAlreadyTheLatestVersionAndNoAnswerIsAFailure() {
        for (host in settingsHosts) {
            // Replies are served in order: an equal version, then status 0, then code 500, each
            // answering a fresh host.
            answer(200, 1, "1.0.0")
            answer(200, 0, "2.0.0")
            answer(500, 1, "2.0.0")
            repeat(3) { assertEquals("您已是最新版本", host().checkForUpdate()) }
        }
        // With the server gone the call cannot connect, which gives the failure toast.
        server.shutdown()
        for (host in settingsHosts) assertEquals("检查更新失败，请稍后重试", host().checkForUpdate())
    }

    @Test
    fun mustUpdateDialogCannotBeDismissedAndOpensTheDownload() {
        answer(200, 1, "2.0.0", mustUpdate = true)
        val settings = settingsHosts[0]()
        val dialog = settings.checkForUpdate() as AlertDialog
        // Neither back nor a cancel button can close a mustUpdate dialog.
        assertFalse(shadowOf(dialog).isCancelable || dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        val download = shadowOf(settings).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://example.com/ewmsys.apk"), listOf(download.action, download.dataString))
        // Opening the download does not dismiss the dialog.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun isUpdataComparesDottedVersionsPartByPartAsNumbers() {
        // 9 against 10 is compared as numbers, so 1.0.10 is newer even though it sorts lower as
        // text.
        assertTrue(EWMSYSGH.isUpdata("1.0.9", "1.0.10"))
        assertFalse(EWMSYSGH.isUpdata("1.0.10", "1.0.9"))
        assertFalse(EWMSYSGH.isUpdata("1.2.0", "1.2.0"))
        assertTrue(EWMSYSGH.isUpdata("1.2", "1.2.1"))
        // A missing part reads as 0, so 1.2 and 1.2.0 are equal.
        assertFalse(EWMSYSGH.isUpdata("1.2.0", "1.2"))
    }
}
