package com.obvavan.video.ui.money.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.R
import com.obvavan.video.ui.money.model.TaskItem

/** 金币任务列表；未完成任务的按钮回调 onAction */
class TaskAdapter(private val onAction: (TaskItem, TextView) -> Unit) :
    RecyclerView.Adapter<TaskAdapter.VH>() {

    private val items = mutableListOf<TaskItem>()

    fun setData(list: List<TaskItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_task_title)
        val reward: TextView = view.findViewById(R.id.tv_task_reward)
        val action: TextView = view.findViewById(R.id.tv_task_action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val tv = holder.action
        holder.title.text = item.title
        holder.reward.text = "+${item.reward}金币"
        if (item.completed) {
            tv.text = "已领取"
            tv.setTextColor(Color.parseColor("#6E6E6E"))
            tv.setBackgroundResource(R.drawable.bg_money_completed_btn)
            tv.setOnClickListener(null)
            tv.isClickable = false
        } else {
            tv.text = "去完成"
            tv.setTextColor(Color.WHITE)
            tv.setBackgroundColor(Color.parseColor("#FE2342"))
            tv.setOnClickListener { onAction(item, tv) }
        }
    }
}
