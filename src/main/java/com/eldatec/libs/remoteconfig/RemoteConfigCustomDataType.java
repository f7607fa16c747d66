package com.eldatec.libs.remoteconfig;

/**
 * A value of a {@link RemoteConfig} key that is read from the server's JSON with Gson and then
 * merged into a copy of the default, instead of replacing it.
 */
public interface RemoteConfigCustomDataType<T> {

    void mergeData(T newData);
}
