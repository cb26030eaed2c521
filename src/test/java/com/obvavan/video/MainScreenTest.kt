/*
 * Checks MainActivity's bottom-navigation shell. Started from the launcher intent, it must fetch
 * the config that sets App.adId, show the money badge and an upgrade dialog, hide the discover
 * tab, and follow badge counts posted on EventBus. Tabs are switched by tap, by the tab extra on
 * the first intent and on a new intent. A money tap in young mode must open TeenModeActivity
 * instead. Fragments are found by tag, and the test expects them kept and hidden, not rebuilt,
 * when another tab is picked.
 */
package com.obvavan.video

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.dialog.UpgradeDialog
import com.obvavan.video.ui.money.MoneyVM
import com.obvavan.video.ui.money.model.BadgeUpdatedEvent
import com.obvavan.video.ui.profile.TeenModeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun setUp() {
        TestEnv.server
        // Every test here runs signed in, so the badge and config calls carry a token.
        TestEnv.signIn()
    }

    private fun tap(a: MainActivity, id: Int) {
        a.binding.bottomNav.findViewById<View>(id).performClick()
        // Tab switches post fragment transactions; running them now lets the next check see hidden
        // and visible states.
        a.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun startFromLauncher() {
        // Clearing adId first proves the later value comes from the config reply.
        App.adId = ""
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val a = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = a.binding.bottomNav
        val badge = { nav.getBadge(R.id.nav_money)!! }
        // A badge of 3 matches the three tasks the server lists, and 5000001 is the ad_id the
        // config returns, as ApiCallsTest also expects.
        assertTrue(TestEnv.idle { badge().number == 3 && App.adId == "5000001" })
        val ids = listOf(R.id.nav_home, R.id.nav_discover, R.id.nav_money, R.id.nav_profile)
        // Of the four tabs, only discover is expected hidden.
        assertEquals(listOf(true, false, true, true), ids.map { nav.menu.findItem(it).isVisible })
        assertTrue(a.supportFragmentManager.findFragmentByTag("AcademyFragment")!!.isVisible)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UpgradeDialog && dialog.isShowing)

        EventBus.getDefault().post(BadgeUpdatedEvent(7))
        assertEquals(7, badge().number)
        EventBus.getDefault().post(BadgeUpdatedEvent(0))
        assertFalse(badge().isVisible)

        dialog.dismiss()
        val config = ViewModelProvider(a)[MoneyVM::class.java].appConfig
        // Posting the config again with version_code 2 must bring up no new upgrade dialog: the
        // latest dialog is still the dismissed one.
        config.value = NetworkResult.Success((config.value as NetworkResult.Success).data!!.copy(version_code = "2"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tabs() {
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB_ID, R.id.nav_money)
        val c = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val a = c.get()
        val fm = a.supportFragmentManager
        val money = fm.findFragmentByTag("MoneyFragment")!!
        assertTrue(fm.findFragmentByTag("AcademyFragment")!!.isHidden)
        assertEquals(R.id.nav_money, a.binding.bottomNav.selectedItemId)
        tap(a, R.id.nav_home)
        assertTrue(money.isHidden)
        tap(a, R.id.nav_money)
        // The same instance comes back, so tabs are shown and hidden, not recreated.
        assertSame(money, fm.findFragmentByTag("MoneyFragment"))
        assertTrue(money.isVisible)

        // A new intent to the running activity must switch tabs too; its transaction is flushed by
        // hand before the checks.
        c.newIntent(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB_ID, R.id.nav_profile))
        fm.executePendingTransactions()
        assertEquals(R.id.nav_profile, a.binding.bottomNav.selectedItemId)
        assertTrue(fm.findFragmentByTag("ProfileNewFragment")!!.isVisible)
        assertTrue(money.isHidden)

        // With young mode on, the money tab must launch TeenModeActivity rather than show the
        // fragment.
        App.isYoungMode = true
        tap(a, R.id.nav_money)
        assertEquals(TeenModeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
