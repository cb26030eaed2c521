package com.obvavan.video.network.model

/**
 * 应用配置：广告位 ID 与版本更新信息
 */
data class AppConfig(
    val ad_id: String,
    val version_code: String,
    val version_name: String,
    val apk_url: String,
    val update_content: String
)
