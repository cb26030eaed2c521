package com.obvavan.video.ui.money.model

/**
 * 提现信息
 */
data class WithdrawInfo(
    val withdrawable: String,
    val minAmount: String
)
