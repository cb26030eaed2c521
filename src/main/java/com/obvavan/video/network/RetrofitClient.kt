/*
 * Shares one OkHttpClient, built when this object is first touched, whose interceptors run in the
 * order added: the header interceptor first, then logging.
 */
package com.obvavan.video.network

import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.interceptor.HeaderInterceptor
import com.obvavan.video.network.interceptor.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 网络客户端：唯一的 OkHttpClient、Retrofit 与 ApiService
 */
object RetrofitClient {
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(LoggingInterceptor())
        .build()

    /** 首次使用时由 RetrofitProvider 创建 */
    val retrofit: Retrofit by lazy(RetrofitProvider)

    /**
     * A getter: it reads ApiService.instance on each access instead of keeping a copy.
     */
    val api: ApiService get() = ApiService.instance
}
