// Stand-in for the ad network's SDK, which is not served: an interstitial runs its action at once,
// and a native ad is one plain placeholder view put into its slot.
package com.iskdfd.ersfdc

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

fun Activity.loadInter(action: () -> Unit) = action()

@JvmName("loadInterOf")
fun loadInter(activity: Activity, action: () -> Unit) = activity.loadInter(action)

fun Activity.loadGGNative(container: ViewGroup) = container.addView(TextView(this).apply {
    text = "广告"
    gravity = Gravity.CENTER
    setBackgroundColor(Color.LTGRAY)
})

@JvmName("loadGGNativeOf")
fun loadGGNative(activity: Activity, container: ViewGroup) = activity.loadGGNative(container)
