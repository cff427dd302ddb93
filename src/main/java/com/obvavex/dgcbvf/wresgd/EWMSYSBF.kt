/*
 * Activity that only sets layout kbym as its content.
 */
package com.obvavex.dgcbvf.wresgd

import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU

class EWMSYSBF : EWMSYSEU() {

    override fun setLayoutId() = R.layout.kbym
}
