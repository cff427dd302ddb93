/*
 * Runs each settings job on both hosts. The jobs cover version text, pages and the about screen,
 * the repeat-tap guard, the row tied to BasisTask event 5, the push switch, the delete row that
 * depends on the channel, and the two exits that reset user state after three seconds.
 */
package com.obvavex.dgcbvf

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.androidx.basis.BasisTask
import com.eyrhfh.gjhjb.EWMSYSBY
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.psldlf.EWMSYSAS
import com.obvavex.dgcbvf.psldlf.EWMSYSAT
import com.obvavex.dgcbvf.psldlf.EWMSYSBE
import com.qazhdf.fgcbds.EWMSYSDI
import com.qazhdf.fgcbds.EWMSYSDJ
import com.uihkgj.jkhkhf.EWMSYSGA
import com.uihkgj.jkhkhf.EWMSYSGN
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings jobs, each run on both hosts. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A test that sets event 5 to true would otherwise leave it set for the next test.
     */
    @After
    fun resetSwitches() = BasisTask.setEventResult(5, false)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Taps the positive button of the dialog shown last; tap idles, so the next dialog, if any, is
     * already up.
     */
    private fun agreeLatestDialog() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).tap()

    @Test
    fun settingsActivityShowsItsTitleAndGoesBack() {
        val settings = settingsHosts[0]()
        assertEquals("设置", settings.text(R.id.ycbg))
        // The back view finishes the settings activity.
        settings.tap(R.id.zhfdqw)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun versionRowsAndPagesOpenOnBothHosts() {
        for (host in settingsHosts) {
            val settings = host()
            // Both hosts show the app's version name after V, as EWMSYSAS does.
            assertEquals("V 1.0.0", settings.text(R.id.mpvshif))
            for ((id, key, title) in listOf(
                Triple(R.id.uwfhc_kmlbdq, "user_agreement", "用户协议"), Triple(R.id.uplln, "privacy_agreement", "隐私政策"),
                Triple(R.id.eyugnft, "sdk_list_agreement", "第三方SDK列表"),
                Triple(R.id.aits, "detailed_list_agreement", "收集个人信息明示清单"))) {
                settings.tap(id)
                // Each row opens a web page at the server base plus its key, titled as the row.
                assertEquals(listOf(title, EWMSYSBY.getBaseUrl() + key), startedWebPage())
            }
            settings.tap(R.id.ohtt)
            assertEquals(listOf("备案", "https://beian.miit.gov.cn/#/Integrated/recordQuery"), startedWebPage())
            settings.tap(R.id.wcww_lpkebm)
            val about = Robolectric.buildActivity(EWMSYSAS::class.java, started(EWMSYSAS::class.java)).setup().get()
            assertEquals("V 1.0.0", about.text(R.id.ycbg))
            settings.tap(R.id.mmyya)
            // Different views keep separate repeat guards, so these quick taps on different rows
            // all go through.
            started(EWMSYSAT::class.java)
        }
    }

    @Test
    fun repeatTapWithinTheIntervalIsDropped() {
        val settings = settingsHosts[0]()
        settings.tap(R.id.mmyya)
        // The second tap lands within INTERVAL of the first and is dropped, so only one EWMSYSAT
        // is started.
        settings.tap(R.id.mmyya)
        started(EWMSYSAT::class.java)
        assertNull(nextScreen())
        // Once INTERVAL has passed, the next tap is taken again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EWMSYSGN.INTERVAL))
        settings.tap(R.id.mmyya)
        started(EWMSYSAT::class.java)
    }

    @Test
    fun rowOfEvent5ShowsOnlyWhenItAnswersTrue() {
        for (host in settingsHosts) {
            // A host built before event 5 is set to true hides the row.
            assertFalse(host().shown(R.id.ozhyqd))
            BasisTask.setEventResult(5, true)
            val settings = host()
            assertTrue(settings.shown(R.id.ozhyqd))
            settings.tap(R.id.ozhyqd)
            started(EWMSYSBE::class.java)
            // The reset at the end of each pass makes the next host start hidden again.
            BasisTask.setEventResult(5, false)
        }
    }

    @Test
    fun pushSwitchStartsFromTheStoredFlagAndStoresEachClick() {
        for (host in settingsHosts) {
            val settings = host()
            val switch = settings.findViewById<View>(R.id.zlzyio_hfsoli)
            // The push flag is false in fresh preferences, so the switch starts off.
            assertFalse(switch.isSelected)
            switch.tap()
            assertTrue(switch.isSelected && EWMSYSDJ.getInstance().push)
            // A host built afterwards reads the stored flag and starts on.
            assertTrue(host().findViewById<View>(R.id.zlzyio_hfsoli).isSelected)
            switch.tap()
            // The second click turns off both the switch and the stored flag.
            assertFalse(switch.isSelected || EWMSYSDJ.getInstance().push)
        }
    }

    @Test
    fun deleteAccountRowHiddenOnTheSettingsTabOfVivoChannels() {
        // Before the channel meta-data is changed, the settings tab shows the delete row.
        assertTrue(settingsHosts[1]().shown(R.id.iddzxd_tnfqrf))
        val app = RuntimeEnvironment.getApplication()
        // Changing the channel meta-data in the package manager affects hosts built afterwards,
        // and the host built next hides the row.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo_store")
        assertFalse(settingsHosts[1]().shown(R.id.iddzxd_tnfqrf))
    }

    /** Confirms through the row's dialogs; 3 s after the toast the user's state is reset and every activity finishes. */
    private fun assertExitAfterConfirming(settings: Activity, row: Int, dialogs: Int, toast: String) {
        // Seeds every piece of user state that the exit must clear.
        EWMSYSDI.saveAgreement(true)
        EWMSYSDJ.getInstance().push = true
        val history = settings.getSharedPreferences("history", Context.MODE_PRIVATE)
        // commit writes synchronously, so the entry exists before the row is tapped.
        history.edit().putString("scan", "x").commit()
        // A second activity shows that the exit finishes more than the settings host.
        val launcher = startApp().get()
        settings.tap(row)
        repeat(dialogs) { agreeLatestDialog() }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // Nothing has finished at 2900 ms; the next 100 ms reach the 3 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(settings.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(settings.isFinishing && launcher.isFinishing)
        assertFalse(EWMSYSGA.getBoolean("agreement") || EWMSYSDJ.getInstance().push)
        assertTrue(history.all.isEmpty())
    }

    @Test
    fun deleteAccountAndRevokeAgreementExitOnBothHosts() {
        for (host in settingsHosts) {
            // Deleting the account takes two confirmations and revoking the agreement takes one;
            // each call builds a fresh host.
            assertExitAfterConfirming(host(), R.id.iddzxd_tnfqrf, 2, "已注销，3s后将自动退出应用")
            assertExitAfterConfirming(host(), R.id.ltgub_djxf, 1, "已撤销协议，3s后将自动退出应用")
        }
    }
}
