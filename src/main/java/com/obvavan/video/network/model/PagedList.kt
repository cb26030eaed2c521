package com.obvavan.video.network.model

import com.google.gson.annotations.SerializedName

/**
 * 通用分页结构
 */
data class PagedList<T>(
    /** 当前页数据列表 */
    @SerializedName("list")
    private val rawList: List<T>,

    /** 总数 */
    val total: Int,

    /** 当前页码 */
    val page: Int,

    /** 每页条数 */
    val pageSize: Int,

    /** 是否还有更多数据 */
    val hasMore: Boolean
) {
    /** 安全访问，空列表兜底（Gson 解析时 list 可能缺失） */
    val list: List<T> get() = rawList ?: emptyList()
}
