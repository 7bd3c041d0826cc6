/*
 * Adds a chaining helper to EditText that installs a TextWatcher; only afterTextChanged acts, and
 * the other two callbacks are empty.
 */
package com.cybero.nfc.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Strips a leading "0" from the input once more characters follow it
fun EditText.setInputFilter():EditText{
    val editText = this
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(edit: Editable?) {
            val text = editText.getText().toString()
            if (text.isEmpty()) return
            if (editText.text[0].toString().equals("0")) {
                // "05" becomes "5", while "0 " trims to length 1 and is kept. Because setText
                // fires the watcher again, "007" becomes "07" and then "7".
                if (editText.text.trim().length > 1){
                    editText.setText(editText.text.subSequence(1, editText.text.length).toString())
                    // setText resets the cursor, so it is moved back to the end.
                    editText.setSelection(editText.text.length)
                }
            }
        }
    })
    return editText
}
