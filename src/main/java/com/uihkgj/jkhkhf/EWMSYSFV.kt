/*
 * Empties the history preferences file; apply updates memory at once and writes to disk later.
 */
package com.uihkgj.jkhkhf

import android.content.Context
import com.obvavex.dgcbvf.hjgjhh.EWMSYSHB

object EWMSYSFV {

    fun clearHistory() =
        EWMSYSHB.context.getSharedPreferences("history", Context.MODE_PRIVATE).edit().clear().apply()
}
