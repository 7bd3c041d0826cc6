// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public class TagHelper {
    /** ISO 15693 UIDs start with E0, then the IC manufacturer code (0x02 for STMicroelectronics). */
    public static final byte ISO15693_UID_PREFIX = (byte) 0xE0;
    public static final byte ST_MANUFACTURER_CODE = 0x02;

    /** IC references (UID byte 2), from the products' public datasheets. */
    public static final byte IC_REF_ST25DV04KC = 0x50;
    public static final byte IC_REF_ST25DV16KC_64KC = 0x51;
    public static final byte IC_REF_ST25DV02K_W1 = 0x38;
    public static final byte IC_REF_ST25DV02K_W2 = 0x39;

    /** The access rights of a memory area, as the tags' area security registers code them (0..3). */
    public enum ReadWriteProtection {
        READABLE_AND_WRITABLE,
        READABLE_AND_WRITE_PROTECTED_BY_PWD,
        READ_AND_WRITE_PROTECTED_BY_PWD,
        READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE
    }

    public enum ProductID {
        PRODUCT_ST_ST25DV04KC,
        PRODUCT_ST_ST25DV16KC_64KC,
        PRODUCT_ST_ST25DV02K_W1,
        PRODUCT_ST_ST25DV02K_W2,
        PRODUCT_UNKNOWN
    }

    /** Identifies the product from a UID given most significant byte first. */
    public static ProductID identifyProduct(byte[] uid) {
        if (uid == null || uid.length < 3 || uid[0] != ISO15693_UID_PREFIX || uid[1] != ST_MANUFACTURER_CODE) {
            return ProductID.PRODUCT_UNKNOWN;
        }
        switch (uid[2]) {
            case IC_REF_ST25DV04KC:
                return ProductID.PRODUCT_ST_ST25DV04KC;
            case IC_REF_ST25DV16KC_64KC:
                return ProductID.PRODUCT_ST_ST25DV16KC_64KC;
            case IC_REF_ST25DV02K_W1:
                return ProductID.PRODUCT_ST_ST25DV02K_W1;
            case IC_REF_ST25DV02K_W2:
                return ProductID.PRODUCT_ST_ST25DV02K_W2;
            default:
                return ProductID.PRODUCT_UNKNOWN;
        }
    }
}
