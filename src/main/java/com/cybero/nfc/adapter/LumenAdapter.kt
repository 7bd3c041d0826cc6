/*
 * Shows a list of LuMenData rows in a RecyclerView, with one item_lumen layout per row. Each row's
 * time and light are written as text. When the row's edit area is tapped, that row's data is
 * passed to the callback cb. The adapter reads list directly, so the screen reflects changes to it
 * only after the adapter is notified.
 */
package com.cybero.nfc.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cybero.nfc.R
import com.cybero.nfc.bean.LuMenData

class LumenAdapter(var list: ArrayList<LuMenData>, var cb :(LuMenData) ->Unit) :
    RecyclerView.Adapter<LumenAdapter.LumanViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LumanViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lumen, parent, false)
        return LumanViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LumanViewHolder, position: Int) {
        val luMenData = list[position]
        luMenData?.apply {
            holder.time.text = time.toString()
            holder.linght.text = light.toString()
        }
        // The listener is set again on every bind because holders are reused, so each tap hands cb
        // the data bound last to that holder.
        holder.llEdit.setOnClickListener { cb(luMenData) }
    }

    class LumanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var time: TextView = itemView.findViewById(R.id.tv_time)
        var linght: TextView = itemView.findViewById(R.id.tv_linght)
        var llEdit: LinearLayout = itemView.findViewById(R.id.ll_edit)

    }
}
