package com.obvavan.video.ui.money.model

/**
 * 赚钱 tab 角标数量变化事件
 */
data class BadgeUpdatedEvent(val badgeCount: Int)
