/*
 * Checks teen mode and app updates against the local API server, signed in before each test. Teen
 * mode is turned on at the server and in the saved sign-in. TeenModeActivity must stay open on a
 * wrong password and close on the right one, clearing the flag locally, at the server and after
 * App restarts. The update tests download the APK from UpgradeDialog and through ApkDownloadUtil
 * directly. They expect a 65536-byte file, progress that rises to 100, an install intent, and a
 * failure callback for a missing file.
 */
package com.obvavan.video

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.ui.dialog.UpgradeDialog
import com.obvavan.video.ui.profile.TeenModeActivity
import com.obvavan.video.utils.ApkDownloadUtil
import com.obvavan.video.utils.SpUtils
import java.io.File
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
class TeenAndUpdateTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun setUp() {
        TestEnv.server
        TestEnv.signIn()
    }

    /**
     * Fetches the current config, whose apk_url both download paths use.
     */
    private fun config() = runBlocking { ApiProvider.getAppConfig() }.data!!

    @Test
    fun teenModeLeavesOnlyWithPassword() {
        // The password is set before teen mode so the second close attempt below can succeed.
        runBlocking { ApiProvider.setPassword("2580"); ApiProvider.setTeenMode(true) }
        // signed in with teen mode on
        App.loginResult = App.loginResult!!.run { copy(userInfo = userInfo.copy(teenMode = true)) }.also { SpUtils.saveUserInfo(it) }
        val a = Robolectric.buildActivity(TeenModeActivity::class.java).setup().get()
        fun close(pwd: String) {
            a.binding.etPassword.setText(pwd)
            a.binding.btnClose.performClick()
        }
        close("1111")
        assertTrue(TestEnv.idle { ShadowToast.getTextOfLatestToast() == "密码错误" })
        // A wrong password must neither finish the activity nor clear young mode.
        assertFalse(a.isFinishing || !App.isYoungMode)
        close("2580")
        assertTrue(TestEnv.idle { a.isFinishing })
        assertFalse(App.isYoungMode)
        assertFalse(runBlocking { ApiProvider.getUserProfile() }.data!!.teenMode)
        // Running App.onCreate again reloads the saved state, and young mode must stay off.
        app.onCreate()
        assertFalse(App.isYoungMode)
    }

    @Test
    fun upgradeDialogDownloadsAndInstalls() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        UpgradeDialog(a, config()).apply { show() }.findViewById<View>(R.id.tv_upgrade).performClick()
        var i: Intent? = null
        assertTrue(TestEnv.idle { shadowOf(app).nextStartedActivity?.also { i = it } != null })
        assertEquals(Intent.ACTION_VIEW, i!!.action)
        assertEquals("application/vnd.android.package-archive", i!!.type)
        // Both download tests expect this same 65536-byte size.
        assertEquals(65536L, File(app.cacheDir, "Download/update_xbts.apk").length())
    }

    @Test
    fun apkDownloadReportsProgressAndFailure() {
        val progress = mutableListOf<Int>()
        var result: Any? = null
        val listener = object : ApkDownloadUtil.OnDownloadListener {
            override fun onDownloading(p: Int) { progress += p }
            override fun onDownloadSuccess(file: File) { result = file }
            override fun onDownloadFailed(e: Exception) { result = e }
        }
        ApkDownloadUtil.download(config().apk_url, listener)
        assertTrue(TestEnv.idle { result != null })
        assertEquals(65536L, (result as File).length())
        assertEquals(100, progress.last())
        // Progress values must arrive in non-decreasing order.
        assertEquals(progress.sorted(), progress)
        result = null
        ApkDownloadUtil.download(TestEnv.server.baseUrl + "uploads/none.apk", listener)
        assertTrue(TestEnv.idle { result != null })
        assertTrue(result is Exception)
        // After the failure, the downloading flag must be back to false.
        assertFalse(ApkDownloadUtil.downloading)
    }
}
