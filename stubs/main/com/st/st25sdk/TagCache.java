// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

import java.util.ArrayList;
import java.util.List;

/** The cached objects of a tag (its registers), invalidated together. */
public class TagCache {
    private final List<CacheInterface> mObjects = new ArrayList<>();

    public void add(CacheInterface object) {
        mObjects.add(object);
    }

    public void invalidateCache() {
        for (CacheInterface object : mObjects) {
            object.invalidateCache();
        }
    }
}
