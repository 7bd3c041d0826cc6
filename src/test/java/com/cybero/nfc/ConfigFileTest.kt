package com.cybero.nfc

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import com.cybero.nfc.device.StandInTag
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConfigFileTest {
    private val storage = Environment.getExternalStorageDirectory()

    @Test
    fun saveAsksForStorageThenWritesTheReadImageUnderNfc() {
        val main = freshApp()
        allFilesAccess(AppOpsManager.MODE_DEFAULT) // not granted yet
        val my = openSettings(main)
        // Before any tag is read, saving stops at a toast asking for a scan, even without storage
        // access.
        assertEquals(text(R.string.scan_device), tapForToast(my, R.id.ll_save_config))

        // The bytes at 300 make the 512-byte comparison cover more than the name.
        val dv = StandInTag.st25dv04kc().named("DV-04").apply { writeMemory(300, byteArrayOf(0x0F, 0xA0.toByte())) }
        read(main, dv)
        tap(my, R.id.ll_save_config)
        // Without access, the app opens the all-files settings screen and writes nothing.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(my).nextStartedActivity.action)
        assertFalse(File(storage, "nfc").exists())
        allFilesAccess(AppOpsManager.MODE_ALLOWED) // the user grants it in the system screen
        val dvFile = save(my, "DV-04")
        // A DV-04KC file holds the first 512 bytes of its memory.
        assertArrayEquals(dv.readMemory(0, 512), dvFile.readBytes())

        val pwm = StandInTag.st25dvPwm().named("PWM-1").apply { setPwmBlock(byteArrayOf(0xE8.toByte(), 3, 0xF4.toByte(), 1)) }
        read(main, pwm)
        // A PWM file holds 256 bytes of memory, then the PWM block, then the UID.
        assertArrayEquals(pwm.readMemory(0, 256) + pwm.pwmBlock + pwm.uid, save(my, "PWM-1").readBytes())
    }

    @Test
    fun importLoadsAPickedBinIntoThePagesAndRefusesOtherFiles() {
        val main = freshApp()
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val my = openSettings(main)
        val image = ByteArray(256).also {
            "PWM-7".toByteArray().copyInto(it, 195)
            it[149] = 1; it[150] = 0x5E; it[152] = 50 // current range 50..350 mA
        }
        val pwmBlock = byteArrayOf(0xE8.toByte(), 3, 0xF4.toByte(), 1) // period 1000, pulse 500: duty cycle 0.5
        val uid = byteArrayOf(0xE0.toByte(), 2, 0x38, 1, 2, 3, 4, 5)
        val bin = File(storage, "saved.bin").apply { writeBytes(image + pwmBlock + uid) }
        assertEquals(text(R.string.feil_import_sucess), pick(my, bin))
        // Only the 256-byte memory image ends up in mBuffer; the PWM block and UID are left out of
        // it.
        assertArrayEquals(image, mBuffer)
        // 175 matches the duty cycle of 0.5 taken of the 350 mA maximum.
        await { visibleTexts(main.get()).containsAll(listOf(text(R.string.import_msg), "PWM-7", "175")) }

        val txt = File(storage, "saved.txt").apply { writeBytes(bin.readBytes()) }
        // A wrong extension fails even with the same bytes, and a .bin that is too short fails as
        // well.
        assertEquals(text(R.string.file_error), pick(my, txt))
        val short = File(storage, "short.bin").apply { writeBytes(ByteArray(100)) }
        assertEquals(text(R.string.file_error), pick(my, short))
    }

    /** All-files access as the system settings screen leaves it, on a device with its shared storage volume. */
    private fun allFilesAccess(mode: Int) {
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = RuntimeEnvironment.getApplication()
        // Setting this app op's mode stands in for the user's choice: MODE_DEFAULT leaves access
        // ungranted, and MODE_ALLOWED grants it.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    private fun read(main: ActivityController<out Activity>, tag: StandInTag) {
        scan(main, tag.tag())
        assertEquals(text(R.string.read_sucess), tapForToast(main.get(), R.id.ll_read))
    }

    /** Saves, checks the file's name and the dialog telling where it went, and closes the dialog. */
    private fun save(my: Activity, device: String): File {
        tap(my, R.id.ll_save_config)
        // Exactly one file may start with the device name, so each device is saved only once per
        // test.
        val file = File(storage, "nfc").listFiles()!!.single { it.name.startsWith(device) }
        // The name is the device name, then eight digits, a dash and six digits in brackets, then
        // .bin.
        assertTrue(file.name, file.name.matches(Regex("""$device\(\d{8}-\d{6}\)\.bin""")))
        assertTrue(text(R.string.save_sucess) + " nfc/" + file.name in visibleTexts(my))
        tap(my, R.id.tv_sure)
        return file
    }

    /**
     * The user picks [file] in the document picker the import row opens, which answers with the system storage
     * provider's document uri; returns the toast that follows.
     */
    private fun pick(my: Activity, file: File): String? {
        val before = ShadowToast.shownToastCount()
        tap(my, R.id.ll_import_config)
        val picker = shadowOf(my).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val provider = ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = STORAGE_DOCUMENTS } }
        // DocumentsContract treats the uri as a document uri only when a provider with this
        // authority resolves.
        shadowOf(my.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), provider)
        // The id is "primary:" followed by the path relative to storage, for example
        // primary:saved.bin.
        val picked = DocumentsContract.buildDocumentUri(STORAGE_DOCUMENTS, "primary:" + file.relativeTo(storage))
        shadowOf(my).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        return newToast(before)
    }

    private companion object {
        const val STORAGE_DOCUMENTS = "com.android.externalstorage.documents"
    }
}
