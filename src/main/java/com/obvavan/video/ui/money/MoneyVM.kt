/*
 * Loads the app config, wallet info and task list, and reports a completed task, each into its own
 * LiveData holder. Every method launches a coroutine in viewModelScope, wraps one ApiProvider call
 * in requestFlow and writes each NetworkResult the flow emits into the matching holder, so
 * observers receive results in the order they are emitted. The methods share no state and may be
 * called in any order or repeatedly; each call starts a separate request.
 */
package com.obvavan.video.ui.money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavan.video.base.BaseVM
import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.ext.requestFlow
import com.obvavan.video.network.model.AppConfig
import com.obvavan.video.network.model.NetworkResult
import com.obvavan.video.ui.money.model.TaskCompleteResult
import com.obvavan.video.ui.money.model.TaskResult
import com.obvavan.video.ui.money.model.WalletInfo
import com.obvavan.video.utils.LogUtils
import java.util.UUID
import kotlinx.coroutines.launch

open class MoneyVM : BaseVM() {
    val walletInfo = MutableLiveData<NetworkResult<WalletInfo?>>()
    val taskList = MutableLiveData<NetworkResult<TaskResult?>>()
    val adResult = MutableLiveData<NetworkResult<TaskCompleteResult?>>()
    val appConfig = MutableLiveData<NetworkResult<AppConfig?>>()

    fun loadAppConfig() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getAppConfig() }.collect {
                appConfig.value = it
            }
        }
    }

    fun loadWallet() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getWalletInfo() }.collect {
                walletInfo.value = it
            }
        }
    }

    fun loadTaskList() {
        viewModelScope.launch {
            requestFlow { ApiProvider.getTaskList() }.collect {
                taskList.value = it
            }
        }
    }

    fun reportTaskComplete(taskId: Int, ecpm: String, adnName: String, adType: String, adId: String) {
        val timestamp = System.currentTimeMillis()
        // The id is the millisecond timestamp, an underscore, then the first 8 hex characters of a
        // random UUID, in the form "<millis>_<8 hex>". The creativeId reads the clock a second
        // time, so its millis can differ from requestId's; taskId 5 gives "5_<millis>".
        val requestId = "${timestamp}_${UUID.randomUUID().toString().take(8)}"
        val creativeId = "${taskId}_${System.currentTimeMillis()}"
        // The ids are built before launching, so they are fixed even if the request is slow; the
        // coroutine is cancelled with the ViewModel.
        viewModelScope.launch {
            requestFlow {
                ApiProvider.reportTaskComplete(taskId, ecpm, requestId, creativeId, adnName, adType, adId)
            }.collect {
                adResult.value = it
                LogUtils.e("reportTaskComplete: $it")
            }
        }
    }
}
