package com.obvavan.video.network.model

/**
 * 上传结果，url 为服务器上的路径
 */
data class UploadResult(val url: String)
