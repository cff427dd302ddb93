/*
 * Launcher activity that swaps the fragment in container nrrq when one of its three tab views is
 * clicked, and opens on EWMSYSFC.
 */
package com.obvavex.dgcbvf.hjgjhh

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.iskdfd.ersfdc.click
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU
import com.obvavex.dgcbvf.psldlf.EWMSYSFH

/** The launcher: home, identify and settings under a tab bar. */
class EWMSYSHA : EWMSYSEU() {

    override fun setLayoutId() = R.layout.zhym

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.tbsy).click { show(EWMSYSFC()) }
        findViewById<View>(R.id.tbsb).click { show(EWMSYSFB()) }
        findViewById<View>(R.id.tbsz).click { show(EWMSYSFH()) }
        // On recreation the fragment manager restores the fragment that was shown, and adding
        // EWMSYSFC here would reset the tab to home.
        if (savedInstanceState == null) show(EWMSYSFC())
    }

    /**
     * Each call commits a new instance asynchronously, and the replaced fragment's view is
     * dropped.
     */
    private fun show(fragment: Fragment) =
        supportFragmentManager.beginTransaction().replace(R.id.nrrq, fragment).commit()
}
