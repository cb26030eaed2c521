/*
 * Models a request as Loading, Success or Error. Loading and Error carry Nothing, so with the out
 * variance they fit a NetworkResult of any type. Each on* helper returns its receiver, so calls
 * can be chained.
 */
package com.obvavan.video.network.model

/**
 * 网络请求状态：加载中、成功、失败
 */
sealed class NetworkResult<out T> {
    object Loading : NetworkResult<Nothing>()

    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val code: Int, val msg: String) : NetworkResult<Nothing>()
}

/** 成功且有数据时执行 action */
inline fun <T> NetworkResult<T?>.onSuccess(action: (T) -> Unit): NetworkResult<T?> {
    // A Success holding null runs nothing.
    if (this is NetworkResult.Success) data?.let(action)
    return this
}

inline fun <T> NetworkResult<T>.onError(action: (code: Int, msg: String) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Error) action(code, msg)
    return this
}

inline fun <T> NetworkResult<T>.onLoading(action: () -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Loading) action()
    return this
}

inline fun <T> onSuccess(result: NetworkResult<T?>, action: (T) -> Unit) {
    result.onSuccess(action)
}
