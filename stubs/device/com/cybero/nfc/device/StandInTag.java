// Stand-in for the physical NFC tag, on the test classpath only (not part of the app): an in-memory ST25DV-PWM
// or ST25DV04KC tag. It plugs in where Android's NFC service does, as an android.nfc.INfcTag behind an
// android.nfc.Tag, so that NfcV.transceive reaches it, and answers the ISO 15693 and ST custom commands the
// ST25 SDK replacement sends: Read Single Block, Write Single Block, Read Multiple Block, Read Configuration.
package com.cybero.nfc.device;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;

public class StandInTag implements INfcTag {
    /** The PWM control block of the ST25DV-PWM, beyond its 256-byte user memory. */
    public static final int PWM_BLOCK = 248;

    private static final int BLOCK_SIZE = 4;
    private static final byte ADDRESSED_MODE = 0x20;
    private static final byte ST_MANUFACTURER_CODE = 0x02;
    private static final byte ERROR_NOT_SUPPORTED = 0x01;
    private static final byte ERROR_UNKNOWN = 0x0F;
    private static final byte ERROR_BLOCK_NOT_AVAILABLE = 0x10;

    /** The UID, most significant byte first: E0, 02 (ST), the IC reference, then the serial number. */
    public final byte[] uid;
    private final byte[] memory;
    /** The PWM control block, on ST25DV-PWM tags only. */
    private final byte[] pwmBlock;
    /** The static configuration registers by address (ENDA1..3 at 5, 7, 9), on ST25DV04KC tags only. */
    private final byte[] config;
    private volatile boolean present = true;

    /** An ST25DV02K-W1 (ST25DV-PWM, IC reference 0x38): 256 bytes of user memory and the PWM block 248. */
    public static StandInTag st25dvPwm() {
        return new StandInTag((byte) 0x38, 256, true, false);
    }

    /** An ST25DV04KC (IC reference 0x50): 512 bytes of user memory, all of it area 1 (ENDA1..3 at 0x0F). */
    public static StandInTag st25dv04kc() {
        return new StandInTag((byte) 0x50, 512, false, true);
    }

    /** An ST Type 5 tag of any IC reference with 512 bytes of plain user memory. */
    public static StandInTag other(byte icReference) {
        return new StandInTag(icReference, 512, false, false);
    }

    private StandInTag(byte icReference, int memorySize, boolean hasPwmBlock, boolean hasConfig) {
        uid = new byte[]{(byte) 0xE0, ST_MANUFACTURER_CODE, icReference, 0x11, 0x22, 0x33, 0x44, 0x55};
        memory = new byte[memorySize];
        pwmBlock = hasPwmBlock ? new byte[BLOCK_SIZE] : null;
        config = hasConfig ? new byte[16] : null;
        if (hasConfig) {
            byte lastAreaEnd = (byte) (memorySize / 32 - 1);
            config[5] = lastAreaEnd;
            config[7] = lastAreaEnd;
            config[9] = lastAreaEnd;
        }
    }

    /** A new Android Tag for this stand-in, as Android delivers it on a scan, with NfcV already connected. */
    public Tag tag() {
        Bundle extras = new Bundle();
        extras.putByte(NfcV.EXTRA_RESP_FLAGS, (byte) 0);
        extras.putByte(NfcV.EXTRA_DSFID, (byte) 0);
        byte[] id = uid.clone();
        reverse(id); // Android gives an NfcV id least significant byte first
        Tag tag = new Tag(id, new int[]{TagTechnology.NFC_V}, new Bundle[]{extras}, 0, 0L, this);
        tag.setConnectedTechnology(TagTechnology.NFC_V);
        return tag;
    }

    /** false takes the tag away: every request then fails as with a lost tag. */
    public void setPresent(boolean present) {
        this.present = present;
    }

    public synchronized byte[] readMemory(int offset, int length) {
        return Arrays.copyOfRange(memory, offset, offset + length);
    }

    public synchronized void writeMemory(int offset, byte[] bytes) {
        System.arraycopy(bytes, 0, memory, offset, bytes.length);
    }

    public synchronized byte[] getPwmBlock() {
        return pwmBlock.clone();
    }

    public synchronized void setPwmBlock(byte[] block) {
        System.arraycopy(block, 0, pwmBlock, 0, BLOCK_SIZE);
    }

    @Override
    public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        // handle and raw are ignored: every handle reaches this one tag.
        if (!present) {
            return new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null);
        }
        byte[] response = answer(data);
        // A tag that stays silent makes the reader time out.
        return response == null
                ? new TransceiveResult(TransceiveResult.RESULT_FAILURE, null)
                : new TransceiveResult(TransceiveResult.RESULT_SUCCESS, response);
    }

    /** The answer to one request frame, or null where the tag stays silent (a request for another tag). */
    private synchronized byte[] answer(byte[] request) {
        // A frame too short for its command throws ArrayIndexOutOfBoundsException here instead of
        // getting an answer.
        int command = request[1] & 0xFF;
        int i = 2;
        if (command >= 0xA0 && request[i++] != ST_MANUFACTURER_CODE) {
            return null;
        }
        if ((request[0] & ADDRESSED_MODE) != 0) {
            for (int k = 0; k < uid.length; k++) {
                if (request[i + k] != uid[uid.length - 1 - k]) {
                    return null;
                }
            }
            i += uid.length;
        }
        switch (command) {
            case 0x20: // Read Single Block
                return readBlocks(request[i] & 0xFF, 1);
            case 0x23: // Read Multiple Block: first block, number of blocks - 1
                return readBlocks(request[i] & 0xFF, (request[i + 1] & 0xFF) + 1);
            case 0x21: // Write Single Block
                return request.length != i + 1 + BLOCK_SIZE ? error(ERROR_UNKNOWN)
                        : writeBlock(request[i] & 0xFF, Arrays.copyOfRange(request, i + 1, i + 1 + BLOCK_SIZE));
            case 0xA0: // ST Read Configuration: register address
                int address = request[i] & 0xFF;
                return config == null ? error(ERROR_NOT_SUPPORTED)
                        : address < config.length ? new byte[]{0, config[address]} : error(ERROR_BLOCK_NOT_AVAILABLE);
            default:
                return error(ERROR_NOT_SUPPORTED);
        }
    }

    private byte[] readBlocks(int first, int count) {
        byte[] response = new byte[1 + count * BLOCK_SIZE];
        for (int block = first; block < first + count; block++) {
            byte[] source = blockStorage(block);
            if (source == null) {
                return error(ERROR_BLOCK_NOT_AVAILABLE);
            }
            System.arraycopy(source, blockOffset(block), response, 1 + (block - first) * BLOCK_SIZE, BLOCK_SIZE);
        }
        return response;
    }

    private byte[] writeBlock(int block, byte[] data) {
        byte[] target = blockStorage(block);
        if (target == null) {
            return error(ERROR_BLOCK_NOT_AVAILABLE);
        }
        System.arraycopy(data, 0, target, blockOffset(block), BLOCK_SIZE);
        return new byte[]{0};
    }

    /** The array holding a block: the user memory, the PWM block, or null where the tag has no such block. */
    private byte[] blockStorage(int block) {
        // Blocks between the end of user memory and block 248 give error 0x10, and a Read Multiple
        // Block that crosses them fails as a whole.
        if (block < memory.length / BLOCK_SIZE) {
            return memory;
        }
        return block == PWM_BLOCK ? pwmBlock : null;
    }

    private int blockOffset(int block) {
        return block == PWM_BLOCK && pwmBlock != null ? 0 : block * BLOCK_SIZE;
    }

    private static byte[] error(byte code) {
        return new byte[]{0x01, code};
    }

    private static void reverse(byte[] bytes) {
        for (int a = 0, b = bytes.length - 1; a < b; a++, b--) {
            byte t = bytes[a];
            bytes[a] = bytes[b];
            bytes[b] = t;
        }
    }

    // The rest of Android's tag service, as a present NfcV tag without NDEF would answer.
    @Override
    public int connect(int handle, int technology) {
        return 0;
    }

    @Override
    public int reconnect(int handle) {
        return 0;
    }

    @Override
    public int[] getTechList(int handle) {
        return new int[]{TagTechnology.NFC_V};
    }

    @Override
    public boolean isNdef(int handle) {
        return false;
    }

    @Override
    public boolean isPresent(int handle) {
        return present;
    }

    @Override
    public NdefMessage ndefRead(int handle) {
        return null;
    }

    @Override
    public int ndefWrite(int handle, NdefMessage msg) {
        return -1;
    }

    @Override
    public int ndefMakeReadOnly(int handle) {
        return -1;
    }

    @Override
    public boolean ndefIsWritable(int handle) {
        return false;
    }

    @Override
    public int formatNdef(int handle, byte[] key) {
        return -1;
    }

    @Override
    public Tag rediscover(int handle) {
        return null;
    }

    @Override
    public int setTimeout(int technology, int timeout) {
        return 0;
    }

    @Override
    public int getTimeout(int technology) {
        return 0;
    }

    @Override
    public void resetTimeouts() {
    }

    @Override
    public boolean canMakeReadOnly(int ndefType) {
        return false;
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 253;
    }

    @Override
    public boolean getExtendedLengthApdusSupported() {
        return false;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
