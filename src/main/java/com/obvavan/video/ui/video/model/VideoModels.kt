package com.obvavan.video.ui.video.model

/** 视频详情 */
data class VideoDetail(
    val videoId: String,
    val title: String,
    val coverImg: String,
    val type: String,
    val genre: String,
    val total: Int,
    val description: String
)

/** 剧集 */
data class EpisodeItem(val episode: Int, val title: String, val videoUrl: String)

/** 相关推荐 */
data class VideoRecommendItem(val videoId: String, val title: String, val coverImg: String)

/** 当前用户对视频的交互状态 */
data class VideoInteraction(val liked: Boolean, val collected: Boolean, val followed: Boolean, val likeCount: Int)

data class LikeResult(val liked: Boolean, val likeCount: Int)

data class CollectResult(val collected: Boolean)

data class FollowResult(val followed: Boolean)

data class ShareResult(val shareCount: Int)

/** 热搜词 */
data class SearchHotResult(val words: List<String>)
