/*
 * Fragment screen with four image buttons and an underlined text link, and each of them opens its
 * target inside the host activity's loadInter callback. Two buttons first pass checkPermisssion
 * with the camera permission and request code 1, then start EWMSYSBH with a scanTitle text; only
 * the first of these also adds scanType 2. Another button starts EWMSYSBF, one opens EWMSYSAW with
 * contentType 2, and the link passes a fixed web address and title to EWMSYSFL.showWeb1. The
 * isFirst1 flag is raised in initView and cleared in onResume, which limits the loadGGNative call
 * for swxp_djeq to the first resume after initView.
 */
package com.obvavex.dgcbvf.hjgjhh

import android.content.Intent
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obvavex.dgcbvf.figjhj.EWMSYSET
import com.obvavex.dgcbvf.pdllff.EWMSYSAW
import com.obvavex.dgcbvf.vnbhfd.psldkf.EWMSYSBH
import com.obvavex.dgcbvf.wresgd.EWMSYSBF
import com.obvavex.dgcbvf.pqwesc.EWMSYSFL
import com.iskdfd.ersfdc.checkPermisssion
import com.iskdfd.ersfdc.getPermissionCamera
import com.iskdfd.ersfdc.loadGGNative
import com.iskdfd.ersfdc.loadInter
import com.lxwd.qr.ewmsys.R
import com.uihkgj.jkhkhf.EWMSYSGA
import com.uihkgj.jkhkhf.EWMSYSGN
import com.uihkgj.jkhkhf.EWMSYSGN.doubleClick

class EWMSYSFC : EWMSYSET() {

    override fun setLayoutResId(): Int {
        return R.layout.uxmrmas_lasipxz_vfwcq
    }

    override fun initView() {
        // Raised here and consumed in onResume. The key differs from the is_identify key used by
        // EWMSYSFB, so each screen's container load is tracked on its own.
        EWMSYSGA.set("isFirst1",true)
        requireView().findViewById<ImageView>(R.id.ivlvtg_fmiwrjh).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                // The nested block runs only if checkPermisssion invokes it, so the scanner opens
                // after the permission check and then the loadInter callback, in that order.
                requireActivity().checkPermisssion(getPermissionCamera(), 1){
                    requireActivity().loadInter {
                        startActivity(
                            Intent(
                                requireActivity(),
                                EWMSYSBH::class.java
                            ).putExtra("scanTitle", "扫描条形码").putExtra("scanType",2)
                        )
                    }
                }

            }

        })
        requireView().findViewById<ImageView>(R.id.oqmbi).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                toCamera(2)
            }

        })
        requireView().findViewById<ImageView>(R.id.zwtmw_faokcbr).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                requireActivity().checkPermisssion(getPermissionCamera(), 1){
                    requireActivity().loadInter {
                        // Unlike the first scan button, this intent carries no scanType extra, so
                        // EWMSYSBH receives only the scanTitle text.
                        startActivity(
                            Intent(
                                requireActivity(),
                                EWMSYSBH::class.java
                            ).putExtra("scanTitle", "扫描二维码")
                        )
                    }
                }


            }

        })

        requireView().findViewById<ImageView>(R.id.pnvld).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                requireActivity().loadInter {
                    startActivity(
                        Intent(
                            requireActivity(),
                            EWMSYSBF::class.java
                        )
                    )
                }


            }

        })

        requireView().findViewById<TextView>(R.id.ohtt).run {
            // Assigning flags replaces every existing paint flag with the underline flag alone,
            // rather than adding underline to the flags already set.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        requireView().findViewById<TextView>(R.id.ohtt).doubleClick(object : EWMSYSGN.OnEvent{
            override fun onEventClick() {
                requireActivity().loadInter {
                    EWMSYSFL.showWeb1(
                        requireContext(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
                }

            }

        })




    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        if ( EWMSYSGA.getBoolean("isFirst1")) {
            EWMSYSGA.set("isFirst1",false)
            requireActivity().loadGGNative(requireView().findViewById<FrameLayout>(R.id.swxp_djeq))
        }
    }
    private fun toCamera(index: Int) {
        requireActivity().loadInter {
            startActivity(Intent(requireContext(), EWMSYSAW::class.java).apply {
                putExtra("contentType", index)
            })
        }
    }
}
