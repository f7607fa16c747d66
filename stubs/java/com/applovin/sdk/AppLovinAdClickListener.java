/*
 * Stand-in for the AppLovin SDK (com.applovin, served only as an AAR): no ads and no network. It
 * keeps the listeners it is given and calls them back on the main thread as the SDK would: a load
 * delivers an ad, a show displays it, plays a video to the end with its reward, and hides it.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
