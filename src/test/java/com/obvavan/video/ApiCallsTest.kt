/*
 * Checks the app's network layer against the local API server that TestEnv starts. A signed-in
 * user must get code 200 from several endpoints, and the shared OkHttp client must add fixed
 * headers plus a bearer token only while a token is saved. The request and requestFlow wrappers
 * must turn server replies and thrown exceptions into NetworkResult values.
 */
package com.obvavan.video

import com.obvavan.video.network.RetrofitClient
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.utils.SpUtils
import java.io.IOException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiCallsTest {
    @Before
    fun setUp() {
        // Reading the property is enough: its getter starts the server on first use and points the
        // base URL system properties at it before any call.
        TestEnv.server
    }

    @Test
    fun endpointsAnswerForSignedInUser(): Unit = runBlocking {
        TestEnv.signIn()
        // The like is reported for video 1001 by a user who is new from signIn, so the like list
        // checked below must hold exactly that one entry.
        val like = ApiService.instance.reportLike("1001", true, "短剧", "逆袭之路", "", 6, 1, false)
        listOf(
            ApiProvider.getUserProfile(), ApiProvider.getWalletInfo(), ApiProvider.getTaskList(),
            ApiProvider.getDiscoverRecommend(1), ApiProvider.getVideoDetail("1001"), like
        ).forEach { assertEquals(it.msg, 200, it.code) }
        // The server lists three tasks, the same count the money tab tests wait for.
        assertEquals(3, ApiProvider.getTaskList().data!!.task.size)
        assertEquals("1001", ApiProvider.getLikeList(null, 1, 10).data!!.list.single().videoId)
    }

    @Test
    fun headerInterceptorAddsHeaders() {
        TestEnv.signIn()
        fun sent(): Request {
            var r: Request? = null
            // A copy of the shared client gets an extra network interceptor, which runs after the
            // app's own interceptors, so the captured request shows the headers that actually go
            // out.
            RetrofitClient.okHttpClient.newBuilder().addNetworkInterceptor { r = it.request(); it.proceed(it.request()) }
                .build().newCall(Request.Builder().url(TestEnv.server.baseUrl + "xhapi/v1/app/config").build()).execute().close()
            return r!!
        }
        sent().run {
            assertEquals("application/json", header("Accept"))
            assertEquals("xbts", header("app"))
            assertEquals("Bearer " + SpUtils.getToken(), header("Authorization"))
        }
        // With the saved sign-in cleared there is no token, so Authorization must be left off
        // entirely.
        SpUtils.clearUserInfo()
        assertNull(sent().header("Authorization"))
    }

    @Test
    fun requestWrapsResults(): Unit = runBlocking {
        assertEquals("5000001", (request { ApiProvider.getAppConfig() } as NetworkResult.Success).data.ad_id)
        // A 400 reply must become an Error holding the server's code and message, compared by
        // equality.
        assertEquals(NetworkResult.Error(400, "手机号格式错误"), request { ApiProvider.sendVerifyCode("12") })
        assertEquals("boom", (request<String> { throw IOException("boom") } as NetworkResult.Error).msg)
        // requestFlow emits Loading first and then the one result, so collecting it yields exactly
        // two items.
        val flow = requestFlow { ApiProvider.getAppConfig() }.toList()
        assertEquals(2, flow.size)
        assertSame(NetworkResult.Loading, flow[0])
        assertTrue(flow[1] is NetworkResult.Success)
    }
}
