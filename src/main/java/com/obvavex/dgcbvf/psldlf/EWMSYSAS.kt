/*
 * About screen that writes the app's version name after V and a space into its title view, such as
 * V 1.0.0.
 */
package com.obvavex.dgcbvf.psldlf

import android.os.Bundle
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU
import com.uihkgj.jkhkhf.EWMSYSFP

// 关于我们
class EWMSYSAS : EWMSYSEU() {

    override fun setLayoutId() = R.layout.kbym

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.ycbg).text = "V " + EWMSYSFP.getAppVersionName()
    }
}
