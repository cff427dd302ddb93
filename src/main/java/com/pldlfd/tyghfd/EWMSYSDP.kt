/*
 * Two-button dialog whose positive button calls the listener given to setSurekListen; any mode
 * other than 0 shows the final question.
 */
package com.pldlfd.tyghfd

import android.app.Activity
import android.app.AlertDialog

/** Account deletion: mode 0 asks first, mode 1 asks for the last time. */
class EWMSYSDP(activity: Activity, mode: Int) : AlertDialog(activity) {

    interface OnClickListen {
        fun onClickAgree()
    }

    private var listen: OnClickListen? = null

    init {
        setTitle("注销账号")
        setMessage(if (mode == 0) "注销后，账号的数据将被清除且无法恢复。" else "确定注销账号吗？")
        // Agreeing before a listener is set only closes the dialog, as both buttons do.
        setButton(BUTTON_POSITIVE, "同意") { _, _ -> listen?.onClickAgree() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    fun setSurekListen(listen: OnClickListen) {
        this.listen = listen
    }
}
