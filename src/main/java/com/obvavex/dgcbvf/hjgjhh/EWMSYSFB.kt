/*
 * Fragment screen with four tappable rows, and each one opens EWMSYSAW with its own contentType
 * code: 8, 10, 9 or 7. The launch always goes through the host activity's loadInter callback.
 * initView raises the shared is_identify flag and onResume clears it. As a result, loadGGNative
 * fills the obqzyp_xfik container on the first resume after initView, not on later resumes.
 */
package com.obvavex.dgcbvf.hjgjhh

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.FrameLayout
import com.obvavex.dgcbvf.figjhj.EWMSYSET
import com.obvavex.dgcbvf.pdllff.EWMSYSAW
import com.iskdfd.ersfdc.loadGGNative
import com.iskdfd.ersfdc.loadInter
import com.lxwd.qr.ewmsys.R
import com.uihkgj.jkhkhf.EWMSYSGA
import com.uihkgj.jkhkhf.EWMSYSGN
import com.uihkgj.jkhkhf.EWMSYSGN.doubleClick

class EWMSYSFB : EWMSYSET() {

    override fun setLayoutResId(): Int {
        return R.layout.azaklnf_dzazv
    }

    override fun initView() {
        // Set before the click handlers are wired, so that the next onResume reads true and loads
        // the FrameLayout exactly once.
        EWMSYSGA.set("is_identify", true)
        requireView().findViewById<RelativeLayout>(R.id.foacvr).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                toCamera(8)

            }

        })
        requireView().findViewById<RelativeLayout>(R.id.mwlxv_zxadynj).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                toCamera(10)

            }

        })
        requireView().findViewById<RelativeLayout>(R.id.bajci).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                toCamera(9)
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.fwikysa_bivx).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                toCamera(7)

            }

        })

    }

    override fun initData() {
    }

    /**
     * Shared launcher for all four rows: index becomes the contentType extra, and startActivity
     * runs only if loadInter invokes its block.
     */
    private fun toCamera(index: Int) {
        requireActivity().loadInter {
            startActivity(Intent(requireContext(), EWMSYSAW::class.java).apply {
                putExtra("contentType", index)
            })
        }
    }


    override fun onResume() {
        super.onResume()
        if ( EWMSYSGA.getBoolean("is_identify")) {
            EWMSYSGA.set("is_identify",false)
            requireActivity().loadGGNative(requireView().findViewById<FrameLayout>(R.id.obqzyp_xfik))
        }
    }
}
