package com.obvavan.video.utils

import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * APK 下载：同一时间只下载一个
 */
object ApkDownloadUtil {
    @Volatile
    var downloading = false

    private val client by lazy { OkHttpClient() }

    interface OnDownloadListener {
        fun onDownloading(progress: Int)

        fun onDownloadSuccess(file: File)

        fun onDownloadFailed(e: Exception)
    }

    /** 回调在下载线程 */
    fun download(url: String, listener: OnDownloadListener) {
        if (downloading) return
        downloading = true
        client.newCall(Request.Builder().url(url).build()).enqueue(ApkDownloadCallback(listener))
    }
}
