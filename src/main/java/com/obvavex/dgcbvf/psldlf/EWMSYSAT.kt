/*
 * Activity that only shows layout kbym.
 */
package com.obvavex.dgcbvf.psldlf

import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU

class EWMSYSAT : EWMSYSEU() {

    override fun setLayoutId() = R.layout.kbym
}
