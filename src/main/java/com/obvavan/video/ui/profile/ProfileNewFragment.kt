package com.obvavan.video.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.obvavan.video.App
import com.obvavan.video.base.BaseFragment
import com.obvavan.video.databinding.FragmentProfileNewBinding
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.ui.common.copyToCache
import com.obvavan.video.ui.profile.model.ProfileVM
import com.obvavan.video.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的：资料、钱包、团队；点头像换头像
 */
class ProfileNewFragment : BaseFragment<FragmentProfileNewBinding, ProfileVM>(ProfileVM::class.java) {

    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        val ctx = requireContext().applicationContext
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) { ctx.copyToCache(uri, "avatar.jpg") }
            if (file == null) AppUtils.showToast("读取图片失败") else vm.uploadAvatar(file)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileNewBinding {
        return FragmentProfileNewBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.statusBarPlaceholder.layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
        binding.statusBarPlaceholder.requestLayout()
        binding.ivAvatar.setOnClickListener { pickAvatar.launch("image/*") }
    }

    override fun initObserver() {
        vm.profile.observe(viewLifecycleOwner) { result ->
            result.onSuccess { p ->
                // The app's user info follows the signed-in user's profile
                App.userInfo = p
                App.isYoungMode = p.teenMode
                binding.ivAvatar.load(p.avatar)
                binding.tvNickname.text = p.nickname
                binding.tvUserId.text = "ID：${p.userId}"
                binding.tvInviteCode.text = "邀请码：${p.inviteCode}"
            }
        }
        vm.avatarUpload.observe(viewLifecycleOwner) { result ->
            result.onSuccess { binding.ivAvatar.load(it) }
        }
        vm.walletInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { w ->
                binding.tvTotalEarnings.text = "累计收益：${w.totalEarnings}"
                binding.tvWithdrawable.text = "可提现：${w.withdrawable}"
                binding.tvCoinEarnings.text = "金币收益：${w.coinEarnings}${w.coinEarningsUnit}"
            }
        }
        vm.teamInfo.observe(viewLifecycleOwner) { result ->
            result.onSuccess { t ->
                binding.tvLevel.text = "等级：${t.level}"
                binding.tvTeamMoney.text = "团队业绩：${t.teamMoney}"
                binding.tvDirectFans.text = "直推粉丝：${t.directFansCount}"
                binding.tvSecondFans.text = "间推粉丝：${t.secondFansCount}"
            }
        }
    }

    override fun initData() = refreshData()

    // Tabs are switched with hide/show, so showing again refreshes
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshData()
    }

    private fun refreshData() {
        vm.loadProfile()
        vm.loadWallet()
        vm.loadTeamInfo()
    }
}
