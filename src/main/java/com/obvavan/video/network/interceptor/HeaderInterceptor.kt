/*
 * Adds fixed headers to every request before passing it on, plus a bearer Authorization header
 * when a stored token exists.
 */
package com.obvavan.video.network.interceptor

import com.obvavan.video.utils.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头拦截器：添加 Accept: application/json，有 Token 时添加 Authorization: Bearer {token}
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Accept", "application/json")

        // 登录后自动带 Token
        val token = AppUtils.getToken()
        // An empty token skips Authorization. addHeader appends rather than replaces, so existing
        // headers with the same name stay.
        if (token.isNotEmpty()) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        requestBuilder.addHeader("app", "xbts")
        return chain.proceed(requestBuilder.build())
    }
}
