package com.obvavan.video.ui.money.model

/**
 * 收益标签页数据
 */
data class EarningsTabData(
    val date: String?,
    val headers: List<String> = emptyList(),
    val rows: List<EarningsRow>?=null,
    val total: String? = null
)
