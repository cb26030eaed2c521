/*
 * Hosts a WebView for a URL and title taken from the Intent. Whether the starting URL is an own
 * page is decided once and governs everything. Only then are link clicks routed through
 * openOutside, the xbNative bridge attached, and app and id parameters appended. Otherwise the URL
 * loads unchanged and the WebView follows links itself.
 */
package com.obvavan.video.ui.common

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import com.obvavan.video.App
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityWebViewBinding
import com.obvavan.video.utils.LogUtils
import android.webkit.WebViewClient

/**
 * 通用 WebView 页面
 *
 * 用于加载外链网页内容。
 * 只有本应用域名的页面拿到 JS 接口与用户 id，并只在本应用域名内跳转；其他链接交给系统浏览器。
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding, BaseVM>(BaseVM::class.java) {

    override fun getViewBinding(): ActivityWebViewBinding =
        ActivityWebViewBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // 从 Intent 获取数据
        val title = getStringExtra("title")
        val url = getStringExtra("url")

        // 设置标题
        binding.titleView.titleTv.text = title

        // 返回按钮：有历史则 goBack，否则 finish
        binding.titleView.backIv.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }

        // 设置 WebView 不显示边界阴影（overscroll 拉伸效果）
        binding.webView.overScrollMode = View.OVER_SCROLL_NEVER

        // 配置 WebView
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // 设置 WebViewClient（本应用页面的跳转在 WebView 内部处理，其他域名交给系统浏览器）
        val ownPage = WebAppInterface.isOwnPage(url)
        // ownPage is captured from the starting URL, so later navigations keep the same behaviour
        // even if they reach other domains.
        binding.webView.webViewClient = object : WebViewClient() {
            // When ownPage is false the && short-circuits to false, so openOutside is never called
            // and the WebView loads the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                ownPage && WebAppInterface.openOutside(this@WebViewActivity, url)
        }

        // 添加 JavaScript 接口（仅本应用页面）
        if (ownPage) binding.webView.addJavascriptInterface(WebAppInterface(this, binding.webView), "xbNative")

        // 加载 URL
        binding.webView.loadUrl(appendAppFlag(url))
        LogUtils.e("webview url:${appendAppFlag(url)}")
    }

    /**
     * 拼接 app=2 与用户 id 参数（仅本应用页面，其他页面原样加载）
     * url 已有 ? 则用 & 拼接，否则用 ?
     */
    private fun appendAppFlag(url: String): String {
        if (!WebAppInterface.isOwnPage(url)) return url
        // For an own page, a.html?x=1 becomes a.html?x=1&app=2&id=42 for user 42, and a.html
        // becomes a.html?app=2&id=42. With no userInfo the id is empty.
        val separator = if (url.contains("?")) "&" else "?"
        val userId = App.userInfo?.userId ?: ""
        return "${url}${separator}app=2&id=${userId}"
    }

    override fun isStatusBarDarkFont(): Boolean = true
}
