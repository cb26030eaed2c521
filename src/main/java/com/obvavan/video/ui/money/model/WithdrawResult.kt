package com.obvavan.video.ui.money.model

/**
 * 提现结果
 */
data class WithdrawResult(
    val amount: String,
    val withdrawable: String
)
