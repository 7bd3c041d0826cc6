/*
 * Shows and edits a 16-row schedule of time and light values and plots it as a line chart. A
 * card-read event fills the rows from `cardMsg` byte arrays, with each row's write addresses taken
 * from `deviceBean`. Editing a row through the dialog sends one-byte writes via `writeDataToMap`,
 * pushes later rows' times up so they stay increasing, and redraws the chart. The on/off switch
 * writes a state byte, and its listener is detached while the code sets the switch itself. A
 * mode-change event resets everything to 16 zeroed rows.
 */
package com.cybero.nfc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cybero.nfc.R
import com.cybero.nfc.adapter.LumenAdapter
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.bean.LuMenData
import com.cybero.nfc.bean.WriteData
import com.cybero.nfc.cardMsg
import com.cybero.nfc.deviceBean
import com.cybero.nfc.databinding.FragmentLumenBinding
import com.cybero.nfc.dialog.SetLumenDialog
import com.cybero.nfc.readMap
import com.cybero.nfc.showToast
import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.utils.getXBuild
import com.cybero.nfc.utils.setChartStyleColor
import com.cybero.nfc.writeDataToMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys read back in `onCreate`.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class LumenFragment : BaseFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): LumenFragment {
            return LumenFragment()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_lumen
    }

    var binding: FragmentLumenBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    var list = arrayListOf<LuMenData>()

    private val adapter:LumenAdapter by lazy {
        // Row-click callback: `index` is found by `indexOf`, and `sourceTime` keeps the old time
        // so the dialog result can tell whether the time was changed.
        LumenAdapter(list){
            val  index =  list.indexOf(it)
            var sourceTime = it.time;
            getXBuild(requireActivity()).asCustom(
                SetLumenDialog(
                    requireActivity(),index,
                    it
                ) { time, lightValue ->
                    if (sourceTime != time.toInt()){
                        // Time must stay strictly above the previous row's; row 0 has none.
                        if (index > 0 && list[index - 1].time >= time.toInt()) {
                            showToast(
                                requireActivity(),
                                requireActivity().getString(R.string.lumn_input_time)
                            )
                        } else {
                            // Only reached when the new time is above the previous row's (for
                            // example, a previous time of 10 rejects 10 but accepts 11), and then
                            // `setNextTime` raises the following rows.
                            writeData(it, time, lightValue)
                            setNextTime(index + 1, it)
                        }
                    }else {
                        // With the time unchanged, no ordering check is needed and only the values
                        // are rewritten.
                        writeData(it,time,lightValue)
                    }
                }
            ).show()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentLumenBinding.inflate(inflater,container,false)
        return binding?.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        binding?.let {
            it.recyleView.adapter = adapter
            it.recyleView.layoutManager = LinearLayoutManager(requireActivity())
            // Attached before `changeMode` so the switch reacts to user taps from the start.
            setCloseOrOpenListener(true)
            it.tvReset.setOnClickListener(this)
            changeMode(EventMsg.ChangeMode())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMsg(bean: EventMsg.ReadCardMsg){
        val byteHumen = cardMsg?.byteHumen
        val byteLight = cardMsg?.byteLight;
        // The list is rebuilt only when both arrays are present; otherwise the existing rows stay.
        if ( byteHumen != null && byteLight!=null){
            list.clear()
            byteHumen.forEachIndexed { index, it ->
                var data = LuMenData().also {
                    it.time = byteHumen[index].toInt()
                    // Each row's address is base plus row position; for example, a base of 40
                    // gives row 3 an `indexTime` of 43, and a missing base counts as 0.
                    it.indexTime = (deviceBean?.lumen?.lumentime?.address?:0) + index
                    it.light = byteLight.get(index).toInt()
                    it.indexLight = (deviceBean?.lumen?.lumenlight?.address?:0) + index
                }
                list.add(data)

            }
            adapter.notifyDataSetChanged()
        }

        setChartData()
        binding?.tvLoadTime?.text = cardMsg?.loadWorkTime

        var lumenStateIndex = deviceBean?.lumen?.lumenstate

        // The switch state comes from the value stored at the `lumenstate` address in `readMap`.
        var lumenstate = lumenStateIndex?.let { readMap.get(it) }
        // The listener is removed so that setting `isChecked` here does not write the state back.
        setCloseOrOpenListener(false)
        // A null state yields null, which is not equal to 0, so the switch shows as on and the
        // chart as visible.
        binding?.sc?.isChecked = lumenstate?.toInt() != 0
        binding?.llChart?.visibility = if (lumenstate?.toInt() == 0){View.GONE}else{View.VISIBLE}
        setCloseOrOpenListener(true)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMode(bean: EventMsg.ChangeMode){
        binding?.tvLoadTime?.text = "0"
        list.clear()
        // `0..15` is inclusive, giving 16 rows with zero times, lights and addresses.
        for (i in 0..15){
            var data = LuMenData().also {
                it.time = 0
                it.indexTime = 0
                it.light = 0
                it.indexLight = 0
            }
            list.add(data)

        }
        adapter.notifyDataSetChanged()
        setChartData()
    }
    private fun setCloseOrOpenListener(isListener:Boolean){

        if (isListener){
           binding?.sc?.setOnCheckedChangeListener { compoundButton, checked ->
               var data = WriteData()
               data.startIndex = deviceBean?.lumen?.lumenstate ?: 0
               // On writes one byte 0xAA, and `newValue` holds the same value as decimal "170";
               // off writes 0.
               data.buffer = CyberoUtil.intToByteArry(1,if(checked) 0xAA else 0)
               data.length = 1
               data.newValue = if (checked) "170" else "0"
               writeDataToMap(data)
               binding?.llChart?.visibility = if (checked) { View.VISIBLE} else{ View.GONE }
           }
        }else{
            binding?.sc?.setOnCheckedChangeListener(null)
        }
    }
    private fun setChartData(){
        val chartData = ArrayList<Double>()
        // Every time 0..100 adds the light of each row with that time, or -1 when none match. Rows
        // sharing a time add several points, so after `changeMode` there are 16 zeros followed by
        // 100 entries of -1.
        for (i in 0..100){
            val arr = list.filter { it.time ==i }
            if(arr.isNotEmpty()){
                arr.forEach {
                    chartData.add(it.light.toDouble())
                }
            }else{
                chartData.add(-1.0)
            }
        }
        removeFirstIsZero(chartData)

        binding?.lineChart?.setDatasource(chartData)

    }
    /**
     * While the first two points are 0, the first is dropped; if the first is nonzero and the next
     * two are 0, the second is dropped. Both steps repeat, so [0,0,0,5] becomes [0,5].
     */
    private fun removeFirstIsZero(points: ArrayList<Double>){
        if (points[0] ==0.0){
            if(points[1] == 0.0){
                points.removeAt(0)
                removeFirstIsZero(points)
            }
        }else{
            if(points[1] ==0.0 && points[2] == 0.0){
                points.removeAt(1)
                removeFirstIsZero(points)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        binding?.lineChart?.let { setChartStyleColor(it) }
    }

    override fun onClick(view: View?) {
        when(view){
            binding?.tvReset ->{
                // The chart is redrawn even when the load-time check below returns early.
                setChartData()
                val loadtime = deviceBean?.lumen?.loadtime
                // A missing or zero-length `loadtime` field leaves the device data untouched.
                if ((loadtime?.length ?: 0) == 0) {
                    return
                }
                binding?.tvLoadTime?.text = "0"

                var data = WriteData().also {
                    it.startIndex = (deviceBean?.lumen?.loadtime?.address ?: 0)
                    // Zeros the whole `loadtime` field, `length` bytes wide.
                    it.buffer = CyberoUtil.intToByteArry(loadtime?.length ?: 0,0)
                    it.length = (loadtime?.length ?: 0)
                    it.newValue = "0"
                }
                writeDataToMap(data)
                showToast(requireActivity(),requireActivity().getString(R.string.time_resite))
            }
        }
    }
    /**
     * Writes the time and light as separate one-byte writes at the row's own addresses, then
     * updates the row and redraws. Both strings must parse as Int.
     */
    fun writeData(body: LuMenData, newTime: String, newLight : String){
        //设置时间
        var timeData = WriteData().also {
            it.startIndex = body.indexTime
            it.buffer = CyberoUtil.intToByteArry(1,newTime.toInt())
            it.length = 1
            it.newValue = newTime
        }
        writeDataToMap(timeData)
        var lightData = WriteData().also {
            it.startIndex = body.indexLight
            it.buffer = CyberoUtil.intToByteArry(1,newLight.toInt())
            it.length = 1
            it.newValue = newLight
        }
        writeDataToMap(lightData)
        body.light = newLight.toInt()
        body.time = newTime.toInt()
        adapter.notifyItemChanged(list.indexOf(body))
        setChartData()
    }
    fun setNextTime(completeIndex: Int,currentItem :LuMenData){
        // Past the last row (index 15), the recursion ends with a full list refresh.
        if (completeIndex > 15){
            adapter.notifyDataSetChanged()
            return
        }
        val data = list.get(completeIndex)
        // The chain stops at the first row already later than its predecessor. For example, times
        // 10,12,14 with row 0 set to 13 become 13,14,15; a bumped time is capped at 100.
        if (currentItem.time >= data.time){
            if (currentItem.time + 1>= 100){
                data.time = 100
            }else{
                data.time = currentItem.time + 1
            }
            writeData(data,data.time.toString(),data.light.toString())
            setNextTime(completeIndex + 1,data)
        }
    }
}
