package com.obvavan.video.ui.money.model

/**
 * 广告任务完成上报
 */
data class TaskCompleteRequest(
    val taskId: Int,
    val ecpm: String,
    val requestId: String,
    val creativeId: String,
    val adnName: String,
    val adType: String,
    val adId: String
)
