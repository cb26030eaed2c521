/*
 * Runs a suspending call that returns BaseResponse on the IO dispatcher and converts it to
 * NetworkResult. requestFlow wraps the same conversion in a cold flow that starts again on every
 * collection.
 */
package com.obvavan.video.network.ext

import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** 服务端成功码 */
const val SUCCESS_CODE = 200

/**
 * 在 IO 线程执行请求：成功码返回 Success，其余返回 Error，异常返回带异常信息的 Error
 */
suspend fun <T> request(block: suspend () -> BaseResponse<T>): NetworkResult<T> =
    withContext(Dispatchers.IO) {
        try {
            val response = block()
            // data is nullable, so code 200 with null data gives Success(null), and code 500 gives
            // Error(500, msg).
            @Suppress("UNCHECKED_CAST")
            if (response.code == SUCCESS_CODE) NetworkResult.Success(response.data as T)
            else NetworkResult.Error(response.code, response.msg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: e.toString())
        }
    }

/**
 * 先发出 Loading，再发出请求结果
 */
fun <T> requestFlow(block: suspend () -> BaseResponse<T>): Flow<NetworkResult<T>> = flow {
    emit(NetworkResult.Loading)
    emit(request(block))
}
