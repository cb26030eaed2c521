package com.obvavan.video.ui.money.model

/**
 * 收益来源，apiValue 为接口的 type 参数
 */
enum class EarningsSourceType(val apiValue: String) {
    COIN("coin")
}
