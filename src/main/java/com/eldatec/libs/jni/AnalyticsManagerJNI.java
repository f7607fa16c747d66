/*
 * Declares the analytics calls that native code can make: starting a session with two service
 * identifiers, setting header attributes, and sending plain, one-time or Adjust-tracked events.
 */
package com.eldatec.libs.jni;

import java.util.Map;

public interface AnalyticsManagerJNI {

    void startSession(String flurryId, String adjustAppToken);
    void mapAttribute(String key, String value);
    void clearAttributes();
    void sendEvent(String event);
    void sendEvent(String event, Map<String, String> parameters);
    void sendOneTimeEvent(String event);
    void sendOneTimeEvent(String event, Map<String, String> parameters);
    void trackEvent(String event);

}
