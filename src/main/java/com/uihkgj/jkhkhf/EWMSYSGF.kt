/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.uihkgj.jkhkhf

import android.widget.Toast
import com.obvavex.dgcbvf.hjgjhh.EWMSYSHB

object EWMSYSGF {

    fun showShort(text: String) = Toast.makeText(EWMSYSHB.context, text, Toast.LENGTH_SHORT).show()
}
