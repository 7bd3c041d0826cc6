// Stand-in for the missing part of ST's ST25 SDK, written from its callers in this app (not ST's code).
package com.st.st25sdk;

public interface CacheInterface {
    void invalidateCache();

    void validateCache();

    void activateCache();

    void deactivateCache();

    void updateCache() throws STException;

    boolean isCacheValid();

    boolean isCacheActivated();
}
