/*
 * Opens web pages in an activity of its own. The companion builds the starting intent with url and
 * title extras, and initView reads them back into the title view and the WebView.
 */
package com.obvavex.dgcbvf.pqwesc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.eyrhfh.gjhjb.EWMSYSBY
import com.lxwd.qr.ewmsys.R
import com.obvavex.dgcbvf.figjhj.EWMSYSEU

/** Web page screen: the page given as url under its title. */
class EWMSYSFL : EWMSYSEU() {

    companion object {
        /** The app server's page of key, such as user_agreement. */
        fun showWeb(context: Context, key: String, title: String, type: Int = 0) =
            showWeb1(context, EWMSYSBY.getBaseUrl() + key, title)

        /**
         * Both extras are always put here, so the non-null assertion on url holds for screens
         * started this way; an intent without url throws NullPointerException.
         */
        fun showWeb1(context: Context, url: String, title: String) = context.startActivity(
            Intent(context, EWMSYSFL::class.java).putExtra("url", url).putExtra("title", title)
        )
    }

    override fun setLayoutId() = R.layout.wbym

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.ycbg).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.wbvw).loadUrl(intent.getStringExtra("url")!!)
    }
}
