package com.obvavan.video.network.api

import com.obvavan.video.network.RetrofitClient

/**
 * 由 RetrofitClient 的 Retrofit 创建接口代理
 */
object ApiRetrofit {
    fun <T> getApi(service: Class<T>): T = RetrofitClient.retrofit.create(service)
}
