// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

import java.util.ArrayList;
import java.util.List;

/** The cached objects of a tag (registers, CC file, system file, NDEF message), handled together. */
public class TagCache implements CacheInterface {
    private final List<CacheInterface> mObjects = new ArrayList<>();
    private boolean mActivated = true;

    public void add(CacheInterface object) {
        mObjects.add(object);
    }

    /** Accepts null (no cached object). */
    public void remove(CacheInterface object) {
        mObjects.remove(object);
    }

    /** True when the object is held here and its cached content is valid. */
    public boolean isCacheValid(CacheInterface object) {
        return object != null && mObjects.contains(object) && object.isCacheValid();
    }

    @Override
    public void invalidateCache() {
        for (CacheInterface object : mObjects) {
            object.invalidateCache();
        }
    }

    @Override
    public void validateCache() {
        for (CacheInterface object : mObjects) {
            object.validateCache();
        }
    }

    @Override
    public void activateCache() {
        mActivated = true;
        for (CacheInterface object : mObjects) {
            object.activateCache();
        }
    }

    @Override
    public void deactivateCache() {
        mActivated = false;
        for (CacheInterface object : mObjects) {
            object.deactivateCache();
        }
    }

    @Override
    public void updateCache() throws STException {
        for (CacheInterface object : new ArrayList<>(mObjects)) {
            object.updateCache();
        }
    }

    @Override
    public boolean isCacheValid() {
        for (CacheInterface object : mObjects) {
            if (!object.isCacheValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isCacheActivated() {
        return mActivated;
    }
}
