/*
 * Keeps one LiveData each for profile, avatar upload, team info and wallet, and fills each by
 * collecting a request flow launched in viewModelScope. Each load method writes every emitted
 * result straight into its LiveData for the UI to observe. Avatar upload leads to a profile update
 * that uses the cached App.userInfo. A successful update then reloads the profile.
 */
package com.obvavan.video.ui.profile.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.App
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.RetrofitClient
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.utils.AppUtils
import com.obvavan.video.utils.LogUtils
import com.obvavan.video.utils.UploadUtils
import java.io.File
import kotlinx.coroutines.launch

class ProfileVM : BaseVM() {
  val profile = MutableLiveData<NetworkResult<UserProfile>>()
  val avatarUpload = MutableLiveData<NetworkResult<String>>()
  val teamInfo = MutableLiveData<NetworkResult<TeamInfo>>()
  val walletInfo = MutableLiveData<NetworkResult<WalletInfo>>()

  fun loadTeamInfo() {
    viewModelScope.launch {
      requestFlow { RetrofitClient.api.getTeamInfo() }.collect { teamInfo.value = it }
    }
  }

  fun loadWallet() {
    viewModelScope.launch {
      requestFlow { RetrofitClient.api.getWalletInfo() }.collect { walletInfo.value = it }
    }
  }

  fun loadProfile() {
    viewModelScope.launch {
      requestFlow { RetrofitClient.api.getUserProfile() }.collect { profile.value = it }
    }
  }

  fun updateProfile(nickname: String, avatarUrl: String, birthday: String, gender: Int) {
    viewModelScope.launch {
      // Only a Success result triggers the reload; other results are ignored, so profile keeps its
      // previous value.
      requestFlow { RetrofitClient.api.updateProfile(nickname, avatarUrl, birthday, gender) }.collect {
        // Refresh the profile once the update went through
        if (it is NetworkResult.Success) {
          loadProfile()
        }
      }
    }
  }

  fun uploadAvatar(file: File) {
    LogUtils.e("upload file:" + file.name)
    viewModelScope.launch {
      avatarUpload.value = NetworkResult.Loading
      val result = UploadUtils.uploadSingle(file)
      if (result is NetworkResult.Success) {
        val url = (System.getProperty("api.base.url")?.trimEnd('/') ?: "https://api.video.example") + result.data.url
        App.userInfo?.let {
          // updateProfile launches its own coroutine, so the Success below is posted before that
          // update finishes; when App.userInfo is null no update is sent.
          updateProfile(it.nickname, url, it.birthday, it.gender)
        }
        avatarUpload.value = NetworkResult.Success(url)
      } else if (result is NetworkResult.Error) {
        LogUtils.e("upload fail code:" + result.code + "-msg:" + result.msg)
        AppUtils.showToast("code:" + result.code + "-msg:" + result.msg)
        avatarUpload.value = result
      }
    }
  }
}
