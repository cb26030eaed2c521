/*
 * Bundles a task list with its uncompleted count and an invite URL.
 */
package com.obvavan.video.ui.money.model

data class TaskResult(
    val task: List<TaskItem>,
    val uncompletedCount: Int,
    val inviteUrl: String
)
