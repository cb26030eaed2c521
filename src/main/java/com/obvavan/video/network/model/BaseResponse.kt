package com.obvavan.video.network.model

/**
 * 接口统一返回结构，code 为 200 表示成功
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?
)
