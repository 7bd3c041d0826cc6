/*
 * Base class for the app's activities. In onCreate it installs the QMUI skin inflater factory and
 * gets the default skin manager, then a lifecycle observer registers the manager with the activity
 * on start and unregisters it on stop. checkPermission and onRequestPermissionsResult both end in
 * the subclass's permissionSucess once NFC permission is granted, and a denial shows a toast.
 * onDestroy drops the EventBus registration only if registerEventBus was called. setLanguage
 * points the resources at the saved or device language and has to run before layouts are inflated.
 */
package com.cybero.nfc

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.LayoutInflaterCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cybero.nfc.ConfigBean.MMKV_LANGUANG
import com.cybero.nfc.utils.getLG
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import java.util.Locale
import org.greenrobot.eventbus.EventBus

public abstract class BaseActivity : FragmentActivity() {

    /**
     * Request code 0x11 tags the NFC request, so onRequestPermissionsResult acts only on its own
     * reply.
     */
    private var CODE_PERMISSION_NFC = 0x11

    /**
     * Null until onCreate sets it, so the lifecycle observer checks for null before each call.
     */
    var skinManager: QMUISkinManager? = null
    /**
     * Called once NFC permission is known to be granted: straight from checkPermission if already
     * held, otherwise from the permission result callback. Subclasses start their NFC work here.
     */
    abstract fun permissionSucess()

    override fun onCreate(savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(this)
        // Set before super.onCreate and before any layout is inflated, so every view from this
        // inflater passes through the skin factory; a LayoutInflater accepts a factory only once.
        LayoutInflaterCompat.setFactory2(
            inflater,
            QMUISkinLayoutInflaterFactory(
                this,
                inflater
            )
        )
        super.onCreate(savedInstanceState)
        skinManager = QMUISkinManager.defaultInstance(this)
        // The observer is added after skinManager is set, so its first ON_START already sees a
        // manager.
        lifeEvent()
    }
    //检查权限
    fun checkPermission() {
        // If NFC permission is already held, permissionSucess runs at once. Otherwise a request is
        // made and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.NFC
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.NFC
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.NFC),
                    CODE_PERMISSION_NFC
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.NFC),
                    CODE_PERMISSION_NFC
                )
            }
        } else {
            permissionSucess()
        }
    }

    //activity skin
    private fun lifeEvent() {
        // Ties the skin registration to the visible start-to-stop window of this activity.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                if (skinManager != null) {
                    skinManager!!.register(this@BaseActivity)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                if (skinManager != null) {
                    skinManager!!.unRegister(this@BaseActivity)
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array counts as a denial and shows the failure toast. Only
            // index 0 is checked because the request holds one permission.
            CODE_PERMISSION_NFC -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logMsg("用户授予了权限")
                permissionSucess()
            } else {
                showToast(this, getString(R.string.fail_permission))
            }
        }
    }

    private fun logMsg(msg: String) {
        Log.d("~~~~NFCInfo~~~", msg)
    }

    /**
     * Subclasses opt in by calling this. onDestroy checks isRegistered first, so activities that
     * never call it are unaffected.
     */
    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //设置语言
     fun setLanguage() {
        // -1 means nothing has been saved yet, so the device language from getLG decides: "zh" or
        // "ZH" gives 0 (Chinese), anything else gives 1. A saved value other than 0, such as 1 or
        // 5, also falls to English.
        var select = MMKV.defaultMMKV()
            .getInt(MMKV_LANGUANG, -1)
        if (select == -1) {
            val language = getLG()
            select = if (language == "zh" || language == "ZH") 0 else 1
        }
        val locale: Locale
        locale =
            if (select == 0) Locale("zh_CN", Locale.CHINESE.country) else Locale(
                "en",
                Locale.ENGLISH.country
            )
        val dm: DisplayMetrics = resources.displayMetrics
        val conf: Configuration = resources.configuration
        conf.locale = locale
        // Only resources loaded after this call use the new locale, and views that are already
        // inflated keep their text, so callers run this before setContentView.
        resources.updateConfiguration(conf, dm)
    }
}
