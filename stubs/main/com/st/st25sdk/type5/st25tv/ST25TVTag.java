// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk.type5.st25tv;

import java.util.Collections;
import java.util.List;

/** The ST25TV family; only its list of extra features is called for. */
public class ST25TVTag {

    /** The ST25TV features beyond the public SDK; this build has none. */
    public static List<String> getSt25tvExtraFeatureList() {
        return Collections.emptyList();
    }
}
