/*
 * Activity whose title shows 识别 followed by the intent's contentType, such as 识别 8 for type 8, or
 * 0 when the extra is missing.
 */
package com.obvavex.dgcbvf.pdllff

import android.os.Bundle
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU

/** Camera identify screen for one contentType; the camera itself is a placeholder. */
class EWMSYSAW : EWMSYSEU() {

    override fun setLayoutId() = R.layout.xjym

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.ycbg).text = "识别 " + intent.getIntExtra("contentType", 0)
    }
}
