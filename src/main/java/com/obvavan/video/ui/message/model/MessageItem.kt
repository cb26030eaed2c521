package com.obvavan.video.ui.message.model

/**
 * 消息
 */
data class MessageItem(
    val id: Int,
    val title: String,
    val content: String,
    val time: String
)
