/*
 * Null-object VideoAdListeners: every callback has an empty body, so code can hold a listener
 * reference and call it without checking for null.
 */
package com.eldatec.libs.ads.videoad;

/**
 * VideoAdListeners implementation that does nothing.
 */
public class EmptyVideoListener implements VideoAdListeners {

    /**
     * One shared instance is enough, since no method reads or changes any state, so all providers
     * can use it at once.
     */
    public final static VideoAdListeners SINGLETON = new EmptyVideoListener();

    @Override
    public void onVideoAdRequest(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdCache(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdFail(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdNoShow(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdStart(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdClick(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdFinish(VideoAd provider, String tag, boolean fullyWatched) {

    }

    @Override
    public void onVideoAdFinishWithReward(VideoAd provider, String tag) {

    }

    @Override
    public void onVideoAdClose(VideoAd provider, String tag) {
        
    }
}
