// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

/** A tag whose user memory is split into areas, numbered from 1. */
public interface MultiAreaInterface {
    /** The area (numbered from 1) holding the given user memory byte address. */
    int getAreaFromByteAddress(int byteAddress) throws STException;

    int getNumberOfAreas() throws STException;

    void setNumberOfAreas(int nbOfAreas) throws STException;

    int getMaxNumberOfAreas();

    int getAreaSizeInBytes(int area) throws STException;

    int getAreaOffsetInBlocks(int area) throws STException;

    int getAreaOffsetInBytes(int area) throws STException;
}
