/*
 * Shows a dialog that writes a value to the NFC tag at a given index. The binding is inflated and
 * set as content before BaseDialog's onCreate runs, and initView wires both buttons through it. On
 * confirm, index and length must parse as integers; the write then runs on a new thread while the
 * dialog closes at once, and cb receives a localized result message.
 */
package com.cybero.nfc.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.cybero.nfc.R
import com.cybero.nfc.showToast
import com.cybero.nfc.databinding.DialogTestEditBinding
import com.cybero.nfc.nfcTag
import com.cybero.nfc.utils.CyberoUtil
import com.st.st25sdk.STException

class TestEditDialog(ctx: Context, var cb: (str:String) -> Unit) : BaseDialog(ctx), View.OnClickListener{
    var binding: DialogTestEditBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogTestEditBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding?.tvCancel?.setOnClickListener(this)
        binding?.tvSure?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if(v == binding?.tvCancel){
            dismiss()
        } else if(v == binding?.tvSure){
            val nIndex = binding?.etIndex?.text.toString().toIntOrNull()
            val nValue = binding?.etValue?.text.toString()
            val nLength = binding?.etLength?.text.toString().toIntOrNull()
            if (nIndex == null || nLength == null) {
                ctx.showToast(ctx.getString(R.string.input_right_value))
                return
            }
            // Write on a background thread; the result message goes to cb
            Thread {
                try {
                    // nValue.toInt() runs inside the try, so a non-numeric value ends in the
                    // generic catch with write_fail; cb is always called on this worker thread,
                    // not the UI thread.
                    nfcTag?.writeBytes(nIndex, CyberoUtil.intToByteArry(nLength, nValue.toInt()))
                    cb(ctx.getString(R.string.write_sucess))
                } catch (e: STException){
                    cb(ctx.getString(R.string.no_device_write))
                } catch (e: Exception){
                    e.printStackTrace()
                    cb(ctx.getString(R.string.write_fail))
                }
            }.start()
            dismiss()
        }
    }

    override fun getLayoutId() = R.layout.dialog_test_edit

}
