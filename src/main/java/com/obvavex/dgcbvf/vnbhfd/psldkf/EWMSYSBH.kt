/*
 * Scan activity whose title comes from the scanTitle extra and whose scanType is read once, in
 * initView.
 */
package com.obvavex.dgcbvf.vnbhfd.psldkf

import android.os.Bundle
import android.widget.TextView
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU

/** Scan screen titled scanTitle; scanType 1 (QR code) unless given. The camera itself is a placeholder. */
class EWMSYSBH : EWMSYSEU() {

    var scanType = 1

    override fun setLayoutId() = R.layout.xjym

    override fun initView(savedInstanceState: Bundle?) {
        // An intent without scanType keeps the field's 1; HomeTest expects 2 from the barcode
        // button.
        scanType = intent.getIntExtra("scanType", scanType)
        findViewById<TextView>(R.id.ycbg).text = intent.getStringExtra("scanTitle")
    }
}
