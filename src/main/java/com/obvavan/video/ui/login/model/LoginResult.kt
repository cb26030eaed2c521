package com.obvavan.video.ui.login.model

import com.obvavan.video.ui.profile.model.UserProfile

/**
 * 登录结果：Token 与登录用户的资料
 */
data class LoginResult(
    val token: String,
    val userInfo: UserProfile
)
