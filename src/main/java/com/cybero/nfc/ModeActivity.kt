/*
 * Lets the user choose between mode 0 (automatic) and mode 1 (manual); manual mode also picks one
 * entry from a current list and one from a color list. onCreate fills both lists, then initView
 * reads the stored mode and indices from MMKV, marks the matching entries selected and hands the
 * lists to two adapters. Mode clicks change only in-memory state and visibility. Only the confirm
 * button calls saveMode, which writes mode, current and color under ConfigBean keys and posts a
 * ChangeMode event.
 */
package com.cybero.nfc

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cybero.nfc.adapter.MouldAdapter
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.databinding.ActivityModeBinding
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class ModeActivity : BaseActivity(), View.OnClickListener {
    /**
     * 0 means automatic and 1 means manual; setUIMode and saveMode treat any other value like 0.
     */
    var mode = 0
    /**
     * Index into listCurrent, so the stored value should stay in 0..3 when mode is 1.
     */
    var current = 0
    /**
     * Index into listColor, so the stored value should stay in 0..2 when mode is 1.
     */
    var color = 0

    open class MouldBean {
        var name: String = ""
        var isSelect = false
    }

    var listCurrent: java.util.ArrayList<MouldBean> = arrayListOf<MouldBean>()
    var listColor: java.util.ArrayList<MouldBean> = arrayListOf<MouldBean>()
    /**
     * Lazy, so the adapter is first built in initView, after initData has filled the list it
     * wraps.
     */
    val adapterCurrent by lazy {
        MouldAdapter(listCurrent)
    }
    val adapterColor by lazy {
        MouldAdapter(listColor)
    }
    private val binding: ActivityModeBinding by lazy {
        ActivityModeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before initView, which indexes into both lists.
        initData()
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.llAutomatic.setOnClickListener(this)
        binding.llManual.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        mode = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_MODE, mode)
        setUIMode()
        if (mode == 1) {
            current = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_CURRENT, current)
            color = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_COLOR, color)
            // A stored index outside the list, such as 4 for listCurrent, throws
            // IndexOutOfBoundsException here.
            listCurrent[current].isSelect = true
            listColor[color].isSelect = true
        } else {
            // Without a stored manual choice, the first entry of each list is shown as selected.
            listCurrent[0].isSelect = true
            listColor[0].isSelect = true
        }
        binding.recyleViewCurrent.layoutManager = LinearLayoutManager(this)
        binding.recyleViewCurrent.adapter = adapterCurrent
        binding.recyleViewColor.layoutManager = LinearLayoutManager(this)
        binding.recyleViewColor.adapter = adapterColor
    }

    override fun permissionSucess() {

    }

    override fun onClick(view: View?) {
        if (view == binding.ivBack) {
            finish()
        } else if (view == binding.llAutomatic) {
            mode = 0
            // Sets current and color to 1 but leaves the isSelect flags unchanged; saveMode sets
            // the same values again when mode is 0.
            current = 1
            color = 1
            setUIMode()
        } else if (view == binding.llManual) {
            mode = 1
            setUIMode()
        } else if (view == binding.tvSure) {
            saveMode()
            finish()
        }
    }

    private fun setUIMode() {
        if (mode == 1) {
            binding.ivAutomatic.visibility = View.GONE
            binding.ivManual.visibility = View.VISIBLE
            binding.llManualContent.visibility = View.VISIBLE
        } else {
            binding.ivAutomatic.visibility = View.VISIBLE
            binding.ivManual.visibility = View.GONE
            binding.llManualContent.visibility = View.GONE
        }
    }

    private fun saveMode() {
        // Drop cached NFC data before the new mode takes effect
        readMap.clear()
        writeMap.clear()
        mBuffer = null
        // Automatic mode always stores current 1 and color 1, whatever is selected in the lists.
        if (mode == 0) {
            current = 1
            color = 1
            MMKV.defaultMMKV().putInt(ConfigBean.MMKV_MODE, mode)
            MMKV.defaultMMKV().putInt(ConfigBean.MMKV_CURRENT, current)
            MMKV.defaultMMKV().putInt(ConfigBean.MMKV_COLOR, color)
        } else {
            var bean: MouldBean? = null
            // Takes the first selected entry. If none is selected, current keeps its earlier
            // value. For example, selecting the third entry stores 2.
            for (p in listCurrent) {
                if (p.isSelect){
                    bean=p
                    break
                }
            }
            if (bean!=null){
                current=listCurrent.indexOf(bean)
            }
            bean=null
            for (p in listColor) {
                if (p.isSelect){
                    bean=p
                    break
                }
            }
            if (bean!=null){
                color=listColor.indexOf(bean)
            }
            MMKV.defaultMMKV().putInt(ConfigBean.MMKV_MODE, mode)
            MMKV.defaultMMKV().putInt(ConfigBean.MMKV_CURRENT, current)
            MMKV.defaultMMKV().putInt(ConfigBean.MMKV_COLOR, color)
        }
        // Posted only after all three values are written to MMKV.
        EventBus.getDefault().post(EventMsg.ChangeMode())
    }

    private fun initData() {
        // List order sets the stored index: current_not is 0 through current_three at 3, and
        // color_not is 0 through color_rgb at 2.
        listCurrent.add(MouldBean().also {
            it.name = getString(R.string.current_not)
        })
        listCurrent.add(MouldBean().also {
            it.name = getString(R.string.current_one)
        })
        listCurrent.add(MouldBean().also {
            it.name = getString(R.string.current_two)
        })
        listCurrent.add(MouldBean().also {
            it.name = getString(R.string.current_three)
        })
        listColor.add(MouldBean().also {
            it.name = getString(R.string.color_not)
        })
        listColor.add(MouldBean().also {
            it.name = getString(R.string.color_warm_cool)
        })
        listColor.add(MouldBean().also {
            it.name = getString(R.string.color_rgb)
        })
    }
}
