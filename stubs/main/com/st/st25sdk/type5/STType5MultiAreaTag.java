// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5;

import com.st.st25sdk.MultiAreaInterface;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.util.ArrayList;
import java.util.List;

/** An ST Type 5 tag whose user memory is split into areas, numbered from 1. */
public abstract class STType5MultiAreaTag extends STType5Tag implements MultiAreaInterface {
    /** The last byte address of each area but the last one, which runs to the end of memory; null until read. */
    private List<Integer> mAreaEndAddresses;

    public STType5MultiAreaTag(RFReaderInterface readerInterface, byte[] uid) {
        super(readerInterface, uid);
    }

    /** Rebuilds the area list from the tag, e.g. after an area end changed. */
    protected void initAreaList() throws STException {
        mAreaEndAddresses = readAreaEndAddresses();
    }

    /** The area ends as the tag holds them; by default the whole memory is one area. */
    protected List<Integer> readAreaEndAddresses() throws STException {
        return new ArrayList<>();
    }

    /** Areas are numbered from 1 to getNumberOfAreas(). */
    public boolean isAreaNumberValid(int area) throws STException {
        return area >= 1 && area <= getNumberOfAreas();
    }

    /** 1, plus one per area end below the last byte of memory (an end at the last byte leaves the next area empty). */
    @Override
    public int getNumberOfAreas() throws STException {
        int lastByteAddress = getMemSizeInBytes() - 1;
        int nbAreas = 1;
        for (int end : getAreaEndAddresses()) {
            if (end < lastByteAddress) {
                nbAreas++;
            }
        }
        return nbAreas;
    }

    @Override
    public int getAreaOffsetInBytes(int area) throws STException {
        if (!isAreaNumberValid(area)) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        return area == 1 ? 0 : getAreaEndAddresses().get(area - 2) + 1;
    }

    @Override
    public int getAreaOffsetInBlocks(int area) throws STException {
        return getAreaOffsetInBytes(area) / getBlockSizeInBytes();
    }

    @Override
    public int getAreaSizeInBytes(int area) throws STException {
        int offset = getAreaOffsetInBytes(area);
        int end = area < getNumberOfAreas() ? getAreaEndAddresses().get(area - 1) : getMemSizeInBytes() - 1;
        return end + 1 - offset;
    }

    private List<Integer> getAreaEndAddresses() throws STException {
        if (mAreaEndAddresses == null) {
            initAreaList();
        }
        return mAreaEndAddresses;
    }

    @Override
    public int getAreaFromByteAddress(int byteAddress) throws STException {
        if (mAreaEndAddresses == null) {
            initAreaList();
        }
        int area = 1;
        for (int end : mAreaEndAddresses) {
            if (byteAddress > end) {
                area++;
            }
        }
        return area;
    }
}
