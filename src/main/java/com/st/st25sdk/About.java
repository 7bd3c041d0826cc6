package com.st.st25sdk;

import com.st.st25sdk.type5.st25tv.ST25TVTag;
import com.st.st25sdk.type5.st25tvc.ST25TVCTag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * STLib version
 */
public class About {

    private static final int ST25SDK_LIB_MAJOR_NUMBER = 1;
    private static final int ST25SDK_LIB_MINOR_NUMBER = 10;
    private static final int ST25SDK_LIB_PATCH_NUMBER = 0;

    /**
     * The version of the library
     */
    private static final String ST25SDK_LIB_VERSION = ST25SDK_LIB_MAJOR_NUMBER
            + "." + ST25SDK_LIB_MINOR_NUMBER + "." + ST25SDK_LIB_PATCH_NUMBER;

    /**
     * Get the list of all extra features supported by the current version
     *
     * @return a list of all extra features
     */
    public static Set<String> getExtraFeatureList() {
        Set<String> extraFeaturesSet = new TreeSet<String>();
        extraFeaturesSet.addAll(getTVFeatureList());
        extraFeaturesSet.addAll(getSt25tvcExtraFeatureList());
        extraFeaturesSet.addAll(getSignatureFeature());
        return extraFeaturesSet;
    }

    /**
     * Get the list of additional features supported by the current version for ST25TV tags
     *
     * @return a list of additional features
     */
    private static List<String> getTVFeatureList() {
        return ST25TVTag.getSt25tvExtraFeatureList();
    }

    /**
     * Get the list of additional features supported by the current version for ST25TVC tags
     *
     * @return a list of additional features
     */
    private static List<String> getSt25tvcExtraFeatureList() {
        return ST25TVCTag.getSt25tvcExtraFeatureList();
    }

    /**
     * Get the "Signature" feature available when com.st.st25sdk.crypto is included
     *
     * @return the list of the "signature" name if the .crypto package is included
     */
    private static List<String> getSignatureFeature() {
        try {
            Class.forName("com.st.st25sdk.crypto.CheckSign");
        } catch (ClassNotFoundException e) {
            return Collections.emptyList();
        }
        return Arrays.asList("signature");
    }


    /**
     * Get the full version number of the library.<br>
     * <br>
     * e.g. major.minor.patch
     *
     * @return the library version
     */
    public static String getFullVersion() {
        return ST25SDK_LIB_VERSION;
    }

    /**
     * Get the major version number
     *
     * @return the library version
     */
    public static int getMajorVersionNumber() {
        return ST25SDK_LIB_MAJOR_NUMBER;
    }

    /**
     * Get the minor version number
     *
     * @return the library version
     */
    public static int getMinorVersionNumber() {
        return ST25SDK_LIB_MINOR_NUMBER;
    }

    /**
     * Get the patch version number
     *
     * @return the library version
     */
    public static int getPatchVersionNumber() {
        return ST25SDK_LIB_PATCH_NUMBER;
    }


}
