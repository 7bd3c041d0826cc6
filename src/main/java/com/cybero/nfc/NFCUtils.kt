/*
 * Holds the state of one NFC session with ST25 Type 5 tags, reads tag memory into a shared byte
 * image, decodes it into display fields and writes edits back. readBuffMsg fills mBuffer, setting
 * isMCU and, for MCU tags, pwMsg. setTagMsgBean then loads a JSON field layout from the app assets
 * and setCardMsgBean decodes the image into cardMsg and readMap. Edits collected in writeMap are
 * written by writeMsgToCard or writeMCUMsgToCard on a worker thread, and readBufferAfterWrite
 * re-reads the tag and posts an EventBus event. Every function works on the same top-level
 * variables, so isMCU must match the current tag before buffer lengths or layouts are used.
 */
package com.cybero.nfc

import android.app.PendingIntent
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.cybero.nfc.address.BaseDevice
import com.cybero.nfc.address.Device
import com.cybero.nfc.address.OtherDevice
import com.cybero.nfc.bean.CardMsg
import com.cybero.nfc.bean.EventMsg
import com.cybero.nfc.bean.PWMsg
import com.cybero.nfc.bean.WriteData
import com.cybero.nfc.toastUtil.ToastUtils
import com.cybero.nfc.utils.CyberoUtil.byteConvertLong
import com.cybero.nfc.utils.CyberoUtil.byteConvertString
import com.cybero.nfc.utils.CyberoUtil.getValueByte
import com.cybero.nfc.utils.CyberoUtil.getWriteMcuBlock
import com.cybero.nfc.utils.CyberoUtil.isMCUType
import com.cybero.nfc.utils.CyberoUtil.setDutycycleMsg
import com.google.gson.Gson
import com.st.st25sdk.MultiAreaInterface
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.type5.STType5Tag
import com.st.st25sdk.type5.Type5Tag
import com.st.st25sdk.type5.st25dvpwm.ST25DVPwmTag
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import org.greenrobot.eventbus.EventBus

val UNTRACEABLE_UID = byteArrayOf(-32, 2, 0, 0, 0, 0, 0, 0)

/**
 * Selects the write mode. When false, the whole mBuffer image is written block by block. When
 * true, writeMsgToCard writes only the writeMap entries at their own addresses, and
 * writeMCUMsgToCard writes only the PWM block.
 */
var dataFormCard: Boolean = false
/**
 * The tag the read and write functions act on; when it is null they skip tag access or report
 * "-1".
 */
var nfcTag: NFCTag? = null
/**
 * Copy of tag memory starting at byte address 0; setBuffer always replaces it with a new array of
 * getBuffLength bytes.
 */
var mBuffer: ByteArray? = null
var mPendingIntent: PendingIntent? = null
var mNfcAdapter: NfcAdapter? = null
var msgFormType: Int = 0

/**
 * Filled field by field by setCardMsgBean; fields from an earlier tag stay when the current layout
 * does not overwrite them.
 */
var cardMsg = CardMsg()
/**
 * For MCU tags, readBuffMsg fills it with the UID and the 4 duty-cycle bytes, and
 * writeMCUMsgToCard and writeBytesToFile read it back.
 */
var pwMsg = PWMsg()
/**
 * Keyed by WriteData.startIndex; a linked map, so entries are written in the order they were first
 * added.
 */
var writeMap = linkedMapOf<Int, WriteData>()
/**
 * Maps a field's start byte address to its decoded text, as filled by setTagMsgBean and
 * setCardMsgBean.
 */
var readMap = linkedMapOf<Int, String>()

var isOperating: Boolean = false
/**
 * Set from the third UID byte on each read that passes the area check; it chooses the buffer
 * length, the layout file and the PWM block handling.
 */
var isMCU: Boolean = false
/**
 * The layout most recently loaded by setTagMsgBean; isSameMode and isDaliPower read offsets from
 * it.
 */
var deviceBean: OtherDevice? = null


/**
 * Returns true only when the tag is a Type 5 tag, the area lookup succeeds and the read returns
 * exactly getBuffLength bytes; only then is mBuffer replaced. Every failure is logged and returns
 * false instead of throwing.
 */
fun readBuffMsg(tag: NFCTag): Boolean {
    return try {
        if (tag is Type5Tag) {
            // -1 means the tag is not both multi-area and STType5Tag, or the lookup threw.
            val areaId = getAreaIdFromAddressInBytesForType5Tag(tag)
            if (-1 == areaId) {
                return false.apply { logMsg("readNfc getAreaIdFromAddressInBytesForType5Tag:$areaId") }
            }
            // Must come before getBuffLength, so an MCU tag is read as 256 bytes and any other as
            // 512. It is taken from the global nfcTag's UID, not from the tag argument, and it
            // stays changed even if the read below fails.
            isMCU = isMCUType(nfcTag?.mUid?.get(2) ?: 0)

            val buffer = tag.readBytes(0, getBuffLength())
                ?: return false.apply { logMsg("readNfc buffer null") }
            if (buffer.size != getBuffLength()) {
                return false.apply { logMsg("readNfc buffer length:${buffer.size}") }
            }

            // Skips byte 0 of block 248 and copies its next 4 bytes into dutyCycleBlock. A tag
            // that is not an ST25DVPwmTag throws ClassCastException, which lands in the generic
            // catch and returns false before mBuffer changes.
            if (isMCU) {
                nfcTag?.mUid?.let { pwMsg.uuid = it }
                System.arraycopy(
                    (nfcTag as ST25DVPwmTag).readSingleBlock(248),
                    1,
                    pwMsg.dutyCycleBlock,
                    0,
                    4
                )
                setDutycycleMsg(pwMsg)
            }
            // Runs last, so a failed MCU block read leaves the previous image in place.
            setBuffer(buffer)
            true
        } else {
            false.apply { logMsg("readNfc tag type not Type5Tag") }
        }
    } catch (e: STException) {
        // Only the out-of-field error shows a toast; other ST errors are only logged.
        if (e.error == STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
            showToast(NFCApplication.instance, NFCApplication.instance.getString(R.string.no_device_write))
        }
        logMsg("readNfc Exception:${e.message}")
        false
    } catch (ex: Exception) {
        logMsg("readNfc Exception:${ex.message}")
        false
    }
}


/**
 * Calls cb on a worker thread with the machine string, or "-1" for no tag or tag out of field,
 * "-2" for a wrong tag type or bad read, and "-4" for other errors.
 */
fun getWriteTagTable(cb: (String?) -> Unit) {
    Thread {
        try {
            val tag = nfcTag ?: run {
                logMsg("readNfc tag is null")
                cb.invoke("-1")
                return@Thread
            }

            if (tag is Type5Tag) {
                val areaId = getAreaIdFromAddressInBytesForType5Tag(tag)
                if (-1 == areaId) {
                    logMsg("readNfc getAreaIdFromAddressInBytesForType5Tag:$areaId")
                    cb.invoke("-2")
                    return@Thread
                }

                // The length follows this tag's type, not that of the tag read before it.
                val isMCUTag = isMCUType(nfcTag?.mUid?.get(2) ?: 0)
                val length = getBuffLength(isMCUTag)
                val buffer = nfcTag?.readBytes(0, length)
                    ?: run {
                        logMsg("readNfc buffer null")
                        cb.invoke("-2")
                        return@Thread

                    }
                if (buffer.size != length) {
                    logMsg("readNfc buffer length:${buffer.size}")
                    cb.invoke("-2")
                    return@Thread
                }

                // Copy of the read bytes used as the source for the machine field; the size check
                // above has already passed.
                val tempBuffer = ByteArray(length).apply {
                    if (buffer.size != length) {
                        Arrays.fill(this, 0.toByte())
                    } else {
                        System.arraycopy(buffer, 0, this, 0, length)
                    }
                }
                // Picks the layout from this read alone: mcu.json for MCU tags, otherwise
                // dali.json when the byte at Device().powertype equals 2, else others.json.
                // Globals such as mBuffer, isMCU and deviceBean are left untouched.
                val bean = if (isMCUTag) {
                    getTagDevice(NFCApplication.instance, "mcu.json", OtherDevice::class.java)
                } else {
                    when (buffer[Device().powertype].toInt()) {
                        2 -> getTagDevice(
                            NFCApplication.instance,
                            "dali.json",
                            OtherDevice::class.java
                        )

                        else -> getTagDevice(
                            NFCApplication.instance,
                            "others.json",
                            OtherDevice::class.java
                        )
                    }
                }
                // One extra byte holds a 0 terminator; for a machine length of 16, bytes 0..15
                // come from the tag and index 16 is 0. A null string result becomes "".
                val machineBytes =
                    ByteArray(bean.device.machine.length + 1).apply {
                        System.arraycopy(
                            tempBuffer,
                            bean.device.machine.address,
                            this,
                            0,
                            bean.device.machine.length
                        )
                        this[bean.device.machine.length] = 0.toByte()
                    }

                val machine = byteConvertString(getValueByte(machineBytes)) ?: ""
                cb.invoke(machine)
            } else {
                logMsg("readNfc tag type not Type5Tag")
                cb.invoke("-2")
            }
        } catch (e: STException) {
            if (e.error == STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
                cb.invoke("-1")
            } else {
                cb.invoke("-4")
            }
            logMsg("readNfc Exception:${e.message}")
        } catch (ex: Exception) {
            // Any other failure, including a missing asset file or bad JSON, reports "-4".
            cb.invoke("-4")
        }
    }.start()
}

/**
 * Runs on a new thread and calls cb with 0 on success, 1 on an ST error and 2 on any other
 * exception. After writing, readBufferAfterWrite re-reads and re-decodes the tag on the same
 * worker thread. Its read errors are swallowed by readBuffMsg, but a decode exception is caught
 * here and reports 2.
 */
@Suppress("TooGenericExceptionCaught")
fun writeMsgToCard(cb: (Int?) -> Unit) {
    Thread {
        try {
            if (!dataFormCard) {
                // Overlays every pending edit on the image before it is written; where entries
                // overlap, the later one in map order wins.
                for ((_, value) in writeMap) {
                    System.arraycopy(
                        value.buffer,
                        0,
                        mBuffer,
                        value.startIndex,
                        value.length
                    )
                }
                // write the whole buffer to the tag one 4-byte block at a time
                val block = ByteArray(4)
                // Worked example: bytes 0..3 fill the block and at index 3 it is written at
                // address 0; at index 7 the next block goes to address 4. The 256- and 512-byte
                // images are multiples of 4, so no partial block is left.
                var index = 0
                mBuffer?.forEach {
                    block[index % 4] = it
                    if (index % 4 == 3) {
                        nfcTag?.apply { writeBytes(index - 3, block) }
                    }
                    index++
                }
            } else {
                // The key is the entry's startIndex (see writeDataToMap), so each edit goes
                // straight to its own byte address.
                for ((key, value) in writeMap) {
                    nfcTag?.apply {
                        writeBytes(key, value.buffer)
                    }
                }
            }
            readBufferAfterWrite()
            cb.invoke(0)
        } catch (e: STException) {
            cb.invoke(1)
        } catch (ex: Exception) {
            ex.printStackTrace()
            cb.invoke(2)
        }
    }.start()
}


/**
 * Uses the same callback codes as writeMsgToCard. writeMap is not applied here; the image, when
 * written, is mBuffer as it stands. Block 248, the one readBuffMsg reads the duty cycle from, is
 * always rewritten from pwMsg. A tag that is not an ST25DVPwmTag reports 2.
 */
fun writeMCUMsgToCard(cb: (Int?) -> Unit) {
    Thread {
        try {
            if (!dataFormCard) {
                // write the whole buffer to the tag one 4-byte block at a time
                val block = ByteArray(4)
                var index = 0
                mBuffer?.forEach {
                    block[index % 4] = it
                    if (index % 4 == 3) {
                        nfcTag?.apply { writeBytes(index - 3, block) }
                    }
                    index++
                }
            }
            (nfcTag as ST25DVPwmTag).writeSingleBlock(
                248,
                getWriteMcuBlock(pwMsg)
            )
            readBufferAfterWrite()
            cb.invoke(0)
        } catch (e: STException) {
            e.printStackTrace()
            cb.invoke(1)
        } catch (ex: Exception) {
            ex.printStackTrace()
            cb.invoke(2)
        }
    }.start()
}

/**
 * On a successful re-read, decodes the new image and posts ReadCardMsg so subscribers refresh. On
 * failure nothing is posted and cardMsg keeps the earlier values, though isMCU may already have
 * changed.
 */
fun readBufferAfterWrite() {
    nfcTag?.let {
        if (readBuffMsg(it)) {
            setTagMsgBean()
            EventBus.getDefault().post(EventMsg.ReadCardMsg())
        }
    }
}


/**
 * Reads the whole asset in one read sized by available() and decodes it with the platform default
 * charset. Gson builds objectType, which is then cast to BaseDevice. A missing asset throws
 * IOException to the caller.
 */
private fun getTagDevice(
    context: Context, fileName: String, objectType: Class<*>
): BaseDevice {
    val inputStream = context.assets.open(fileName)
    val buffer = ByteArray(inputStream.available())
    inputStream.read(buffer)
    inputStream.close()
    val json = String(buffer)
    return Gson().fromJson(json, objectType) as BaseDevice
}

/**
 * Does nothing when no image is loaded. For non-MCU tags the power type is read at the offset of a
 * new Device instance before the layout is known, because that byte decides between dali.json and
 * others.json. For MCU tags this step is skipped and cardMsg.powerType keeps its earlier value.
 */
fun setTagMsgBean() {
    mBuffer?.let { buffer ->
        val bean = if (isMCU) {
            getTagDevice(NFCApplication.instance, "mcu.json", OtherDevice::class.java)
        } else {
            cardMsg.powerType = buffer[Device().powertype].toInt()
            readMap[Device().powertype] = cardMsg.powerType.toString()
            when (cardMsg.powerType) {
                2 -> getTagDevice(
                    NFCApplication.instance,
                    "dali.json",
                    OtherDevice::class.java
                )

                else -> getTagDevice(
                    NFCApplication.instance,
                    "others.json",
                    OtherDevice::class.java
                )
            }
        }
        // setCardMsgBean casts to OtherDevice as well, so every layout file must parse into it.
        deviceBean = bean as OtherDevice

        setCardMsgBean(bean)
    }
}

/**
 * Decodes each field of the layout from mBuffer into cardMsg and records its text in readMap,
 * keyed by the field's start address. Shared fields come first. After them, MCU tags decode only
 * the current limits, power type 2 takes the second branch and other power types take the last
 * branch.
 */
fun setCardMsgBean(adsBean: BaseDevice) {
    mBuffer?.let { buffer ->
        val machineBytes =
            ByteArray(adsBean.device.machine.length + 1).apply {
                System.arraycopy(
                    buffer,
                    adsBean.device.machine.address,
                    this,
                    0,
                    adsBean.device.machine.length
                )
                this[adsBean.device.machine.length] = 0.toByte()
            }
        val machine = byteConvertString(getValueByte(machineBytes)) ?: ""
        cardMsg.type = machine
        readMap[adsBean.device.machine.address] = machine

        val gtinBytes =
            ByteArray(adsBean.device.gtin.length).apply {
                System.arraycopy(
                    buffer,
                    adsBean.device.gtin.address,
                    this,
                    0,
                    adsBean.device.gtin.length
                )
            }
        // The boolean passed to byteConvertLong is false here and true for the work-time fields of
        // the last branch; it is chosen per field.
        cardMsg.gtin = byteConvertLong(gtinBytes, false).toString()
        readMap[adsBean.device.gtin.address] = cardMsg.gtin.toString()

        // Byte.toInt is signed, so bytes 0x01 and 0x02 give "1.2", while 0x81 would show as -127.
        cardMsg.hardwareVersion = "${buffer[adsBean.device.hardware.head].toInt()}.${
            buffer[adsBean.device.hardware.middle].toInt()
        }"
        // Only the head address is keyed, so the whole "head.middle" text sits under one entry.
        readMap[adsBean.device.hardware.head] = cardMsg.hardwareVersion ?: ""

        val materialBytes =
            ByteArray(adsBean.device.material.length).apply {
                System.arraycopy(
                    buffer,
                    adsBean.device.material.address,
                    this,
                    0,
                    adsBean.device.material.length
                )
            }
        cardMsg.materialVersion = byteConvertLong(materialBytes, false).toString()
        readMap[adsBean.device.material.address] = cardMsg.materialVersion.toString()

        // The version is the signed decimal value of the single flag byte.
        cardMsg.version = buffer[adsBean.device.material.flag].toString()
        readMap[adsBean.device.material.flag] = cardMsg.version.toString()

        cardMsg.softVersion = "${buffer[adsBean.device.software.head].toInt()}.${
            buffer[adsBean.device.software.middle].toInt()
        }"
        readMap[adsBean.device.software.head] = cardMsg.softVersion ?: ""

        // isSameMode reads this producttype byte again to work out the mode.
        cardMsg.colorCurrentState = buffer[adsBean.device.producttype].toInt()
        readMap[adsBean.device.producttype] = cardMsg.colorCurrentState.toString()

        // Colour limits exist only in non-MCU layouts. If a decoded value falls outside the Int
        // range, toInt throws NumberFormatException.
        if (!isMCU) {
            (adsBean as OtherDevice).color.apply {
                val warmBytes =
                    ByteArray(warm.length).apply {
                        System.arraycopy(
                            buffer,
                            warm.address,
                            this,
                            0,
                            warm.length
                        )
                    }
                cardMsg.warmest = byteConvertLong(warmBytes, false).toString().toInt()
                readMap[warm.address] = cardMsg.warmest.toString()

                val coolBytes =
                    ByteArray(cool.length).apply {
                        System.arraycopy(
                            buffer,
                            cool.address,
                            this,
                            0,
                            cool.length
                        )
                    }
                cardMsg.coolest = byteConvertLong(coolBytes, false).toString().toInt()
                readMap[cool.address] = cardMsg.coolest.toString()
            }
        }

        (adsBean as OtherDevice).apply {
            if (isMCU) {
                current.apply {
                    // Big-endian unsigned 16-bit value: bytes 0x01 and 0x2C give 256 + 44 = 300.
                    // Exactly two bytes are read, whatever max.length says.
                    val myMax = (buffer[max.address].toInt() and 0xFF) * 256 +
                            (buffer[max.address + 1].toInt() and 0xFF)
                    val myMin = (buffer[min.address].toInt() and 0xFF) * 256 +
                            (buffer[min.address + 1].toInt() and 0xFF)
                    cardMsg.current1Max = myMax
                    cardMsg.current1Min = myMin
                    readMap[max.address] = myMax.toString()
                    readMap[min.address] = myMin.toString()
                }
            } else {
                // Power type 2 layout (dali.json).
                if (cardMsg.powerType == 2) {
                    current.apply {
                        val nowBytes =
                            ByteArray(now.length).apply {
                                System.arraycopy(
                                    buffer,
                                    now.address,
                                    this,
                                    0,
                                    now.length
                                )
                            }
                        cardMsg.current1 = byteConvertLong(nowBytes, false).toString().toInt()
                        readMap[now.address] = cardMsg.current1.toString()

                        val myMax = (buffer[max.address].toInt() and 0xFF) * 256 +
                                (buffer[max.address + 1].toInt() and 0xFF)
                        val myMin = (buffer[min.address].toInt() and 0xFF) * 256 +
                                (buffer[min.address + 1].toInt() and 0xFF)
                        cardMsg.current1Max = myMax
                        cardMsg.current1Min = myMin
                        readMap[max.address] = myMax.toString()
                        readMap[min.address] = myMin.toString()
                    }
                    devicetime.apply {
                        val workingBytes =
                            ByteArray(length).apply {
                                System.arraycopy(
                                    buffer,
                                    address,
                                    this,
                                    0,
                                    length
                                )
                            }
                        cardMsg.workTime = byteConvertLong(workingBytes, false).toString()
                        readMap[address] = cardMsg.workTime.toString()
                    }

                    lumen.apply {
                        val loadBytes =
                            ByteArray(loadtime.length).apply {
                                System.arraycopy(
                                    buffer,
                                    loadtime.address,
                                    this,
                                    0,
                                    loadtime.length
                                )
                            }
                        cardMsg.loadWorkTime = byteConvertLong(loadBytes, false).toString()
                        readMap[loadtime.address] = cardMsg.loadWorkTime.toString()

                        // humenState and the raw lumen time and light bytes go into cardMsg; only
                        // the state is recorded in readMap.
                        cardMsg.humenState = buffer[lumenstate].toInt()
                        readMap[lumenstate] = cardMsg.humenState.toString()

                        val humenBytes =
                            ByteArray(lumentime.length).apply {
                                System.arraycopy(
                                    buffer,
                                    lumentime.address,
                                    this,
                                    0,
                                    lumentime.length
                                )
                            }
                        cardMsg.byteHumen = humenBytes

                        val lightBytes =
                            ByteArray(lumenlight.length).apply {
                                System.arraycopy(
                                    buffer,
                                    lumenlight.address,
                                    this,
                                    0,
                                    lumenlight.length
                                )
                            }
                        cardMsg.byteLight = lightBytes
                    }
                } else {
                    current.apply {
                        cardMsg.currentNumber = buffer[currentnum].toInt()
                        readMap[currentnum] = cardMsg.currentNumber.toString()

                        val nowBytes =
                            ByteArray(now.length).apply {
                                System.arraycopy(
                                    buffer,
                                    now.address,
                                    this,
                                    0,
                                    now.length
                                )
                            }
                        // Current values are passed to CardMsg as raw bytes for it to decode, and
                        // are not recorded in readMap.
                        cardMsg.writeCurrentValue(nowBytes)
                        val minBytes =
                            ByteArray(min.length).apply {
                                System.arraycopy(
                                    buffer,
                                    min.address,
                                    this,
                                    0,
                                    min.length
                                )
                            }
                        cardMsg.writeMinCurrentBuff(minBytes)
                        val maxBytes =
                            ByteArray(max.length).apply {
                                System.arraycopy(
                                    buffer,
                                    max.address,
                                    this,
                                    0,
                                    max.length
                                )
                            }
                        cardMsg.writeMaxCurrentBuff(maxBytes)
                    }
                    devicetime.apply {
                        val workingBytes =
                            ByteArray(length).apply {
                                System.arraycopy(
                                    buffer,
                                    address,
                                    this,
                                    0,
                                    length
                                )
                            }
                        cardMsg.workTime = byteConvertLong(workingBytes, true).toString()
                        readMap[address] = cardMsg.workTime.toString()
                    }

                    lumen.apply {
                        val loadBytes =
                            ByteArray(loadtime.length).apply {
                                System.arraycopy(
                                    buffer,
                                    loadtime.address,
                                    this,
                                    0,
                                    loadtime.length
                                )
                            }
                        cardMsg.loadWorkTime = byteConvertLong(loadBytes, true).toString()
                        readMap[loadtime.address] = cardMsg.loadWorkTime.toString()

                        val enableLumen =
                            buffer[lumenfunction]
                        readMap[lumenfunction] = enableLumen.toString()

                        // Lumen fields are decoded only when the function byte is 1; otherwise
                        // cardMsg keeps the lumen values from an earlier tag.
                        if (enableLumen.toInt() == 1) {
                            cardMsg.humenState = buffer[lumenstate].toInt()
                            readMap[lumenstate] = cardMsg.humenState.toString()

                            val humenBytes =
                                ByteArray(lumentime.length).apply {
                                    System.arraycopy(
                                        buffer,
                                        lumentime.address,
                                        this,
                                        0,
                                        lumentime.length
                                    )
                                }
                            cardMsg.byteHumen = humenBytes

                            val lightBytes =
                                ByteArray(lumenlight.length).apply {
                                    System.arraycopy(
                                        buffer,
                                        lumenlight.address,
                                        this,
                                        0,
                                        lumenlight.length
                                    )
                                }
                            cardMsg.byteLight = lightBytes
                        }
                    }
                }
            }
        }
    }
}

/**
 * Compares the stored MMKV current and colour settings with the mode derived from the tag image.
 * Product type 6 gives flag 0 and type 8 gives flag 1. Power type 2 or MCU forces current to 1;
 * otherwise current is the currentnum byte. Example: type 8, power type 1, currentnum 2 returns
 * true only when the stored values are current 2 and colour 1. Any other product type leaves both
 * at 0.
 */
fun isSameMode(): Boolean {
    val currentState = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_CURRENT, 0)

    val colorTemp = MMKV.defaultMMKV().getInt(ConfigBean.MMKV_COLOR, 0)

    // With no layout loaded, offset 0 is used; with no image, both values become 0.
    val powerType = mBuffer?.get(deviceBean?.device?.powertype ?: 0)?.toInt() ?: 0
    val productType = mBuffer?.get(deviceBean?.device?.producttype ?: 0)?.toInt() ?: 0
    var current = 0
    var tempFlag = 0//0渐变 1固定
    when (productType) {
        0 -> {}
        6 -> {// 单色温
            tempFlag = 0
            if (powerType == 2 || isMCU) {
                current = 1
            } else {
                current =
                    mBuffer?.get(deviceBean?.current?.currentnum ?: 0)?.toInt() ?: 0
            }
        }

        8 -> {// 双色温
            tempFlag = 1
            if (powerType == 2 || isMCU) {
                current = 1
            } else {
                current =
                    mBuffer?.get(deviceBean?.current?.currentnum ?: 0)?.toInt() ?: 0
            }
        }
        else -> {}
    }

    if (currentState != current) {
        return false
    } else {
        return tempFlag == colorTemp

    }
}

/**
 * Dumps the image to a file. For MCU tags it writes 268 bytes: 256 of image, then the 4 duty-cycle
 * bytes, then the 8-byte UID. Otherwise it writes 512 bytes, with zeros after a shorter image.
 * arraycopy throws if mBuffer is null, and on MCU tags if the UID is not 8 bytes.
 */
@Throws(IOException::class)
fun writeBytesToFile(path: String) {
    val data = if (isMCU) ByteArray(256 + 4 + 8) else ByteArray(512)

    if (isMCU) {
        val length = mBuffer?.size ?: 256
        System.arraycopy(mBuffer, 0, data, 0, length)
        System.arraycopy(pwMsg.dutyCycleBlock, 0, data, length, 4)
        System.arraycopy(pwMsg.uuid, 0, data, 256 + 4, 8)
    } else {
        System.arraycopy(mBuffer, 0, data, 0, mBuffer?.size ?: 0)
    }
    val inputStream: InputStream = ByteArrayInputStream(data)
    // 创建输出流
    val outputStream: OutputStream = FileOutputStream(path)

    // 将字节数组写入文件
    val buffer = ByteArray(1024)
    var bytesRead: Int
    // Copies through a 1024-byte chunk, so a 512-byte image is written in a single write; both
    // streams are closed even if a write throws.
    try {
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
    } finally {
        // 关闭流
        inputStream.close()
        outputStream.close()
    }
}

/**
 * False when the device has no NFC adapter or NFC is switched off.
 */
fun nfcIsOpen(context: Context): Boolean {
    val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
    val nfcAdapter = nfcManager.defaultAdapter
    return nfcAdapter != null && nfcAdapter.isEnabled
}

/**
 * Looks up the area of byte address 0. Returns -1 unless the tag implements both
 * MultiAreaInterface and STType5Tag, or when the lookup throws.
 */
private fun getAreaIdFromAddressInBytesForType5Tag(tag: NFCTag): Int {
    return if (tag is MultiAreaInterface && tag is STType5Tag) {
        try {
            tag.getAreaFromByteAddress(0)
        } catch (e: STException) {
            -1
        }
    } else -1
}

/**
 * The length comes from isMCU at call time. A null argument or one of any other length gives an
 * all-zero image of that length instead of throwing.
 */
fun setBuffer(buffer: ByteArray?) {
    mBuffer = ByteArray(getBuffLength()).apply {
        if (buffer == null || buffer.size != getBuffLength()) {
            Arrays.fill(this, 0.toByte())
        } else {
            System.arraycopy(
                buffer, 0, this,
                0, getBuffLength()
            )
        }
    }
}

/**
 * A second entry with the same startIndex replaces the first but keeps its original place in the
 * write order.
 */
fun writeDataToMap(bean: WriteData) {
    writeMap[bean.startIndex] = bean
}

/**
 * Depends on isMCU, so it changes whenever a new tag is read, unless a tag's own type is given.
 */
fun getBuffLength(mcu: Boolean = isMCU): Int = if (mcu) 256 else 512

/**
 * True only when a layout is loaded and the readMap text at its power-type offset is "2"; that
 * entry is written by setTagMsgBean for non-MCU tags.
 */
val isDaliPower: Boolean get() {
    val powerType = deviceBean?.device?.powertype ?: return false
    return readMap[powerType] == "2"
}


/**
 * Posts to the main looper, so it can be called from the worker threads used in this file.
 */
fun showToast(
    context: Context, msg: String, time: Int = Toast.LENGTH_LONG
) {
    Handler(Looper.getMainLooper()).post {
        ToastUtils.showRoundRectToast(msg)
    }
}


fun Context.showToast(msg: String) = showToast(this, msg)

/**
 * Every message in this file is logged at debug level under one fixed tag.
 */
fun logMsg(s: String) {
    Log.d("~~~~NFCInfo~~~", s)
}
