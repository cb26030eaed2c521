/*
 * Holds process-wide login state. On start it reloads the saved login result, whose setter fills
 * the user profile and the teen-mode flag, and when a login exists it initialises and starts ads.
 */
package com.obvavan.video

import android.app.Application

import androidx.multidex.MultiDexApplication

import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.utils.SpUtils
import com.obvavan.video.utils.TTAdUtils

class App : MultiDexApplication() {
    companion object {
        @Volatile
        lateinit var context: Application

        /** 青少年模式；变化时写入保存的登录信息，重启后沿用最后得知的状态 */
        var isYoungMode: Boolean = false
            set(value) {
                field = value
                // Saves only when a stored login exists and its teenMode differs, so reloading the
                // saved login in onCreate, or repeating a value, writes nothing.
                SpUtils.getLoginResult()?.takeIf { it.userInfo.teenMode != value }
                    ?.let { SpUtils.saveUserInfo(it.copy(userInfo = it.userInfo.copy(teenMode = value))) }
            }

        /** 登录信息，同时更新用户资料与青少年模式 */
        var loginResult: LoginResult? = null
            set(value) {
                field = value
                userInfo = value?.userInfo
                // A null login or profile gives false, because null == true is false.
                isYoungMode = value?.userInfo?.teenMode == true
            }
        var userInfo: UserProfile? = null
        var adId: String = ""
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, because reading the lateinit context before this throws.
        context = this
        // 重启后恢复登录信息
        loginResult = SpUtils.getLoginResult()
        // 已登录时与登录后一样初始化并开启广告
        if (loginResult != null) {
            TTAdUtils.initAd()
            TTAdUtils.startAd(null)
        }
    }
}
