/*
 * Lists files or directories by name with a selection mark, and flips an entry's isSelect when its
 * row is tapped. The toggled bean is passed to cb, then every row is rebound so the marks match
 * the beans.
 */
package com.cybero.nfc.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cybero.nfc.R
import com.cybero.nfc.bean.FileOrDirBeans

class FileAdapter(var list: ArrayList<FileOrDirBeans>, var cb: (FileOrDirBeans) -> Unit) :
    RecyclerView.Adapter<FileAdapter.FileViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false)
        return FileViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val fileOrDirBeans = list[position]
        holder.file.text = fileOrDirBeans.name
        // INVISIBLE keeps the mark's space, so names stay aligned whether or not an entry is
        // selected.
        holder.select.visibility = if (fileOrDirBeans.isSelect) View.VISIBLE else View.INVISIBLE
        holder.content.setOnClickListener {
            fileOrDirBeans.isSelect = !fileOrDirBeans.isSelect
            cb(fileOrDirBeans)
            // Rebinds all rows, so any selection changes cb makes to other beans also show.
            notifyDataSetChanged()
        }
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var file: TextView = itemView.findViewById(R.id.tv_file)
        var content: LinearLayout = itemView.findViewById(R.id.ll_file)
        var select: ImageView = itemView.findViewById(R.id.iv_select)
    }
}
