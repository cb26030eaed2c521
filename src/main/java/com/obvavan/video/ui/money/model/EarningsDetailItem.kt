package com.obvavan.video.ui.money.model

/**
 * 收益明细条目
 */
data class EarningsDetailItem(
    val id: Int,
    val title: String,
    val amount: String,
    val time: String
)
