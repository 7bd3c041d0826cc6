/*
 * Lets the user pick one regular file from the cybero folder on external storage and hands it to
 * other screens over EventBus. On creation it wires the list and buttons, then either asks for the
 * storage permission or starts loading. A worker thread gets path names from
 * CyberoUtil.orderByName, and the UI thread turns them into beans and refreshes the adapter.
 * fileOrDirList is the state shared by the adapter and the confirm card, which posts the selected
 * bean as EventMsg.SelectFile and closes the screen.
 */
package com.cybero.nfc

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.cybero.nfc.adapter.FileAdapter
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.bean.FileOrDirBeans
import com.cybero.nfc.databinding.ActivitySelectFileBinding
import com.cybero.nfc.utils.CyberoUtil
import java.io.File
import org.greenrobot.eventbus.EventBus

class SelectFileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Files are listed from the cybero folder under the external storage root; only regular
     * files at that level are shown.
     */
    private val rootPath = Environment.getExternalStorageDirectory().absolutePath + "/cybero"

    /**
     * Replaced whole by the worker thread; holds full paths in the order orderByName returns them.
     */
    private var data = ArrayList<String>()
    private val NEED_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
    private val REQUESCODE = 5

    /**
     * The adapter holds this same list, so any change to it needs a notify call to show up.
     */
    var fileOrDirList = arrayListOf<FileOrDirBeans>()

    private val binding: ActivitySelectFileBinding by lazy {
        ActivitySelectFileBinding.inflate(layoutInflater)
    }

    val adapter by lazy {
        // A click that leaves the bean selected first clears every bean, the clicked one included,
        // then marks it again, so at most one stays selected; the confirm card then follows
        // whether any bean is selected, so deselecting the only selected bean hides it.
        FileAdapter(fileOrDirList) { bean ->
            if (bean.isSelect) {
                for (bean in fileOrDirList) {
                    bean.isSelect = false
                }
                bean.isSelect = true
            }
            val selected = fileOrDirList.find {
                it.isSelect
            }
            if (selected != null) {
                binding.cardSure.visibility = View.VISIBLE
            } else {
                binding.cardSure.visibility = View.GONE
            }
        }
    }

    override fun permissionSucess() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView() {
        binding.recyleView.layoutManager = LinearLayoutManager(this)
        binding.recyleView.adapter = adapter
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.cardSure.setOnClickListener {
            // With nothing selected, nothing is posted but the screen still closes.
            val selectBean = fileOrDirList.find {
                it.isSelect
            }?.let { bean -> EventMsg.SelectFile(bean) }
            if (selectBean != null) {
                EventBus.getDefault().post(selectBean)
            }
            finish()
        }

        // Runtime permission checks exist only from API 23; below that, the listing loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(NEED_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                // Here the listing is loaded only when the permission is already held.
                requestPermissions(arrayOf(NEED_PERMISSION), REQUESCODE)
            } else {
                loadDataFromPath(rootPath)
            }
        } else {
            loadDataFromPath(rootPath)
        }
    }


    /**
     * 获取指定路径下的所有文件
     */
    private fun loadDataFromPath(mPath: String) {

        // Directory listing runs off the main thread; the list the adapter reads is filled and
        // notified on the UI thread.
        object : Thread() {
            override fun run() {
                super.run()
                // Runs on the worker thread; the result is read only inside runOnUiThread below.
                data = CyberoUtil.orderByName(mPath, false)
                runOnUiThread {
                    getBeans(data)
                    adapter.notifyDataSetChanged()
                }
            }
        }.start()


    }


    /**
     * Appends a bean for each path, with isFile kept as the string "true" or "false" and both
     * flags "false"; directories are skipped, and so are paths that no longer exist, since isFile
     * is false for them.
     */
    private fun getBeans(fileList: List<String>) {
        for (path in fileList) {
            val file = File(path)
            val isFile = file.isFile.toString()
            val fileName = file.name
            val fileOrDir = FileOrDirBeans(isFile, fileName, "false", "false", path)
            if (isFile == "false") {
                continue
            }
            fileOrDirList.add(fileOrDir)
        }
    }

    override fun onClick(view: View?) {
    }

}
