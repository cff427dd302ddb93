/*
 * Checks that the launcher opens on EWMSYSFC in nrrq and that each tab view swaps in its fragment,
 * including the way back to home.
 */
package com.obvavex.dgcbvf

import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.hjgjhh.EWMSYSFB
import com.obvavex.dgcbvf.hjgjhh.EWMSYSFC
import com.obvavex.dgcbvf.psldlf.EWMSYSFH
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun launcherStartsOnHomeAndTabsSwitchScreens() {
        val activity = startApp().get()
        // The lookup runs after each tap, whose idle has already run the fragment commit.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.nrrq)
        assertTrue(shown() is EWMSYSFC)
        activity.tap(R.id.tbsb)
        assertTrue(shown() is EWMSYSFB)
        activity.tap(R.id.tbsz)
        assertTrue(shown() is EWMSYSFH)
        activity.tap(R.id.tbsy)
        assertTrue(shown() is EWMSYSFC)
    }
}
