/*
 * Hosts the bottom-navigation screen. Each item selection restyles the bar, then shows one
 * fragment kept in the container by its tag, creating it on first use and hiding the rest. In teen
 * mode the money, profile and discover items open TeenModeActivity instead. Results from MoneyVM's
 * task list and app config update the money badge, the ad id and the upgrade dialog, and EventBus
 * badge events also update the badge.
 */
package com.obvavan.video

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.appcompat.content.res.AppCompatResources

import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityMainBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.academy.AcademyFragment
import com.obvavan.video.ui.discover.DiscoverFragment
import com.obvavan.video.ui.dialog.UpgradeDialog
import com.obvavan.video.ui.home.HomeFragment
import com.obvavan.video.ui.money.MoneyFragment
import com.obvavan.video.ui.money.MoneyVM
import com.obvavan.video.ui.money.model.BadgeUpdatedEvent
import com.obvavan.video.ui.profile.ProfileFragment
import com.obvavan.video.ui.profile.ProfileNewFragment
import com.obvavan.video.ui.profile.TeenModeActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding, MoneyVM>(MoneyVM::class.java) {


    /**
     * Opts this activity into EventBus delivery, which onBadgeUpdated relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        const val EXTRA_TAB_ID = "extra_tab_id"
    }

    /**
     * True while the HomeFragment's tab at position 0 is selected. It picks the dark or light bar
     * when the user returns to home.
     */
    private var isHomeOnRecommend = true

    // When true, the home tab shows the academy page and the discover tab is hidden
    private val isXbts: Boolean = true

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent() in step with the newest launch. A missing extra reads as -1 and leaves
        // the current tab as it is.
        setIntent(intent)
        val tabId = intent?.getIntExtra(EXTRA_TAB_ID, -1) ?: -1
        if (tabId != -1) switchTab(tabId)
    }

    override fun initView() {
        // With the tint cleared, the selector drawables set below keep their own colours.
        binding.bottomNav.itemIconTintList = null
        applyNavStyle(true, isRecommendTab = true)
        // Shows 2 until the task-list observer below supplies uncompletedCount.
        showMoneyBadge(2)

        showFragment(if (isXbts) "AcademyFragment" else "HomeFragment")

        binding.bottomNav.setOnItemSelectedListener { item ->
            val isHome = item.itemId == R.id.nav_home
            // Only home can get the dark style, and only while its recommend tab is showing. Every
            // other item passes false.
            applyNavStyle(isHome, if (isHome) isHomeOnRecommend else false)
            when (item.itemId) {
                R.id.nav_home -> showFragment(if (isXbts) "AcademyFragment" else "HomeFragment")
                // In teen mode the listener still returns true, so the item becomes selected and
                // restyled while the previous fragment stays visible.
                R.id.nav_money -> if (App.isYoungMode) startActivity(TeenModeActivity::class.java) else showFragment("MoneyFragment")
                R.id.nav_profile -> if (App.isYoungMode) startActivity(TeenModeActivity::class.java) else showFragment(
                    "ProfileNewFragment"
                )
                R.id.nav_discover -> if (App.isYoungMode) startActivity(TeenModeActivity::class.java) else showFragment(
                    "DiscoverFragment"
                )
            }
            true
        }
        // The default fragment is shown first. A requested tab then goes through the item
        // listener (set just above), which shows the matching fragment.
        intent.getIntExtra(EXTRA_TAB_ID, -1).takeIf { it != -1 }?.let { switchTab(it) }
        // 任务接口
        vm.taskList.observe(this) {
            onSuccess(it) {
                showMoneyBadge(it.uncompletedCount)
            }
        }
        //配置接口
        vm.appConfig.observe(this) {
            onSuccess(it) {
                // Stored on App so other code can read it after the config loads.
                App.adId = it.ad_id
                // A non-numeric version_code becomes 0, so no upgrade dialog is shown. The dialog
                // appears only when the value is above this build's VERSION_CODE.
                val version = it.version_code.toIntOrNull() ?: 0
                // Example: a config version_code of "12" against a VERSION_CODE of 11 shows the
                // dialog, and 11 or below does not.
                if (version > BuildConfig.VERSION_CODE) {
                    UpgradeDialog(this, it).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so while the config reports a newer version the dialog appears
        // again each time this screen returns.
        vm.loadAppConfig()
    }

    override fun initData() {
        super.initData()
        vm.loadTaskList()
    }

    /**
     * Goes through the same listener as a tap, so teen-mode checks and styling apply. An id
     * missing from the menu does nothing.
     */
    fun switchTab(tabId: Int) = binding.bottomNav.setSelectedItemId(tabId)

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeUpdated(event: BadgeUpdatedEvent) {
        showMoneyBadge(event.badgeCount)
    }


    fun showMoneyBadge(count: Int) {
        // Reuses the existing badge and sets its colours again on every call. A count of 3 shows
        // 3, while 0 or a negative count hides the badge without removing it.
        binding.bottomNav.getOrCreateBadge(R.id.nav_money).apply {
            backgroundColor = Color.parseColor("#FE2342")
            badgeTextColor = Color.WHITE
            number = count
            isVisible = count > 0
        }
    }

    private fun hideMoneyBadge() {
        binding.bottomNav.removeBadge(R.id.nav_money)
    }


    private fun applyNavStyle(isHome: Boolean, isRecommendTab: Boolean = true) {
        val nav = binding.bottomNav

        // The bar is light in every case except home on its recommend tab with isXbts false.
        // Example: isHome true, isRecommendTab true and isXbts false gives dark, while any other
        // combination gives light.
        if (isXbts || !isHome || !isRecommendTab) {
            nav.setBackgroundColor(Color.WHITE)
            val colorPrimary = Color.parseColor("#FE2342")
            val colorHint = Color.parseColor("#686872")
            // The checked state is listed first because the first matching state set wins. The
            // empty set matches every other state.
            nav.itemTextColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(colorPrimary, colorHint)
            )
            nav.menu.findItem(R.id.nav_home)
                .setIcon(AppCompatResources.getDrawable(this, R.drawable.selector_nav_home))


            if (isXbts) {
                // Hidden each time the style is applied, so the discover item cannot be selected.
                nav.menu.findItem(R.id.nav_discover).setVisible(false)
            } else {
                nav.menu.findItem(R.id.nav_discover).setIcon(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.selector_nav_discover
                    )
                )
            }

            nav.menu.findItem(R.id.nav_money).setIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.selector_nav_money
                )
            )
            nav.menu.findItem(R.id.nav_profile).setIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.selector_nav_profile
                )
            )
        } else {
            // dark
            nav.setBackgroundColor(Color.parseColor("#1C1C2E"))
            val colorActive = Color.parseColor("#C5C5D1")
            val colorInactive = Color.parseColor("#686872")
            nav.itemTextColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(colorActive, colorInactive)
            )
            nav.menu.findItem(R.id.nav_home).setIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.selector_nav_home_dark
                )
            )

            nav.menu.findItem(R.id.nav_discover).setIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.selector_nav_discover_dark
                )
            )
            nav.menu.findItem(R.id.nav_money).setIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.selector_nav_money_dark
                )
            )
            nav.menu.findItem(R.id.nav_profile).setIcon(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.selector_nav_profile_dark
                )
            )
        }
    }


    /**
     * Hides every fragment the manager holds, then either shows the tagged fragment or creates and
     * adds it. A tag not listed below returns before the commit, so nothing changes on screen.
     */
    private fun showFragment(tag: String) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.fragments.forEach { transaction.hide(it) }

        var fragment = fm.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = when (tag) {
                "HomeFragment" -> HomeFragment().apply {
                    // Home tab position 0 counts as recommend, and each tab change restyles the
                    // bar straight away.
                    setOnTabChangedListener { position ->
                        isHomeOnRecommend = position == 0
                        applyNavStyle(true, isHomeOnRecommend)
                    }
                }

                "DiscoverFragment" -> DiscoverFragment()
                "AcademyFragment" -> AcademyFragment()
                "MoneyFragment" -> MoneyFragment()
                "ProfileFragment" -> ProfileFragment()
                "ProfileNewFragment" -> ProfileNewFragment()
                else -> return
            }
            transaction.add(R.id.container, fragment, tag)
        } else {
            transaction.show(fragment)
        }

        // Commits synchronously, so the next findFragmentByTag call already sees the added
        // fragment and the same fragment is never added twice.
        transaction.commitNow()
    }

}
