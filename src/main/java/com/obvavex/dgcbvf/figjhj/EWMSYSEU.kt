/*
 * Subclasses supply a layout and may override the two setup hooks. The permission field joins this
 * class to checkPermisssion, which parks an action here, and to onRequestPermissionsResult, which
 * takes it back at most once.
 */
package com.obvavex.dgcbvf.figjhj

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.androidx.utils.PlateInsideActivityUtil

/**
 * Base activity: sets setLayoutId() as its content, then runs initView and initData. Every
 * instance stays in PlateInsideActivityUtil's stack while it lives, and a permission answer is
 * handed back to the action that checkPermisssion left waiting.
 */
abstract class EWMSYSEU : FragmentActivity() {

    /** Set by checkPermisssion while a permission request is open. */
    var permissionGranted: (() -> Unit)? = null

    abstract fun setLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is registered before its content is set, so the stack holds it from
        // creation until onDestroy removes it.
        PlateInsideActivityUtil.getInstance().addActivity(this)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The action is taken and cleared before any check, so it never runs on a later result,
        // whatever the request code. An empty result array, as from a cancelled request, runs
        // nothing.
        val granted = permissionGranted
        permissionGranted = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) granted?.invoke()
    }

    override fun onDestroy() {
        PlateInsideActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
