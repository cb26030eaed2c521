package com.obvavan.video.ui.money

import android.net.Uri
import com.obvavan.video.network.model.UploadResult
import com.obvavan.video.utils.LogUtils

/**
 * 图片上传回调
 */
internal class UploadPicCallback(private val activity: InvoiceUploadActivity) :
    (List<UploadResult>) -> Unit {

    override fun invoke(list: List<UploadResult>) {
        LogUtils.e("uploadPic:" + list[0].url)
        // Only the first upload is shown, and its url is appended to the API host as a path. The host
        // follows the system property api.base.url when it is given.
        val fullUrl = (System.getProperty("api.base.url")?.trimEnd('/') ?: "https://api.example") + list[0].url
        activity.showSelectedFile(Uri.parse(fullUrl))
    }

}
