package com.obvavan.video

import android.app.Application

import androidx.multidex.MultiDexApplication

import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.profile.model.UserProfile

class App : MultiDexApplication() {
    companion object {
        @Volatile
        lateinit var context: Application

        var isYoungMode: Boolean = false

        var loginResult: LoginResult? = null
        var userInfo: UserProfile? = null
        var adId: String = ""
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned here, so reading context before the application's onCreate throws, since it is
        // lateinit.
        context = this
    }
}
