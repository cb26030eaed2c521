package com.obvavan.video.ui.profile.model

/**
 * 反馈图片上传结果
 */
data class UploadImageResult(val url: String)
