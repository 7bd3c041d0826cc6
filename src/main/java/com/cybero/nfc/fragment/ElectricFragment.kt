/*
 * Shows current readings for one or more channels in two lists that share one mutable list of
 * CurrentBean. initView registers for events, attaches both adapters to that list and seeds it
 * from modeBeans(), and a ChangeMode event reseeds it the same way. A ReadCardMsg event rebuilds
 * the list from card data: one entry from pwMsg when isMCU, one entry built from readMap when
 * isDaliPower, and otherwise one entry per channel. Both adapters hold the same list, so each
 * change is followed by a refresh of both.
 */
package com.cybero.nfc.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cybero.nfc.R
import com.cybero.nfc.adapter.CurrentMainMsgAdapter
import com.cybero.nfc.adapter.CurrentSBAdapter
import com.cybero.nfc.bean.CurrentBean
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.databinding.FragmentElectricBinding
import com.cybero.nfc.deviceBean
import com.cybero.nfc.isDaliPower
import com.cybero.nfc.isMCU
import com.cybero.nfc.modeBeans
import com.cybero.nfc.pwMsg
import com.cybero.nfc.readMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ElectricFragment : BaseFragment(), View.OnClickListener {
    companion object {

        @JvmStatic
        fun newInstance(): ElectricFragment {
            return ElectricFragment()
        }
    }

    /**
     * Set in onCreateView; initView uses safe calls on it, so nothing is wired up if it is null.
     */
    var binding: FragmentElectricBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentElectricBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_electric
    }

    override fun initView() {
        registerEventBus()
        binding?.recyleViewMsg?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.recyleViewMsg?.adapter = msgAdapter

        binding?.recyleViewSb?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.recyleViewSb?.adapter = sbAdapter
        // The adapters were created lazily just above with a reference to beans, so filling the
        // list afterwards only needs a notify to show.
        beans.addAll(modeBeans())
        msgAdapter.notifyDataSetChanged()
        sbAdapter.notifyDataSetChanged()
    }

    /**
     * Both adapters are built with this list instance, so it is changed in place rather than
     * replaced.
     */
    var beans: ArrayList<CurrentBean> = arrayListOf()
    private val msgAdapter: CurrentMainMsgAdapter by lazy {
        CurrentMainMsgAdapter(requireActivity(), beans)
    }


    private val sbAdapter: CurrentSBAdapter by lazy {
        CurrentSBAdapter(requireActivity(), beans)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMsg(bean: EventMsg.ReadCardMsg) {
        // This runs on the main thread, where the adapters read the same list; it is cleared and
        // refilled here and a refresh is posted after each step.
        beans.clear()
        flushUI()
        if (isMCU) {
            beans.add(pwMsg.currentBean)
        } else if (isDaliPower) {
            var currentBean = CurrentBean()
            // A register missing from readMap reads as "0", so it shows as 0; a stored string that
            // is not numeric makes toInt throw.
            currentBean.current = (readMap[deviceBean?.current?.now?.address] ?: "0").toInt()
            currentBean.max = (readMap[deviceBean?.current?.max?.address] ?: "0").toInt()
            currentBean.min = (readMap[deviceBean?.current?.min?.address] ?: "0").toInt()
            // Falls back to address 0 when the device has no now address.
            currentBean.address = deviceBean?.current?.now?.address ?: 0
            beans.add(currentBean)
        } else {
            // The channel count comes from the register named by currentnum; if that value is
            // absent, num is 0 and no rows are added.
            var num = (readMap[deviceBean?.current?.currentnum])?.toInt() ?: 0
            // Each channel's registers are offset by 2 from the previous channel's
            for (i in 0..<num) {
                // For example, with now at 100 and i = 2 the address is 104; max and min take the
                // same i * 2 offset from their own bases.
                var address = (deviceBean?.current?.now?.address ?: 0) + i * 2
                var currentBean = CurrentBean()
                currentBean.current = (readMap[address] ?: "0").toInt()
                currentBean.max = (readMap[(deviceBean?.current?.max?.address
                    ?: 0) + (i * 2)] ?: "0").toInt()
                currentBean.min = (readMap[(deviceBean?.current?.min?.address
                    ?: 0) + (i * 2)] ?: "0").toInt()
                currentBean.address = address
                beans.add(currentBean)
            }
        }
        flushUI()
    }


    private fun flushUI() {
        // The post runs only after the current main-thread work ends, so both refreshes queued by
        // upDataMsg see the refilled list.
        Handler(Looper.getMainLooper()).post {
            msgAdapter.notifyDataSetChanged()
            sbAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMode(bean: EventMsg.ChangeMode) {
        beans.clear()
        beans.addAll(modeBeans())
        msgAdapter.notifyDataSetChanged()
        sbAdapter.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        if (readMap.isEmpty()) {
            return
        }
    }
}
