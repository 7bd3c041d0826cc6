/*
 * Checks the file picker on its own. It lists the files in the cybero folder of external storage
 * and lets one be ticked at a time. On confirm it posts that file's path on EventBus and closes,
 * and the test collects the posts through its own @Subscribe method.
 */
package com.cybero.nfc

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cybero.nfc.bean.EventMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SelectFileTest {
    /**
     * Paths received by selected while the test is registered.
     */
    val posted = ArrayList<String>()

    @Subscribe
    fun selected(event: EventMsg.SelectFile) {
        posted.add(event.bean.path)
    }

    @Test
    fun selectFileListsTheCyberoFilesAndPostsTheOneConfirmed() {
        freshApp()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A subfolder and two files written out of order: the list must show the files sorted by
        // name and leave the folder out.
        val dir = File(Environment.getExternalStorageDirectory(), "cybero").apply { File(this, "folder").mkdirs() }
        listOf("b.bin", "a.bin").forEach { File(dir, it).writeBytes(ByteArray(4)) }
        EventBus.getDefault().register(this)

        // Nothing in the app starts it (GAPS-APP 3.4): it is started as an intent would.
        val screen = start(Intent(app, SelectFileActivity::class.java)).get()
        val list = screen.findViewById<RecyclerView>(R.id.recyleView)
        val sure = screen.findViewById<View>(R.id.card_sure)
        row(list, 1)
        assertEquals(listOf("a.bin", "b.bin"), visibleTexts(screen).filter { it.endsWith(".bin") })
        assertEquals(2, list.adapter!!.itemCount) // the folder is not listed
        // The confirm button only shows once a file is ticked.
        assertEquals(View.GONE, sure.visibility)
        tap(row(list, 0))
        assertEquals(View.VISIBLE, sure.visibility)
        tap(row(list, 1))
        val ticks = (0..1).map { row(list, it).findViewById<View>(R.id.iv_select).visibility }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), ticks) // one selected at a time
        tap(sure)
        // Confirming posts the ticked file, the second row, b.bin.
        assertEquals(listOf(File(dir, "b.bin").path), posted)
        assertTrue(screen.isFinishing)
        EventBus.getDefault().unregister(this)
    }
}
