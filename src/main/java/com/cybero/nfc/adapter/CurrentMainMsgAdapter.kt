/*
 * Binds one row per CurrentBean into item_current_main_msg, showing a channel title, the range as
 * "min~max mA" and the bare current value. When the global isDaliPower is true, every row gets the
 * channel 1 title; otherwise the row position picks the title for channels 1 to 4.
 */
package com.cybero.nfc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cybero.nfc.R
import com.cybero.nfc.bean.CurrentBean
import com.cybero.nfc.isDaliPower

/**
 * ctx is used only to look up title and label strings.
 */
class CurrentMainMsgAdapter(var ctx: Context, var list: ArrayList<CurrentBean>) : RecyclerView.Adapter<CurrentMainMsgAdapter.CurrentViewHolder>() {
    class CurrentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.tv_title)
        var cRange: TextView = itemView.findViewById(R.id.tv_current_range)
        var cValue: TextView = itemView.findViewById(R.id.tv_current_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_current_main_msg, parent, false)
        return CurrentViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CurrentViewHolder, position: Int) {
        val bean = list[position]
        // For example, min 100 and max 700 give "100~700 mA".
        val currentRange = "${bean.min}~${bean.max} mA"
        // No unit is added here, unlike the current text in CurrentMsgAdapter.
        val currentSum = "${bean.current}"

        // Every row is titled as channel 1 here, whatever its position.
        if (isDaliPower) {
            holder.title.text = ctx.getString(R.string.current_ch1)
            holder.cRange.text = "${ctx.getString(R.string.outputRange)} : ${currentRange}"
            holder.cValue.text = currentSum
        } else {
            // Set before the when, so rows at any position show their value.
            holder.cValue.text = currentSum
            // Positions past 3 get no title or range, so a recycled holder keeps the text from the
            // row it showed before.
            when (position) {
                0 -> {
                    holder.title.text = ctx.getString(R.string.current_ch1)
                    holder.cRange.text = "${ctx.getString(R.string.outputRange)} : ${currentRange}"
                }
                1 -> {
                    holder.title.text = ctx.getString(R.string.current_ch2)
                    holder.cRange.text = "${ctx.getString(R.string.outputRange)} : ${currentRange}"
                }
                2 -> {
                    holder.title.text = ctx.getString(R.string.current_ch3)
                    holder.cRange.text = "${ctx.getString(R.string.outputRange)} : ${currentRange}"
                }
                3 -> {
                    holder.title.text = ctx.getString(R.string.current_ch4)
                    holder.cRange.text = "${ctx.getString(R.string.outputRange)} : ${currentRange}"
                }
            }
        }

    }


}
