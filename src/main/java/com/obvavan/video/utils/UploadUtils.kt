package com.obvavan.video.utils

import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.UploadResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 图片上传
 */
object UploadUtils {
    private fun part(name: String, file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))

    suspend fun uploadSingle(file: File): NetworkResult<UploadResult> =
        request { ApiProvider.uploadSingle(part("file", file)) }

    /** 上传成功后在调用方的协程中回调结果 */
    suspend fun uploadMultiple(files: List<File>, callback: (List<UploadResult>) -> Unit) {
        request { ApiProvider.uploadMultiple(files.map { part("files", it) }) }
            .onSuccess(callback)
            .onError { _, msg -> AppUtils.showToast("上传失败：$msg") }
    }
}
