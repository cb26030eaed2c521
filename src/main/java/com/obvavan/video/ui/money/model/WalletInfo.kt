package com.obvavan.video.ui.money.model

/**
 * 钱包信息
 */
data class WalletInfo(
    val totalEarnings: String, // 累计总收益
    val withdrawable: String, // 提现余额
    val pendingAmount: String, // 预计提现数量
    val pendingAmountUnit: String, // 预计提现单位
    val todayEarnings: String, // 今日预计收益
    val yesterdayEarnings: String, // 昨日确认收益
    val coinEarnings: String, // 累计金币收益
    val coinEarningsUnit: String, // 累计金币收益单位
    val monthlyPayout: String, // 月动态发放
    val promotionRate: String, // 推广转化率
    val pendingUnlock: String // 待解锁
)
