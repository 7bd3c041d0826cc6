/*
 * Binds each CurrentBean into item_current_msg as two labelled pairs: a range line "min~max mA"
 * and a current line "current mA". The values are filled the same way for every row, and only the
 * labels change. When isDaliPower is true, every row uses the first-channel labels; otherwise
 * positions 0 to 3 pick the labels for channels one to four.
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
 * The list is read by reference, so callers that change it must notify the adapter.
 */
class CurrentMsgAdapter(var ctx: Context, var list: ArrayList<CurrentBean>) : RecyclerView.Adapter<CurrentMsgAdapter.CurrentViewHolder>() {
    class CurrentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rangeTitle: TextView = itemView.findViewById(R.id.tv_range_title)
        var rangeValue: TextView = itemView.findViewById(R.id.tv_range_value)
        var inputTitle: TextView = itemView.findViewById(R.id.tv_input_title)
        var inputValue: TextView = itemView.findViewById(R.id.tv_input_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_current_msg, parent, false)
        return CurrentViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CurrentViewHolder, position: Int) {
        val bean = list[position]
        val currentRange = "${bean.min}~${bean.max} mA"
        // The unit is added, so a current of 350 shows as "350 mA".
        val currentSum = "${bean.current} mA"
        // Both values are set before the branch, so rows past position 3 still show their numbers.
        holder.inputValue.text = currentSum
        holder.rangeValue.text = currentRange
        if (isDaliPower) {
            holder.rangeTitle.text = ctx.getString(R.string.current_one_range)
            holder.inputTitle.text = ctx.getString(R.string.current_one_current)
        } else {
            // Positions past 3 get no label update, so a recycled holder keeps the labels from its
            // earlier row.
            when (position) {
                0 -> {
                    holder.rangeTitle.text = ctx.getString(R.string.current_one_range)
                    holder.inputTitle.text = ctx.getString(R.string.current_one_current)
                }
                1 -> {
                    holder.rangeTitle.text = ctx.getString(R.string.current_two_range)
                    holder.inputTitle.text = ctx.getString(R.string.current_two_current)
                }
                2 -> {
                    holder.rangeTitle.text = ctx.getString(R.string.current_three_range)
                    holder.inputTitle.text = ctx.getString(R.string.current_three_current)
                }
                3 -> {
                    holder.rangeTitle.text = ctx.getString(R.string.current_four_range)
                    holder.inputTitle.text = ctx.getString(R.string.current_four_current)
                }
            }
        }

    }


}
