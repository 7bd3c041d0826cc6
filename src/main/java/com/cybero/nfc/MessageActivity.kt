/*
 * Shows a details screen for a read card: text views are filled from cardMsg, and a RecyclerView
 * lists current readings. The readings come from readMap, which is keyed by register address.
 * onCreate inflates the binding and then calls initView. initView wires the back button and the
 * adapter, then calls setData, which rebuilds the list. The list is built one of three ways,
 * depending on the isMCU and isDaliPower flags. Those flags and the other state, such as readMap
 * and deviceBean, are used here but declared outside this class.
 */
package com.cybero.nfc

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cybero.nfc.adapter.CurrentMsgAdapter
import com.cybero.nfc.bean.CurrentBean
import com.cybero.nfc.databinding.ActivityMessageBinding

class MessageActivity : BaseActivity(), View.OnClickListener {
    /**
     * The adapter keeps a reference to this same list, so entries are changed in place and then
     * followed by notifyDataSetChanged instead of assigning a new list.
     */
    var beans=ArrayList<CurrentBean>()
    private val msgAdapter: CurrentMsgAdapter by lazy { CurrentMsgAdapter(this@MessageActivity, beans) }
    private val binding: ActivityMessageBinding by lazy { ActivityMessageBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding?.ivBack?.setOnClickListener(this)
        // These seeded entries are cleared again when setData runs at the end of initView.
        beans.addAll(modeBeans())
        binding?.recyleView?.layoutManager= LinearLayoutManager(this)
        binding?.recyleView?.adapter= msgAdapter
        msgAdapter.notifyDataSetChanged()
        setData()
    }

    private fun setData() {
        binding?.tvType?.text=cardMsg?.type
        binding?.tvGitn?.text=cardMsg?.gtin
        binding?.tvHardwareVersion?.text=cardMsg?.hardwareVersion
        binding?.tvSoftVersion?.text=cardMsg?.softVersion
        binding?.tvMaterialVersion?.text="${cardMsg?.materialVersion}-${cardMsg?.version}"
        beans.clear()
        if (isMCU){
            beans.add(pwMsg.currentBean)
        }else{
            if(isDaliPower){
                var currentBean =CurrentBean()
                // A missing reading falls back to "0"; a value that is not numeric text makes
                // toInt throw.
                currentBean.current=(readMap.get(deviceBean?.current?.now?.address)?:"0").toInt()
                currentBean.max=(readMap.get(deviceBean?.current?.max?.address)?:"0").toInt()
                currentBean.min=(readMap.get(deviceBean?.current?.min?.address)?:"0").toInt()
                currentBean.address=deviceBean?.current?.now?.address?:0
                beans.add(currentBean)
            }else{
                // one entry per current channel; channel registers are 2 addresses apart
                for( index in 0 until (readMap.get(deviceBean?.current?.currentnum)?.toInt()?:0)){
                    var currentBean =CurrentBean()
                    currentBean.address=(deviceBean?.current?.now?.address?:0)+index*2

                    currentBean.current=(readMap.get((deviceBean?.current?.now?.address?:0)+index*2)?:"0").toInt()
                    currentBean.max=(readMap.get((deviceBean?.current?.max?.address?:0)+index*2)?:"0").toInt()
                    currentBean.min=(readMap.get((deviceBean?.current?.min?.address?:0)+index*2)?:"0").toInt()
                    beans.add(currentBean)
                }

            }
        }
        msgAdapter.notifyDataSetChanged()

        binding?.tvWorkTime?.text="${cardMsg?.workTime}h"
        // Any code not listed here, for example 10, gives an empty label, so the description line
        // shows only its prefix.
        var descript=when{
            0==cardMsg?.colorCurrentState ->"ONOFF"
            6==cardMsg?.colorCurrentState ->"DT6"
            8==cardMsg?.colorCurrentState ->"DT8(TC)"
            38==cardMsg?.colorCurrentState ->"DT8(TC+RGB)"
            48==cardMsg?.colorCurrentState ->"DT8(TC+RGBW)"
            68==cardMsg?.colorCurrentState ->"DT8(TC+RGBWAF)"
            else->""
        }

        binding?.tvDaliVersion?.text=descript
        binding?.tvNumberCurrent?.text="当前设备电流路数："+readMap.get(deviceBean?.current?.currentnum)
        binding?.tvMsgDescrip?.text=getString(R.string.msgDescrip)+descript
        // This line shows the raw state code, not the mapped label.
        binding?.tvMsgColor?.text="色温"+cardMsg?.colorCurrentState
    }

    override fun permissionSucess() {

    }

    override fun onClick(v: View?) {
        if (v==binding?.ivBack){
            finish()
        }
    }
}
