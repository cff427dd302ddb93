/*
 * Update dialog whose positive button gets its real handler in onStart, once the buttons exist;
 * the handler opens downloadUrl with ACTION_VIEW.
 */
package com.pldlfd.tyghfd

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

/** A newer version: update opens downloadUrl; with mustUpdate the dialog cannot be put off or dismissed. */
class EWMSYSDT(
    private val activity: Activity,
    versionId: String,
    versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : AlertDialog(activity) {

    init {
        setTitle("发现新版本 V$versionId")
        setMessage(versionBody)
        setCancelable(!mustUpdate)
        // The empty handler still creates the button, which onStart needs, because getButton
        // returns null for a button that was never set.
        setButton(BUTTON_POSITIVE, "立即更新") { _, _ -> }
        if (!mustUpdate) setButton(BUTTON_NEGATIVE, "以后再说") { _, _ -> }
    }

    override fun onStart() {
        super.onStart()
        // Replaces the button's own handler, which would always dismiss the dialog.
        getButton(BUTTON_POSITIVE).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // With mustUpdate the dialog stays showing after the download opens, as UpdateTest
            // checks.
            if (!mustUpdate) dismiss()
        }
    }
}
