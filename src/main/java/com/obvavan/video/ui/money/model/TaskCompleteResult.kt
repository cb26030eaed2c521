package com.obvavan.video.ui.money.model

/**
 * 广告任务完成结果，details 为发放的奖励
 */
data class TaskCompleteResult(
    val taskId: Int,
    val details: List<RewardDetail>?
) {
    data class RewardDetail(val type: String, val amount: String)
}
