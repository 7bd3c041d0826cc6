/*
 * Shows and edits a card's color settings: a warm-to-cool Kelvin range on a two-thumb seek bar, an
 * RGB color wheel and a K value picked inside that range. Values read from the card come from
 * readMap under keys 304 (warm) and 302 (cool); edits go into writeMap through writeDataToMap, and
 * every place that needs the current range prefers a pending writeMap entry over the read value.
 * EventBus messages update the screen after a card read or a mode change. The seek listener is
 * detached while the code moves the thumbs, so only user drags write values.
 */
package com.cybero.nfc.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cybero.nfc.ConfigBean
import com.cybero.nfc.R
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.bean.WriteData
import com.cybero.nfc.color.ColorsHSV360
import com.cybero.nfc.color.Utils
import com.cybero.nfc.color.YColorView
import com.cybero.nfc.databinding.FragmentColorsBinding
import com.cybero.nfc.dialog.CheckColorKDialog
import com.cybero.nfc.dialog.SetColorDialog
import com.cybero.nfc.dialog.SetRGBDialog
import com.cybero.nfc.readMap
import com.cybero.nfc.showToast
import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.utils.getXBuild
import com.cybero.nfc.widget.TwoWayRattingBar
import com.cybero.nfc.writeDataToMap
import com.cybero.nfc.writeMap
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 * Use the [ColorFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ColorFragment : BaseFragment(), View.OnClickListener {
    /**
     * Null until onCreateView runs; all view access goes through safe calls.
     */
    var binding: FragmentColorsBinding?=null

    /**
     * Fixed bounds handed to CheckColorKDialog and used to turn a picked K into a 0..1 position on
     * the Y color view.
     */
    var warm=1000
    var cool=12000
    var powerType=""


    /**
     * Current RGB color, kept in step by setRGBToUI and by the color wheel's event.
     */
    var r=20
    var g=18

    var b=100

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ColorFragment().apply {
                // Stores the two strings under "param1" and "param2"; nothing shown here reads
                // them back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }

        fun newInstance() =
            ColorFragment().apply {
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentColorsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        registerEventBus()
        binding?.tvRgbValue?.setOnClickListener(this)
        binding?.tvColorRange?.setOnClickListener(this)
        binding?.ivColorCopy?.setOnClickListener(this)
        binding?.ivRgbRight?.setOnClickListener(this)
        binding?.ivRight?.setOnClickListener(this)
        binding?.tvCheckValue?.setOnClickListener(this)
        binding?.ivCheckValue?.setOnClickListener(this)
        // Applies the stored mode once on start, since no ChangeMode event may arrive before the
        // view shows.
        upDataModule(EventMsg.ChangeMode())

        setRGBToUI(r, g, b);
        setSeekListener(true)

        binding?.yColorView?.addOnYColorListener(object : YColorView.OnYColorViewInterface {

            override fun onYColorChange(color: Int) {
                // 304 holds the warm limit, 302 the cool limit
                var w :Int? = if(writeMap.containsKey(304)){
                    writeMap[304]?.newValue?.toInt()
                }else{ readMap[304]?.toInt()?:0}

                var c :Int? = if(writeMap.containsKey(302)){
                    writeMap[302]?.newValue?.toInt()
                }else{ readMap[302]?.toInt()?:0}

                // Maps the view's 0..100 position linearly onto the warm..cool range, e.g. w=2000,
                // c=6000, color=25 gives 4000*0.25+2000 = 3000, shown as "3000K".
                var size=c!!-w!!;
                var value=(size* (color*1.0/100)+w)
                binding?.tvCheckValue?.setText(value.toInt().toString()+"K")

            }
        })

        binding?.rgb?.setEvent(object : ColorsHSV360.Event {
            override fun getColors(red: Int, green: Int, blue: Int, up: Boolean) {
                r=red;
                g=green;
                b=blue;

                binding?.tvRgbValue?.text = "(" + red + "," + green + "," + blue + ")"
                binding?.tvColorValue?.text = "#" + Utils.RGBToColor(r, g, b)
            }
        })
    }


    /**
     * Runs on the main thread after a card read: hides the RGB panel, moves the thumbs to the
     * values read and keeps index 183 as powerType, or "" if it is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun readCardMsg(bean: EventMsg.ReadCardMsg) {
        binding?.llRgbContent?.visibility=View.GONE
        setSeekProgress(readMap[304]?.toInt() ?: 0, readMap[302]?.toInt() ?: 0)
        powerType=readMap[183] ?: ""

    }

    /**
     * Detaches the listener first, so setProgress cannot fire callbacks that would write values.
     * After 200 ms it reattaches the listener and updates the label. Only when isWrite is true, as
     * from SetColorDialog, are both values written.
     */
    private fun setSeekProgress(w: Int, c: Int,isWrite:Boolean?=false) {
        setSeekListener(false)
        binding?.mySeek?.setProgress(w, c)
        binding?.tvColorRange?.postDelayed({
            setSeekListener(true)
            binding?.tvColorRange?.text = w.toString() + "k-" + c + "K"

            if(isWrite == true){
                writeWarmCoolColor(w, c);
            }

        }, 200)

    }

    private fun setSeekListener(isSetListener: Boolean) {
        if (isSetListener) {
            binding?.mySeek?.setOnProgressChangeListener(object : TwoWayRattingBar.OnProgressChangeListener {
                override fun onLeftProgressChange(progress: Float, thumbRatio: Float) {
                    // Maps the left thumb onto 1000..12000 K, e.g. thumbRatio=0.1 and
                    // progress=0.45 give 0.45*12222+1000 = 6500.
                    var finalProgress=
                        (progress * (11000f / (1 - thumbRatio)) + 1000).toInt()

                   var c :Int? = if(writeMap.containsKey(302)){
                        writeMap[302]?.newValue?.toInt()
                    }else{ readMap[302]?.toInt()?:0}

                    // 0 means no cool value was read or written, so the top of the scale, 12000,
                    // is used instead.
                    if(c == 0){
                        c=12000;
                    }

                    // Stops warm from equalling cool by moving it 1 K lower; only the warm value
                    // is written.
                    if(c != null && finalProgress== c){
                        finalProgress=c-1
                    }

                    binding?.tvColorRange?.text = "${finalProgress}K-${c}K"
                    writeWarmCoolColor(finalProgress,null );
                }

                override fun onRightProgressChange(progress: Float, thumbRatio: Float) {
                    // The right thumb's progress starts at thumbRatio, so it is shifted before
                    // scaling, e.g. progress=1.0 and thumbRatio=0.1 give 0.9*12222+1000 = 12000.
                    var finalProgress = ((progress - thumbRatio) * (11000f / (1 - thumbRatio)) + 1000).toInt()

                    var w :Int? = if(writeMap.containsKey(304)){
                        writeMap[304]?.newValue?.toInt()
                    }else{ readMap[304]?.toInt()?:0}

                    // With no warm value known, the bottom of the scale, 1000, is assumed.
                    if(w == 0){
                        w=1000;
                    }

                    // Moves cool 1 K above an equal warm value; only the cool value is written.
                    if(w != null && finalProgress== w){
                        finalProgress=w+1
                    }

                    binding?.tvColorRange?.text = "${w}K-${finalProgress}K"
                    writeWarmCoolColor(null, finalProgress);
                }
            })

        } else
            binding?.mySeek?.setOnProgressChangeListener(null)
    }

    /**
     * Always hides the RGB panel and clears the range text. The panel is shown again only when the
     * stored mode is non-zero and the stored color setting is not 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun upDataModule(bean: EventMsg.ChangeMode) {

        val module = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_MODE, 0)

        binding?.llRgbContent?.visibility=View.GONE
        binding?.tvColorRange?.text=""

        if (module == 0) return
        val color = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_COLOR, 0)
        if (color == 1) {
            return
        }
        binding?.llRgbContent?.visibility=View.VISIBLE
    }

    /**
     * Updates the fields and labels, then converts the hex string back to a color int to place the
     * wheel's marker.
     */
    private fun setRGBToUI(r:Int,g:Int,b:Int){
        this.r=r;
        this.g=g;
        this.b=b;
        binding?.tvRgbValue?.text = "(" + r + "," + g + "," + b + ")"
        binding?.tvColorValue?.text = "#" + Utils.RGBToColor(r, g, b)
        var xy = Utils.convertToColorInt(Utils.RGBToColor(r, g, b))
        binding?.rgb?.setXY(xy)
    }

    override fun onClick(v: View?) {
        if(v == binding?.ivColorCopy){

            var clipboard:ClipboardManager = (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
            // Copies the shown "#..." hex text, so the copied value matches whatever the label
            // last displayed.
            var clip: ClipData = ClipData.newPlainText("HSFAppDemoClip", binding?.tvColorValue?.text);
            clipboard.setPrimaryClip(clip);
            showToast(requireActivity(), requireActivity().getString(R.string.copy_succeeded))

        }else if(v == binding?.ivRgbRight || v == binding?.tvRgbValue){
            var dialog: SetRGBDialog = SetRGBDialog(requireActivity(), r.toString(), g.toString(), b.toString()
                ,{ x, y, z ->
                    setRGBToUI(x,y,z)
                })
            getXBuild(requireActivity()).asCustom(dialog).show()
        }else if(v == binding?.ivRight || v == binding?.tvColorRange){
            // Offers the pending value if one exists, else the read value, else 0; the dialog's
            // result goes through setSeekProgress with isWrite=true.
            var warm:Int? = if(writeMap.containsKey(304)){
                writeMap[304]?.newValue?.toInt()
            }else{ readMap[304]?.toInt()?:0}

            var cool:Int? = if(writeMap.containsKey(302)){
                writeMap[302]?.newValue?.toInt()
            }else{ readMap[302]?.toInt()?:0}

            var dialog= SetColorDialog(requireActivity(), warm.toString(), cool.toString(),{ x, y ->
                setSeekProgress(x.toInt(),y.toInt(),true)
            })
            getXBuild(requireActivity()).asCustom(dialog).show()
        }else if(v == binding?.ivCheckValue || v== binding?.tvCheckValue){
            var dialog= CheckColorKDialog(requireActivity(), warm,cool,{
                k->
                binding?.tvCheckValue?.text=k.toString()
                // Turns the chosen K into a 0..1 position, e.g. k=3000 with warm=1000 and
                // cool=12000 gives 2000/11000 ≈ 0.18.
                binding?.yColorView?.setSelectK(((k-warm).toFloat())/((cool-warm).toFloat()))

            })
            getXBuild(requireActivity()).asCustom(dialog).show()
        }

    }


    /**
     * Queues a two-byte write for each non-null value: warm at 304, cool at 302. Setting newValue
     * lets later reads of writeMap pick up the pending value in place of the card's.
     */
    private fun writeWarmCoolColor(w: Int?=null, c: Int?=null) {

        if(w!=null){
            val write= WriteData()
            write.startIndex = 304
            write.buffer = CyberoUtil.intToByteArry(2, w)
            write.length = 2
            write.newValue = w.toString()
            writeDataToMap(write)
        }
        if(c!=null){
            val write= WriteData()
            write.startIndex = 302
            write.buffer = CyberoUtil.intToByteArry(2, c)
            write.length = 2
            write.newValue = c.toString()
            writeDataToMap(write)
        }


    }

    /**
     * Layout id reported to BaseFragment; onCreateView inflates the same layout through its
     * binding.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_colors
    }
}
