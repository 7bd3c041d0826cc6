package com.cybero.nfc

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cybero.nfc.bean.PWMsg
import com.cybero.nfc.device.StandInTag
import com.cybero.nfc.receiver.NFCStateReceiver
import com.cybero.nfc.utils.CyberoUtil
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * launchApp() after clearing what the app keeps in process-wide fields: Robolectric runs every test class in one
 * class loader, so a tag, buffer or tap time left by an earlier test would otherwise still be there.
 */
fun freshApp(nfcOn: Boolean = true): ActivityController<out Activity> {
    // Process-wide state is cleared before the launch so nothing left from an earlier test changes
    // what the first screen shows.
    nfcTag = null; mBuffer = null; deviceBean = null; readMap.clear(); writeMap.clear(); cardMsg.clean(); pwMsg = PWMsg()
    isMCU = false; isOperating = false; dataFormCard = false; msgFormType = 0; NFCStateReceiver.isChanged = false
    // The field is private, so it is set by reflection. A time far in the past keeps the first tap
    // from being swallowed.
    CyberoUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, -1000L)
    return launchApp(nfcOn)
}

/** Taps a view as a person does, after the app's double-tap guard (500 ms) has passed. */
fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

fun tap(view: View) {
    // 600 ms is more than the 500 ms guard.
    idleFor(600)
    // performClick also fires on hidden views, so this keeps tests to what a person could tap.
    assertTrue("tapped view is not shown", view.isShown)
    view.performClick()
    idleFor(0)
}

/** Taps and returns the toast that follows. */
fun tapForToast(activity: Activity, id: Int): String? {
    val before = ShadowToast.shownToastCount()
    tap(activity, id)
    return newToast(before)
}

/** The text of a toast shown after the first [before] ones; fails when none comes. */
fun newToast(before: Int): String? =
    awaitToast(before).also { assertTrue("no toast shown", ShadowToast.shownToastCount() > before) }

/** Starts the activity [from] last asked for. */
fun next(from: Activity) = start(shadowOf(from).nextStartedActivity)

/** The main screen's settings icon, as the user reaches MyActivity. */
fun openSettings(main: ActivityController<out Activity>): Activity {
    tap(main.get(), R.id.iv_my)
    return next(main.get()).get()
}

/** Row [position] of a list, once laid out. */
fun row(list: RecyclerView, position: Int): View {
    // Rows exist only after RecyclerView's layout pass, which may run later.
    await { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Idles the main looper until [done] holds (the app's own threads are real), failing after 5 s. */
fun await(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
        // Each turn also moves looper time by 20 ms, so delayed posts come due.
        idleFor(20)
    }
}

/** The device name at 195, where every layout keeps it. */
fun StandInTag.named(name: String): StandInTag = apply { writeMemory(195, name.toByteArray() + 0) }
