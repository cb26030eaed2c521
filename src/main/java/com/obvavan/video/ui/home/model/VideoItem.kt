package com.obvavan.video.ui.home.model

/**
 * 视频条目（已看完、收藏、喜欢、搜索列表）
 */
data class VideoItem(
    val videoId: String,
    val title: String,
    val coverImg: String,
    val type: String,
    val total: Int,
    val currentEpisode: Int,
    val finished: Boolean
)
