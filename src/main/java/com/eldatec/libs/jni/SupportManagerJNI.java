/*
 * Declares the support setup, help display and extra-data calls made across JNI.
 */
package com.eldatec.libs.jni;

public interface SupportManagerJNI {

    void setup(String repoName, String proxyUser, String proxyKey);

    void showHelp(String ticket);

    void putExtraData(String key, byte[] value);

}
