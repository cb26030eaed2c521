package com.obvavan.video.ui.money.model

/**
 * 金币任务：taskType 1 横幅广告，2 激励视频
 */
data class TaskItem(
    val id: Int,
    val title: String,
    val reward: String,
    val taskType: Int,
    val adId: String,
    val completed: Boolean
)
