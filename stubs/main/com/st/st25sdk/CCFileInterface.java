// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

/** The Capability Container (CC) file of an NFC Forum tag. */
public interface CCFileInterface {
    byte[] readCCFile() throws STException;

    /** Writes the CC file content held by the tag object (e.g. the one made by initEmptyCCFile). */
    void writeCCFile() throws STException;

    void writeCCFile(byte[] ccFile) throws STException;

    /** Makes the content of an empty CC file for the whole memory; writeCCFile() writes it. */
    void initEmptyCCFile() throws STException;

    /** The CC file length in bytes. */
    int getCCFileLength() throws STException;

    byte getCCMagicNumber() throws STException;

    byte getCCMappingVersion() throws STException;

    /** The memory size in bytes that the CC file declares. */
    int getCCMemorySize() throws STException;

    byte getCCReadAccess() throws STException;

    byte getCCWriteAccess() throws STException;
}
