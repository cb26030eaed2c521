package com.obvavan.video.utils

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 激励广告加载回调：加载成功后立即在 activity 上展示
 */
class RewardVideoAdListener(
    private val callback: TTAdUtils.RewardAdCallback,
    private val activity: Activity
) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, msg: String?) {
        LogUtils.e("reward ad load error code:$code msg:$msg")
        callback.onError(code, msg)
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        LogUtils.e("reward ad onRewardVideoAdLoad")
        callback.onAdLoaded()
        ad.setRewardAdInteractionListener(RewardInteractionListener(ad, callback))
        ad.showRewardVideoAd(activity)
    }
}
