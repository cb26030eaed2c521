/*
 * Runs the phone verification-code screen: four single-digit boxes move focus forward as digits
 * are typed and backward on delete, and once all four are full the code goes to the view model's
 * login. A resend label is locked by a countdown timer and unlocked when it finishes, using its
 * view tag as the flag. A successful login result is saved, then the ad service is started, and
 * either outcome of that start opens the main screen and closes this one.
 */
package com.obvavan.video.ui.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.obvavan.video.App
import com.obvavan.video.MainActivity
import com.obvavan.video.base.BaseActivity
import com.obvavan.video.databinding.ActivityVerifyCodeBinding
import com.obvavan.video.network.model.onError
import com.obvavan.video.network.model.onLoading
import com.obvavan.video.network.model.onSuccess
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.SpUtils
import com.obvavan.video.utils.TTAdUtils

class VerifyCodeActivity : BaseActivity<ActivityVerifyCodeBinding, VerifyCodeVM>(
    VerifyCodeVM::class.java
) {
    companion object {
        /**
         * The resend lock lasts 59 seconds and the label updates once per second.
         */
        private const val COUNTDOWN_MILLIS = 59000L
        private const val COUNTDOWN_INTERVAL = 1000L
    }

    /**
     * Read lazily, so the intent extra is first fetched when the hint, resend or login uses it.
     */
    private val phone by lazy { getStringExtra("phone_num") }
    /**
     * Only one timer is kept, so a restart can cancel the running one first.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewBinding(): ActivityVerifyCodeBinding {
        return ActivityVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AppUtils.initBugly()
        binding.ivBack.setOnClickListener {
            finish()
        }
        setupOtpInputs()
        startCountdown()
        TTAdUtils.initAd()
        binding.tvResend.setOnClickListener {
            // The tag is false while counting down and true only after onFinish, so taps during
            // the countdown do nothing.
            if (binding.tvResend.tag == true) {
                vm.sendVerifyCode(phone)
                startCountdown()
            }
        }
    }

    override fun initData() {
        // 显示手机号提示
        binding.tvPhoneHint.text = "已发送至尾号 ${phone.takeLast(4)}"
        // Only the success branch acts; loading and error results leave the screen unchanged.
        vm.loginResult.observe(this) {
            it.onLoading {
            }.onSuccess {
                SpUtils.saveUserInfo(it)
                App.loginResult = it
                // The user info is saved and set before startAd; the main screen opens once startAd
                // answers, and a failure to start also shows a message.
                TTAdUtils.startAd(object: IDJXService.IDJXCallback<DJXUser> {
                    override fun onSuccess(
                        data: DJXUser?,
                        others: DJXOthers?
                    ) {
                        // Both callbacks switch to the UI thread before starting an activity, so
                        // they do not rely on the thread the ad service calls back on.
                        this@VerifyCodeActivity.runOnUiThread {
                            startActivity(MainActivity::class.java)
                            finish()
                        }
                    }

                    override fun onError(error: DJXError) {
                        this@VerifyCodeActivity.runOnUiThread {
                            AppUtils.showToast("广告服务启动失败")
                            startActivity(MainActivity::class.java)
                            finish()
                        }
                    }
                })
            }.onError { _, _ ->
            }
        }
    }

    private fun setupOtpInputs() {
        // The list order is the digit order, used both for focus moves and for building the code.
        val inputs = listOf(binding.etCode1, binding.etCode2, binding.etCode3, binding.etCode4)

        inputs.forEachIndexed { index, editText ->
            // 输入一位后跳到下一格，全部填满后提交
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only a box holding exactly one character moves focus on; clearing a box does
                    // not.
                    if (s?.length == 1) {
                        if (index < inputs.size - 1) {
                            inputs[index + 1].requestFocus()
                        } else {
                            // Reached when the last box gets a digit; any earlier box that is
                            // still empty makes the joined code shorter than four, so nothing is
                            // submitted.
                            val code = inputs.joinToString("") { it.text.toString() }
                            if (code.length == inputs.size) {
                                hideKeyboard(editText)
                                onCodeComplete(code)
                            }
                        }
                    }
                }
            })

            editText.setOnKeyListener { _, keyCode, event ->
                // 删除键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Delete in an empty box moves focus to the previous box and clears it; the
                    // first box has no previous one, so the event is just consumed.
                    if (editText.text.isEmpty()) {
                        inputs.getOrNull(index - 1)?.apply {
                            requestFocus()
                            text.clear()
                        }
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }

        // 自动打开键盘
        inputs[0].postDelayed({
            inputs[0].requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(inputs[0], InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    private fun startCountdown() {
        binding.tvResend.tag = false
        // Cancelling first stops an older timer from still ticking and later setting the tag back
        // to true.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 58500 ms left shows as 58s.
                val seconds = millisUntilFinished / 1000
                binding.tvResend.text = "${seconds}s 后重新获取"
                binding.tvResend.setTextColor(0xFFBDBDBD.toInt()) // 灰色
            }

            override fun onFinish() {
                binding.tvResend.text = "重新获取验证码"
                binding.tvResend.setTextColor(0xFFFF5C7A.toInt()) // 粉红色
                binding.tvResend.tag = true
            }
        }.start()
    }

    /**
     * 当验证码4位全输入完成后自动触发
     */
    fun onCodeComplete(code: String) {
        // The result comes back through loginResult, observed in initData.
        vm.login(phone,code)
    }

    /**
     * 收起键盘辅助方法
     */
    fun hideKeyboard(view: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing to the views after the activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }
}
