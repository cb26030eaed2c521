/*
 * Checks the earnings detail screen and its view model against the local API server. Coins are
 * credited by reporting task completions, and the screen's wallet figures, share table and detail
 * list are read once the main looper has settled. The view model's paging is driven directly: a
 * failed load-more must be retried for the same page, paging must stop once a page reports no
 * more, and a reload must drop a load-more still in flight.
 */
package com.obvavan.video

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.EarningsDetailNewActivity
import com.obvavan.video.ui.money.EarningsDetailVM
import com.obvavan.video.ui.money.model.EarningsSourceType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives the RecyclerView room to lay out every row, so childCount counts
 * all entries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EarningsDetailTest {
    @Before fun setUp() { TestEnv.server }

    private fun credit(vararg ids: Int) = runBlocking {
        // Per the assertions below, task 1 credits 1000 coins and task 2 credits 3000.
        ids.forEach { ApiProvider.reportTaskComplete(it, "1", "r", "c", "pangle", "reward", "98000000$it") }
    }

    private fun texts(vararg v: TextView) = v.map { it.text.toString() }

    /**
     * Reads every label in the row that holds v, so a whole table row is compared as one list.
     */
    private fun row(v: TextView) = (v.parent as ViewGroup).children.map { (it as TextView).text.toString() }.toList()

    @Test fun showsWalletShareTableAndDetailList() {
        TestEnv.signIn()
        credit(1, 2)
        val b = Robolectric.buildActivity(EarningsDetailNewActivity::class.java).setup().get().binding
        // Two credits give 1000 + 3000 = 4000 coins, shown as 0.40, with two entries in the list;
        // the wait ends only when all three hold.
        assertTrue(TestEnv.idle { b.tvAmount.text == "0.40" && b.tvH1.text.isNotEmpty() && b.rvList.childCount == 2 })
        assertEquals(listOf("今日预计 0.40", "0.40", "0.00", "0%"), texts(b.tvBadge, b.tvMonth, b.tvYesterday, b.tvRate))
        assertEquals(listOf("时间", "金币", "收益(元)", "笔数"), texts(b.tvH1, b.tvH2, b.tvH3, b.tvH4))
        assertEquals(listOf("今日", "4000", "0.40", "2"), row(b.tv1))
        assertEquals(listOf("昨日", "0", "0.00", "0"), row(b.tvAcc2))
        assertEquals(listOf("累计", "4000", "0.40", "2"), row(b.tvTotal2))
        val first = b.rvList.getChildAt(0)
        // The first row is the 3000-coin credit from task 2, reported after task 1, so the list is
        // expected newest first.
        assertEquals("+3000", first.findViewById<TextView>(R.id.tv_detail_amount)!!.text.toString())
    }

    @Test fun loadMoreRetriesTheFailedPageAndStopsWhenNoMore() {
        val vm = EarningsDetailVM()
        // Nothing has signed in yet, and the test expects this first load to fail.
        vm.loadEarningsDetail(EarningsSourceType.COIN)
        assertTrue(TestEnv.idle { vm.earningsDetailList.value is NetworkResult.Error })
        vm.loadMoreEarningsDetail()
        assertTrue(TestEnv.idle { vm.earningsDetailLoadMore.value is NetworkResult.Error })
        // After sign-in and one credit, the retried load-more must return page 2 with hasMore
        // false, so the failed page number was kept, not skipped.
        TestEnv.signIn()
        credit(1)
        vm.loadMoreEarningsDetail()
        assertTrue(TestEnv.idle { vm.earningsDetailLoadMore.value is NetworkResult.Success })
        val page = (vm.earningsDetailLoadMore.value as NetworkResult.Success).data
        assertEquals(2, page.page)
        assertFalse(page.hasMore)
        // Clearing the value lets the next check tell whether any further load-more ran once
        // hasMore was false.
        vm.earningsDetailLoadMore.value = null
        vm.loadMoreEarningsDetail()
        TestEnv.idle(500)
        assertNull(vm.earningsDetailLoadMore.value)
    }

    @Test fun reloadDropsTheLoadMoreStillInFlight() {
        TestEnv.signIn()
        val vm = EarningsDetailVM()
        vm.loadEarningsDetail(EarningsSourceType.COIN)
        vm.loadMoreEarningsDetail()
        // A second initial load issued while the load-more is pending must leave
        // earningsDetailLoadMore unset, even after 500 ms more of looper time.
        vm.loadEarningsDetail(EarningsSourceType.COIN)
        assertTrue(TestEnv.idle { vm.earningsDetailList.value is NetworkResult.Success })
        TestEnv.idle(500)
        assertNull(vm.earningsDetailLoadMore.value)
    }
}
