package com.obvavan.video.ui.money.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvavan.video.R
import com.obvavan.video.ui.money.model.EarningsDetailItem

/** 收益明细列表 */
class EarningsDetailAdapter : RecyclerView.Adapter<EarningsDetailAdapter.VH>() {

    private val items = mutableListOf<EarningsDetailItem>()

    fun setData(list: List<EarningsDetailItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<EarningsDetailItem>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_detail_title)
        val time: TextView = view.findViewById(R.id.tv_detail_time)
        val amount: TextView = view.findViewById(R.id.tv_detail_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_earnings_detail, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.time.text = item.time
        holder.amount.text = item.amount
    }
}
