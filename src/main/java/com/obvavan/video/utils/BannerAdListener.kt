package com.obvavan.video.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * banner加载回调：成功后把第一条广告放进容器并渲染，失败交给 callBack.onAdFailed
 */
class BannerAdListener(
    private val callBack: TTAdUtils.AdLoadCallback,
    private val activity: Activity,
    private val container: FrameLayout
) : TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, msg: String?) {
        LogUtils.e("banner ad load error code:$code msg:$msg")
        callBack.onAdFailed(code, msg)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        val ad = ads?.firstOrNull()
        if (ad == null) {
            LogUtils.e("banner ad load empty")
            callBack.onAdFailed(-1, "no ad")
            return
        }
        container.removeAllViews()
        container.addView(ad.expressAdView)
        container.visibility = View.VISIBLE
        ad.setExpressInteractionListener(TTAdUtils.BannerInteractionListener(ad, callBack))
        // 不感兴趣弹窗
        ad.setDislikeCallback(activity, TTAdUtils.DislikeCallback())
        ad.render()
    }
}
