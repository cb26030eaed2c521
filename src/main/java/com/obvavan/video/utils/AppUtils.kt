package com.obvavan.video.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.obvavan.video.App
import com.obvavan.video.BuildConfig
import com.obvavan.video.ui.login.LoginActivity
import com.tencent.bugly.crashreport.CrashReport

object AppUtils {
    private const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    private val mainHandler = Handler(Looper.getMainLooper())
    /** 登录页已打开；未登录就离开登录页时由 LoginActivity 复位 */
    @Volatile var loginOpened = false

    fun getToken(): String = SpUtils.getToken()

    /**
     * Token 失效：清除登录信息并打开登录页。并发的多个 401 只打开一次，离开登录页或重新登录后再次生效
     */
    @Synchronized
    fun handleUnauthorized() {
        if (loginOpened && getToken().isEmpty()) return
        loginOpened = true
        SpUtils.clearUserInfo()
        App.loginResult = null
        mainHandler.post {
            App.context.startActivity(
                Intent(App.context, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /** 上报地址可由系统属性 bugly.server.url 指定 */
    fun initBugly() {
        System.getProperty("bugly.server.url")?.let { CrashReport.setServerUrl(it) }
        CrashReport.initCrashReport(App.context, BUGLY_APP_ID, BuildConfig.DEBUG)
    }

    fun showToast(msg: String) {
        mainHandler.post { Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show() }
    }

    fun getWindowWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    fun dp2px(dp: Float): Int = (dp * App.context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dp(px: Float): Float = px / App.context.resources.displayMetrics.density
}
