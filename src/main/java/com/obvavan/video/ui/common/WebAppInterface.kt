package com.obvavan.video.ui.common

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.obvavan.video.App
import com.obvavan.video.utils.AppUtils

/** H5 调用的原生方法（JS 名 xbNative）；JS 线程调用，界面操作切回主线程 */
class WebAppInterface(private val activity: Activity, private val webView: WebView) {

    @JavascriptInterface
    fun getUserId(): String = App.userInfo?.userId ?: ""

    @JavascriptInterface
    fun showToast(msg: String) = AppUtils.showToast(msg)

    /** 网页有历史则后退，否则关闭页面 */
    @JavascriptInterface
    fun back() = activity.runOnUiThread {
        if (webView.canGoBack()) webView.goBack() else activity.finish()
    }
}
