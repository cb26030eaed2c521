package com.obvavan.video.ui.discover.model

/**
 * 发现页视频条目
 */
data class DiscoverVideoItem(
    val videoId: String,
    val title: String,
    val coverImg: String,
    val type: String,
    val genre: String,
    val total: Int
)
