package com.obvavan.video.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.login.model.LoginResult
import kotlinx.coroutines.launch

/**
 * 发送验证码与验证码登录，每个状态（Loading 后是结果）都发到对应的 LiveData
 */
class VerifyCodeVM : BaseVM() {
    val loginResult = MutableLiveData<NetworkResult<LoginResult>>()
    val sendResult = MutableLiveData<NetworkResult<String>>()

    fun sendVerifyCode(phone: String) {
        viewModelScope.launch {
            requestFlow { ApiProvider.sendVerifyCode(phone) }.collect { sendResult.value = it }
        }
    }

    fun login(phone: String, code: String) {
        viewModelScope.launch {
            requestFlow { ApiProvider.login(phone, code) }.collect { loginResult.value = it }
        }
    }
}
