/*
 * Logs each call's request line and body, then lets the chain run and logs the outcome. A failure
 * is logged and rethrown. A 401 calls AppUtils.handleUnauthorized and returns at once. Any other
 * response is logged from a copy of its buffered body, so callers can still read it.
 */
package com.obvavan.video.network.interceptor

import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 日志拦截器
 *
 * 记录请求方法、URL、请求体、响应体
 * 同时处理全局 401：交给 [AppUtils.handleUnauthorized] 处理
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 记录请求信息
        val requestBody = request.body?.let { body ->
            val buffer = Buffer().also { body.writeTo(it) }
            // The request body is decoded as UTF-8 whatever its content type.
            buffer.readString(Charsets.UTF_8)
        }
        LogUtils.d(
            buildString {
                append("↑ ${request.method} ${request.url}")
                if (!requestBody.isNullOrEmpty()) {
                    append("\n参数: $requestBody")
                }
            },
            TAG
        )

        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            LogUtils.e(
                buildString {
                    appendLine("✗ ${request.method} ${request.url}")
                    append(e.message)
                },
                TAG
            )
            // Rethrowing keeps the failure visible to the caller; this interceptor only observes
            // it.
            throw e
        }

        // 全局401处理
        if (response.code == 401) {
            LogUtils.e("↓ 401 Token过期，跳转登录 ${request.url}", TAG)
            AppUtils.handleUnauthorized()
            // A 401 response is returned unchanged and its body is never logged.
            return response
        }

        // 记录响应（复制缓冲区，不消费原响应体）
        val responseBody = response.body?.let { body ->
            val source = body.source()
            // Buffers the whole body, then reads a clone, leaving the original source unconsumed
            // for the caller.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer.clone()
            buffer.readString(Charsets.UTF_8)
        }
        if (responseBody == null) {
            LogUtils.d("↓ ${response.code} ${request.url}", TAG)
        } else if (response.isSuccessful) {
            LogUtils.d("↓ ${response.code} ${request.url}", TAG)
            LogUtils.json(responseBody,TAG)
        }else{
            // Non-2xx responses that have a body are logged at error level together with the raw
            // body text.
            LogUtils.e(
                buildString {
                    appendLine("↓ ${response.code} ${request.url}")
                    append(responseBody)
                },
                TAG
            )
        }

        return response
    }

    companion object {
        private const val TAG = "XBV/Network"
    }
}
