/*
 * Provides a base fragment that inflates the subclass layout, calls initView once the view exists,
 * and centralizes runtime permission requests and EventBus registration. checkPermission either
 * calls permissionSucess at once when the permission is already granted or starts a system
 * request. onRequestPermissionsResult forwards grants for the read and write codes to
 * permissionSucess and shows a failure toast otherwise. registerEventBus pairs with the unregister
 * in onDestroy.
 */
package com.cybero.nfc.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cybero.nfc.R
import com.cybero.nfc.logMsg
import com.cybero.nfc.showToast
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment:Fragment() {

    companion object {}

    abstract fun layoutId():Int
    /**
     * Request codes for checkPermission; only the read and write codes are handled in
     * onRequestPermissionsResult, so a result under CODE_PERMISSION_READ_CONFIG never reaches
     * permissionSucess.
     */
    val CODE_PERMISSION_SD_READ = 0x12
    val CODE_PERMISSION_SD_WRITE = 0x13
    val CODE_PERMISSION_READ_CONFIG = 0x14

    /**
     * Resolved on first access and then cached; touching it before the fragment is attached throws
     * from requireActivity.
     */
    val mActivity: FragmentActivity by lazy {requireActivity()}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * 初始化页面
     */
    abstract fun initView()

    /**
     * 申请权限
     * @param permission String
     * @param code Int
     */
    fun checkPermission(permission:String, code:Int){
        // When already granted, permissionSucess runs synchronously with the same code; otherwise
        // a request for this single permission is started with that code.
        if (ContextCompat.checkSelfPermission(requireActivity(), permission)
            != PackageManager.PERMISSION_GRANTED){
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    permission)) {
                ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(permission),
                    code)
            } else {
                ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(permission),
                    code)
            }
        }else{
            permissionSucess(code)
        }
    }

    /**
     * Does nothing by default; subclasses override it to act per request code, for example 0x12
     * for read.
     */
    open fun permissionSucess(code: Int){
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If request is cancelled, the result arrays are empty.
        when(requestCode){
            CODE_PERMISSION_SD_READ->{
                // An empty grantResults, as on a cancelled request, counts as denied and shows the
                // toast; only the first entry is checked since one permission is requested.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logMsg("用户授予了权限")
                    permissionSucess(CODE_PERMISSION_SD_READ)
                } else {
                    //没有权限
                    showToast(requireActivity(),requireActivity().getString(R.string.fail_permission))
                }
            }
            CODE_PERMISSION_SD_WRITE->{
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logMsg("用户授予了权限")
                    permissionSucess(CODE_PERMISSION_SD_WRITE)
                } else {
                    //没有权限
                    showToast(requireActivity(),requireActivity().getString(R.string.fail_permission))
                }
            }
        }
    }

    fun registerEventBus(){
        // The isRegistered check makes repeated calls harmless, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
