package com.obvavex.dgcbvf

import android.Manifest.permission.CAMERA
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.pdllff.EWMSYSAW
import com.obvavex.dgcbvf.pqwesc.EWMSYSFL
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

    private val controller = startApp()
    private val app = controller.get()

    private fun click(id: Int) = app.findViewById<View>(id).tap()

    /** The next screen started, past the system's permission dialog. */
    private fun nextScreen(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }

    private fun started(screen: Class<*>): Intent = nextScreen()!!.also { assertEquals(screen.name, it.component!!.className) }

    private fun assertScanScreen(title: String, scanType: Int) {
        val scan = Robolectric.buildActivity(EWMSYSBH::class.java, started(EWMSYSBH::class.java)).setup().get()
        assertEquals(title, scan.findViewById<TextView>(R.id.ycbg).text)
        assertEquals(scanType, scan.scanType)
    }

    @Test
    fun barcodeScanAsksForTheCameraAndStartsOnGrant() {
        click(R.id.ivlvtg_fmiwrjh)
        val request = shadowOf(app).lastRequestedPermission
        assertEquals(listOf(CAMERA), request.requestedPermissions.toList())
        assertNull(nextScreen())
        app.onRequestPermissionsResult(request.requestCode, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
        assertScanScreen("扫描条形码", 2)
    }

    @Test
    fun qrScanStartsNothingOnDenialAndAtOnceWithTheCameraHeld() {
        click(R.id.zwtmw_faokcbr)
        app.onRequestPermissionsResult(1, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED))
        assertNull(nextScreen())

        shadowOf(app.application).grantPermissions(CAMERA)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EWMSYSGN.INTERVAL))
        click(R.id.zwtmw_faokcbr)
        assertScanScreen("扫描二维码", 1)
    }

    @Test
    fun cameraButtonsOpenTheirScreensWithoutAskingForTheCamera() {
        click(R.id.oqmbi)
        assertEquals(2, started(EWMSYSAW::class.java).getIntExtra("contentType", 0))
        click(R.id.pnvld)
        started(EWMSYSBF::class.java)
        click(R.id.tbsb)
        for ((id, type) in listOf(R.id.foacvr to 8, R.id.mwlxv_zxadynj to 10, R.id.bajci to 9, R.id.fwikysa_bivx to 7)) {
            click(id)
            assertEquals(type, started(EWMSYSAW::class.java).getIntExtra("contentType", 0))
        }
        assertNull(shadowOf(app).lastRequestedPermission)
    }

    @Test
    fun icpLinkOpensTheBeianPage() {
        click(R.id.ohtt)
        val web = Robolectric.buildActivity(EWMSYSFL::class.java, started(EWMSYSFL::class.java)).setup().get()
        assertEquals("备案", web.findViewById<TextView>(R.id.ycbg).text)
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery",
            shadowOf(web.findViewById<WebView>(R.id.wbvw)).lastLoadedUrl)
    }

    @Test
    fun nativeAdFillsEachCreatedViewOnce() {
        fun slot(id: Int) = app.findViewById<FrameLayout>(id).childCount
        assertEquals(1, slot(R.id.swxp_djeq))
        controller.pause().resume()
        assertEquals(1, slot(R.id.swxp_djeq))
        click(R.id.tbsb)
        assertEquals(1, slot(R.id.obqzyp_xfik))
        click(R.id.tbsy)
        assertEquals(1, slot(R.id.swxp_djeq))
    }
}
