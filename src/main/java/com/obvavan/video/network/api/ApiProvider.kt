/*
 * Exposes the backend calls as suspend functions. Each one obtains the ApiService through the
 * private Companion extension, which reads the companion's instance property, and returns the
 * BaseResponse unchanged. The object holds no state of its own, and callers must run inside a
 * coroutine. No function catches exceptions, so network or parsing failures thrown by ApiService
 * reach the caller. Some functions adapt arguments before forwarding them: getCollectList picks an
 * overload based on a null flag, reportTaskComplete packs its fields into a request object, and
 * several functions fill in default values.
 */
package com.obvavan.video.network.api

import com.obvavan.video.network.model.AppConfig
import com.obvavan.video.network.model.BaseResponse
import com.obvavan.video.network.model.PagedList
import com.obvavan.video.network.model.UploadResult
import com.obvavan.video.ui.discover.model.DiscoverVideoItem
import com.obvavan.video.ui.fans.model.FansListResult
import com.obvavan.video.ui.home.model.VideoItem
import com.obvavan.video.ui.login.model.LoginResult
import com.obvavan.video.ui.message.model.MessageItem
import com.obvavan.video.ui.money.model.EarningsDetailItem
import com.obvavan.video.ui.money.model.EarningsTabData
import com.obvavan.video.ui.money.model.TaskCompleteRequest
import com.obvavan.video.ui.money.model.TaskCompleteResult
import com.obvavan.video.ui.money.model.TaskResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.ui.money.model.WithdrawInfo
import com.obvavan.video.ui.money.model.WithdrawResult
import com.obvavan.video.ui.profile.model.TeamInfo
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.ui.video.model.EpisodeItem
import com.obvavan.video.ui.video.model.VideoDetail
import com.obvavan.video.ui.video.model.VideoRecommendItem
import okhttp3.MultipartBody

/** 共享的 ApiService 代理 */
private fun ApiService.Companion.getInstance(): ApiService = instance

/**
 * API 服务提供者，使用挂起函数.
 */
object ApiProvider {

    /**
     * Neither this nor any other function inspects the response code; checking it is up to the
     * caller.
     */
    suspend fun getAppConfig(): BaseResponse<AppConfig> =
        ApiService.getInstance().getAppConfig()

    suspend fun sendVerifyCode(phone: String): BaseResponse<String> =
        ApiService.getInstance().sendVerifyCode(phone)

    suspend fun login(phone: String, code: String): BaseResponse<LoginResult> =
        ApiService.getInstance().login(phone, code)

    /**
     * Because source comes before the required parameters, a caller that relies on its default
     * must pass page and pageSize by name.
     */
    suspend fun getWatchedList(source: String = "all", page: Int, pageSize: Int): BaseResponse<PagedList<VideoItem>> =
        ApiService.getInstance().getWatchedList(source, page, pageSize)

    /**
     * A null isFinished calls the two-argument overload, so no flag is sent. True or false calls
     * the three-argument overload, for example getCollectList(false, 1, 20).
     */
    suspend fun getCollectList(isFinished: Boolean?, page: Int, pageSize: Int): BaseResponse<PagedList<VideoItem>> =
        if (isFinished == null) ApiService.getInstance().getCollectList(page, pageSize)
        else ApiService.getInstance().getCollectList(isFinished, page, pageSize)

    /**
     * Unlike getCollectList, this passes the nullable flag straight through to a single ApiService
     * method.
     */
    suspend fun getLikeList(isFinished: Boolean?, page: Int, pageSize: Int): BaseResponse<PagedList<VideoItem>> =
        ApiService.getInstance().getLikeList(isFinished, page, pageSize)

    /**
     * The four discover functions share the same page and genre parameters and differ only in
     * which ApiService method they call. They return a plain List rather than a PagedList.
     */
    suspend fun getDiscoverRecommend(page: Int, genre: String = ""): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverRecommend(page, genre)

    suspend fun getDiscoverNew(page: Int, genre: String = ""): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverNew(page, genre)

    suspend fun getDiscoverRank(page: Int, genre: String = ""): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverRank(page, genre)

    suspend fun getDiscoverCollection(page: Int, genre: String = ""): BaseResponse<List<DiscoverVideoItem>> =
        ApiService.getInstance().getDiscoverCollection(page, genre)

    suspend fun getVideoDetail(videoId: String): BaseResponse<VideoDetail> =
        ApiService.getInstance().getVideoDetail(videoId)

    suspend fun getEpisodeList(videoId: String): BaseResponse<List<EpisodeItem>> =
        ApiService.getInstance().getEpisodeList(videoId)

    suspend fun getVideoRecommend(videoId: String): BaseResponse<List<VideoRecommendItem>> =
        ApiService.getInstance().getVideoRecommend(videoId)

    /**
     * There is no pageSize parameter here, so the page size is left to ApiService.
     */
    suspend fun searchVideos(keyword: String, page: Int): BaseResponse<PagedList<VideoItem>> =
        ApiService.getInstance().searchVideos(keyword, page)

    suspend fun getMessageList(page: Int): BaseResponse<List<MessageItem>> =
        ApiService.getInstance().getMessageList(page)

    /**
     * pageSize defaults to 20. The optional trailing arguments can be omitted.
     */
    suspend fun getFansList(page: Int, pageSize: Int = 20, keyword: String = ""): BaseResponse<FansListResult> =
        ApiService.getInstance().getFansList(page, pageSize, keyword)

    suspend fun getUserProfile(): BaseResponse<UserProfile> =
        ApiService.getInstance().getUserProfile()

    suspend fun getTeamInfo(): BaseResponse<TeamInfo> =
        ApiService.getInstance().getTeamInfo()

    /**
     * All four profile fields are required on every call and are forwarded in this order.
     */
    suspend fun updateProfile(nickname: String, avatarUrl: String, birthday: String, gender: Int): BaseResponse<UserProfile> =
        ApiService.getInstance().updateProfile(nickname, avatarUrl, birthday, gender)

    suspend fun getWalletInfo(): BaseResponse<WalletInfo> =
        ApiService.getInstance().getWalletInfo()

    suspend fun getWithdrawInfo(): BaseResponse<WithdrawInfo> =
        ApiService.getInstance().getWithdrawInfo()

    /**
     * The amount is forwarded as text, unchanged and unvalidated.
     */
    suspend fun submitWithdraw(amount: String): BaseResponse<WithdrawResult> =
        ApiService.getInstance().submitWithdraw(amount)

    suspend fun getShareEarnings(): BaseResponse<EarningsTabData> =
        ApiService.getInstance().getShareEarnings()

    /**
     * Dates are forwarded as given, with no format check here.
     */
    suspend fun getPromoEarnings(startDate: String, endDate: String): BaseResponse<EarningsTabData> =
        ApiService.getInstance().getPromoEarnings(startDate, endDate)

    /**
     * pageSize defaults to 20, the same as getFansList.
     */
    suspend fun getEarningsDetailList(type: String, page: Int, pageSize: Int = 20): BaseResponse<PagedList<EarningsDetailItem>> =
        ApiService.getInstance().getEarningsDetailList(type, page, pageSize)

    suspend fun setPassword(password: String): BaseResponse<String> =
        ApiService.getInstance().setPassword(password)

    suspend fun uploadSingle(file: MultipartBody.Part): BaseResponse<UploadResult> =
        ApiService.getInstance().uploadSingle(file)

    /**
     * Each part must be built by the caller. The response wraps a list of UploadResult.
     */
    suspend fun uploadMultiple(files: List<MultipartBody.Part>): BaseResponse<List<UploadResult>> =
        ApiService.getInstance().uploadMultiple(files)

    /**
     * images is sent as a single string, not as a list.
     */
    suspend fun submitFeedback(type: Int, phone: String, content: String, images: String): BaseResponse<String> =
        ApiService.getInstance().submitFeedback(type, phone, content, images)

    suspend fun getTaskList(): BaseResponse<TaskResult> =
        ApiService.getInstance().getTaskList()

    /**
     * The arguments are packed positionally into TaskCompleteRequest. Six of them are Strings, so
     * swapping two still compiles while sending the wrong fields.
     */
    suspend fun reportTaskComplete(
        taskId: Int, ecpm: String, requestId: String, creativeId: String,
        adnName: String, adType: String, adId: String,
    ): BaseResponse<TaskCompleteResult> =
        ApiService.getInstance().reportTaskComplete(
            TaskCompleteRequest(taskId, ecpm, requestId, creativeId, adnName, adType, adId)
        )

    suspend fun setTeenMode(enabled: Boolean): BaseResponse<String> =
        ApiService.getInstance().setTeenMode(enabled)

    /**
     * Takes a password, whereas setTeenMode takes only the flag.
     */
    suspend fun removeTeenMode(password: String): BaseResponse<String> =
        ApiService.getInstance().removeTeenMode(password)
}
