/*
 * Screen for choosing Chinese or English. Tapping an option points this activity's resources at
 * the chosen locale and saves the choice under MMKV_LANGUANG, where BaseActivity.setLanguage reads
 * it later. It then posts FinshActivity so a running MainActivity finishes, starts MainActivity
 * with the "language" extra set to true, and finishes itself. The back icon only finishes.
 */
package com.cybero.nfc

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.cybero.nfc.ConfigBean.MMKV_LANGUANG
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.databinding.ActivityLanguageBinding
import com.tencent.mmkv.MMKV
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/*
 *@类名:LanguageActivity
 *@描述：语言切换界面
 */
class LanguageActivity:BaseActivity(), View.OnClickListener {

   /**
    * Inflated on first use, which is setContentView in onCreate; later accesses reuse the same
    * binding.
    */
   private val binding by lazy {
       ActivityLanguageBinding.inflate(layoutInflater)
   }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    /**
     * Left empty because this screen never calls checkPermission.
     */
    override fun permissionSucess() {
    }

    private fun initView() {
        binding?.ivBack?.setOnClickListener(this)
        binding?.llCn?.setOnClickListener(this)
        binding?.llEn?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding?.ivBack){
            finish()
        }  else if (view == binding?.llCn){
                setLanguage(0)
        }
        else if (view == binding?.llEn){
                setLanguage(1)
        }
    }

    /**
     * Uses the same mapping as BaseActivity.setLanguage, 0 for Chinese and any other value for
     * English, so the saved number means the same thing in both places.
     */
    private fun setLanguage(select:Int) {
        val locale: Locale
        locale =
            if (select == 0) Locale("zh_CN", Locale.CHINESE.country) else Locale(
                "en",
                Locale.ENGLISH.country
            )
        val dm: DisplayMetrics = resources.displayMetrics
        val conf: Configuration = resources.configuration
        conf.locale = locale
        resources.updateConfiguration(conf, dm)
        MMKV.defaultMMKV().putInt(MMKV_LANGUANG,select)
        // MainActivity's subscriber finishes it on the main thread. The extra below is read in
        // MainActivity.onNewIntent, where true triggers recreate so the layout reloads with the
        // new locale.
        EventBus.getDefault().post(EventMsg.FinshActivity())
        val intent= Intent(this,MainActivity::class.java)
        intent.putExtra("language",true)
        startActivity(intent)
        finish()
    }

}
