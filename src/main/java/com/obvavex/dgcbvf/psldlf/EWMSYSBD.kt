/*
 * Builds and wires a settings screen that shows the app version, a push toggle, an update check,
 * links to agreement pages, and account cancellation and agreement revocation flows. Almost every
 * row is registered through EWMSYSGN.doubleClick, and its real action runs inside the callback
 * passed to loadInter. The update check launches a main-thread coroutine that calls the update
 * service and parses its JSON config into a version bean before choosing between a dialog and a
 * toast. Both cancellation and revocation end by posting mGoUnTask after 3000 ms, which clears
 * stored consent, push and history and then pops every activity. initView must run before
 * onResume, because it arms the "isFirst3" flag that onResume consumes.
 */
package com.obvavex.dgcbvf.psldlf

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.obvavex.dgcbvf.figjhj.EWMSYSEU
import com.obvavex.dgcbvf.pqwesc.EWMSYSFL
import com.eyrhfh.gjhjb.EWMSYSBY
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

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

// 设置
class EWMSYSBD : EWMSYSEU() {

    /**
     * Built again for each check that finds a newer version, so it always holds the dialog from
     * the latest positive check.
     */
    var mVersionDialog : EWMSYSDT?=null
    //注销账号的一级弹窗
    var unRegistAccountDialog : EWMSYSDP?=null
    //注销账号的二级弹窗
    private var unRegistAccountDialogTwo : EWMSYSDP?=null
    //撤销协议的弹窗
    var revokeAgreementDialog : EWMSYSDQ?=null
    /**
     * Only cleared in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * onDestroy checks isInitialized before cancelling, so leaving the screen before any update
     * check does not throw.
     */
    lateinit var updateJob: Job

    /**
     * Carries the delayed exit task posted by both the cancellation and the revocation
     * confirmations.
     */
    val mHandler2 = Handler(Looper.getMainLooper())
    /**
     * Removing all callbacks first drops any other queued copy of this task, for example when both
     * confirmations were accepted, so the exit steps run once. It then clears the agreement and
     * push flags and the history before popping all activities.
     */
    val mGoUnTask=Runnable {
        mHandler2.removeCallbacksAndMessages(null)
        EWMSYSDI.saveAgreement(false)
        EWMSYSDJ.getInstance().push = false

        EWMSYSFV.clearHistory()
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }

    override fun setLayoutId(): Int {
        return R.layout.cxyriiy_lxgjbpg
    }

    override fun onResume() {
        super.onResume()
        // initView sets this flag to true, so the native view loads only on the first resume after
        // the screen is created. Later resumes find it false and skip loading.
        if(EWMSYSGA.getBoolean("isFirst3")){
            EWMSYSGA.set("isFirst3",false)
            loadGGNative(this, findViewById<FrameLayout>(R.id.scqymfs))
        }
    }


    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        EWMSYSGA.set("isFirst3",true)
        findViewById<TextView>(R.id.ycbg).text="设置"
        EWMSYSGE.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.enhq))
        // The label reads "V " followed by the installed version name.
        findViewById<TextView>(R.id.mpvshif). text = "V " + EWMSYSFP.getAppVersionName()
        findViewById<ImageView>(R.id.zhfdqw) .setOnClickListener { finish() }
        // The row's visibility depends only on the boolean from exeTaskEventResultBoolen(null, 5).
        if (BasisTask.exeTaskEventResultBoolen(null,5)){
            findViewById<LinearLayout>(R.id.ozhyqd).visibility = View.VISIBLE
        }else {
            findViewById<LinearLayout>(R.id.ozhyqd).visibility = View.GONE
        }

        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.ozhyqd), object :
            EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(this@EWMSYSBD) {
                    startActivity<EWMSYSBE>()
                }
            }
        })

        // The button's selected state mirrors the stored push preference when the screen opens.
        findViewById<ImageButton>(R.id.zlzyio_hfsoli).isSelected = EWMSYSDJ.getInstance().push
        findViewById<ImageButton>(R.id.zlzyio_hfsoli).click {
            // The loadInter callback is empty, so the toggle does not wait for it and runs at
            // once.
            loadInter(this@EWMSYSBD) {
            }
            // The new selection is inverted and then written back, so the view and the stored flag
            // stay equal. For example, a selected button becomes unselected and push is saved as
            // false.
            findViewById<ImageButton>(R.id.zlzyio_hfsoli).isSelected = !findViewById<ImageButton>(R.id.zlzyio_hfsoli).isSelected
            EWMSYSDJ.getInstance().push = findViewById<ImageButton>(R.id.zlzyio_hfsoli).isSelected
        }


// 检查更新
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.wcprpym), object :
            EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@EWMSYSBD, "jcgx");
                loadInter(this@EWMSYSBD) {
                    // The request carries the app source, the install channel and the config key
                    // that names the version record.
                    val bean = EWMSYSCU()
                    bean.appSource = "ewmsys"
                    bean.channelName = EWMSYSFU.getChannel(this@EWMSYSBD)
                    bean.configKey = "version_message_info"
                    // Assigned only when a check is started; updateJob must not be read before the
                    // first check.
                    updateJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val result = EWMSYSBY(1).service.getUpdate(bean)
                            val data = result.data
                            // A non-200 code, null data, an empty configValue or status other than
                            // 1 shows the "already latest" toast; an exception shows the failure
                            // toast, and a check cancelled by leaving the screen shows nothing.
                            if (result.code == 200 && data != null && !data.configValue.isNullOrEmpty()) {
                                // configValue holds a JSON string that is parsed into the version
                                // bean.
                                val versionBean = Gson().fromJson(data.configValue, EWMSYSCP::class.java)
                                if (data.status == 1) {
                                    // 无版本信息时不提示
                                    if (versionBean != null && versionBean.versionId != null) {
                                        // A dialog appears only when isUpdata returns true for the
                                        // installed version name against versionId. Otherwise the
                                        // "already latest" toast is shown. The dialog takes the
                                        // body, the download URL and the must-update flag with
                                        // non-null assertions.
                                        if (EWMSYSGH.isUpdata(EWMSYSFP.getAppVersionName(), versionBean.versionId!!)) {
                                            mVersionDialog = EWMSYSDT(
                                                this@EWMSYSBD,
                                                versionBean.versionId!!,
                                                versionBean.versionBody!!,
                                                versionBean.downloadUrl!!,
                                                versionBean.mustUpdate!!
                                            )
                                            mVersionDialog!!.show()
                                        } else {
                                            EWMSYSGF.showShort("您已是最新版本")
                                        }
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

// 用户协议
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.uwfhc_kmlbdq), object :
            EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@EWMSYSBD, "xhys");
                loadInter(this@EWMSYSBD) {
                    EWMSYSFL.showWeb(
                        this@EWMSYSBD,
                        "user_agreement",
                        "用户协议",
                        0
                    )
                }
            }
        })
// 关于我们
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.wcww_lpkebm), object :
            EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@EWMSYSBD, "gywm");
                loadInter(this@EWMSYSBD) {
                    startActivity<EWMSYSAS>()
                }
            }
        })
// 意见反馈
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.mmyya), object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@EWMSYSBD, "yjfk");
                loadInter(this@EWMSYSBD) {
                    startActivity<EWMSYSAT>()
                }

            }
        })
// 隐私政策
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.uplln), object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@EWMSYSBD, "ysxy");
                loadInter(this@EWMSYSBD) {
                    EWMSYSFL.showWeb(
                        this@EWMSYSBD,
                        "privacy_agreement",
                        "隐私政策",
                        0
                    )
                }
            }
        })

        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.iddzxd_tnfqrf), object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(this@EWMSYSBD) {
                    // The dialog is created once and reused. The listener set below replaces the
                    // previous one on each open.
                    if (unRegistAccountDialog==null){
                        unRegistAccountDialog = EWMSYSDP(this@EWMSYSBD,0)
                    }
                    unRegistAccountDialog!!.setSurekListen(object : EWMSYSDP.OnClickListen{
                        override fun onClickAgree() {
                            // Agreeing in the first step only opens the second confirmation.
                            // Nothing is cleared until that second dialog is accepted.
                            showUnRegistAccoutTwo()
                        }
                    })
                    unRegistAccountDialog!!.show()
                }
            }
        })


        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.ltgub_djxf), object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(this@EWMSYSBD) {
                    // Created once and reused on later clicks, in the same way as the cancellation
                    // dialog.
                    if (revokeAgreementDialog==null){
                        revokeAgreementDialog = EWMSYSDQ(this@EWMSYSBD)
                    }
                    revokeAgreementDialog!!.setSureListen(object : EWMSYSDQ.OnClickListen{
                        override fun onClickSure() {
                            Toast.makeText(this@EWMSYSBD, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                            // The 3000 ms delay matches the three seconds promised in the toast.
                            mHandler2.postDelayed(mGoUnTask,3000)
                        }

                    })
                    revokeAgreementDialog!!.show()

                }
            }

        })


// 第三方SDK列表
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.eyugnft),
            object : EWMSYSGN.OnEvent {
                override fun onEventClick() {
                    // Unlike the agreement and privacy rows, this call and the next pass only
                    // three arguments to showWeb.
                    loadInter(this@EWMSYSBD) { EWMSYSFL.showWeb(
                        this@EWMSYSBD,
                        "sdk_list_agreement",
                        "第三方SDK列表"
                    ) }
                }
            })
// 收集个人信息明示清单
        EWMSYSGN.doubleClick(findViewById<LinearLayout>(R.id.aits), object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(this@EWMSYSBD) {
                    EWMSYSFL.showWeb(
                        this@EWMSYSBD,
                        "detailed_list_agreement",
                        "收集个人信息明示清单"
                    )
                }
            }
        })
        // Assigning the underline flag replaces the paint's other flags rather than adding to them.
        findViewById<TextView>(R.id.ohtt).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The underlined text opens an external filing-lookup page through showWeb1, with its
        // title as the second argument.
        EWMSYSGN.doubleClick(findViewById<TextView>(R.id.ohtt), object : EWMSYSGN.OnEvent {
            override fun onEventClick() {
                loadInter(this@EWMSYSBD) {
                    EWMSYSFL.showWeb1(this@EWMSYSBD, "https://beian.miit.gov.cn/#/Integrated/recordQuery","备案")
                }
            }
        })
    }

    /**
     * This is the second step of account cancellation. It uses the same dialog type as the first
     * step, with mode 1 instead of 0, and is created lazily.
     */
    fun showUnRegistAccoutTwo(){
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = EWMSYSDP(this,1)
        }
        unRegistAccountDialogTwo!!.setSurekListen(object : EWMSYSDP.OnClickListen{
            override fun onClickAgree() {
                Toast.makeText(this@EWMSYSBD, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // The same exit task as revocation, posted with the same delay.
                mHandler2.postDelayed(mGoUnTask,3000)
            }

        })
        unRegistAccountDialogTwo!!.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling a running check raises CancellationException inside the coroutine, and the
        // catch block ignores it, so no failure toast appears after leaving the screen.
        if (::updateJob.isInitialized) updateJob.cancel()
    }
}
