package com.st.st25sdk;

/**
 * Untraceable Mode feature
 *
 * @hide
 */
public interface UntraceableModeInterface {

    /**************************************************************
     * UNTRACEABLE MODE + TAMPER DETECT FEATURE
     **************************************************************/
    /**
     * Possible modes for untraceable and tamper detect feature
     *
     */
    enum UntraceableModeDefaultSettings {
        /**
         * Default untraceable and tamper-detect settings, in the order given by
         * getUntraceableModeDefaultSettings(). Each constant's meaning is described on that
         * method.
         */
        PRIVACY_BY_DEFAULT_DISABLED,
        PRIVACY_BY_DEFAULT_ENABLED,
        PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN,
        PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED
    }

    /**
     * Possible policies for untraceable and tamper detect
     */
    enum UntraceableModePolicy {
        /**
         * SILENT_MODE answers only with an error response once tampering is detected through an RF
         * command. RESPONSIVE_MODE still gives the regular response.
         */
        SILENT_MODE,
        RESPONSIVE_MODE
    }

    /**
     * Get the Untraceable and Tamper Detect Default Settings
     *
     * @return PRIVACY_BY_DEFAULT_DISABLED: Untraceable mode and Tamper Detect are disabled (Default)
     *         PRIVACY_BY_DEFAULT_ENABLED: Untraceable ModeEnable command is disabled when tag is not protected
     *         PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN: Tag starts in Untraceable Mode and disabling/enabling of Untraceable mode depends on Tamper Detect area status and protection
     *         PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED: Same as PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN but with inverted behavior
     * @throws STException IO problems
     */
    UntraceableModeDefaultSettings getUntraceableModeDefaultSettings() throws STException;

    /**
     * Get the Untraceable Mode and Tamper Detect policy (Silent Mode or Responsive Mode)
     *
     * @return SILENT_MODE: if tag tampering is detected through RF command, tag only answers Error Response
     *         RESPONSIVE_MODE: if tag tampering is detected through RF command, regular response is made
     * @throws STException IO problems
     */
    UntraceableModePolicy getUntraceableModePolicy() throws STException;

    /**
     * Set the Untraceable Mode and Tamper Detect Default Settings (need 64bits-password)
     *
     * @param defaultSetting Untraceable Mode default setting
     * @throws STException IO problems
     */
    void setUntraceableModeDefaultSettings(UntraceableModeDefaultSettings defaultSetting) throws STException;

    /**
     * Set the Untraceable Mode and Tamper Detect policy (Silent Mode or Responsive Mode) (need 64bits-password)
     *
     * @param policy Untraceable Mode default policy
     * @throws STException IO problems
     */
    void setUntraceableModePolicy(UntraceableModePolicy policy) throws STException;

    /**
     * Enable permanently the Untraceable Mode (only if Tag is protected, PASSWORD required)
     *
     * @param passwordValue    The password value
     * @throws STException IO problems
     */
    void enableUntraceableMode(byte[] passwordValue) throws STException;

    /**
     * Toggle the Untraceable Mode
     *
     * @param privacyModePasswordValue    The password value
     * @param privacyModePasswordNumberMask  = 0x00 Disable the Untraceable Mode /
     *                                       = 0x01 Enable the Untraceable Mode / 
     *                                       = 0xY2 Enable the Untraceable Mode with Tamper Detect feature in Responsive Mode / 
     *                                       = 0xY1: Enable the Untraceable Mode with Tamper Detect feature in Silent Mode 
     *                                        (with Y = 0b100 only with PWD1 /
     *                                                 Y = 0b010 only with LUT1 / 
     *                                                 Y = 0b001 with LUT2 /
     *                                                 Y = 0b000 no possible)
     *                                       = other value: no action is done.
     * @throws STException IO problems
     */
    void toggleUntraceableMode(byte[] privacyModePasswordValue, byte privacyModePasswordNumberMask) throws STException;
}
