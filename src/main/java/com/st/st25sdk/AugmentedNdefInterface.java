package com.st.st25sdk;

import com.st.st25sdk.ndef.UriRecord;

/**
 * Augmented NDEF operations
 */
public interface AugmentedNdefInterface {
    /**
     * Enables/disables Augmented Ndef
     *
     * @param enable true, to enable Augmented NDEF false to disable Augmented Ndef
     * @throws STException STException
     */
    void enableAndef(boolean enable) throws STException;

    /**
     * Checks if Augmented Ndef is enabled
     *
     * @return true if Augmented NDEF is enabled, false otherwise
     * @throws STException STException
     */
    boolean isAndefEnabled() throws STException;

    /**
     * Writes a URI in the tag for direct action.
     *
     * @param uriRecord The UriRecord to write into the tag
     * @throws STException STException
     */
    void writeAndefUri(UriRecord uriRecord) throws STException;

    /**
     * Gets the Augmented Ndef payload
     *
     * @return The augmented Ndef payload
     * @throws STException STException
     */
    String getAndefString() throws STException;

    /**
     * Set the Augmented Ndef separator
     *
     * @param separator The string to use as a separator
     * @throws STException STException
     */
    void setAndefSeparator(String separator) throws STException;

    /**
     * Get the current Augmented Ndef separator
     *
     * @return The augmented Ndef separator
     * @throws STException STException
     */
    String getAndefSeparator() throws STException;

    /**
     * Sets the start address for Augmented Ndef.
     *
     * @param startAddressInBytes The absolute memory offset (real address)
     * @throws STException STException
     */
    void setAndefStartAddressInBytes(int startAddressInBytes) throws STException;

    /**
     * Get the start address for Augmented Ndef
     *
     * @return The augmented Ndef start address
     * @throws STException STException
     */
    int getAndefStartAddressInBytes() throws STException;

    /**
     * Enables/disables adding the separator in Augmented Ndef
     *
     * @param enable true to enable Augmented NDEF separator false to disable Augmented Ndef separator
     * @throws STException STException
     */
    void enableAndefSeparator(boolean enable) throws STException;

    /**
     * Checks if the separator is enabled in Augmented Ndef
     *
     * @return true if Augmented NDEF separator is enabled, false otherwise
     * @throws STException STException
     */
    boolean isAndefSeparatorEnabled() throws STException;

    /**
     * Enables/disables adding the Uid in Augmented Ndef
     *
     * @param enable true to enable Augmented NDEF Uid, false to disable Augmented Ndef Uid
     * @throws STException STException
     */
    void enableAndefUid(boolean enable) throws STException;

    /**
     * Checks if the Uid is enabled in Augmented Ndef
     *
     * @return true if Augmented NDEF Uid is enabled, false otherwise
     * @throws STException STException
     */
    boolean isAndefUidEnabled() throws STException;
}
