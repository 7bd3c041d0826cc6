package com.cybero.nfc

import android.widget.EditText
import com.cybero.nfc.device.StandInTag
import com.cybero.nfc.dialog.TestEditDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestEditTest {
    @Test
    fun testEditWritesTheValueAtTheIndexOfTheTagAndReportsIt() {
        val main = freshApp()
        val standIn = StandInTag.st25dv04kc()
        scan(main, standIn.tag())
        val my = openSettings(main)

        tap(my, R.id.tv_edit) // the settings screen's edit row opens it
        var dialog = ShadowDialog.getLatestDialog() as TestEditDialog
        tap(dialog.findViewById(R.id.tv_cancel))
        assertFalse(dialog.isShowing)

        tap(my, R.id.tv_edit)
        dialog = ShadowDialog.getLatestDialog() as TestEditDialog
        dialog.findViewById<EditText>(R.id.et_value).setText("1")
        // The toast count is taken just before each tap, so the check is on the toast that tap
        // brings.
        var before = ShadowToast.shownToastCount()
        tap(dialog.findViewById(R.id.tv_sure)) // no index, no length
        assertEquals(text(R.string.input_right_value), newToast(before))
        mapOf(R.id.et_index to "300", R.id.et_length to "2", R.id.et_value to "1234")
            .forEach { (id, value) -> dialog.findViewById<EditText>(id).setText(value) }
        before = ShadowToast.shownToastCount()
        tap(dialog.findViewById(R.id.tv_sure))
        assertFalse(dialog.isShowing)
        assertEquals(text(R.string.write_sucess), newToast(before))
        assertArrayEquals(byteArrayOf(0x04, 0xD2.toByte()), standIn.readMemory(300, 2))
    }
}
