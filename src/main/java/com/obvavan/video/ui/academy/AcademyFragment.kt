/*
 * Shows the academy web page in a WebView, with a status-bar spacer and a title bar that tracks
 * the WebView's back history. Link clicks go through WebAppInterface.openOutside, and page scripts
 * get a WebAppInterface bridge named xbNative. After each page load, the title bar shows only when
 * there is history to go back to. The back button either steps back or hides the bar.
 */
package com.obvavan.video.ui.academy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.FragmentAcademyBinding
import com.obvavan.video.ui.common.WebAppInterface

class AcademyFragment : BaseFragment<FragmentAcademyBinding, BaseVM>(BaseVM::class.java) {

    companion object {
        const val TAG = "AcademyFragment"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAcademyBinding {
        return FragmentAcademyBinding.inflate(inflater, container, false)
    }

    override fun isStatusBarDarkFont(): Boolean = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // 填充状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        // Changing layoutParams in place does not trigger a relayout by itself, so requestLayout
        // applies the new height.
        binding.statusBarPlaceholder.requestLayout()

        // 设置 WebView 不显示边界阴影（overscroll 拉伸效果）
        binding.webView.overScrollMode = View.OVER_SCROLL_NEVER

        // 配置 WebView（启用 JS 和 DOM 存储）
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // 设置 WebViewClient（本应用页面的跳转在 WebView 内部处理，其他域名交给系统浏览器）
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true tells the WebView not to load the URL itself; returning false lets it
            // navigate there.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                WebAppInterface.openOutside(requireActivity(), url)

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // This is re-evaluated after every load, so the title bar appears once a second
                // page is in history and hides again when the first is back on top.
                binding.flTitle.visibility = if (view.canGoBack()) View.VISIBLE else View.GONE
            }
        }

        // 添加 JavaScript 接口
        binding.webView.addJavascriptInterface(WebAppInterface(requireActivity(), binding.webView), "xbNative")

        // 加载 academy 页面 URL，拼上用户 ID
        binding.webView.loadUrl("https://h5.example/academy.html?id=${App.userInfo?.userId}")

        // 返回按钮：有历史则 goBack，否则隐藏标题栏
        binding.backIv.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                binding.flTitle.visibility = View.GONE
            }
        }
    }
}
