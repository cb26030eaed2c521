package com.obvavan.video.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 实例的创建函数
 *
 * 供 RetrofitClient 以 lazy 方式在首次使用时调用创建 Retrofit。
 */
internal object RetrofitProvider : () -> Retrofit {
    /**
     * Reads RetrofitClient.okHttpClient, so Retrofit requests go through that same client instance
     * and its configuration.
     */
    override fun invoke(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: "https://api.video-service.example/") // 线上服务地址，可由系统属性 api.base.url 指定
            .client(RetrofitClient.okHttpClient)                               // 复用 RetrofitClient 的 OkHttpClient
            .addConverterFactory(GsonConverterFactory.create())               // JSON 转换
            .build()
    }
}
