/*
 * Passes the SDK's reward-video interaction events on to a TTAdUtils.RewardAdCallback. Show,
 * close, video error, skip and reward arrival are forwarded, while bar clicks, video completion
 * and reward verification are only logged. When the ad is shown, it reads the eCPM, ad source name
 * and slot ID of the ad actually displayed from the ad's mediation manager.
 */
package com.obvavan.video.utils

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager

class RewardInteractionListener(
    private val ad: TTRewardVideoAd,
    private val callback: TTAdUtils.RewardAdCallback
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        LogUtils.e("reward ad onAdShow")

        // These stay empty when the mediation manager or its show eCPM is null, but onAdShow is
        // still called, so receivers must accept empty strings.
        var ecpm = "";
        var adnName = "";
        var slotId = "";
        // 获取mediationManager对象（该对象包含当前广告的展示信息）
        val mediationManager: MediationRewardManager? = ad.getMediationManager()
        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
            // 当前展示的广告的展示eCPM
            ecpm = mediationManager.getShowEcpm().getEcpm()
            // 当前展示的广告的广告源名称
            adnName = mediationManager.getShowEcpm().getSdkName()
            // 当前展示的广告的广告源代码位ID
            slotId = mediationManager.getShowEcpm().getSlotId()
            LogUtils.e("banner ad onAdShow ecpm:$ecpm sdkName:$adnName slotId:$slotId")
        }
        callback.onAdShow(ecpm, slotId, adnName)
    }

    override fun onAdVideoBarClick() {
        LogUtils.e("reward ad onAdVideoBarClick")
    }

    override fun onAdClose() {
        LogUtils.e("reward ad onAdClose")
        callback.onAdClosed()
    }

    override fun onVideoComplete() {
        LogUtils.e("reward ad onVideoComplete")
    }

    override fun onVideoError() {
        callback.onVideoError()
    }

    /**
     * The verify flag, code and msg go no further than this log line. The reward reaches the
     * callback only through onRewardArrived.
     */
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        code: Int,
        msg: String?
    ) {
        LogUtils.e("reward ad onRewardVerify verify:$rewardVerify amount:$rewardAmount name:$rewardName")
    }

    override fun onSkippedVideo() {
        LogUtils.e("reward ad onSkippedVideo")
        callback.onSkippedVideo()
    }

    override fun onRewardArrived(
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?
    ) {
        callback.onRewarded(isRewardValid, rewardType)
    }
}
