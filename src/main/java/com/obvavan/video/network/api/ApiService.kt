/*
 * Declares the app's HTTP endpoints as a Retrofit interface, one suspend method per server call.
 * Each method covers login, profile, uploads, video lists and reports, search, earnings, team or
 * task data, and each wraps its payload in BaseResponse. Callers reach every endpoint through the
 * shared instance held in the companion object. Annotations decide the wire format: @Field values
 * go into a form-encoded body, @Part values into a multipart body, @Query values into the URL, and
 * @Body through a converter. Coroutine callers get a parsed body back or an exception.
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
import com.obvavan.video.ui.profile.model.UploadImageResult
import com.obvavan.video.ui.profile.model.UserProfile
import com.obvavan.video.ui.video.model.CollectResult
import com.obvavan.video.ui.video.model.EpisodeItem
import com.obvavan.video.ui.video.model.FollowResult
import com.obvavan.video.ui.video.model.LikeResult
import com.obvavan.video.ui.video.model.SearchHotResult
import com.obvavan.video.ui.video.model.ShareResult
import com.obvavan.video.ui.video.model.VideoDetail
import com.obvavan.video.ui.video.model.VideoInteraction
import com.obvavan.video.ui.video.model.VideoRecommendItem

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * 用户登录
     * @param phone 手机号
     * @param code 验证码
     * @return 登录结果
     */
    @FormUrlEncoded
    @POST("xhapi/v1/auth/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): BaseResponse<LoginResult>

    /**
     * 发送验证码
     * @param phone 手机号
     */
    @FormUrlEncoded
    @POST("xhapi/v1/auth/send-code")
    suspend fun sendVerifyCode(
        @Field("phone") phone: String
    ): BaseResponse<String>

    // ==================== 用户信息相关接口 ====================

    /**
     * 获取用户详细信息
     */
    @GET("xhapi/v1/user/profile")
    suspend fun getUserProfile(): BaseResponse<UserProfile>

    /**
     * 上传单张图片
     * @param file 图片文件
     */
    @Multipart
    @POST("xhapi/v1/upload/single")
    suspend fun uploadSingle(
        @Part file: MultipartBody.Part
    ): BaseResponse<UploadResult>

    /**
     * 上传多张图片
     * @param files 图片文件列表
     */
    @Multipart
    @POST("xhapi/v1/upload/multiple")
    suspend fun uploadMultiple(
        @Part files: List<MultipartBody.Part>
    ): BaseResponse<List<UploadResult>>

    /**
     * 更新用户信息
     * @param nickname 昵称
     * @param avatarUrl 头像地址
     * @param birthday 生日
     * @param gender 性别
     */
    @FormUrlEncoded
    @POST("xhapi/v1/user/profile/update")
    suspend fun updateProfile(
        @Field("nickname") nickname: String,
        @Field("avatarUrl") avatarUrl: String,
        @Field("birthday") birthday: String,
        @Field("gender") gender: Int
    ): BaseResponse<UserProfile>

    /**
     * 开启/关闭青少年模式
     * @param enabled 是否开启
     */
    @FormUrlEncoded
    @POST("xhapi/v1/user/teen-mode")
    suspend fun setTeenMode(
        @Field("enabled") enabled: Boolean
    ): BaseResponse<String>

    /**
     * 设置青少年模式密码
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("xhapi/v1/user/set-password")
    suspend fun setPassword(
        @Field("password") password: String
    ): BaseResponse<String>

    /**
     * 取消青少年模式
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("xhapi/v1/user/remove-teen-mode")
    suspend fun removeTeenMode(
        @Field("password") password: String
    ): BaseResponse<String>

    /**
     * 提交意见反馈
     * @param type 反馈类型
     * @param phone 联系方式
     * @param content 反馈内容
     * @param images 图片列表
     */
    @FormUrlEncoded
    @POST("xhapi/v1/feedback/submit")
    suspend fun submitFeedback(
        @Field("type") type: Int,
        @Field("phone") phone: String,
        @Field("content") content: String,
        @Field("images") images: String
    ): BaseResponse<String>

    /**
     * 上传反馈图片
     * @param image 图片文件（multipart/form-data）
     */
    @Multipart
    @POST("xhapi/v1/feedback/upload-image")
    suspend fun uploadFeedbackImage(
        @Part image: MultipartBody.Part
    ): BaseResponse<UploadImageResult>

    // ==================== 视频相关接口 ====================

    /**
     * 推荐列表
     * @param page 页码
     * @param genre 类型
     */
    @GET("xhapi/v1/video/discover/recommend")
    suspend fun getDiscoverRecommend(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * 新片场
     * @param page 页码
     * @param genre 类型
     */
    @GET("xhapi/v1/video/discover/new")
    suspend fun getDiscoverNew(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * 榜单
     * @param page 页码
     * @param genre 类型
     */
    @GET("xhapi/v1/video/discover/rank")
    suspend fun getDiscoverRank(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * 视频合集
     * @param page 页码
     * @param genre 类型
     */
    @GET("xhapi/v1/video/discover/collection")
    suspend fun getDiscoverCollection(
        @Query("page") page: Int,
        @Query("genre") genre: String = ""
    ): BaseResponse<List<DiscoverVideoItem>>

    /**
     * 获取相关推荐视频
     * @param videoId 视频ID
     */
    @GET("xhapi/v1/video/recommend")
    suspend fun getVideoRecommend(
        @Query("videoId") videoId: String
    ): BaseResponse<List<VideoRecommendItem>>

    /**
     * 获取消息列表
     */
    @GET("xhapi/v1/message/list")
    suspend fun getMessageList(
        @Query("page") page: Int
    ): BaseResponse<List<MessageItem>>

    /**
     * 获取应用配置
     */
    @GET("xhapi/v1/app/config")
    suspend fun getAppConfig(): BaseResponse<AppConfig>

    /**
     * 获取视频详情
     * @param videoId 视频ID
     */
    @GET("xhapi/v1/video/detail")
    suspend fun getVideoDetail(
        @Query("videoId") videoId: String
    ): BaseResponse<VideoDetail>

    /**
     * 获取视频剧集列表
     * @param videoId 视频ID
     */
    @GET("xhapi/v1/video/episodes")
    suspend fun getEpisodeList(
        @Query("videoId") videoId: String
    ): BaseResponse<List<EpisodeItem>>

    /**
     * 获取视频交互状态
     * @param videoId 视频ID
     */
    @GET("xhapi/v1/video/interaction")
    suspend fun getVideoInteraction(
        @Query("videoId") videoId: String
    ): BaseResponse<VideoInteraction>

    /**
     * 上报分享
     * @param videoId 视频ID
     */
    @FormUrlEncoded
    @POST("xhapi/v1/video/report/share")
    suspend fun reportShare(
        @Field("videoId") videoId: String
    ): BaseResponse<ShareResult>

    /**
     * 上报已看完
     * @param videoId 视频ID
     */
    @FormUrlEncoded
    @POST("xhapi/v1/video/report/watched-all")
    suspend fun reportWatchedAll(
        @Field("videoId") videoId: String
    ): BaseResponse<String>

    /**
     * 上报喜欢
     * @param videoId 视频ID
     * @param liked 是否点赞：true-点赞，false-取消点赞
     */
    @FormUrlEncoded
    @POST("xhapi/v1/video/report/like")
    suspend fun reportLike(
        @Field("videoId") videoId: String,
        @Field("liked") liked: Boolean,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("coverImg") coverImg: String,
        @Field("total") total: Int,
        @Field("currentEpisode") currentEpisode: Int,
        @Field("finished") finished: Boolean
    ): BaseResponse<LikeResult>

    /**
     * 上报收藏
     * @param videoId 视频ID
     * @param collected 是否收藏：true-收藏，false-取消收藏
     */
    @FormUrlEncoded
    @POST("xhapi/v1/video/report/collect")
    suspend fun reportCollect(
        @Field("videoId") videoId: String,
        @Field("collected") collected: Boolean,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("coverImg") coverImg: String,
        @Field("total") total: Int,
        @Field("currentEpisode") currentEpisode: Int,
        @Field("finished") finished: Boolean
    ): BaseResponse<CollectResult>

    /**
     * 上报追剧
     * @param videoId 视频ID
     * @param followed 是否追剧：true-追剧，false-取消追剧
     */
    @FormUrlEncoded
    @POST("xhapi/v1/video/report/follow")
    suspend fun reportFollow(
        @Field("videoId") videoId: String,
        @Field("followed") followed: Boolean,
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("coverImg") coverImg: String,
        @Field("total") total: Int,
        @Field("currentEpisode") currentEpisode: Int,
        @Field("finished") finished: Boolean
    ): BaseResponse<FollowResult>

    /**
     * 获取热门热搜
     */
    @GET("xhapi/v1/search/hot")
    suspend fun getSearchHot(): BaseResponse<SearchHotResult>

    /**
     * 搜索视频
     * @param keyword 搜索关键词
     * @param page 页码
     */
    @GET("xhapi/v1/search")
    suspend fun searchVideos(
        @Query("keyword") keyword: String,
        @Query("page") page: Int
    ): BaseResponse<PagedList<VideoItem>>

    // ==================== 我的收藏列表 ====================

    /**
     * 我收藏的列表
     *
     * @param page 页码
     * @param pageSize 每页数量
     */
    @GET("xhapi/v1/video/collections")
    suspend fun getCollectList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    /**
     * 我收藏的列表（按是否看完筛选）
     *
     * @param isFinished 是否看完
     * @param page 页码
     * @param pageSize 每页数量
     */
    @GET("xhapi/v1/video/collections")
    suspend fun getCollectList(
        @Query("isFinished") isFinished: Boolean = false,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    // ==================== 喜欢列表 ====================

    /**
     * 喜欢列表
     */
    @GET("xhapi/v1/video/like-list")
    suspend fun getLikeList(
        @Query("isFinished") isFinished: Boolean? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    // ==================== 我的已看完列表 ====================

    /**
     * 获取用户已看完列表
     *
     * @param source 来源，默认 "all"
     * @param page 页码
     * @param pageSize 每页数量（默认10）
     */
    @GET("xhapi/v1/video/watched-list")
    suspend fun getWatchedList(
        @Query("source") source: String = "all",
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<PagedList<VideoItem>>

    // ==================== 推广收益相关接口 ====================

    /**
     * 获取钱包信息
     */
    @GET("xhapi/v1/money/wallet")
    suspend fun getWalletInfo(): BaseResponse<WalletInfo>

    /**
     * 获取提现信息
     */
    @GET("xhapi/v1/money/withdraw-info")
    suspend fun getWithdrawInfo(): BaseResponse<WithdrawInfo>

    /**
     * 提交提现
     * @param amount 提现金额
     */
    @FormUrlEncoded
    @POST("xhapi/v1/money/withdraw")
    suspend fun submitWithdraw(
        @Field("amount") amount: String
    ): BaseResponse<WithdrawResult>

    /**
     * 获取推广收益
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("xhapi/v1/money/earnings/promo")
    suspend fun getPromoEarnings(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponse<EarningsTabData>

    /**
     * 获取分享收益
     */
    @GET("xhapi/v1/money/earnings/share")
    suspend fun getShareEarnings(): BaseResponse<EarningsTabData>

    /**
     * 获取收益详情列表
     * @param type 收益类型
     * @param page 页码
     * @param pageSize 每页数量
     */
    @GET("xhapi/v1/money/earnings/detail")
    suspend fun getEarningsDetailList(
        @Query("type") type: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<PagedList<EarningsDetailItem>>

    // ==================== 我的团队相关接口 ====================

    /**
     * 获取团队信息
     */
    @GET("xhapi/v1/user/team")
    suspend fun getTeamInfo(): BaseResponse<TeamInfo>

    /**
     * 获取粉丝列表
     * @param page 页码
     * @param pageSize 每页数量
     * @param keyword 搜索关键词
     */
    @GET("xhapi/v1/fans/list")
    suspend fun getFansList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("keyword") keyword: String = ""
    ): BaseResponse<FansListResult>

    // ==================== 积分任务相关接口 ====================

    /**
     * 获取任务列表
     */
    @GET("xhapi/v1/task/list")
    suspend fun getTaskList(): BaseResponse<TaskResult>

    /**
     * 上报任务完成（广告任务）
     */
    @POST("api/v1/ad/callback")
    suspend fun reportTaskComplete(
        @Body request: TaskCompleteRequest
    ): BaseResponse<TaskCompleteResult>

    /**
     * The companion object gives callers one access point through ApiService.instance, so they
     * never build a proxy themselves. Callers then suspend on methods of the returned object, for
     * example ApiService.instance.getUserProfile(). Every call goes through the same proxy, so
     * each call uses the same Retrofit configuration that getApi applied, including its base URL,
     * converters and any client setup. A test or a caller that needs a different base URL cannot
     * get one here, because the property is read-only and lazily fixed after its first read.
     */
    companion object {
        // The lazy delegate uses Kotlin's default synchronized mode. The first read runs the
        // initializer once under a lock, and all later reads on any thread return that cached
        // proxy. If the initializer throws, no value is stored, and the next read tries again. The
        // first read therefore pays the cost of creating the proxy, so reading it on the main
        // thread makes that thread pay the cost once.
        val instance: ApiService by lazy {
            // The interface's Class object is passed so that getApi can return a typed ApiService.
            // The annotations on these methods are read when the proxy handles a call.
            ApiRetrofit.getApi(ApiService::class.java)
        }
    }
}
