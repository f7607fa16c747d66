/*
 * Stand-in for the Vungle SDK (com.vungle.publisher, served only as an AAR): no ads and no
 * network. It keeps the event listeners it is given and calls them back on the main thread as the
 * SDK would: after init, and after each ad, it caches the next ad and reports it playable; a play
 * starts the ad, views it to the end and ends it, not clicked.
 */
package com.vungle.publisher;

public interface EventListener {
    void onAdUnavailable(String reason);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart();

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
