package com.obvavan.video

import android.os.Looper
import apiserver.ApiServer
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Starts the API stand-in once per sandbox and points the app's base URL and Bugly at it. The
 * properties are JVM-wide and each sandbox has its own stand-in, so every access points them again.
 */
object TestEnv {
    private val started: ApiServer by lazy { ApiServer().also { it.start() } }
    val server: ApiServer
        get() = started.also {
            System.setProperty("api.base.url", it.baseUrl)
            System.setProperty("bugly.server.url", it.baseUrl + "bugly")
        }

    private var phones = 13900000000L

    /** Signs a new user in through the app's own API calls and saves the sign-in as the app does. */
    fun signIn(): String = runBlocking {
        val phone = (++phones).toString()
        ApiProvider.sendVerifyCode(phone)
        val result = ApiProvider.login(phone, server.sentCodes.getValue(phone)).data!!
        SpUtils.saveUserInfo(result)
        App.loginResult = result
        phone
    }

    /** Runs the main looper until [done] holds or the time is up. */
    fun idle(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
