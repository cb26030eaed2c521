/*
 * Loads a shared-earnings summary and a paged earnings-detail list for one source type, and
 * publishes the results through LiveData. loadEarningsDetail resets paging, cancels any pending
 * load-more and posts each emission for page 1 to earningsDetailList. loadMoreEarningsDetail then
 * asks for the next page and posts to earningsDetailLoadMore. Both use the shared currentType,
 * currentPage and hasMore, so loadEarningsDetail must run first to choose the type.
 */
package com.obvavan.video.ui.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.ui.money.model.EarningsDetailItem
import com.obvavan.video.ui.money.model.EarningsSourceType
import com.obvavan.video.ui.money.model.EarningsTabData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 收益提现相关 ViewModel（供收益明细Activity使用）
 */
class EarningsDetailVM : MoneyVM(){
    // ── 收益共享 ──
    val shareData = MutableLiveData<EarningsTabData?>()



    // ── 收益明细 ──
    val earningsDetailList = MutableLiveData<NetworkResult<PagedList<EarningsDetailItem>>>()
    /**
     * Gets one result per loadMoreEarningsDetail call, failures included, and never the first
     * page.
     */
    val earningsDetailLoadMore = MutableLiveData<NetworkResult<PagedList<EarningsDetailItem>>>()

    private var currentType: EarningsSourceType = EarningsSourceType.COIN
    private var currentPage = 1
    private val pageSize = 20
    private var hasMore = true
    /**
     * Blocks overlapping load-more requests; it is cleared when the job ends or when a new list
     * load starts.
     */
    private var isLoadingMore = false
    private var loadMoreJob: Job? = null

    fun loadEarnings() {
        viewModelScope.launch {
            val result = request { ApiProvider.getShareEarnings() }
            if (result is NetworkResult.Success) {
                shareData.value = result.data
            }
        }
    }


    fun loadEarningsDetail(type: EarningsSourceType) {
        currentType = type
        currentPage = 1
        hasMore = true
        // A load-more still in flight belongs to the old list: its page must not land on this one.
        loadMoreJob?.cancel()
        isLoadingMore = false
        viewModelScope.launch {
            requestFlow {
                getEarningsDetailApi(type, currentPage, pageSize)
            }.collect { result ->
                if (result is NetworkResult.Success) {
                    // hasMore changes only on success, so after a failed first page it stays true
                    // from the reset.
                    hasMore = result.data.hasMore
                }
                earningsDetailList.value = result
            }
        }
    }

    /**
     * 加载更多收益明细
     */
    fun loadMoreEarningsDetail() {
        if (isLoadingMore || !hasMore) return
        isLoadingMore = true
        // currentPage moves forward only on success. After page 1, a failed request for page 2
        // leaves it at 1, so the next call asks for page 2 again.
        val nextPage = currentPage + 1
        loadMoreJob = viewModelScope.launch {
            val result = request {
                getEarningsDetailApi(currentType, nextPage, pageSize)
            }
            if (result is NetworkResult.Success) {
                currentPage = nextPage
                hasMore = result.data.hasMore
            }
            // Cleared before posting, so an observer that reacts to the result can start the next
            // load at once.
            isLoadingMore = false
            earningsDetailLoadMore.value = result
        }
    }

    private suspend fun getEarningsDetailApi(
        type: EarningsSourceType,
        page: Int,
        pageSize: Int
    ): BaseResponse<PagedList<EarningsDetailItem>> {
        return ApiProvider.getEarningsDetailList(type.apiValue, page, pageSize)
    }
}
