package com.obvavan.video.utils

import android.content.Context
import com.google.gson.Gson
import com.obvavan.video.App
import com.obvavan.video.ui.login.model.LoginResult

/**
 * SharedPreferences 工具：保存登录信息
 */
object SpUtils {
    private const val KEY_TOKEN = "token"
    private const val KEY_LOGIN = "login_result"

    private val sp get() = App.context.getSharedPreferences("xbv_sp", Context.MODE_PRIVATE)

    fun saveUserInfo(result: LoginResult) {
        sp.edit().putString(KEY_TOKEN, result.token).putString(KEY_LOGIN, Gson().toJson(result)).apply()
    }

    fun getToken(): String = sp.getString(KEY_TOKEN, "") ?: ""

    fun getLoginResult(): LoginResult? =
        sp.getString(KEY_LOGIN, null)?.let { Gson().fromJson(it, LoginResult::class.java) }

    fun clearUserInfo() {
        sp.edit().remove(KEY_TOKEN).remove(KEY_LOGIN).apply()
    }
}
