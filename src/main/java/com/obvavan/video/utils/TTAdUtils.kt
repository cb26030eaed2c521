/*
 * Wraps the ad SDK for the app. initAd configures it with the application context, the app name, a
 * privacy controller and mediation switched on, and startAd then starts it and reports the result
 * through a nullable DJX callback. loadBannerAd and loadRewardVideoAd each build an AdSlot for a
 * given code ID, set the show_adn_load_error_detail extra, and hand the result to a listener class
 * together with the caller's callback. The nested interfaces are how callers hear about display
 * and rewards, while BannerInteractionListener and DislikeCallback turn banner and dislike-dialog
 * events into log lines and callbacks.
 */
package com.obvavan.video.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXUser
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager
import com.obvavan.video.App
import com.obvavan.video.R
import org.json.JSONObject

object TTAdUtils {

    /**
     * Needs App.context to be ready, because both the SDK and the app name lookup use it. The SDK
     * is set not to support multiple processes.
     */
    fun initAd() {
        TTAdSdk.init(App.context,
            TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(App.context.getString(R.string.app_name))
                .debug(true)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .useMediation(true)
                .build())
    }

    /**
     * 初始化后，需要再开启下
     */
    fun startAd(callback: IDJXService.IDJXCallback<DJXUser>?) {
        // On success the callback receives null for both arguments; a failure is logged and passed
        // on to the callback's onError.
        TTAdSdk.start(object:  TTAdSdk.Callback{
            override fun success() {
                LogUtils.e("ad start success")
                callback?.onSuccess(null, null)
            }

            override fun fail(code: Int, msg: String?) {
                LogUtils.e("ad start fail code:$code msg:$msg")
                // The error code and message are only logged. onError receives a new DJXError that
                // carries neither of them.
                callback?.onError(DJXError())
            }
        })
    }

    /**
     * banner广告
     */
    fun loadBannerAd(context: Activity, codeId: String,
                     bannerContainer: FrameLayout, callBack: AdLoadCallback) {
        // Both sizes leave 32 dp of horizontal margin. The image size is in pixels, and the
        // express size converts the same pixel width back to dp with a fixed height of 60. For
        // example, if the window is 1080 px and dp2px(32f) gives 96, the image width is 984 px and
        // the express width is px2dp(984f). The banner listener also receives the Activity and
        // bannerContainer.
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setImageAcceptedSize(AppUtils.getWindowWidth(context) - AppUtils.dp2px(32f), AppUtils.dp2px(60f))
            .setExpressViewAcceptedSize(AppUtils.px2dp(AppUtils.getWindowWidth(context).toFloat() - AppUtils.dp2px(32f)), 60f) //单位dp
            .setMediationAdSlot(MediationAdSlot
                .Builder()
                .setExtraObject("show_adn_load_error_detail", true)
                .build())
            .build(), BannerAdListener(callBack, context, bannerContainer))
    }

    /**
     * 设置隐私保护相关接口
     */
    private fun getTTCustomController(): TTCustomController {
        // Returns a new controller on each call, and initAd is the only caller here.
        return TTCustomControllerImpl()
    }

    /**
     *  激励广告
     */
    fun loadRewardVideoAd(activity: Activity, codeId: String, callback: RewardAdCallback) {
        // Uses TTAdLoadType.LOAD for the slot. The result goes to RewardVideoAdListener, which
        // receives the caller's callback and the Activity.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(AdSlot.Builder()
            .setCodeId(codeId)
            .setUserID("user_id")
            .setAdLoadType(TTAdLoadType.LOAD)
            .setMediationAdSlot(MediationAdSlot
                .Builder()
                .setExtraObject("show_adn_load_error_detail", true)
                .build())
            .build(), RewardVideoAdListener(callback, activity))
    }

    /**
     * BannerInteractionListener fires onAdLoaded when the banner is shown, not when loading
     * finishes, and passes empty strings when mediation info is missing.
     */
    interface AdLoadCallback {
        fun onAdLoaded(ecpm: String, slotId: String, adnName: String)

        fun onAdFailed(errorCode: Int, errorMsg: String?)
    }

    /**
     * Holds the banner ad so its mediation manager can be queried at show time. Clicks and render
     * results are only logged.
     */
    class BannerInteractionListener(private var bannerAd: TTNativeExpressAd, val callBack: AdLoadCallback)
        : TTNativeExpressAd.ExpressAdInteractionListener {

        override fun onAdClicked(view: View?, type: Int) {
            LogUtils.e("banner ad onAdClicked")
        }

        override fun onAdShow(view: View?, type: Int) {
            LogUtils.e("banner ad onAdShow")

            var ecpm = ""
            var adnName = ""
            var slotId = ""
            // 获取mediationManager对象（该对象包含当前广告的展示信息）
            val mediationManager: MediationNativeManager? = bannerAd.getMediationManager()
            if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                // 当前展示的广告的展示eCPM
                ecpm = mediationManager.getShowEcpm().getEcpm()
                // 当前展示的广告的广告源名称
                adnName = mediationManager.getShowEcpm().getSdkName()
                // 当前展示的广告的广告源代码位ID
                slotId = mediationManager.getShowEcpm().getSlotId()
                LogUtils.e("banner ad onAdShow ecpm:$ecpm sdkName:$adnName slotId:$slotId")
            }
            callBack.onAdLoaded(ecpm, slotId, adnName)
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            LogUtils.e("banner ad onRenderFail code:$code msg:$msg")
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            LogUtils.e("banner ad onRenderSuccess")
        }

    }

    /**
     * Every method has an empty default body, so a caller overrides only the events it cares
     * about. RewardInteractionListener drives onAdShow, onAdClosed, onVideoError, onRewarded and
     * onSkippedVideo.
     */
    interface RewardAdCallback {
        fun onAdLoaded() {}

        fun onAdShow(
            ecpm: String,
            slotId: String,
            adnName: String
        ) {

        }

        fun onAdClosed() {

        }

        fun onVideoError() {

        }

        /**
         * isRewardValid is passed through unchanged from onRewardArrived, so invalid rewards reach
         * this method too and the flag must be checked here.
         */
        fun onRewarded(isRewardValid: Boolean, rewardType: Int) {}
        
        fun onError(errorCode: Int, errorMsg: String?) {}

        fun onSkippedVideo() {
        }
    }

    class MediationConfig : IMediationConfig {

        override fun isSupportH265(): Boolean {
            TODO("Not yet implemented")
        }

        //标识wx是否已安装
        override fun isWxInstalled(): Boolean {
            TODO("Not yet implemented")
        }

        override fun wxAppId(): String? {
            TODO("Not yet implemented")
        }

        override fun getOpensdkVer(): String? {
            TODO("Not yet implemented")
        }

        override fun getCustomLocalConfig(): JSONObject? {
            TODO("Not yet implemented")
        }

        /**
         * 是否支持开屏 zoomout
         */
        override fun isSupportSplashZoomout(): Boolean {
            TODO("Not yet implemented")
        }

        override fun getHttps(): Boolean {
            TODO("Not yet implemented")
        }

        override fun getLocalExtra(): Map<String, Any>? {
            TODO("Not yet implemented")
        }

        override fun getMediationConfigUserInfoForSegment(): MediationConfigUserInfoForSegment? {
            TODO("Not yet implemented")
        }

        override fun isOpenAdnTest(): Boolean {
            TODO("Not yet implemented")
        }

        override fun getPublisherDid(): String? {
            TODO("Not yet implemented")
        }
    }

    // 不感兴趣弹窗回调
    class DislikeCallback : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() {
            LogUtils.e("dislike dialog ad onShow")
        }

        /**
         * Only logs the chosen index and text; no ad or view is changed here.
         */
        override fun onSelected(index: Int, value: String?, isSelected: Boolean) {
            LogUtils.e("dislike dialog ad onSelected index:$index word:$value isSelected:$isSelected")
        }

        override fun onCancel() {
            LogUtils.e("dislike dialog ad onCancel")
        }
    }
}
