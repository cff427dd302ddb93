/*
 * Drives the launcher's home and identify tabs. The scan buttons ask for the camera and start
 * EWMSYSBH only once it is held, the other buttons start their screens with a contentType and no
 * permission request, and each ad slot keeps one child.
 */
package com.obvavex.dgcbvf

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.pdllff.EWMSYSAW
import com.obvavex.dgcbvf.vnbhfd.psldkf.EWMSYSBH
import com.obvavex.dgcbvf.wresgd.EWMSYSBF
import com.uihkgj.jkhkhf.EWMSYSGN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home and identify screens, clicked from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * JUnit makes a new instance for each test, so every test starts a fresh launcher.
     */
    private val controller = startApp()
    private val app = controller.get()

    private fun assertScanScreen(title: String, scanType: Int) {
        val scan = Robolectric.buildActivity(EWMSYSBH::class.java, started(EWMSYSBH::class.java)).setup().get()
        assertEquals(title, scan.findViewById<TextView>(R.id.ycbg).text)
        assertEquals(scanType, scan.scanType)
    }

    @Test
    fun barcodeScanAsksForTheCameraAndStartsOnGrant() {
        app.tap(R.id.ivlvtg_fmiwrjh)
        val request = shadowOf(app).lastRequestedPermission
        assertEquals(listOf(CAMERA), request.requestedPermissions.toList())
        // Until Android answers, the tap has only parked the action, so no screen is in the queue.
        assertNull(nextScreen())
        // Answering with a grant runs the parked action, which starts the barcode scan with
        // scanType 2.
        app.onRequestPermissionsResult(request.requestCode, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
        assertScanScreen("扫描条形码", 2)
    }

    @Test
    fun qrScanStartsNothingOnDenialAndAtOnceWithTheCameraHeld() {
        app.tap(R.id.zwtmw_faokcbr)
        // EWMSYSEU ignores the request code, so 1 works; the denial drops the parked action.
        app.onRequestPermissionsResult(1, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED))
        assertNull(nextScreen())

        shadowOf(app.application).grantPermissions(CAMERA)
        // Moving the clock on by INTERVAL keeps the second tap from being dropped as a repeat of
        // the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EWMSYSGN.INTERVAL))
        app.tap(R.id.zwtmw_faokcbr)
        assertScanScreen("扫描二维码", 1)
    }

    @Test
    fun cameraButtonsOpenTheirScreensWithoutAskingForTheCamera() {
        app.tap(R.id.oqmbi)
        assertEquals(2, started(EWMSYSAW::class.java).getIntExtra("contentType", 0))
        app.tap(R.id.pnvld)
        started(EWMSYSBF::class.java)
        app.tap(R.id.tbsb)
        // Each pair maps a button on the identify tab to the contentType it must send.
        for ((id, type) in listOf(R.id.foacvr to 8, R.id.mwlxv_zxadynj to 10, R.id.bajci to 9, R.id.fwikysa_bivx to 7)) {
            app.tap(id)
            assertEquals(type, started(EWMSYSAW::class.java).getIntExtra("contentType", 0))
        }
        // None of these buttons requested any permission.
        assertNull(shadowOf(app).lastRequestedPermission)
    }

    @Test
    fun icpLinkOpensTheBeianPage() {
        app.tap(R.id.ohtt)
        assertEquals(listOf("备案", "https://beian.miit.gov.cn/#/Integrated/recordQuery"), startedWebPage())
    }

    @Test
    fun nativeAdFillsEachCreatedViewOnce() {
        fun slot(id: Int) = app.findViewById<FrameLayout>(id).childCount
        assertEquals(1, slot(R.id.swxp_djeq))
        // Pausing and resuming keeps the same view, so no second child is added. Switching tabs
        // creates new views, and each is filled once.
        controller.pause().resume()
        assertEquals(1, slot(R.id.swxp_djeq))
        app.tap(R.id.tbsb)
        assertEquals(1, slot(R.id.obqzyp_xfik))
        app.tap(R.id.tbsy)
        assertEquals(1, slot(R.id.swxp_djeq))
    }
}
