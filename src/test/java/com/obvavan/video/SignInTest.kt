/*
 * Checks sign-in. An unauthorized reply must clear the token and open LoginActivity once, even
 * when two calls fail together, and again after that screen has been left. The login screen sends
 * a code and opens VerifyCodeActivity. Its four code boxes move focus on typing and on delete, and
 * submit only when the last box changes with all four filled, leading to MainActivity. Two more
 * tests check that a failing ad SDK start still reaches MainActivity with a toast, and that resend
 * does nothing until its 60-second countdown has run.
 */
package com.obvavan.video

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.ui.login.LoginActivity
import com.obvavan.video.ui.login.VerifyCodeActivity
import com.obvavan.video.ui.login.VerifyCodeVM
import com.obvavan.video.utils.SpUtils
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun setUp() {
        TestEnv.server
    }

    /**
     * Waits for the next activity started through the application and returns it; the test fails
     * if none comes within the wait.
     */
    private fun next(): Intent {
        var i: Intent? = null
        assertTrue(TestEnv.idle { shadowOf(app).nextStartedActivity?.also { i = it } != null })
        return i!!
    }

    @Test
    fun unauthorizedOpensSignInOnceThenCodeSignsIn() {
        TestEnv.signIn()
        // A saved bad token makes the following profile calls come back unauthorized.
        SpUtils.saveUserInfo(App.loginResult!!.copy(token = "bad"))
        // Two concurrent calls both fail, yet only one LoginActivity start is expected.
        runBlocking { List(2) { async { request { ApiProvider.getUserProfile() } } }.awaitAll() }
        TestEnv.idle(500)
        // Drains every started activity, so a duplicate start would show up in the list.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals("", SpUtils.getToken())
        // Leaving the login screen with back and stopping it must not block a later unauthorized
        // call from opening it again.
        Robolectric.buildActivity(LoginActivity::class.java, opened[0]).setup().apply { get().onBackPressedDispatcher.onBackPressed() }.pause().stop()
        runBlocking { request { ApiProvider.getUserProfile() } }
        assertEquals(LoginActivity::class.java.name, next().component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, opened[0]).setup().get()
        val phone = "17700000001"
        login.binding.etPhone.setText(phone)
        login.binding.btnSend.performClick()
        val verify = next()
        assertEquals(VerifyCodeActivity::class.java.name, verify.component!!.className)
        assertEquals(phone, verify.getStringExtra("phone_num"))

        val v = Robolectric.buildActivity(VerifyCodeActivity::class.java, verify).setup().get()
        // The server records each sent code by phone; the digits are split into one string per
        // box.
        val code = TestEnv.server.sentCodes.getValue(phone).map { it.toString() }
        val boxes = v.binding.run { listOf(etCode1, etCode2, etCode3, etCode4) }
        // Filling box 4 and then box 1 must move focus to box 2; delete on the empty box 2 must go
        // back to box 1 and clear it.
        boxes[3].setText(code[3])
        boxes[0].setText(code[0])
        assertTrue(boxes[1].isFocused)
        boxes[1].dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(boxes[0].isFocused && boxes[0].text.isEmpty())
        (0..2).forEach { boxes[it].setText(code[it]) }
        assertTrue(boxes[3].isFocused)
        // All four boxes now hold digits, yet no login must follow: only the change to box 4 on
        // the next line submits.
        TestEnv.idle(300)
        assertNull(ViewModelProvider(v)[VerifyCodeVM::class.java].loginResult.value)
        boxes[3].setText(code[3])
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(v.isFinishing && SpUtils.getToken().isNotEmpty())
    }

    @Test
    fun adStartFailureStillOpensMainWithMessage() {
        val phone = "17700000003"
        runBlocking { ApiProvider.sendVerifyCode(phone) }
        val intent = Intent(app, VerifyCodeActivity::class.java).putExtra("phone_num", phone)
        val v = Robolectric.buildActivity(VerifyCodeActivity::class.java, intent).setup().get()
        // an SDK inited without config fails to start
        TTAdSdk.init(app, null)
        val boxes = v.binding.run { listOf(etCode1, etCode2, etCode3, etCode4) }
        // Filling the boxes in order submits the code; the ad start fails, yet the screen must
        // still open MainActivity.
        TestEnv.server.sentCodes.getValue(phone).forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertEquals("广告服务启动失败", ShadowToast.getTextOfLatestToast())
        assertTrue(v.isFinishing && SpUtils.getToken().isNotEmpty())
    }

    @Test
    fun resendOnlyAfterCountdown() {
        val phone = "17700000002"
        val intent = Intent(app, VerifyCodeActivity::class.java).putExtra("phone_num", phone)
        val v = Robolectric.buildActivity(VerifyCodeActivity::class.java, intent).setup().get()
        v.binding.tvResend.performClick()
        // A tap before the countdown ends must send nothing.
        assertNull(ViewModelProvider(v)[VerifyCodeVM::class.java].sendResult.value)
        // Advancing the main looper by 60 seconds ends the countdown, after which a resend must
        // reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        v.binding.tvResend.performClick()
        assertTrue(TestEnv.idle { TestEnv.server.sentCodes[phone] != null })
    }
}
