/*
 * Runs a settings screen that shows the current mode, NFC state and language, switches the skin,
 * opens the NFC, language and mode screens, and moves the shared card buffer to and from a .bin
 * file. Each row tap goes through onClick. Import and export first pass getFileManngerPermission
 * and then reach permissionSucess(code), which either opens a document picker, whose answer lands
 * in onActivityResult, or writes the export file. Labels are refreshed on every resume, so changes
 * made on other screens show on return. An import fills the shared mBuffer and posts EventBus
 * messages that other subscribers can react to.
 */
package com.cybero.nfc

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.databinding.ActivityMyBinding
import com.cybero.nfc.dialog.SaveConfigDialog
import com.cybero.nfc.dialog.TestEditDialog
import com.cybero.nfc.ui.QDSkinManager
import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.utils.FileChooseUtil
import com.cybero.nfc.utils.FileUri
import com.cybero.nfc.utils.getFileManngerPermission
import com.cybero.nfc.utils.getLG
import com.cybero.nfc.utils.getXBuild
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

class MyActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated on first access, which happens in onCreate through setContentView, so initView
     * always works on the views already on screen.
     */
    private val binding: ActivityMyBinding by lazy {
        ActivityMyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()

    }

    private fun initView() {
        // finishActivity below only receives EventMsg.FinshActivity while this activity is
        // subscribed on the EventBus.
        registerEventBus()
        binding.ivBack.setOnClickListener(this)
        binding.llMode.setOnClickListener(this)
        binding.tvEdit.setOnClickListener(this)
        binding.llLanguage.setOnClickListener(this)
        binding.llImportConfig.setOnClickListener(this)
        binding.llSaveConfig.setOnClickListener(this)
        binding.llNfc.setOnClickListener(this)
        // The switch is checked only when the current skin is 2; turning it on sets skin 2 and
        // turning it off sets skin 1.
        binding.scMould.isChecked = QDSkinManager.getCurrentSkin()== 2
        binding.scMould.setOnCheckedChangeListener { compoundButton, isChecked ->
            QDSkinManager.changeSkin(if (isChecked) 2 else 1)
        }
        // The installed versionName is shown with a "v " prefix.
        binding.tvVersionCode.text="v "+ packageManager.getPackageInfo(packageName, 0).versionName
        // resume() runs on every ON_RESUME, so returning from ModeActivity, LanguageActivity or
        // the system NFC settings refreshes the mode, NFC and language labels.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resume() {
                val mode = MMKV.defaultMMKV()
                    .getInt(ConfigBean.MMKV_MODE, 0)
                // A stored mode of 0, which is also the default when nothing is stored, shows
                // automatic; any other value shows manual.
                if (mode == 0) {
                    binding.tvCurrentMode.text = getString(R.string.automatic)
                } else {
                    binding.tvCurrentMode.text = getString(R.string.manual)
                }

                // This is read again on each resume because the NFC row sends the user to system
                // settings, where NFC may be switched.
                binding.sc.isChecked = nfcIsOpen(this@MyActivity)

                val currentLg =
                    MMKV.defaultMMKV().getInt(ConfigBean.MMKV_LANGUANG, -1)
                // A stored -1 means no choice was saved, so the system language decides: "zh" or
                // "ZH" shows the cn label and anything else shows en. A stored 0 shows cn and any
                // other stored value shows en.
                val language = if (currentLg == -1) {
                    val lg = getLG()
                    if (lg == "zh" || lg == "ZH")
                        getString(R.string.cn)
                    else
                        getString(R.string.en)

                } else {
                    if (currentLg == 0) {
                        getString(R.string.cn)
                    } else {
                        getString(R.string.en)
                    }
                }
                binding.tvLanguage.text = language
            }
        })
    }

    override fun permissionSucess() {
    }

    //写数据到本地
    val CODE_PERMISSION_SD_READ = 18
    /**
     * Code 19 only selects the export branch of permissionSucess; code 20 is the request code
     * handed to the document picker.
     */
    val CODE_PERMISSION_SD_WRITE = 19
    val CODE_PERMISSION_READ_CONFIG = 20
    /**
     * Code 18 opens the picker; any other code, such as 19 from the save row, writes the export
     * file.
     */
    private fun permissionSucess(code: Int) {
        if (code == CODE_PERMISSION_SD_READ) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            // Any openable file may be picked; size and extension are checked only later, in
            // onActivityResult.
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, CODE_PERMISSION_READ_CONFIG)

        } else {
            val storageDir = Environment.getExternalStorageDirectory()
            val path = storageDir.absolutePath + "/nfc/"
            var fileName =readMap[195]
            val file = File(path)
            // The name is readMap[195] followed by "(" + time + ").bin". Every "/" becomes "-", so
            // a base "A" with a time "x/y" gives "A(x-y).bin" and the file stays inside the nfc
            // directory.
            fileName = fileName + "(" + CyberoUtil.getTime() + ")" + ".bin"
            fileName = fileName.replace("/", "-")
            val filePath2 = "$path/$fileName"
            val file2 = File(filePath2)
            // The nfc directory must exist before createNewFile, which otherwise throws and ends
            // in the save_fail toast.
            if (!file.exists()) {
                file.mkdirs()
            }
            try {
                // An older file with the same name is deleted so that createNewFile returns true
                // and the export starts from an empty file.
                if (file2.exists()) {
                    file2.delete()
                }
                if (file2.createNewFile()) {
                    writeBytesToFile(filePath2)
                    // The dialog is given the path relative to external storage, "nfc/<name>".
                    getXBuild(this@MyActivity).asCustom(SaveConfigDialog(this@MyActivity,"nfc/$fileName")).show()
                } else {
                    showToast(this@MyActivity, getString(R.string.file_creat_fail))
                }
            } catch (e: Exception) {
                // Any exception, including one from writeBytesToFile, ends in this toast.
                showToast(this@MyActivity, getString(R.string.save_fail))
                e.printStackTrace()
            }
        }
    }


    /**
     * Delivered on the main thread, so any posted FinshActivity closes this screen safely from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivity(bean: EventMsg.FinshActivity) {
        finish()
    }

    override fun onClick(view: View?) {
        if (view == binding.ivBack) {
            finish()
        }else if (view==binding.llNfc){
            // JELLY_BEAN and later open the NFC settings page; older releases open the wireless
            // settings page.
            startActivity(Intent(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    Settings.ACTION_NFC_SETTINGS
                else
                    Settings.ACTION_WIRELESS_SETTINGS
            )
            )

        }
        else if (view == binding.llLanguage) {
            val intent = Intent(this, LanguageActivity::class.java)
            startActivity(intent)
        }  else if (view == binding.llImportConfig) {
            // Nothing happens here unless getFileManngerPermission returns true.
            if (getFileManngerPermission(this)){
                permissionSucess(CODE_PERMISSION_SD_READ)
            }
        } else if (view == binding.llSaveConfig) {
            // Export needs a buffer that was already filled by a card read or an earlier import;
            // otherwise the user is asked to scan a device.
            if (mBuffer != null) {
                if (getFileManngerPermission(this)){
                    permissionSucess(CODE_PERMISSION_SD_WRITE)
                }
            } else {
                showToast(this, getString(R.string.scan_device))
            }
        } else if (view == binding.llMode) {
            val intent = Intent(this, ModeActivity::class.java)
            startActivity(intent)
        } else if (view == binding.tvEdit) {
            // Whatever text the dialog returns is shown as a toast.
            TestEditDialog(this){
                showToast(this,it)
            }.show()
        }
    }

    /**
     * When the permission is already granted, this calls permissionSucess with the same code at
     * once; otherwise it only asks for the permission.
     */
    private fun checkPermission(permission: String, permissionCode: Int) {
        if (ContextCompat.checkSelfPermission(this, permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, arrayOf(permission), permissionCode)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(permission), permissionCode)
            }
        } else {
            permissionSucess(permissionCode)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is dropped without a message.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // On KITKAT and lower the picked file is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val path = FileUri.getPathByUri(data?.data)
            var importFile: File
            var buffer: ByteArray
            if (path.isNullOrEmpty()) {
                showToast(this, getString(R.string.file_error))
                return
            } else {
                // The path from FileUri is tried first; if no file exists there, FileChooseUtil
                // gives a second path, and an empty one ends in file_error.
                importFile = File(path)
                if (!importFile.exists()) {
                    val chosenPath = FileChooseUtil.getPath(this, data?.data)
                    if (chosenPath.isNullOrEmpty()) {
                        showToast(this, getString(R.string.file_error))
                        return
                    }
                    importFile = File(chosenPath)
                }
                if (importFile.exists()) {
                    // Files.readAllBytes needs API 26, so older devices read through CyberoUtil
                    // instead.
                    buffer = try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.readAllBytes(Paths.get(importFile.path))
                        } else {
                            CyberoUtil.getImportBuffer(importFile.path)
                        }
                    } catch (e: IOException) {
                        // A file that exists but cannot be read is refused like any other bad file.
                        showToast(this, getString(R.string.file_error))
                        return
                    }
                    val buffLength = buffer.size
                    // Only two sizes are accepted: 512 bytes of plain data, or 268 bytes made of
                    // 256 data bytes, a 4-byte duty cycle block at 256..259 and an 8-byte uuid at
                    // 260..267 (256+4+8=268).
                    if (buffLength == 512 || buffLength == 268) {
                        // The extension is checked on the path FileUri returned, even when the
                        // file was opened through the fallback path.
                        if (path.endsWith(".bin") && buffer != null) {
                            // The flag is cleared first, so a 512-byte file leaves it false and
                            // only a 268-byte file sets it true.
                            isMCU = false
                            if (buffLength == 268) {
                                //有密码数据,导入密码数据
                                mBuffer = ByteArray(256)
                                isMCU = true
                                System.arraycopy(buffer, 0, mBuffer, 0, 256)
                                System.arraycopy(buffer, 256, pwMsg.dutyCycleBlock, 0, 4)
                                System.arraycopy(buffer, 260, pwMsg.uuid, 0, 8)
                                CyberoUtil.setDutycycleMsg(pwMsg)
                            }else{
                                // A new array is filled, so mBuffer does not share storage with
                                // the buffer that was read.
                                mBuffer = ByteArray(512)
                                System.arraycopy(buffer, 0, mBuffer, 0, 512)
                            }


                            // After the buffer is replaced, the form type is set to 2, the data is
                            // marked as not coming from a card, and two events are posted for the
                            // screens that show it.
                            setTagMsgBean()
                            msgFormType = 2
                            EventBus.getDefault().post(EventMsg.ReadCardMsg())
                            EventBus.getDefault().post(EventMsg.MsgFormType())
                            dataFormCard = false
                            showToast(this, getString(R.string.feil_import_sucess))
                        } else {
                            showToast(this, getString(R.string.file_error))
                        }
                    } else {
                        showToast(this, getString(R.string.file_error))
                    }

                } else {
                    // Reached when the fallback path also names a file that does not exist.
                    showToast(this, getString(R.string.feil_not_exit))
                }
            }

        }

    }
}
