/*
 * Takes the result of an OkHttp download call and streams a successful response body into
 * update_xbts.apk under the cache Download folder, sending percentage progress to the listener.
 * The listener then gets either the file or an exception. Every exit path (network failure, bad
 * HTTP status, missing body or write error) clears ApkDownloadUtil.downloading before the listener
 * is told, so the flag is already false when the outcome arrives.
 */
package com.obvavan.video.utils

import com.obvavan.video.App
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * APK下载回调
 * 处理下载成功、失败和进度更新
 */
class ApkDownloadCallback(private val listener: ApkDownloadUtil.OnDownloadListener) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // 标记下载结束
        ApkDownloadUtil.downloading = false
        listener.onDownloadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // 检查HTTP响应是否成功以及响应体是否存在
        if (!response.isSuccessful || body == null) {
            // 标记下载结束
            ApkDownloadUtil.downloading = false
            listener.onDownloadFailed(IOException("下载失败 code=" + response.code))
            return
        }
        // 创建保存APK的目录
        val dir = File(App.context.cacheDir, "Download")
        if (!dir.exists()) dir.mkdirs()
        // The file name is fixed, so each download overwrites the previous file.
        val apkFile = File(dir, "update_xbts.apk")
        try {
            val total = body.contentLength()
            body.byteStream().use { input ->
                FileOutputStream(apkFile).use { fos ->
                    val buffer = ByteArray(8 * 1024)
                    var readBytes: Int
                    var current = 0L
                    while ((input.read(buffer).also { readBytes = it }) != -1) {
                        // 写入数据到文件
                        fos.write(buffer, 0, readBytes)
                        current += readBytes
                        // contentLength() is -1 when the size is unknown, and progress is then
                        // skipped. The product is computed as a Long before toInt. For example,
                        // 4,096 of 20,000 bytes gives 409,600 / 20,000 = 20.
                        if (total > 0) {
                            // 回调下载进度
                            listener.onDownloading((100 * current / total).toInt())
                        }
                    }
                    fos.flush()
                }
            }
            // 标记下载结束
            ApkDownloadUtil.downloading = false
            listener.onDownloadSuccess(apkFile)
        } catch (e: Exception) {
            // 标记下载结束
            ApkDownloadUtil.downloading = false
            listener.onDownloadFailed(e)
        }
    }
}
