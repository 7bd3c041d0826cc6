// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

/**
 * The cache flags that the tag's cached data (CC file, system file, NDEF message) share: each says how it
 * validates and updates itself.
 */
public abstract class CachedData implements CacheInterface {
    protected boolean mCacheActivated = true;
    protected boolean mCacheValid = false;

    @Override
    public void invalidateCache() {
        mCacheValid = false;
    }

    @Override
    public void activateCache() {
        mCacheActivated = true;
    }

    @Override
    public void deactivateCache() {
        mCacheActivated = false;
    }

    @Override
    public boolean isCacheValid() {
        return mCacheValid;
    }

    @Override
    public boolean isCacheActivated() {
        return mCacheActivated;
    }
}
