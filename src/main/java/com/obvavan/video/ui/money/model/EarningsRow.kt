package com.obvavan.video.ui.money.model

/**
 * 收益表格的一行：首列名称与其余各列数值
 */
data class EarningsRow(
    val label: String,
    val values: List<String>
)
