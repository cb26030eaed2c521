package com.obvavan.video.ui.fans.model

/**
 * 粉丝列表
 */
data class FansListResult(
    val total: Int,
    val list: List<Fan>
) {
    data class Fan(val userId: String, val nickname: String, val avatar: String, val level: Int)
}
