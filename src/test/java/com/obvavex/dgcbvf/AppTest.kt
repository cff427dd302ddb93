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
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.nrrq)
        assertTrue(shown() is EWMSYSFC)
        activity.findViewById<android.view.View>(R.id.tbsb).tap()
        assertTrue(shown() is EWMSYSFB)
        activity.findViewById<android.view.View>(R.id.tbsz).tap()
        assertTrue(shown() is EWMSYSFH)
        activity.findViewById<android.view.View>(R.id.tbsy).tap()
        assertTrue(shown() is EWMSYSFC)
    }
}
