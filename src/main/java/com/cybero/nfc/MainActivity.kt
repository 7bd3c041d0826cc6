/*
 * Hosts MainFragment and drives NFC tag reading. onCreate applies the saved language before
 * inflating, pads the content above the navigation bar, and registers for EventBus. If NFC is on,
 * it runs the permission check, whose success calls initNfc. initNfc builds a PendingIntent back
 * to this activity and adds a lifecycle observer that turns foreground dispatch on at resume and
 * off at pause; at resume it also hands a tag intent to processIntent. processIntent passes the
 * Tag to TagDiscovery, and the result comes back through onTagDiscoveryCompleted, which stores it
 * in nfcTag. A FinshActivity event from LanguageActivity finishes this activity.
 */
package com.cybero.nfc

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcBarcode
import android.nfc.tech.NfcV
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.fragment.MainFragment
import com.cybero.nfc.utils.ButtomStatusBarUtil
import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.utils.TagDiscovery
import com.cybero.nfc.utils.TagDiscovery.onTagDiscoveryCompletedListener
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.TagHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(), View.OnClickListener,
    onTagDiscoveryCompletedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the layout is inflated with the chosen locale.
        setLanguage()
        setContentView(R.layout.activity_main)
        ButtomStatusBarUtil.onNavigationBarChanged(this) { isShowing, height ->
            val view = window.decorView
            val contentParent =
                view.findViewById<View>(R.id.content)
            // Bottom padding equals the navigation bar height while the bar shows and is 0 when it
            // is hidden, so the content above it is not covered.
            contentParent.setPadding(0, 0, 0, if (!isShowing) 0 else height)
        }
        registerEventBus()
        initView()
        // With NFC off, only a toast appears; initNfc never runs, so this instance gets no
        // foreground dispatch.
        if (nfcIsOpen(this)) {
            checkPermission()
        } else {
            showToast(this, getString(R.string.open_nfc))
        }
        val clSplash = findViewById<ConstraintLayout>(R.id.cl_splash)
        // The splash view hides 3000 ms after onCreate.
        clSplash?.postDelayed({ clSplash?.visibility = View.GONE }, 3000)
    }


    //权限回调  做nfc操作
    override fun permissionSucess() {
        initNfc()
    }

    private fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.content, MainFragment.newInstance()).commit()
    }

    override fun onClick(view: View?) {
        CyberoUtil.isFastClick()
    }

    override fun onTagDiscoveryCompleted(
        tag: NFCTag?,
        productID: TagHelper.ProductID?,
        tagReadException: STException?
    ) {
        if (tag == null) {
            showToast(this, getString(R.string.no_check_lable))
        } else {
            // nfcTag keeps the most recent tag found and is replaced on each success. When no tag
            // is found, its earlier value stays.
            nfcTag = tag
            // This toast asks for the short duration, unlike the no-tag toast above, which takes
            // the default.
            showToast(this, getString(R.string.check_lable), Toast.LENGTH_SHORT)
        }
    }
    //语言切换需要刷新
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Tag intents delivered through the SINGLE_TOP PendingIntent land here, and onResume
        // follows, so setIntent lets the resume observer read this intent rather than the launch
        // intent.
        setIntent(intent)
        if (intent?.getBooleanExtra("language",false) == true){
            // recreate reruns onCreate, and with it setLanguage, so the new locale takes effect.
            recreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //语言切换界面回收
    //关闭activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivity(bean: EventMsg.FinshActivity) {
        finish()
    }
    //NFC 的监听
    private fun initNfc() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // The PendingIntent must be mutable so the system can add the tag extras when it fires it.
        mPendingIntent = (
            PendingIntent.getActivity(
                this, 0, Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        )
        // A lifecycle observer added late still receives the events up to the current state, so
        // resume() runs even if the activity is already resumed when initNfc is called.
        this.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resume() {
                registerFilter()
                if (intent != null &&
                    NfcAdapter.ACTION_TAG_DISCOVERED == intent.action
                ) {
                    processIntent()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pause() {
                // Either exception from disableForegroundDispatch is dropped, so pausing never
                // fails because of dispatch.
                mNfcAdapter?.let {
                    try {
                        it.disableForegroundDispatch(this@MainActivity)
                    } catch (e: IllegalStateException) {
                    } catch (e1: UnsupportedOperationException) {
                    }
                }
            }
        })
    }

    private fun registerFilter() {
        // Both fields stay null until initNfc runs, so before then resume enables nothing.
        if (mNfcAdapter != null && mPendingIntent != null) {
            // create an intent filter to retrieve a NFC intent
            val filters =
                arrayOf(
                    IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED), IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                    IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
                )

            val techList = arrayOf(
                arrayOf(
                    Ndef::class.java.name,
                    NfcA::class.java.name,
                    NfcB::class.java.name,
                    IsoDep::class.java.name,
                    NfcV::class.java.name,
                    NdefFormatable::class.java.name,
                    MifareUltralight::class.java.name,
                    NfcBarcode::class.java.name
                )
            )
            // enable intent redirection to this app since we are running in foreground
            mNfcAdapter?.enableForegroundDispatch(this, mPendingIntent, filters, techList)
        }
    }

    /**
     * Check the intent received for a RFID tag.
     */
    fun processIntent() {

        val intent = this.intent
        if (intent != null) {
            // An intent without a tag extra starts no discovery.
            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            if (tag != null) {
                // TagDiscovery gets this activity as its listener and reports back through
                // onTagDiscoveryCompleted.
                TagDiscovery(this).execute(tag)
            }
        }

        // reset the intent to avoid using it again on resume.
        this.intent = null
    }
}
