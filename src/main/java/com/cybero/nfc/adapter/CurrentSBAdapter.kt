/*
 * Shows one row per CurrentBean with a seek bar and a milliamp readout, and turns the user's edits
 * into stored current values. Each row maps current to a percentage of the bean's min to max range
 * for the bar. Dragging only previews the value; releasing the bar writes it to the bean and saves
 * it. Tapping the value or the arrow opens SetElectricDialog, whose callback moves the bar to the
 * new current with the listener detached, then saves. saveData either sets a duty cycle on pwMsg
 * or passes a two-byte WriteData to writeDataToMap, depending on isMCU.
 */
package com.cybero.nfc.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cybero.nfc.R
import com.cybero.nfc.bean.CurrentBean
import com.cybero.nfc.bean.WriteData
import com.cybero.nfc.dialog.SetElectricDialog
import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.utils.getXBuild
import com.cybero.nfc.isMCU
import com.cybero.nfc.pwMsg
import com.cybero.nfc.writeDataToMap
import java.math.BigDecimal

/**
 * Beans in list are changed in place when the user sets a current, so the caller's list sees the
 * new values.
 */
class CurrentSBAdapter(var ctx: Context, var list: ArrayList<CurrentBean>) :
    RecyclerView.Adapter<CurrentSBAdapter.CurrentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_current_sb, parent, false)
        return CurrentViewHolder(inflate)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CurrentViewHolder, position: Int) {
        val currentBean = list[position]

        val max = if (currentBean.max <= currentBean.min) {     //防止异常情况
            1
        } else {
            currentBean.max - currentBean.min
        }
        // Integer math truncates: min 100, max 400, current 250 gives 150 * 100 / 300 = 50.
        holder.sb.progress = (currentBean.current - currentBean.min) * 100 / max
        // The changed lambda ignores its argument and reads the bar's progress, so it only updates
        // the label as a preview; the bean changes only when tracking stops.
        val seekBarListener:SeekBarListener = object: SeekBarListener(holder.sb, { holder.value.text =
            (currentBean.min + holder.sb.progress / 100f * (currentBean.max - currentBean.min)).toInt().toString() + " mA" }, {
            // Converting back truncates, so min 0, max 500, progress 33 gives 165 mA.
            currentBean.current = (currentBean.min + holder.sb.progress / 100f * (currentBean.max - currentBean.min)).toInt()
            // Detaches the listener before saving; SeekBarListener.onStopTrackingTouch reattaches
            // it right after this lambda returns.
            setSBps(holder.sb, currentBean)
            holder.value.text = currentBean.current.toString() + " mA"
        }){}
        holder.value.text = currentBean.current.toString() + " mA"

        holder.value.setOnClickListener {
            getXBuild(ctx).asCustom(SetElectricDialog(ctx, currentBean) {
                // Detached so that setting progress below does not fire the changed lambda, which
                // would overwrite the exact current with a value rounded through the percentage.
                holder.sb.setOnSeekBarChangeListener(null)
                // Divides by the guarded range above, so max equal to min gives 0, not a non-finite percentage.
                val percent = (1f * (currentBean.current - currentBean.min) * 100) / max
                holder.sb.progress = getFloatData(percent).toInt()
                holder.value.text = currentBean.current.toString() + " mA"
                saveData(holder.sb, currentBean)
                holder.sb.setOnSeekBarChangeListener(seekBarListener)
            }).show()
        }
        holder.ivRight.setOnClickListener {
            getXBuild(ctx).asCustom(SetElectricDialog(ctx, currentBean) {
                holder.sb.setOnSeekBarChangeListener(null)
                val percent = (1f * (currentBean.current - currentBean.min) * 100) / max
                holder.sb.progress = getFloatData(percent).toInt()
                holder.value.text = currentBean.current.toString() + " mA"
                saveData(holder.sb, currentBean)
                holder.sb.setOnSeekBarChangeListener(seekBarListener)
            }).show()
        }
        // Only positions 0 to 3 get a label, so a recycled holder at a higher position keeps its
        // old text.
        when (position) {
            0 -> {
                holder.lable.text = ctx.getString(R.string.current_one_set)
            }
            1 -> {
                holder.lable.text = ctx.getString(R.string.current_two_set)
            }
            2 -> {
                holder.lable.text = ctx.getString(R.string.current_three_set)
            }
            3 -> {
                holder.lable.text = ctx.getString(R.string.current_four_set)
            }
        }
        holder.sb.setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * Rounds half up to a whole number, so 33.5 becomes 34. Going through toString uses the
     * float's short decimal form instead of its exact binary value.
     */
    private fun getFloatData(data: Float): Float {
        val b = BigDecimal(data.toString())
        return b.setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class CurrentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lable: TextView = itemView.findViewById(R.id.tv_electric_lable)
        var sb: SeekBar = itemView.findViewById(R.id.sb_electric)
        var value: TextView = itemView.findViewById(R.id.tv_electric_value)
        var ivRight: ImageView = itemView.findViewById(R.id.iv_right)
    }


    /**
     * Open so the adapter can create it as an anonymous object. changed runs on every progress
     * change, whether from the user or from code, and stopped runs when a drag ends.
     */
    open class SeekBarListener(
        var seekBar: SeekBar,
        var changed: (Int) -> Unit,
        var stopped: () -> Unit
    ) :
        SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            changed(progress)
        }

        override fun onStartTrackingTouch(bar: SeekBar?) {
        }

        override fun onStopTrackingTouch(bar: SeekBar?) {
            stopped()
            seekBar.setOnSeekBarChangeListener(this)
        }
    }

    private fun setSBps(seekBar: SeekBar, bean: CurrentBean) {
        seekBar.setOnSeekBarChangeListener(null)
        saveData(seekBar, bean)

    }

    // 保存数据
    private fun saveData(sb: SeekBar, bean: CurrentBean) {
        if (isMCU) {
            // The duty cycle is current over max, not over the range: current 250 and max 500 give
            // 0.5.
            pwMsg.newDutyCycle = 1.0f * bean.current / bean.max
        } else {
            // Two bytes holding current are written starting at the bean's address, and newValue
            // keeps the decimal text.
            val writeData = WriteData()
            writeData.startIndex = bean.address
            writeData.buffer = CyberoUtil.intToByteArry(2, bean.current)
            writeData.length =2
            writeData.newValue = bean.current.toString()
            writeDataToMap(writeData)
        }
    }
}
