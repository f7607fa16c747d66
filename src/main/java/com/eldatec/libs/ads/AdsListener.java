/*
 * Null app listeners become the empty singletons, so every callback forwards without a null check,
 * and analytics always goes first. The interstitial count and time kept here are read by
 * AdsConditions for its interval and cap. The video manager is wired in after construction with
 * setVideoAdManager; until then a closed video is not cached again.
 */
package com.eldatec.libs.ads;

import android.os.SystemClock;

import com.eldatec.libs.ads.banner.BannerEventListener;
import com.eldatec.libs.ads.interstitial.EmptyInterstitialListener;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.network.AdCacheEvent;
import com.eldatec.libs.ads.videoad.EmptyVideoListener;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.ads.videoad.VideoAdManager;
import com.eldatec.libs.core.EventManager;

/**
 * Receives the events of every provider: each goes to analytics and then to the app's listener
 * of its kind, when one was given. It also counts the interstitials viewed in this session, posts
 * each interstitial cache as an {@link AdCacheEvent}, and has the video ad manager cache again
 * once a video closes.
 */
public class AdsListener implements InterstitialListeners, VideoAdListeners {
    private final AdsAnalytics analytics;
    private final InterstitialListeners interstitialListener;
    private final VideoAdListeners videoListener;
    /**
     * Null until setVideoAdManager; onVideoAdClose checks it before use.
     */
    private VideoAdManager videoAdManager;

    /**
     * Only onInterstitialView raises it and nothing here resets it; AdsConditions compares it with
     * the per-session cap.
     */
    private int interstitialViews;
    /**
     * 0 until the first view; AdsConditions ignores it while the count is 0.
     */
    private long lastInterstitialViewTime;

    /**
     * No network in the tree makes banners, so the banner listener gets no event.
     */
    public AdsListener(AdsAnalytics analytics, InterstitialListeners interstitialListener,
                       BannerEventListener bannerListener, VideoAdListeners videoListener) {
        this.analytics = analytics;
        // Null becomes the empty listener, so the forwarding calls below need no null check.
        this.interstitialListener = interstitialListener != null ? interstitialListener : EmptyInterstitialListener.SINGLETON;
        this.videoListener = videoListener != null ? videoListener : EmptyVideoListener.SINGLETON;
    }

    public AdsAnalytics getAnalytics() {
        return analytics;
    }

    public void setVideoAdManager(VideoAdManager videoAdManager) {
        this.videoAdManager = videoAdManager;
    }

    /** Interstitials viewed since the app started. */
    public int getInterstitialViews() {
        return interstitialViews;
    }

    /** SystemClock.elapsedRealtime() of the last interstitial view. */
    public long getLastInterstitialViewTime() {
        return lastInterstitialViewTime;
    }

    private void send(Interstitial provider, String event, String tag) {
        // E.g. a click gives the event "ads_interstitial_click" with the provider's acronym and
        // the tag.
        analytics.sendEvent(AdType.INTERSTITIAL, event, provider.getAnalyticsAcronym(), tag);
    }

    private void send(VideoAd provider, String event, String tag) {
        // The acronym is read at send time; a VideoAdProvider reports "xp" when its last
        // isSupported call matched the cross-promo placement, so such events are booked under
        // cross promo.
        analytics.sendEvent(AdType.VIDEO, event, provider.getAnalyticsAcronym(), tag);
    }

    @Override
    public void onInterstitialClick(Interstitial provider, String tag) {
        // Analytics goes before the app listener, so the event is sent even if the app's callback
        // throws.
        send(provider, "click", tag);
        interstitialListener.onInterstitialClick(provider, tag);
    }

    @Override
    public void onInterstitialRequest(Interstitial provider, String tag) {
        send(provider, "request", tag);
        interstitialListener.onInterstitialRequest(provider, tag);
    }

    @Override
    public void onInterstitialView(Interstitial provider, String tag) {
        // Count and time change before anyone is notified, so an app listener that asks
        // AdsConditions during this call already sees this view.
        interstitialViews++;
        lastInterstitialViewTime = SystemClock.elapsedRealtime();
        send(provider, "view", tag);
        interstitialListener.onInterstitialView(provider, tag);
    }

    @Override
    public void onInterstitialClose(Interstitial provider, String tag) {
        send(provider, "close", tag);
        interstitialListener.onInterstitialClose(provider, tag);
    }

    @Override
    public void onInterstitialFail(Interstitial provider, String tag) {
        send(provider, "fail", tag);
        interstitialListener.onInterstitialFail(provider, tag);
    }

    @Override
    public void onInterstitialNoShow(Interstitial provider, String tag) {
        send(provider, "no_show", tag);
        interstitialListener.onInterstitialNoShow(provider, tag);
    }

    /**
     * The interstitial manager waits for this event to show the opening ad.
     */
    @Override
    public void onInterstitialCache(Interstitial provider, String tag) {
        send(provider, "cache", tag);
        interstitialListener.onInterstitialCache(provider, tag);
        // Posted last, after the app's listener; the event carries only the type and tag, not the
        // provider.
        EventManager.get().post(new AdCacheEvent(AdType.INTERSTITIAL, tag));
    }

    @Override
    public void onVideoAdRequest(VideoAd provider, String tag) {
        send(provider, "request", tag);
        videoListener.onVideoAdRequest(provider, tag);
    }

    @Override
    public void onVideoAdCache(VideoAd provider, String tag) {
        // Unlike an interstitial cache, a video cache posts no AdCacheEvent.
        send(provider, "cache", tag);
        videoListener.onVideoAdCache(provider, tag);
    }

    @Override
    public void onVideoAdFail(VideoAd provider, String tag) {
        send(provider, "fail", tag);
        videoListener.onVideoAdFail(provider, tag);
    }

    @Override
    public void onVideoAdNoShow(VideoAd provider, String tag) {
        send(provider, "no_show", tag);
        videoListener.onVideoAdNoShow(provider, tag);
    }

    @Override
    public void onVideoAdStart(VideoAd provider, String tag) {
        send(provider, "start", tag);
        videoListener.onVideoAdStart(provider, tag);
    }

    @Override
    public void onVideoAdClick(VideoAd provider, String tag) {
        send(provider, "click", tag);
        videoListener.onVideoAdClick(provider, tag);
    }

    @Override
    public void onVideoAdFinish(VideoAd provider, String tag, boolean fullyWatched) {
        // E.g. fullyWatched false sends "ads_video_finish_unwatched".
        send(provider, fullyWatched ? "finish" : "finish_unwatched", tag);
        videoListener.onVideoAdFinish(provider, tag, fullyWatched);
    }

    @Override
    public void onVideoAdFinishWithReward(VideoAd provider, String tag) {
        // The reward has its own event, apart from the finish event.
        send(provider, "reward", tag);
        videoListener.onVideoAdFinishWithReward(provider, tag);
    }

    /**
     * A shown video is used up: the next one is cached (step 4 of {@link VideoAd}).
     */
    @Override
    public void onVideoAdClose(VideoAd provider, String tag) {
        send(provider, "close", tag);
        videoListener.onVideoAdClose(provider, tag);
        // The manager caches again with the reward mode of its last show, and does nothing when
        // video ads are disabled.
        if (videoAdManager != null) {
            videoAdManager.onVideoAdClose(tag);
        }
    }
}
