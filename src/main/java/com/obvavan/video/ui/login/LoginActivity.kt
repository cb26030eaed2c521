package com.obvavan.video.ui.login

import com.obvavan.video.BuildConfig
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityLoginBinding
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.common.WebViewActivity
import com.obvavan.video.utils.AppUtils

/**
 * 登录入口：输入手机号并发送验证码，成功后进入 VerifyCodeActivity
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, VerifyCodeVM>(VerifyCodeVM::class.java) {

    override fun getViewBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnSend.setOnClickListener {
            val phone = phone()
            if (phone.length != 11 || !phone.all { it.isDigit() }) {
                AppUtils.showToast("请输入11位手机号")
                return@setOnClickListener
            }
            vm.sendVerifyCode(phone)
        }
        binding.tvUserAgreement.setOnClickListener { openWeb("用户协议", BuildConfig.USER_AGREEMENT_URL) }
        binding.tvPrivacy.setOnClickListener { openWeb("隐私政策", BuildConfig.PRIVACY_AGREEMENT_URL) }
    }

    override fun initData() {
        vm.sendResult.observe(this) {
            when (it) {
                is NetworkResult.Success -> startActivity(VerifyCodeActivity::class.java) {
                    putExtra("phone_num", phone())
                }
                is NetworkResult.Error -> AppUtils.showToast(it.msg)
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // 未登录就离开登录页后，下一个 401 重新打开它
        if (isFinishing) AppUtils.loginOpened = false
    }

    private fun phone() = binding.etPhone.text.toString().trim()

    private fun openWeb(title: String, url: String) = startActivity(WebViewActivity::class.java) {
        putExtra("title", title)
        putExtra("url", url)
    }
}
