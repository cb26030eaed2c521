/*
 * Checks image uploads against the local API server: picking a picture in InvoiceUploadActivity,
 * and tapping the avatar on the profile tab. pick answers the activity's pending for-result start
 * with a file URI to a small PNG. Each test then checks that the returned URL lies under the
 * server's uploads path and serves those exact bytes. The profile test also checks the tab's
 * figures for a user with one direct fan and one credited task.
 */
package com.obvavan.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.ui.money.InvoiceUploadActivity
import com.obvavan.video.ui.profile.ProfileNewFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileUploadTest {
    /**
     * A 2x2 RGB image encoded once, so the bytes served back can be compared byte for byte.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Before fun setUp() { TestEnv.server }

    private fun pick(a: Activity) {
        val f = File(a.filesDir, "pick.png").apply { writeBytes(png) }
        val sa = shadowOf(a)
        // Answers the latest activity started for result, so the click that opens the picker must
        // come just before this call.
        sa.receiveResult(sa.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
    }

    /**
     * A getter, so each read goes through TestEnv.server and points the base URL properties at
     * this sandbox's server again.
     */
    private val uploads get() = TestEnv.server.baseUrl + "uploads/"

    @Test fun invoiceUploadShowsTheUploadedImage() {
        TestEnv.signIn()
        val a = Robolectric.buildActivity(InvoiceUploadActivity::class.java).setup().get()
        a.binding.btnSelect.performClick()
        pick(a)
        assertTrue(TestEnv.idle { a.binding.tvUrl.text.startsWith(uploads) && a.binding.ivInvoice.drawable != null })
        assertEquals(View.VISIBLE, a.binding.ivInvoice.visibility)
        assertArrayEquals(png, URL(a.binding.tvUrl.text.toString()).readBytes())
    }

    @Test fun profileTabShowsFiguresAndUploadsAvatar() {
        // The first sign-in becomes the fan; the second becomes me, because App.userInfo holds the
        // latest sign-in.
        val fan = TestEnv.signIn()
        TestEnv.signIn()
        val me = App.userInfo!!
        // Linking the fan to my invite code makes the direct fan count read 1.
        assertTrue(TestEnv.server.addFan(me.inviteCode, fan))
        runBlocking { ApiProvider.reportTaskComplete(1, "1", "r", "c", "pangle", "banner", "980000001") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the cached user cleared, the tab must fetch the profile itself, which the userId
        // check below confirms.
        App.userInfo = null
        main.binding.bottomNav.selectedItemId = R.id.nav_profile
        assertTrue(TestEnv.idle { main.supportFragmentManager.findFragmentByTag("ProfileNewFragment") != null })
        val b = (main.supportFragmentManager.findFragmentByTag("ProfileNewFragment") as ProfileNewFragment).binding
        assertTrue(TestEnv.idle { b.tvNickname.text.isNotEmpty() && b.tvTotalEarnings.text.isNotEmpty() && b.tvLevel.text.isNotEmpty() })
        assertEquals(me.userId, App.userInfo?.userId)
        // Task 1's 1000 coins show as 0.10 in both total and withdrawable earnings.
        assertEquals(listOf(me.nickname, "ID：${me.userId}", "邀请码：${me.inviteCode}", "累计收益：0.10", "可提现：0.10",
            "金币收益：1000金币", "等级：V0", "团队业绩：0.00", "直推粉丝：1", "间推粉丝：0"),
            listOf(b.tvNickname, b.tvUserId, b.tvInviteCode, b.tvTotalEarnings, b.tvWithdrawable, b.tvCoinEarnings,
                b.tvLevel, b.tvTeamMoney, b.tvDirectFans, b.tvSecondFans).map { it.text.toString() })
        b.ivAvatar.performClick()
        pick(main)
        assertTrue(TestEnv.idle { App.userInfo?.avatar.orEmpty().isNotEmpty() && b.ivAvatar.drawable != null })
        val avatar = runBlocking { ApiProvider.getUserProfile() }.data!!.avatar
        assertTrue(avatar.startsWith(uploads))
        // The avatar update must leave the nickname unchanged.
        assertEquals(me.nickname, App.userInfo!!.nickname)
        assertArrayEquals(png, URL(avatar).readBytes())
    }
}
