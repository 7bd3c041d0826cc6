/*
 * Lists ModeActivity.MouldBean entries as a single-choice list. Each row shows the bean's name and
 * a tick that is visible only while isSelect is true. Tapping a row clears isSelect on every bean
 * and sets it on the tapped one, so the selection lives in the beans themselves. After any tap,
 * exactly one bean is selected.
 */
package com.cybero.nfc.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cybero.nfc.ModeActivity
import com.cybero.nfc.R

class MouldAdapter(var list: ArrayList<ModeActivity.MouldBean>) :
    RecyclerView.Adapter<MouldAdapter.FileViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_mould, parent, false)
        return FileViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val bean = list[position]
        holder.mould.text = bean.name
        // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift when
        // the selection moves.
        holder.select.visibility = if (bean.isSelect) View.VISIBLE else View.INVISIBLE
        holder.content.setOnClickListener {
            list.forEach { it.isSelect = false }
            bean.isSelect = true
            // The whole list is refreshed because the previously selected row, wherever it is,
            // must hide its tick as well.
            notifyDataSetChanged()
        }
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mould: TextView = itemView.findViewById(R.id.tv_mould)
        var content: LinearLayout = itemView.findViewById(R.id.ll_content)
        var select: ImageView = itemView.findViewById(R.id.iv_select)
    }
}
