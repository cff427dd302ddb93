/*
 * Confirmation dialog that calls the listener given to setSureListen when confirmed; cancel only
 * closes it, and confirming without a listener does nothing more.
 */
package com.pldlfd.tyghfd

import android.app.Activity
import android.app.AlertDialog

/** Revoking the user agreement and the privacy policy. */
class EWMSYSDQ(activity: Activity) : AlertDialog(activity) {

    interface OnClickListen {
        fun onClickSure()
    }

    private var listen: OnClickListen? = null

    init {
        setTitle("撤销协议")
        setMessage("撤销后将退出应用，确定撤销用户协议与隐私政策吗？")
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> listen?.onClickSure() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    fun setSureListen(listen: OnClickListen) {
        this.listen = listen
    }
}
