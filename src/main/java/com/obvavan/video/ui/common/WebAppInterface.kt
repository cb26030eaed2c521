/*
 * Exposes App.userInfo's user id (empty when absent), a toast and back navigation to web pages,
 * and decides which URLs may stay in the WebView. isOwnPage accepts only https URLs whose host
 * equals one listed in OWN_HOSTS, so a subdomain or an http URL of a listed host fails.
 */
package com.obvavan.video.ui.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.obvavan.video.App
import com.obvavan.video.BuildConfig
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

    companion object {
        /** 本应用自己的 H5 域名：只有这些页面拿到 xbNative 与用户 id */
        private val OWN_HOSTS = listOf(
            "h5.example",
            Uri.parse(BuildConfig.USER_AGREEMENT_URL).host,
            Uri.parse(BuildConfig.PRIVACY_AGREEMENT_URL).host
        )

        fun isOwnPage(url: String): Boolean = Uri.parse(url).let { it.scheme == "https" && it.host in OWN_HOSTS }

        /** 带 xbNative 的 WebView 只在本应用域名内跳转，其他链接交给系统浏览器打开 */
        fun openOutside(activity: Activity, url: String): Boolean {
            if (isOwnPage(url)) return false
            // Launch failures, such as no app handling the URL, are swallowed and true is still
            // returned.
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            return true
        }
    }
}
