/*
 * Hosts three pages (electric, color, lumen) in a ViewPager2 that the user cannot swipe, switched
 * only through custom tab rows, and drives NFC reading and writing of a power card from two
 * buttons. A showType value decides which tab rows are visible. setMouldUI derives it from MMKV
 * settings and upDataMsg derives it from card values, and both then call setTabShowHide, which
 * hides rows and selects the starting page through showTabView. Reading runs readBuffMsg on a
 * worker thread, and showUIData then applies the result on the main looper, asking through
 * ModeDifferDialog when the modes differ. Writing checks NFC state, the tag, the model type and
 * pending changes before confirming with WriteTipDialog. Shared top-level state (nfcTag, mBuffer,
 * readMap, writeMap, isOperating, msgFormType) is read and changed here, and ReadCardMsg and
 * MsgFormType posts refresh this fragment's subscribers.
 */
package com.cybero.nfc.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cybero.nfc.ConfigBean
import com.cybero.nfc.MainActivity
import com.cybero.nfc.MessageActivity
import com.cybero.nfc.MyActivity
import com.cybero.nfc.R
import com.cybero.nfc.adapter.FragmentAdapter
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.databinding.FragmentMainBinding
import com.cybero.nfc.dialog.ModeDifferDialog
import com.cybero.nfc.dialog.WriteTipDialog
import com.cybero.nfc.receiver.NFCStateReceiver
import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.utils.font_bold
import com.cybero.nfc.utils.font_regular
import com.cybero.nfc.utils.getXBuild
import com.cybero.nfc.utils.setFontStyle
import com.cybero.nfc.cardMsg
import com.cybero.nfc.dataFormCard
import com.cybero.nfc.deviceBean
import com.cybero.nfc.getWriteTagTable
import com.cybero.nfc.isDaliPower
import com.cybero.nfc.isMCU
import com.cybero.nfc.isOperating
import com.cybero.nfc.isSameMode
import com.cybero.nfc.mBuffer
import com.cybero.nfc.msgFormType
import com.cybero.nfc.nfcIsOpen
import com.cybero.nfc.nfcTag
import com.cybero.nfc.pwMsg
import com.cybero.nfc.readBuffMsg
import com.cybero.nfc.readMap
import com.cybero.nfc.setTagMsgBean
import com.cybero.nfc.showToast
import com.cybero.nfc.writeMap
import com.cybero.nfc.writeMsgToCard
import com.cybero.nfc.writeMCUMsgToCard
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseFragment(),View.OnClickListener {

    var showType = 0 // show页面 -->1,电流， 2.颜色 3.流明
    /**
     * The order is fixed as index 0 electric, 1 color, 2 lumen, and it must match tabs and lines,
     * because showTabView uses one index for the page, the tab text and the underline.
     */
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Lazy, so requireActivity() is not called until initView assigns the adapter.
     */
    private val fragAdapter by lazy { FragmentAdapter(requireActivity(), fragments) }
    /**
     * Filled in initView in the same electric, color, lumen order as fragments.
     */
    private val tabs = ArrayList<TextView>()
    private val lines = ArrayList<View>()
    /**
     * Nullable, and every use goes through ?., so calls made while it is null change nothing.
     */
    var binding: FragmentMainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun layoutId(): Int = R.layout.fragment_main

    override fun initView() {
        registerEventBus()
        fragments.add(ElectricFragment.newInstance())
        fragments.add(ColorFragment.newInstance())
        fragments.add(LumenFragment.newInstance())
        binding?.lineElectric?.let { lines.add(it) }
        binding?.lineColor?.let { lines.add(it) }
        binding?.lineLumen?.let { lines.add(it) }
        binding?.tvElectric?.let { tabs.add(it) }
        binding?.tvColor?.let { tabs.add(it) }
        binding?.tvLumen?.let { tabs.add(it) }
        binding?.llElectric?.setOnClickListener(this)
        binding?.llColor?.setOnClickListener(this)
        binding?.llLumen?.setOnClickListener(this)
        binding?.ivMsg?.setOnClickListener(this)
        binding?.ivMy?.setOnClickListener(this)
        binding?.llWrite?.setOnClickListener(this)
        binding?.llRead?.setOnClickListener(this)
        // offscreenPageLimit 3 keeps all three pages alive, and with user input disabled the page
        // changes only through setCurrentItem in showTabView.
        binding?.viewPager2?.adapter = fragAdapter
        binding?.viewPager2?.offscreenPageLimit = 3
        binding?.viewPager2?.isUserInputEnabled = false
        // Matches the initial page 0; showTabView later sets the bold and regular styles for every
        // tab.
        binding?.tvElectric?.let { it.setFontStyle(font_bold) }
        // When a buffer and tag are already held, the two events are replayed after 500 ms so the
        // pages show that data instead of the empty mode-based layout.
        if (mBuffer != null && nfcTag != null) {
            binding?.viewPager2?.postDelayed(Runnable {
                EventBus.getDefault().post(EventMsg.ReadCardMsg())
                EventBus.getDefault().post(EventMsg.MsgFormType())
            }, 500)
        }
        // Runs at once, before the delayed posts, so the mode-based layout is shown first and
        // upDataMsg and changMsgIcon override it 500 ms later.
        setMouldUI()

    }

    companion object {
        fun newInstance(): MainFragment{
            return MainFragment()
        }
    }

    /**
     * Re-derives the tab layout from the stored settings whenever a ChangeMode event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMode(bean:EventMsg.ChangeMode) {
        setMouldUI()
    }

    /**
     * Also resets the header to the no-device state through setMsgFormUI(0). In mode 0 all tabs
     * show; otherwise current and color (each defaulting to 1) pick the layout, for example
     * current 3 and color 0 give showType 1. Negative values match no branch and leave showType
     * unchanged.
     */
    private fun setMouldUI() {
        setMsgFormUI(0)
        if (MMKV.defaultMMKV().getInt(ConfigBean.MMKV_MODE,0) == 0) {
            showType = 0
        } else {
            val current = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_CURRENT, 1)
            val color = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_COLOR, 1)
            when {
                current > 0 && color > 0 -> {
                    showType = 0
                }
                current == 0 && color == 0 -> {
                    showType = 3
                }
                current > 0 && color == 0 -> {
                    showType = 1
                }
                current == 0 && color > 0 -> {
                    showType = 2
                }
                else -> {}
            }

        }

        // The lumen row must be visible before setTabShowHide, because for showType 1 and 2 that
        // method copies its visibility onto the electric or color row.
        binding?.llLumen?.visibility = View.VISIBLE
        setTabShowHide()
    }


    /**
     * Ignores the event's contents and uses the shared msgFormType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changMsgIcon(bean: EventMsg.MsgFormType) {
        setMsgFormUI(msgFormType)
    }

    /**
     * Only type picks the branch. In the non-zero branch the label comes from the shared
     * msgFormType, where 1 gives read_msg and any other value gives import_msg, and the device
     * number is looked up in readMap by the device's address.
     */
    private fun setMsgFormUI(type: Int) {
        if (type == 0) {
            binding?.tvDeviceNumber?.text = ""
            binding?.tvMsgForm?.text = getString(R.string.no_device)
            binding?.ivMsg?.visibility = View.GONE
        } else {
            binding?.tvDeviceNumber?.text = readMap[deviceBean?.device?.machine?.address]
            binding?.tvMsgForm?.text =
                if (msgFormType == 1) getString(R.string.read_msg) else getString(R.string.import_msg)
            binding?.ivMsg?.visibility = View.VISIBLE
        }
    }

    /**
     * Maps the value under key 192 to a layout: 0 gives showType 3, 6 gives 1 and 8 gives 0.
     * Example: a stored 6 selects showType 1. Any other value, or a missing key, keeps the
     * previous showType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMsg(bean: EventMsg.ReadCardMsg) {
        binding?.tvDeviceNumber?.text = readMap[195]
        val currentValue = readMap[192]?.toInt()
        if (currentValue == 0) {
            showType = 3
        } else {
            if (6 == currentValue) {
                showType = 1
            } else if (8 == currentValue) {
                showType = 0
            }
        }
        // Both are made visible first, then the lumen row is hidden again below for MCU cards or
        // when the key-95 check fails.
        binding?.llLumen?.visibility = View.VISIBLE
        binding?.ivMsg?.visibility = View.VISIBLE
        // MCU cards never show the lumen row.
        if (isMCU) {
            binding?.llLumen?.visibility = View.GONE
        } else if (!isDaliPower) {
            // Neither MCU nor the isDaliPower variant: the lumen tab is kept only when key 95
            // equals 1.
            val isCheck = readMap[95]?.toInt()
            if (isCheck != 1) {
                binding?.llLumen?.visibility = View.GONE
            }
        }
        setTabShowHide()
    }

    /**
     * isMCU forces the second branch unless showType is 0. Example: an MCU card with showType 2
     * hides the color row, and because upDataMsg hid the lumen row the electric row is hidden too,
     * leaving page 0 with no visible tab rows. showType 3 hides all three rows and shows page 2.
     */
    private fun setTabShowHide() {
        if (showType == 0) {
            binding?.llColor?.visibility = View.VISIBLE
            binding?.llElectric?.visibility = View.VISIBLE
            showTabView(0)
        } else if (showType == 1 || isMCU) {
            binding?.llColor?.visibility = View.GONE
            binding?.llElectric?.visibility = if (binding?.llLumen?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            showTabView(0)
        } else if (showType == 2) {
            binding?.llColor?.visibility = if (binding?.llLumen?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding?.llElectric?.visibility = View.GONE
            showTabView(1)
        } else if (showType == 3) {
            binding?.llColor?.visibility = View.GONE
            binding?.llElectric?.visibility = View.GONE
            binding?.llLumen?.visibility = View.GONE
            showTabView(2)
        }
    }

    override fun onClick(v: View?) {
        // Returns early when CyberoUtil.isFastClick() reports true, so rapid double taps start
        // nothing.
        if (CyberoUtil.isFastClick()) return
        if (v == binding?.ivMsg) {
            startActivity(Intent(requireActivity(), MessageActivity::class.java))

        } else if (v == binding?.ivMy) {
            startActivity(Intent(requireActivity(), MyActivity::class.java))
        } else if (v == binding?.llElectric) {
            showTabView(0)

        } else if (v == binding?.llColor) {
            showTabView(1)

        } else if (v == binding?.llLumen) {
            showTabView(2)
        } else if (v == binding?.llRead) { // 点击读取电源
            clickReadBuff()
        } else if (v == binding?.llWrite) {
            // The write checks run in order: NFC enabled, NFC state unchanged, tag present, then
            // the model type through getWriteTagTable.
            if (!nfcIsOpen(requireActivity())) {
                showToast(
                    requireActivity(),
                    getString(R.string.open_nfc)
                )
                return
            }

            // On S_V2 and later, a changed NFC state drops the held tag, clears the flag and asks
            // for a rescan. On earlier versions the flag stays set and the checks go on.
            if (NFCStateReceiver.isChanged) { // nfc 状态被修改
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    nfcTag = null
                    NFCStateReceiver.isChanged = false
                    showToast(
                        requireActivity(),
                        getString(R.string.scan_device)
                    )
                    return
                }
            }
            if (nfcTag == null) {
                showToast(
                    requireActivity(),
                    getString(R.string.no_device_write)
                )
                return
            }
            // The result string decides the path: "-1" means no device, "-4" asks for a rescan, a
            // value equal to cardMsg?.type goes on to the write, and anything else reports that
            // the models differ.
            getWriteTagTable {
                if (it == "-1") {
                    showToast(
                        requireActivity(),
                        getString(R.string.no_device_write)
                    )
                } else if (it == "-4") {
                    showToast(
                        requireActivity(),
                        getString(R.string.scan_device)
                    )
                } else if (it == cardMsg?.type) {
                    if (isMCU) {
                        // For MCU cards, a write is refused when the data came from the card and
                        // the duty cycle is unchanged.
                        if (dataFormCard && pwMsg.newDutyCycle == pwMsg.dutyCycle) { //相同数据
                            showToast(
                                requireActivity(),
                                getString(R.string.no_data_write)
                            )
                            return@getWriteTagTable
                        }
                    } else {
                        // Data that came from the card needs pending edits in writeMap; imported
                        // data skips this check.
                        if (dataFormCard) {
                            if (writeMap.isNullOrEmpty()) {
                                showToast(
                                    requireActivity(),
                                    getString(R.string.no_data_write)
                                )
                                return@getWriteTagTable
                            }
                        }
                        if (nfcTag == null || mBuffer == null) {
                            showToast(
                                requireActivity(),
                                getString(R.string.scan_device)
                            )
                            return@getWriteTagTable
                        }
                    }
                    // isOperating is shared with the read path, so a running read or write blocks
                    // a new write.
                    if (isOperating) return@getWriteTagTable
                    // Posted to the write row so the dialog is built and shown from the main
                    // thread's queue.
                    binding?.llWrite?.post {
                        getXBuild(requireActivity())
                            .asCustom(
                                WriteTipDialog(requireActivity()) {
                                    // Removes the write row's listener until the write callback
                                    // restores it, which happens for every result code.
                                    setOperateState(true, binding?.llWrite)
                                    if (isMCU) {
                                        // Result 0 is success, 1 means no device, and any other
                                        // value is a failure. On success the card is re-read into
                                        // the UI through ReadCardMsg.
                                        writeMCUMsgToCard {
                                            if (it == 0) {
                                                showToast(
                                                    requireActivity(),
                                                    getString(R.string.write_sucess)
                                                )
                                                EventBus.getDefault().post(EventMsg.ReadCardMsg())
                                            } else if (it == 1) {
                                                showToast(
                                                    requireActivity(),
                                                    getString(R.string.no_device_write)
                                                )
                                            } else {
                                                showToast(
                                                    requireActivity(),
                                                    getString(R.string.write_fail)
                                                )
                                            }
                                            setOperateState(false, binding?.llWrite)
                                        }
                                    } else {
                                        writeMsgToCard {
                                            if (it == 0) {
                                                // Clearing the pending edits makes a repeat write
                                                // from card data fail the empty-writeMap check until
                                                // new changes are made.
                                                writeMap.clear()
                                                EventBus.getDefault().post(EventMsg.ReadCardMsg())
                                                showToast(
                                                    requireActivity(),
                                                    getString(R.string.write_sucess)
                                                )
                                            } else if (it == 1) {
                                                showToast(
                                                    requireActivity(),
                                                    getString(R.string.no_device_write)
                                                )
                                            } else {
                                                showToast(
                                                    requireActivity(),
                                                    getString(R.string.write_fail)
                                                )
                                            }
                                            setOperateState(false, binding?.llWrite)
                                        }
                                    }

                                })
                            .show()
                    }
                } else {
                    showToast(
                        requireActivity(),
                        getString(R.string.models_not_same)
                    )
                }
            }
        }
    }

    /**
     * Sets the shared flag and swaps the given row's listener, so a null listener ignores taps on
     * that row while an operation runs.
     */
    internal fun setOperateState(operateState: Boolean, view: LinearLayout?) {
        isOperating = operateState
        view?.setOnClickListener(if (isOperating) null else this)
    }

    /**
     * Same NFC checks as the write path, except that a missing tag asks for a scan instead of
     * reporting no device.
     */
    private fun clickReadBuff() {
        if (!nfcIsOpen(requireActivity())) {
            showToast(
                requireActivity(),
                getString(R.string.open_nfc)
            )
            return
        }
        if (NFCStateReceiver.isChanged) { // nfc 状态被修改
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                nfcTag = null
                NFCStateReceiver.isChanged = false
                showToast(
                    requireActivity(),
                    getString(R.string.scan_device)
                )
                return
            }
        }

        if (nfcTag == null) {
            showToast(
                requireActivity(),
                getString(R.string.scan_device)
            )
            return
        }
        if (isOperating) return
        nfcTag?.let {
            // The read runs off the main thread; the UI result is posted to the main looper in
            // showUIData, and the button's listener is changed on the main thread only.
            setOperateState(true, binding?.llRead)
            Thread {
                // A successful read sets msgFormType to 1, which gives the read_msg label in
                // setMsgFormUI, before the result is applied on the main looper.
                if (readBuffMsg(it)) {
                    msgFormType = 1
                    showUIData()
                } else {
                    showToast(
                        requireActivity(),
                        getString(R.string.scan_device)
                    )
                }
                // Restores the read row's listener whether the read succeeded or failed.
                Handler(Looper.getMainLooper()).post { setOperateState(false, binding?.llRead) }
            }.start()
        }
    }

    /**
     * In mode 0, or when isSameMode() is true, the card data is applied directly. Otherwise the
     * dialog asks first: accepting applies the data and resets the stored mode to 0, and declining
     * discards mBuffer, readMap and cardMsg.
     */
    private fun showUIData() {
        Handler(Looper.getMainLooper()).post {
            if (MMKV.defaultMMKV().getInt(ConfigBean.MMKV_MODE, 0) == 0) {
                readCardDataSetUI()
            } else {
                if (isSameMode()) {
                    readCardDataSetUI()
                } else {
                    getXBuild(requireActivity())
                        .asCustom(ModeDifferDialog(requireActivity()) {
                            if (it) { // 读取卡电源
                                readCardDataSetUI()
                                // Stored after the data is applied, so a later setMouldUI takes
                                // the mode-0 path and shows every tab.
                                MMKV.defaultMMKV().putInt(ConfigBean.MMKV_MODE, 0)
                            } else {
                                mBuffer = null
                                readMap.clear()
                                cardMsg.clean()
                            }
                            // The read listener is restored in both dialog outcomes.
                            binding?.llRead?.setOnClickListener(this)
                        }).show()
                }
            }
        }
    }

    /**
     * Clears pending edits and marks the data as coming from the card, which turns on the
     * unchanged-data checks in the write path. It then rebuilds the tag data through setTagMsgBean
     * and posts both refresh events.
     */
    internal fun readCardDataSetUI() {
        writeMap.clear()
        dataFormCard = true
        cardMsg.clean()
        setTagMsgBean()
        EventBus.getDefault().post(EventMsg.ReadCardMsg())
        EventBus.getDefault().post(EventMsg.MsgFormType())
        showToast(
            requireActivity(),
            getString(R.string.read_sucess)
        )
        binding?.llRead?.setOnClickListener(this)
    }


    /**
     * Re-applies the tab colors, read from the current skin, and the underline for the page
     * already shown.
     */
    override fun onResume() {
        super.onResume()
        binding?.viewPager2?.currentItem?.let {
            showTabView(it)
        }
    }


    /**
     * Skin 1 selects the light style; any other value, including a missing skin manager, selects
     * the dark one. Example: index 1 makes tabs[1] bold in color_main2 and the others regular in
     * color_main4, with white as the fallback, and shows only lines[1], while the other underlines
     * become INVISIBLE and keep their space.
     */
    private fun showTabView(index: Int) {
        var attrs = intArrayOf(R.attr.color_main2,R.attr.color_main4)

        var skin = (requireActivity() as MainActivity).skinManager
        var style = if (skin?.getCurrentSkin() == 1) R.style.app_skin_light else R.style.app_skin_dark
        var typedArray =  requireActivity().obtainStyledAttributes(style,attrs)
        for ((i,textView) in tabs.withIndex()) {
            if (i == index) textView.setFontStyle(font_bold) else textView.setFontStyle(
                font_regular
            )
            textView.setTextColor(typedArray.getColor(if (index == i) 0 else 1,(Color.WHITE)))
        }
        // Recycled only after the loop, because the colors cannot be read from the array
        // afterwards.
        typedArray.recycle()
        for ((i,line) in lines.withIndex()) {
            line.visibility = if (index == i) View.VISIBLE else View.INVISIBLE
        }
        // Switches the page without animation, which is the only way pages change since swiping is
        // disabled.
        binding?.viewPager2?.setCurrentItem(index, false)
    }

}
