package com.obvavan.video.ui.profile.model

/**
 * 用户资料，gender: 0 未知 1 男 2 女
 */
data class UserProfile(
    val userId: String,
    val inviteCode: String,
    val nickname: String,
    val birthday: String,
    val gender: Int,
    val avatar: String,
    val teenMode: Boolean
)
