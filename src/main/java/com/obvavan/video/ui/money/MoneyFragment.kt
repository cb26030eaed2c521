/*
 * Shows the user's wallet figures and a list of ad tasks, and turns a finished ad into a
 * task-completion report. Each time the screen becomes visible, refreshData asks the view model
 * for wallet and task data. The observers in initData write that data into the views, pass the
 * tasks to the adapter and post the uncompleted count on the EventBus. Tapping a task starts a
 * banner or reward-video ad, and the ad callbacks pass ecpm, slot id and network name to
 * vm.reportTaskComplete. The report's result comes back through adResult, which refreshes the data
 * and shows a reward dialog or an error toast.
 */
package com.obvavan.video.ui.money

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.R
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentMoneyBinding
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.dialog.AdBenefitDialog
import com.obvavan.video.ui.money.adapter.TaskAdapter
import com.obvavan.video.ui.money.model.BadgeUpdatedEvent
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.InviteShareUtils
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.TTAdUtils
import org.greenrobot.eventbus.EventBus

class MoneyFragment : BaseFragment<FragmentMoneyBinding, MoneyVM>(MoneyVM::class.java) {
    companion object {
        const val TAG = "MoneyFragment"
    }

    /**
     * Set by onRewarded, then read and reset by onAdClosed, so a reward video closed without a
     * valid reward reports nothing.
     */
    private var isRewardValidResult = false

    /**
     * Task type 1 runs a banner ad and type 2 a reward video. Any other type does nothing on tap,
     * though its type string is still computed as "reward".
     */
    private val taskAdapter = TaskAdapter { item, actionTv ->
        val type = if (item.taskType == 1) "banner" else "reward"
        when (item.taskType) {
            1 -> startBannerAd(item.adId, actionTv, item.id, type)
            2 -> startRewardAd(item.adId, actionTv, item.id, type)
        }
    }

    /**
     * Filled by the reward video's onAdShow and sent with the report when that video closes. Until
     * an ad is shown they hold "0" and empty strings.
     */
    private var rewardEcpm = "0"
    private var sdkName = ""
    private var adSlotId = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMoneyBinding {
        return FragmentMoneyBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 获取状态栏真实高度并手动应用到占位 View 上
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        // Banner ads are loaded into this container, which starts hidden here.
        binding.adContainer.setVisibility(View.GONE);
        // 动态修改占位 View 的高度
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight
        binding.statusBarPlaceholder.requestLayout()

        // 列表初始化
        binding.rvTaskList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTaskList.adapter = taskAdapter
        binding.rvTaskList.isNestedScrollingEnabled = false

        binding.clTopEarning.setOnClickListener { startActivity(EarningsDetailNewActivity::class.java) }

        binding.inviteIv.setOnClickListener { view ->
            InviteShareUtils.shareInvite(requireContext(), App.userInfo?.inviteCode.orEmpty())
        }
    }

    /**
     * Covers being shown again by a fragment transaction, where onResume does not run.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isHidden check keeps a hidden fragment from loading data when its activity resumes.
        if (!isHidden) {
            refreshData()
        }
    }

    private fun refreshData() {
        vm.loadWallet()
        vm.loadTaskList()
    }

    override fun initData() {
        //钱包信息
        vm.walletInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { info ->
                LogUtils.e("WalletInfo: $info")
                binding.tvGoldAmount.text = info.coinEarnings
                binding.tvCashAmount.text = info.totalEarnings
                // A blank label falls back to the default text, while the amount is shown as it
                // comes.
                binding.tvUnlockLabel.text =
                    if (info.pendingUnlock.isBlank()) "待解锁" else info.pendingUnlock
                binding.tvUnlockAmount.text = info.pendingAmount
                binding.tvGoldAmountUnit.text = info.coinEarningsUnit
                binding.tvUnlockAmountUnit.text = info.pendingAmountUnit
            }
        }
        //任务列表
        vm.taskList.observe(viewLifecycleOwner) { result ->
            result.onSuccess { task ->
                if (!TextUtils.isEmpty(task.inviteUrl)) {
                    binding.inviteIv.load(task.inviteUrl)
                } else {
                    binding.inviteIv.setImageResource(R.mipmap.money_invite)
                }
                taskAdapter.setData(task.task)
                // Posts the uncompleted count so that any EventBus subscriber can update its
                // badge.
                EventBus.getDefault().post(BadgeUpdatedEvent(task.uncompletedCount));
            }
        }

        //上报广告得到的奖励
        vm.adResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // Reloads wallet and tasks so the earned reward appears. The dialog shows only the
                // first detail's amount, and a null or empty details list shows no dialog.
                refreshData()
                val details = it.details
                if (!details.isNullOrEmpty()) {
                    AdBenefitDialog(requireContext(), "恭喜您获得奖励", "${details[0].amount}金币").show()
                }
            }
            // Every error code gets the same retry toast, and the code and message are not shown.
            result.onError { code, msg ->
                AppUtils.showToast("获取奖励失败，请重试！")
            }
            // Handled once: a recreated view must not show this result's dialog or toast again.
            if (result !is NetworkResult.Loading) vm.adResult.value = NetworkResult.Loading

        }
    }


    /**
     * An empty ad id stops here with a toast, before the loading indicator appears. After that,
     * onAdShow records the ad's values, onRewarded records whether the reward is valid, and
     * onAdClosed decides whether to report.
     */
    private fun startRewardAd(adId: String, tv: TextView, taskId: Int, adType: String) {
        if (TextUtils.isEmpty(adId)) {
            AppUtils.showToast("广告位ID为空！")
            return
        }
        showLoading("广告加载中...")
        TTAdUtils.loadRewardVideoAd(requireActivity(), adId, object : TTAdUtils.RewardAdCallback {
            override fun onAdLoaded() {
                hideLoading()
                AppUtils.showToast("加载成功！")
            }

            override fun onAdShow(ecpm: String, slotId: String, adnName: String) {
                rewardEcpm = ecpm
                sdkName = adnName
                adSlotId = slotId
            }

            // Load and video errors only hide the loading indicator and show no message.
            override fun onError(errorCode: Int, errorMsg: String?) {
                hideLoading()
            }

            override fun onVideoError() {
                hideLoading()
            }

            override fun onRewarded(
                isRewardValid: Boolean,
                rewardType: Int
            ) {
                isRewardValidResult = isRewardValid
            }

            override fun onSkippedVideo() {
            }

            override fun onAdClosed() {
                // A report goes out only when onRewarded marked the reward valid. Otherwise a
                // failure toast is shown.
                if (isRewardValidResult) {
                    vm.reportTaskComplete(taskId, rewardEcpm, sdkName, adType, adSlotId)
                } else {
                    AppUtils.showToast("获取奖励失败！")
                }
                // Consumed here, so the next reward video is judged by its own onRewarded alone.
                isRewardValidResult = false
            }

    })
    }

    /**
     * Shares the empty-id check with the reward flow, but reports the task as soon as the banner
     * loads, using the values from that load callback.
     */
    private fun startBannerAd(adId: String, tv: TextView, taskId: Int, adType: String) {
        if (TextUtils.isEmpty(adId)) {
            AppUtils.showToast("广告位ID为空！")
            return
        }
        showLoading("广告加载中...")
        TTAdUtils.loadBannerAd(
            requireActivity(),
            adId,
            binding.adContainer,
            object : TTAdUtils.AdLoadCallback {
                override fun onAdLoaded(ecpm: String, slotId: String, adnName: String) {
                    hideLoading()
                    vm.reportTaskComplete(taskId, ecpm, adnName, adType, slotId)
                }

                override fun onAdFailed(errorCode: Int, errorMsg: String?) {
                    hideLoading()
                    AppUtils.showToast("加载失败！")
                }
            })
    }

    /**
     * Marks a task button as claimed: grey background, claimed text, and no click listener, so the
     * button can no longer start an ad.
     */
    private fun setAdBtn(tv: TextView) {
        tv.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.bg_money_completed_btn))
        tv.setText("已领取")
        tv.setTextColor(Color.parseColor("#AEAEAE"))
        tv.setOnClickListener(null)
    }

}
