package com.obvavan.video.ui.profile

import androidx.lifecycle.lifecycleScope
import com.obvavan.video.App
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.base.BaseVM
import com.obvavan.video.databinding.ActivityTeenModeBinding
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.request
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.utils.AppUtils
import kotlinx.coroutines.launch

/**
 * 青少年模式已开启：输入密码关闭
 */
class TeenModeActivity : BaseActivity<ActivityTeenModeBinding, BaseVM>(BaseVM::class.java) {

    override fun getViewBinding(): ActivityTeenModeBinding = ActivityTeenModeBinding.inflate(layoutInflater)

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnClose.setOnClickListener {
            val pwd = binding.etPassword.text.toString()
            if (pwd.isEmpty()) {
                AppUtils.showToast("请输入密码")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                when (val result = request { ApiProvider.removeTeenMode(pwd) }) {
                    is NetworkResult.Success -> {
                        App.isYoungMode = false
                        AppUtils.showToast("青少年模式已关闭")
                        finish()
                    }
                    is NetworkResult.Error -> AppUtils.showToast(result.msg)
                    else -> {}
                }
            }
        }
    }
}
