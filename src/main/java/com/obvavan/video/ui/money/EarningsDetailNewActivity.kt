package com.obvavan.video.ui.money

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityEarningsDetailBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.money.adapter.EarningsDetailAdapter
import com.obvavan.video.ui.money.model.EarningsRow
import com.obvavan.video.ui.money.model.EarningsSourceType

/** 收益明细：钱包数据、共享收益表、分页明细列表 */
class EarningsDetailNewActivity :
    BaseActivity<ActivityEarningsDetailBinding, EarningsDetailVM>(EarningsDetailVM::class.java) {

    private val adapter = EarningsDetailAdapter()

    override fun getViewBinding(): ActivityEarningsDetailBinding =
        ActivityEarningsDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.statusBarSpace.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBarSpace.requestLayout()
        binding.ivBack.setOnClickListener { finish() }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // 滑到底部加载下一页
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (adapter.itemCount > 0 && !rv.canScrollVertically(1)) vm.loadMoreEarningsDetail()
            }
        })
    }

    override fun initData() {
        vm.walletInfo.observe(this) { result ->
            result.onSuccess {
                binding.tvAmount.text = it.totalEarnings
                binding.tvBadge.text = "今日预计 ${it.todayEarnings}"
                binding.tvMonth.text = it.monthlyPayout
                binding.tvYesterday.text = it.yesterdayEarnings
                binding.tvRate.text = it.promotionRate
            }
        }
        vm.shareData.observe(this) { data ->
            data ?: return@observe
            binding.tvDateRange.text = data.date.orEmpty()
            listOf(binding.tvH1, binding.tvH2, binding.tvH3, binding.tvH4).forEachIndexed { i, tv ->
                tv.text = data.headers.getOrNull(i).orEmpty()
            }
            val rows = data.rows.orEmpty()
            binding.tv1.text = rows.getOrNull(0)?.label.orEmpty()
            fill(rows.getOrNull(0), binding.tv2, binding.tv3, binding.tv4)
            fill(rows.getOrNull(1), binding.tvAcc2, binding.tvAcc3, binding.tvAcc4)
            fill(rows.getOrNull(2), binding.tvTotal2, binding.tvTotal3, binding.tvTotal4)
        }
        vm.earningsDetailList.observe(this) { result -> result.onSuccess { adapter.setData(it.list) } }
        vm.earningsDetailLoadMore.observe(this) { result -> result.onSuccess { adapter.addData(it.list) } }

        vm.loadWallet()
        vm.loadEarnings()
        vm.loadEarningsDetail(EarningsSourceType.COIN)
    }

    private fun fill(row: EarningsRow?, vararg tvs: TextView) {
        tvs.forEachIndexed { i, tv -> tv.text = row?.values?.getOrNull(i).orEmpty() }
    }
}
