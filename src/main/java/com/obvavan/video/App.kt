package com.obvavan.video

import android.app.Application

import androidx.multidex.MultiDexApplication

import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.utils.SpUtils

class App : MultiDexApplication() {
    companion object {
        @Volatile
        lateinit var context: Application

        var isYoungMode: Boolean = false

        /** 登录信息，同时更新用户资料与青少年模式 */
        var loginResult: LoginResult? = null
            set(value) {
                field = value
                userInfo = value?.userInfo
                isYoungMode = value?.userInfo?.teenMode == true
            }
        var userInfo: UserProfile? = null
        var adId: String = ""
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned here, so reading context before the application's onCreate throws, since it is
        // lateinit.
        context = this
        // 重启后恢复登录信息
        loginResult = SpUtils.getLoginResult()
    }
}
