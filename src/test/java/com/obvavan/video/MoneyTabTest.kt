/*
 * Checks the money tab inside MainActivity: wallet figures, the task list and its action labels,
 * the bottom badge, the invite share, the link to earnings detail, and reward ad tasks that credit
 * coins. openMoney selects the tab and waits until all three task rows and the wallet unit are
 * drawn, and it is the only place f is set, so each test calls it before reading the fragment. Ad
 * tasks run through the real ad SDK, with ShadowSkippedRewardAd installed, so one reward video can
 * be made to close without its reward.
 */
package com.obvavan.video

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.ui.money.EarningsDetailNewActivity
import com.obvavan.video.ui.money.MoneyFragment
import com.obvavan.video.ui.money.adapter.TaskAdapter
import com.obvavan.video.ui.money.model.TaskItem
import com.obvavan.video.utils.TTAdUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MoneyTabTest {
    /**
     * Built in setUp for every test; f, by contrast, exists only after openMoney.
     */
    private lateinit var main: MainActivity
    private lateinit var f: MoneyFragment

    @Before fun setUp() {
        TestEnv.server
        TestEnv.signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openMoney() {
        main.binding.bottomNav.selectedItemId = R.id.nav_money
        assertTrue(TestEnv.idle { main.supportFragmentManager.findFragmentByTag("MoneyFragment") != null })
        f = main.supportFragmentManager.findFragmentByTag("MoneyFragment") as MoneyFragment
        // Waiting for three rows and a non-empty unit means both the task list and the wallet
        // replies have been bound.
        assertTrue(TestEnv.idle { f.binding.rvTaskList.childCount == 3 && f.binding.tvGoldAmountUnit.text.isNotEmpty() })
    }

    private fun action(i: Int): TextView? =
        f.binding.rvTaskList.findViewHolderForAdapterPosition(i)?.itemView?.findViewById(R.id.tv_task_action)

    /**
     * A task counts as done when its action shows the label task 0 shows after its credit in the
     * first test.
     */
    private fun taskDone(i: Int) = action(i)?.text == "已领取"

    private fun badge() = main.binding.bottomNav.getBadge(R.id.nav_money)!!

    @Test fun moneyTabShowsWalletTasksShareBadgeAndOpensDetail() {
        // Before any credit the badge counts all three open tasks; once task 1 is reported it must
        // drop to 2.
        assertTrue(TestEnv.idle { badge().number == 3 })
        // Reporting task 1 before the tab opens means its first load already shows 1000 coins,
        // which is 0.10 in cash.
        runBlocking { ApiProvider.reportTaskComplete(1, "1", "r", "c", "pangle", "banner", "980000001") }
        openMoney()
        assertEquals("1000", f.binding.tvGoldAmount.text.toString())
        assertEquals("0.10", f.binding.tvCashAmount.text.toString())
        assertEquals("金币", f.binding.tvUnlockAmountUnit.text.toString())
        assertEquals(listOf("已领取", "去完成", "去完成"), (0..2).map { action(it)!!.text.toString() })
        assertTrue(TestEnv.idle { badge().number == 2 })
        f.binding.inviteIv.performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real send intent, whose text must carry the signed-in user's
        // invite code.
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(App.userInfo!!.inviteCode))
        f.binding.clTopEarning.performClick()
        assertEquals(EarningsDetailNewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    private fun content(d: Dialog) = d.findViewById<TextView>(R.id.tv_content)?.text?.toString()

    private fun tapShowsLoading(i: Int) {
        action(i)!!.performClick()
        val d = ShadowDialog.getLatestDialog()
        // Each ad task tap must first open a loading dialog with exactly this text, before any ad
        // result arrives.
        assertTrue(d.isShowing && d.findViewById<TextView>(R.id.content_tv)!!.text == "广告加载中...")
    }

    /**
     * The SDK package is instrumented so the shadow can take over showRewardVideoAd; skip starts
     * false, so videos play normally until it is set.
     */
    @Test
    @Config(shadows = [ShadowSkippedRewardAd::class], instrumentedPackages = ["com.bytedance.sdk.openadsdk"])
    fun adTasksShowAdsAndCreditCoins() {
        // an SDK inited without config never starts, so loads fail
        TTAdSdk.init(App.context, null)
        // With the SDK inited without config, the first tap must fail to load: a toast, the
        // loading dialog closed and the ad container left GONE.
        TTAdUtils.startAd(null)
        openMoney()
        tapShowsLoading(0)
        assertTrue(TestEnv.idle { ShadowToast.getTextOfLatestToast() == "加载失败！" })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, f.binding.adContainer.visibility)

        // a relaunch with the saved sign-in starts the SDK
        (App.context as App).onCreate()
        // After the relaunch, task 0 must credit 1000 coins and leave the ad container visible
        // with a view for the ad.
        tapShowsLoading(0)
        assertTrue(TestEnv.idle { f.binding.tvGoldAmount.text == "1000" && taskDone(0) })
        assertEquals(View.VISIBLE, f.binding.adContainer.visibility)
        assertEquals("广告", (f.binding.adContainer.getChildAt(0) as TextView).text)
        tapShowsLoading(1)
        // Task 1's reward dialog names 3000 coins, so the balance goes from 1000 to 4000.
        assertTrue(TestEnv.idle { content(ShadowDialog.getLatestDialog()) == "3000金币" })
        assertTrue(TestEnv.idle { f.binding.tvGoldAmount.text == "4000" && taskDone(1) })

        // a later reward video closed before its reward arrives pays nothing
        ShadowSkippedRewardAd.skip = true
        tapShowsLoading(2)
        assertTrue(TestEnv.idle { ShadowToast.getTextOfLatestToast() == "获取奖励失败！" })
        // Extra looper time after the toast gives any late credit a chance to land before the
        // balance is checked.
        TestEnv.idle(500)
        assertEquals("4000", f.binding.tvGoldAmount.text.toString())
        assertFalse(taskDone(2))

        // Kept so the empty ad id path below can be shown to open no new dialog.
        val shown = ShadowDialog.getLatestDialog()
        (f.binding.rvTaskList.adapter as TaskAdapter).setData(listOf(TaskItem(3, "t", "2000", 2, "", false)))
        TestEnv.idle(300)
        // The replaced list's only task has an empty ad id, so this tap must end in a toast with
        // no loading dialog.
        action(0)!!.performClick()
        assertTrue(TestEnv.idle { ShadowToast.getTextOfLatestToast() == "广告位ID为空！" })
        assertSame(shown, ShadowDialog.getLatestDialog())
    }
}

/** While [skip] is set, a reward video that the user closes early: shown, skipped and closed with no reward. */
@Implements(TTRewardVideoAd::class)
class ShadowSkippedRewardAd {
    @RealObject lateinit var ad: TTRewardVideoAd

    @Implementation
    fun showRewardVideoAd(a: Activity) {
        // With skip off, the call goes through the reflector's Direct method to the real
        // implementation instead of back into this shadow.
        if (!skip) return reflector(Real::class.java, ad).showRewardVideoAd(a)
        // The SDK's listener field is read by reflection; no reward callback fires between show
        // and close.
        val f = TTRewardVideoAd::class.java.getDeclaredField("listener").apply { isAccessible = true }
        (f.get(ad) as TTRewardVideoAd.RewardAdInteractionListener).run { onAdShow(); onSkippedVideo(); onAdClose() }
    }

    @ForType(TTRewardVideoAd::class)
    interface Real { @Direct fun showRewardVideoAd(a: Activity) }

    /**
     * skip lives in the companion and is shared by every shadowed ad, so one assignment affects
     * all reward videos.
     */
    companion object { var skip = false }
}
