/*
 * Drives a settings screen built on the EWMSYSET fragment base. initView wires each row of the
 * cxyriiy_lxgjbpg layout, and every row handler calls loadInter, mostly doing its real work inside
 * the callback passed to it. The push toggle stores its selected state in EWMSYSDJ.instance.push,
 * and the update row launches a main-thread coroutine that reads the remote version config and may
 * show an EWMSYSDT dialog. Revoking the agreement, or finishing the two-step account removal,
 * posts mGoUnTask on mHandler2 for three seconds later; that task resets stored flags, clears
 * history and pops all activities. onDestroy cancels the update job.
 */
package com.obvavex.dgcbvf.psldlf

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.obvavex.dgcbvf.figjhj.EWMSYSET
import com.obvavex.dgcbvf.pqwesc.EWMSYSFL
import com.eyrhfh.gjhjb.EWMSYSBY
import com.eyrhfh.gjhjb.EWMSYSBZ
import com.google.gson.Gson
import com.iskdfd.ersfdc.click
import com.iskdfd.ersfdc.loadGGNative
import com.iskdfd.ersfdc.loadInter
import com.lxwd.qr.ewmsys.R
import com.pldlfd.tyghfd.EWMSYSDP
import com.pldlfd.tyghfd.EWMSYSDQ
import com.pldlfd.tyghfd.EWMSYSDT
import com.qazhdf.fgcbds.EWMSYSDI
import com.qazhdf.fgcbds.EWMSYSDJ
import com.uihkgj.jkhkhf.EWMSYSFP
import com.uihkgj.jkhkhf.EWMSYSFU
import com.uihkgj.jkhkhf.EWMSYSFV
import com.uihkgj.jkhkhf.EWMSYSGA
import com.uihkgj.jkhkhf.EWMSYSGE
import com.uihkgj.jkhkhf.EWMSYSGF
import com.uihkgj.jkhkhf.EWMSYSGH
import com.uihkgj.jkhkhf.EWMSYSGN
import com.umeng.analytics.MobclickAgent
import com.wyehdf.dhfhvc.EWMSYSCP
import com.wyehdf.dhfhvc.EWMSYSCU
import com.wyehdf.dhfhvc.EWMSYSCY

import kotlinx.android.synthetic.main.cxyriiy_lxgjbpg.view.*

import org.jetbrains.anko.support.v4.startActivity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EWMSYSFH : EWMSYSET() {
    /**
     * Built on the first tap of the ltgub_djxf row and reused afterwards; its sure listener is set
     * again before every show.
     */
    var revokeAgreementDialog: EWMSYSDQ? = null
    /**
     * First step of account removal, built with mode 0; the second step uses the same EWMSYSDP
     * class with mode 1.
     */
    var unRegistAccountDialog: EWMSYSDP? = null
    private var unRegistAccountDialogTwo: EWMSYSDP? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recent update check, because each tap overwrites it; onDestroy cancels
     * whatever it points to at that time.
     */
    var updateJob: Job? = null
    var mVersionDialog: EWMSYSDT? = null
    /**
     * Target of the delayed exit task from both the revoke flow and the account removal flow.
     */
    var mHandler2 = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        // The flag is set true in initView and reset here before loading, so the native block
        // loads on the first onResume after each initView.
        if (EWMSYSGA.getBoolean("isFirst3")) {
            EWMSYSGA.set("isFirst3", false)
            requireActivity().loadGGNative(requireView().scqymfs)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        EWMSYSGA.set("isFirst3", true)
        EWMSYSGE.setPaddingSmart(requireActivity(), requireView().enhq)
        // Prefixes the version name, so a version name of 1.2.0 shows as "V 1.2.0".
        requireView().mpvshif.text = "V " + EWMSYSFP.getAppVersionName()
        // The ozhyqd row is visible only when BasisTask event 5 returns true, and hidden
        // otherwise.
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) requireView().ozhyqd.visibility =
            View.VISIBLE else requireView().ozhyqd.visibility = View.GONE

        EWMSYSGN.doubleClick(requireView().ozhyqd, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                // The analytics event is sent before loadInter is called, so it is logged whatever
                // loadInter does with the callback.
                MobclickAgent.onEvent(requireActivity(), "cssmw_setting")
                loadInter(requireActivity()) {
                    Intent(requireActivity(), EWMSYSBE::class.java).run {

                        requireActivity().startActivity(this)
                    }
                }
            }

        })

        // The toggle flips and saves its state at once; the loadInter callback here is empty, so
        // nothing waits on it.
        requireView().zlzyio_hfsoli.click {
            loadInter(requireActivity()) {}
            requireView().zlzyio_hfsoli.isSelected = !requireView().zlzyio_hfsoli.isSelected
            EWMSYSDJ.instance.push = requireView().zlzyio_hfsoli.isSelected

        }
        // Restores the toggle from the stored push value each time the view is set up, so it shows
        // what the last tap saved.
        requireView().zlzyio_hfsoli.isSelected = EWMSYSDJ.instance.push
        EWMSYSGN.doubleClick(requireView().wcprpym, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "jcgx")
                loadInter(requireActivity()) {
                    // Request body for the remote config lookup, keyed by app source, the current
                    // channel and the version_message_info config key.
                    val bean = EWMSYSCU().apply {
                        appSource = "ewmsys"
                        channelName = EWMSYSFU.getChannel(requireActivity())
                        configKey = "version_message_info"
                    }
                    // Launched on the main dispatcher, so the toasts and the dialog below are
                    // shown from the coroutine directly.
                    updateJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val result: EWMSYSBZ<EWMSYSCY> =
                                EWMSYSBY(1).service.getUpdate(bean)

                            // Every path that does not end in the version dialog shows the same
                            // "already latest" toast. This covers a non-200 code, missing data,
                            // empty configValue, status other than 1 and no newer version. An
                            // exception shows the failure toast instead. The only silent exits are
                            // a null parse result, a null versionId and a cancelled check.
                            if (result.code == 200) {
                                if (result.data != null) {
                                    if (result.data!!.configValue == null || result.data!!.configValue!!.isEmpty()) {
                                        EWMSYSGF.showShort("您已是最新版本")
                                        return@launch
                                    }

                                    // configValue is a JSON string parsed before status is
                                    // checked, so malformed JSON makes Gson throw and ends in the
                                    // failure toast even when status is not 1.
                                    val versionBean: EWMSYSCP? =
                                        Gson().fromJson(
                                            result.data!!.configValue,
                                            EWMSYSCP::class.java
                                        )
                                    if (result.data!!.status == 1) {
                                        if (versionBean == null) return@launch
                                        val versionId = versionBean.versionId ?: return@launch
                                        // EWMSYSGH.isUpdata compares the installed version name
                                        // with the remote versionId, and only a true result opens
                                        // the dialog.
                                        if (EWMSYSGH.isUpdata(
                                                EWMSYSFP.getAppVersionName(),
                                                versionId
                                            )
                                        ) {
                                            // versionBody, downloadUrl and mustUpdate are
                                            // force-unwrapped, so a config missing any of them
                                            // throws a NullPointerException that the catch below
                                            // turns into the failure toast.
                                            mVersionDialog = EWMSYSDT(
                                                requireActivity(),
                                                versionId,
                                                versionBean.versionBody!!,
                                                versionBean.downloadUrl!!,
                                                versionBean.mustUpdate!!
                                            )
                                            mVersionDialog!!.show()
                                        } else {
                                            EWMSYSGF.showShort("您已是最新版本")
                                        }
                                    } else {
                                        EWMSYSGF.showShort("您已是最新版本")
                                    }
                                } else {
                                    EWMSYSGF.showShort("您已是最新版本")
                                }
                            } else {
                                EWMSYSGF.showShort("您已是最新版本")
                            }
                        } catch (e: Exception) {
                            if (e !is CancellationException) EWMSYSGF.showShort("检查更新失败，请稍后重试")
                        }
                    }
                }

            }

        })
        EWMSYSGN.doubleClick(requireView().uwfhc_kmlbdq, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "xhys")
                loadInter(requireActivity()) {
                    // Opens the agreement page by config key with a title; the trailing 0 is
                    // passed through to showWeb as it stands.
                    EWMSYSFL.showWeb(requireActivity(), "user_agreement", "用户协议", 0)
                }
            }

        })
        EWMSYSGN.doubleClick(requireView().wcww_lpkebm, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "gywm")
                loadInter(requireActivity()) {
                    startActivity<EWMSYSAS>()
                }
            }

        })
        EWMSYSGN.doubleClick(requireView().mmyya, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "yjfk")
                loadInter(requireActivity()) {
                    startActivity<EWMSYSAT>()
                }
            }

        })
        EWMSYSGN.doubleClick(requireView().uplln, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "ysxy")
                loadInter(requireActivity()) {
                    EWMSYSFL.showWeb(requireActivity(), "privacy_agreement", "隐私政策", 0)
                }
            }

        })
        // The account removal row is hidden when the channel name starts with the prefix checked
        // here, and shown for every other channel.
        requireActivity().let {
            requireView().iddzxd_tnfqrf.visibility =
                if (EWMSYSFU.getChannel(it).startsWith("vivo")) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        EWMSYSGN.doubleClick(requireView().iddzxd_tnfqrf, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // Agreeing in this first dialog only opens the second dialog; nothing is reset
                    // until the second dialog is confirmed.
                    if (unRegistAccountDialog == null) {
                        unRegistAccountDialog =
                            EWMSYSDP(requireActivity(), 0)
                    }
                    unRegistAccountDialog!!.setSurekListen(object :
                        EWMSYSDP.OnClickListen {
                        override fun onClickAgree() {
                            showUnRegistAccoutTwo()
                        }
                    })
                    unRegistAccountDialog!!.show()
                }
            }

        })

        EWMSYSGN.doubleClick(requireView().ltgub_djxf, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    if (revokeAgreementDialog == null) {
                        revokeAgreementDialog = EWMSYSDQ(requireActivity())
                    }
                    revokeAgreementDialog!!.setSureListen(object :
                        EWMSYSDQ.OnClickListen {
                        override fun onClickSure() {
                            // The toast promises an exit after three seconds, which matches the
                            // 3000 ms delay posted next; the exit happens only when mGoUnTask
                            // runs.
                            Toast.makeText(
                                requireActivity(),
                                "已撤销协议，3s后将自动退出应用",
                                Toast.LENGTH_SHORT
                            ).show()
                            mHandler2.postDelayed(mGoUnTask, 3000)
                        }
                    })
                    revokeAgreementDialog!!.show()
                }
            }

        })
        EWMSYSGN.doubleClick(requireView().eyugnft, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // Unlike the agreement rows above, this call passes no trailing argument, so
                    // showWeb uses its own default for it.
                    EWMSYSFL.showWeb(requireActivity(), "sdk_list_agreement", "第三方SDK列表")
                }
            }

        })

        EWMSYSGN.doubleClick(requireView().aits, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    EWMSYSFL.showWeb(requireActivity(), "detailed_list_agreement", "收集个人信息明示清单")
                }
            }

        })
        // Assigns the underline flag instead of adding it, so any other paint flags on this text
        // view are replaced.
        requireView().ohtt.paint.flags = Paint.UNDERLINE_TEXT_FLAG // 下划线
        EWMSYSGN.doubleClick(requireView().ohtt, object : EWMSYSGN.OnEvent {
            override fun onEventClick() {

                loadInter(requireActivity()) {
                    // showWeb1 is given a fixed address and a title, while the showWeb calls above
                    // are given a config key.
                    EWMSYSFL.showWeb1(
                        requireContext(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案"
                    )
                }
            }

        })

    }

    /**
     * Second step of account removal, reached only from the first dialog's agree callback.
     * Confirming shows a toast and schedules the same exit task that revoking uses.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = EWMSYSDP(requireActivity(), 1)

        }
        // The listener is set again on each call, so the reused dialog always posts mGoUnTask on
        // mHandler2.
        unRegistAccountDialogTwo!!.setSurekListen(object : EWMSYSDP.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                mHandler2.postDelayed(mGoUnTask, 3000)
            }
        })
        unRegistAccountDialogTwo!!.show()
    }

    /**
     * Views in this layout are reached through synthetic ids on requireView() in initView and
     * onResume.
     */
    override fun setLayoutResId(): Int {
        return R.layout.cxyriiy_lxgjbpg
    }

    /**
     * Shared exit path for revoke and account removal. It first drops any other pending posts on
     * mHandler2, including a second exit task, so a double confirm exits only once. It then stores
     * the agreement as not accepted, turns push off and clears history. Closing the screens comes
     * last, so the flags are written before the app exits.
     */
    val mGoUnTask = Runnable {
        mHandler2.removeCallbacksAndMessages(null)
        EWMSYSDI.saveAgreement(false)
        EWMSYSDJ.instance.push = false
        EWMSYSFV.clearHistory()
        PlateInsideActivityUtil.instance.popAllActivity()
    }

    /**
     * Cancelling the update job makes an in-flight check throw CancellationException, which the
     * update handler's catch ignores, so no toast is shown after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        updateJob?.cancel()
    }
}
