package com.eldatec.libs.ads;

import android.app.Activity;
import android.content.Context;

import com.eldatec.libs.ads.banner.BannerConditions;
import com.eldatec.libs.ads.banner.BannerContainerView;
import com.eldatec.libs.ads.banner.BannerEventListener;
import com.eldatec.libs.ads.banner.BannerManager;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialConditions;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.interstitial.InterstitialManager;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.ads.network.AdNetworkManager;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdConditions;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.ads.videoad.VideoAdManager;
import com.eldatec.libs.ads.videoad.VideoAdRewardDialogs;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.eldatec.libs.remoteconfig.UpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class is the public interface and the brain that controls all of the functionality provided
 * by this library.
 * <p>This class should be instantiated using a {@link Builder}.</p>
 * <p>The main function of this class is maintaining a number of ad networks, which can be used
 * to cache and load ads.</p>
 * <p>You should use this class to define which banner, interstitial and video ad networks your
 * app uses (see {@link Builder}).</p>
 * <p>You can also set which {@link VideoAdConditions}, {@link BannerConditions} and
 * {@link InterstitialConditions} do you want to register.</p>
 * <p>All of the public methods of this class should be executed in the UI thread</p>
 **/
public class AdsController {

    /**Default key for the remote config*/
    public static final String ADSCONFIG_KEY = "TFGAds";

    /**
     * Passed to every InterstitialManager created in init, including those rebuilt by restart.
     */
    private static final int INTERSTITIAL_MAX_RETRIES = 2;

    private RemoteConfig remoteConfig;
    private String remoteConfigKey;
    private AdsConfig adsConfig;
    private AdNetworkManager adNetworkManager;
    private BannerManager bannerManager;
    private InterstitialManager interstitialManager;
    private VideoAdManager videoManager;
    private AdsConditions adsConditions;
    private AdsListener listener;
    final private boolean debug;

    private Activity activity;
    private Activity previousActivity;

    private UpdateListener remoteConfigListener = new UpdateListener() {
        @Override
        public void onUpdateFailed() {
            Logger.log(AdsController.this,"Remote config download failed");
        }

        @Override
        public void onUpdateFinished() {
            Logger.log(AdsController.this,"Remote config download finished");
            // Reloading only happens when an activity is set; see restart.
            restart();
        }

        @Override
        public void onUpdateStarted() {
            Logger.log(AdsController.this,"Remote config download started");
        }

        @Override
        public void onUpdateUnnecessary() {
            Logger.log(AdsController.this,"Remote config download unnecessary");
        }
    };

    /**Defines a enum which specifies how the library should choose the ad provider between all
     * of the available providers of the module.
     * <ul><li>If {@link #PRIORITY}, the library will select always the ad provider with
     * the maximum priority.</li>
     * <li>If {@link #ROUND_ROBIN}, the library will cycle between the ad providers defined, trying
     * first the ad provider with the higher priority.</li></ul>*/
    public enum SwitchingPolicy {
        PRIORITY,
        ROUND_ROBIN
    }

    /**Used to make an {@link AdsController} instance. You need to define the core parameters
     * of this library to create an instance. These parameters are:
     *{@link RemoteConfig}, {@link AnalyticsManager} and a {@link Context} . Optionally you can set more
     * parameters: {@link #setBannerConditions(BannerConditions)},
     * {@link #setBannerListener(BannerEventListener)}, {@link #setInterstitialConditions(InterstitialConditions)},
     * {@link #setInterstitialListener(InterstitialListeners)},
     * {@link #setVideoAdConditions(VideoAdConditions)} or {@link #setVideoAdListener(VideoAdListeners)} to set you
     * custom instantiation of a certain manager ad, {@link #useBannerNetwork(AdNetwork, int)},
     * {@link #useInterstitialNetwork(AdNetwork, int)} or {@link #useVideoAdNetwork(AdNetwork, int)}.
     * Lastly, if you want to specify the data of your Remote Config, you may use
     * {@link #setCustomRemoteConfigKey(String)}.<ul>
     * <li>Remember to call {@link #build()} at the end of creating an instance.</li>
     * <li>
     * You can also set a {@link SwitchingPolicy} for each type of ad using
     * {@link #setBannerSwitchingPolicy(SwitchingPolicy)}, {@link #setInterstitialSwitchingPolicy(SwitchingPolicy)}
     * and {@link #setVideoAdSwitchingPolicy(SwitchingPolicy)}.
     * </li>
     * </ul>*/
    public static class Builder {

        /**
         * Every ad type uses PRIORITY unless its switching policy setter is called.
         */
        private SwitchingPolicy bannerPolicy = SwitchingPolicy.PRIORITY;
        private SwitchingPolicy interstitialPolicy = SwitchingPolicy.PRIORITY;
        private SwitchingPolicy videoAdPolicy = SwitchingPolicy.PRIORITY;

        private BannerEventListener bannerListener;
        private InterstitialListeners interstitialListener;
        private VideoAdListeners videoAdListener;

        /**
         * The default key, used unless setCustomRemoteConfigKey is called.
         */
        private String remoteConfigKey = ADSCONFIG_KEY;
        private Map<AdNetwork,Integer> bannerMap = new HashMap<>();
        private Map<AdNetwork,Integer> interstitialMap = new HashMap<>();
        private Map<AdNetwork,Integer> videoAdMap = new HashMap<>();

        private AdsAnalytics adsAnalytics;
        private RemoteConfig remoteConfig;
        private boolean debug;
        private AnalyticsManager analyticsManager;
        private Context context;

        private boolean payingUser;

        /**
         * These allow every interstitial, event and provider until setInterstitialConditions
         * replaces them.
         */
        private InterstitialConditions defaultInterstitialConditions = new InterstitialConditions() {
            @Override
            public boolean shouldShowInterstitial(String gameEvent) {
                return true;
            }

            @Override
            public boolean areInterstitialsEnabled(String methodCalledFrom) {
                return true;
            }

            @Override
            public boolean isProviderEnabled(Interstitial provider) {
                return true;
            }
        };

        /**
         * These allow every video ad, event and provider until setVideoAdConditions replaces them.
         */
        private VideoAdConditions defaultVideoAdConditions = new VideoAdConditions() {
            @Override
            public boolean shouldShowVideoAd(String gameEvent) {
                return true;
            }

            @Override
            public boolean areVideoAdsEnabled() {
                return true;
            }

            @Override
            public boolean isProviderEnabled(VideoAd provider) {
                return true;
            }
        };

        /**
         * This shows banners always until setBannerConditions replaces it.
         */
        private BannerConditions defaultBannerConditions = new BannerConditions() {
            @Override
            public boolean shouldShowBanner() {
                return true;
            }
        };

        /**
         * Creates a instance of the builder. The application context of the given context is
         * the one that is kept.
         * @param context The context of the app when this library is needed
         * @param analyticsManager An instance of the {@link AnalyticsManager} we will use to make
         *                         our custom analytics and to make analytics of other libraries
         * @param remoteConfig An instance of the {@link RemoteConfig} we will use to store the
         *                     {@link AdNetworkManager}'s configuration
         * @throws IllegalStateException if any of the parameters is null
         */
        public Builder(Context context, AnalyticsManager analyticsManager, RemoteConfig remoteConfig) {
            // Null arguments are rejected with IllegalStateException, as in the other setters.
            if(analyticsManager == null || remoteConfig == null || context == null){
                throw new IllegalStateException("The parameters of this constructor cannot be null");
            }
            this.remoteConfig = remoteConfig;
            this.analyticsManager = analyticsManager;
            this.adsAnalytics = new AdsAnalytics(analyticsManager);
            // Only the application context is kept, so the builder does not hold on to an activity
            // passed in.
            this.context = context.getApplicationContext();
        }

        /** Set the conditions that will be used to determine whether to show banners or not
         * @param bannerConditions Instance of the class BannerConditions here you can set all the rules
         *                         that decide wether to show banners or not, for example
         *                         "Only banners when the game is paused"
         * @return The Builder object
         */
        public Builder setBannerConditions(BannerConditions bannerConditions) {
            if(bannerConditions==null){
                throw new IllegalStateException("Banner Conditions cannot be null");
            }
            this.defaultBannerConditions = bannerConditions;
            return this;
        }

        /** Set the class that will attend the banner related events and forward them to the product
         * @param bannerListener The class that will listen to the events
         * @return The Builder object
         */
        public Builder setBannerListener(BannerEventListener bannerListener) {
            if(bannerListener==null){
                throw new IllegalStateException("Banner listener cannot be null");
            }
            this.bannerListener = bannerListener;
            return this;
        }

        /** Sets the switching policy used for the banner managing (see {@link SwitchingPolicy})
         * @param bannerPolicy The policy you want to use for banner management
         * @return The Builder object
         */
        public Builder setBannerSwitchingPolicy(SwitchingPolicy bannerPolicy) {
            if(bannerPolicy==null){
                throw new IllegalStateException("Banner switching policy cannot be null");
            }
            this.bannerPolicy = bannerPolicy;
            return this;
        }

        /** Set the conditions that will be used to determine when we can or cannot cache and show interstitials
         * @param interstitialConditions Instance of the class InterstitialConditions, here you can set all
         *                               the rules that define wether to show and cache interstitials or not,
         *                               for example "It has been 180 seconds since the last interstitial"
         * @return The Builder object
         */
        public Builder setInterstitialConditions(InterstitialConditions interstitialConditions) {
            if(interstitialConditions==null){
                throw new IllegalStateException("Interstitial Conditions cannot be null");
            }
            this.defaultInterstitialConditions = interstitialConditions;
            return this;
        }

        /** Set the class that will attend the interstitial related events and forward them to the product
         * @param interstitialListener The class that will listen to the events
         * @return The Builder object
         */
        public Builder setInterstitialListener(InterstitialListeners interstitialListener) {
            if(interstitialListener==null){
                throw new IllegalStateException("Interstitial listener cannot be null");
            }
            this.interstitialListener = interstitialListener;
            return this;
        }

        /** Sets the switching policy used for the interstitial managing (see {@link SwitchingPolicy})
         * @param interstitialPolicy The policy you want to use for interstitial management
         * @return The Builder object
         */
        public Builder setInterstitialSwitchingPolicy(SwitchingPolicy interstitialPolicy) {
            if(interstitialPolicy==null){
                throw new IllegalStateException("Interstitial switching policy cannot be null");
            }
            this.interstitialPolicy = interstitialPolicy;
            return this;
        }

        /** Set the conditions that will be used to determine when we can or cannot cache and show video ads
         * @param videoAdConditions Instance of the class VideoAdConditions, here you can set all
         *                               the rules that define wether to show and cache video ads or not,
         *                               for example "There is internet connection"
         * @return The Builder object
         */
        public Builder setVideoAdConditions(VideoAdConditions videoAdConditions) {
            if(videoAdConditions==null){
                throw new IllegalStateException("VideoAd Conditions cannot be null");
            }
            this.defaultVideoAdConditions = videoAdConditions;
            return this;
        }

        /** Set the class that will attend the video ad related events and forward them to the product
         * @param videoAdListener The class that will listen to the events
         * @return The Builder object
         */
        public Builder setVideoAdListener(VideoAdListeners videoAdListener) {
            if(videoAdListener==null){
                throw new IllegalStateException("VideoAd listener cannot be null");
            }
            this.videoAdListener = videoAdListener;
            return this;
        }

        /** Sets the switching policy used for the video ad managing (see {@link SwitchingPolicy})
         * @param videoAdPolicy The policy you want to use for video ad management
         * @return The Builder object
         */
        public Builder setVideoAdSwitchingPolicy(SwitchingPolicy videoAdPolicy) {
            if(videoAdPolicy==null){
                throw new IllegalStateException("VideoAd switching policy cannot be null");
            }
            this.videoAdPolicy = videoAdPolicy;
            return this;
        }

        /**Send the banner network which should be used by the {@link AdNetworkManager} and define
         * its order (lower order numbers come first in the list of networks.)
         * @param adNetwork The ad network which should be added to the {@link AdNetworkManager}.
         * @param order The order which you want to give to this ad network. It cannot be smaller
         *              than one.
         * @return The Builder object
         * @throws IllegalStateException if the adNetwork does not support banners or the order
         * is smaller than one
         */
        public Builder useBannerNetwork(AdNetwork adNetwork, int order) {
            // A null network fails here with NullPointerException before the order check is
            // reached. Calling again with the same network replaces its earlier order in this map.
            if(!adNetwork.hasBanner()){
                throw new IllegalStateException("Your network doesnt support banner");
            }else if(order<1){
                throw new IllegalStateException("Order value cannot be smaller than one");
            }
            this.bannerMap.put(adNetwork, order);
            return this;
        }

        /**Send the interstitial network which should be used by the {@link AdNetworkManager} and
         * define its order (lower order numbers come first in the list of networks.)
         * @param adNetwork The ad network which should be added to the {@link AdNetworkManager}.
         * @param order The order which you want to give to this ad network. It cannot be smaller
         *              than one.
         * @return The Builder object
         * @throws IllegalStateException if the adNetwork does not support interstitials or the
         * order is smaller than one
         */
        public Builder useInterstitialNetwork(AdNetwork adNetwork, int order) {
            // The support check comes first, so a network without interstitials is rejected even
            // when its order is valid.
            if(!adNetwork.hasInterstitial()){
                throw new IllegalStateException("Your network doesnt support interstitial");
            }else if(order<1){
                throw new IllegalStateException("Order value cannot be smaller than one");
            }
            this.interstitialMap.put(adNetwork, order);
            return this;
        }

        /**Send the video ad network which should be used by the {@link AdNetworkManager} and define
         * its order (lower order numbers come first in the list of networks.)
         * @param adNetwork The ad network which should be added to the {@link AdNetworkManager}.
         * @param order The order which you want to give to this ad network. It cannot be smaller
         *              than one.
         * @return The Builder object
         * @throws IllegalStateException if the adNetwork does not support video ads or the order
         * is smaller than one
         */
        public Builder useVideoAdNetwork(AdNetwork adNetwork, int order) {
            // The order only needs to be at least one. Gaps and duplicate values are allowed, and
            // duplicates are resolved as in getOrderedList.
            if(!adNetwork.hasVideoAd()){
                throw new IllegalStateException("Your network doesnt support video ad");
            }else if(order<1){
                throw new IllegalStateException("Order value cannot be smaller than one");
            }
            this.videoAdMap.put(adNetwork, order);
            return this;
        }

        /**Send the custom key you want to use in the {@link RemoteConfig} remote config instance
         * to store the {@link AdNetworkManager}'s configuration. If you do not use this method, the
         * key will be "TFGAds".
         * @param key The custom key you want to use in the remote config instance
         * @return The Builder object
         */
        public Builder setCustomRemoteConfigKey(String key){
            if(key==null){
                // Unlike the other setters, a null key throws NullPointerException.
                throw new NullPointerException();
            }
            this.remoteConfigKey = key;
            return this;
        }

        /**Set whether the user has already payed money in our app before
         * @param payingUser true if the user has already payed money before, false if
         *                   he has not payed money before
         * @return The Builder object
         */
        public Builder setPayingUser(boolean payingUser){
            this.payingUser = payingUser;
            return this;
        }

        /**Set whether the controller runs in debug mode
         * @param debug if true, exceptions caught by the controller are rethrown as
         *              {@link RuntimeException}s instead of being logged as warnings
         * @return The Builder object
         */
        public Builder setDebug(boolean debug){
            this.debug = debug;
            return this;
        }

        /**
         * Build the {@link AdsController} with all of the configurations it has received. The order
         * in which you configure it does not matter.
         * @return The AdsController instance
         */
        public AdsController build() {
            List<AdNetwork> bannerList = getOrderedList(this.bannerMap);
            List<AdNetwork> interstitialList = getOrderedList(this.interstitialMap);
            List<AdNetwork> videoAdList = getOrderedList(this.videoAdMap);
            // Listeners that were never set are passed on as null.
            AdsListener adsListener = new AdsListener(adsAnalytics, interstitialListener, bannerListener, videoAdListener);
            AdsConditions adsConditions = new AdsConditions(this.context, this.analyticsManager,
                    this.defaultBannerConditions, this.defaultInterstitialConditions,
                    this.defaultVideoAdConditions, adsListener, this.payingUser);
            // The builder's maps and settings are read only here, so the order of the setter calls
            // does not matter.
            return new AdsController(bannerList, bannerPolicy, interstitialList, interstitialPolicy, videoAdList, videoAdPolicy, this.remoteConfig, this.remoteConfigKey,
                    adsConditions, adsListener, debug);
        }

        /**
         * Builds the networks into a list sorted by ascending order value, using an insertion sort
         * on a linked list. Ties follow the map's iteration order. A network is inserted in front
         * of the first entry whose order is equal or greater, so of two networks with the same
         * order, the one iterated later ends up first. Example: {A:2, B:1} gives [B, A], and a
         * later C:2 is placed between them, giving [B, C, A]. An empty map yields an empty list.
         */
        private List<AdNetwork> getOrderedList(Map<AdNetwork, Integer> map){
            LinkedList<AdNetwork> list = new LinkedList<>();
            for(AdNetwork adNetwork: map.keySet()){
                int currentOrder = map.get(adNetwork);
                boolean hasAdded = false;
                for(int i = 0; i < list.size(); i++){
                    // Uses <= rather than <, so a network that ties with an entry already in the
                    // list goes in front of it.
                    if(currentOrder <= map.get(list.get(i))){
                        list.add(i,adNetwork);
                        hasAdded = true;
                        break;
                    }
                }
                if(!hasAdded){
                    list.add(adNetwork);
                }
            }
            return list;
        }
    }

    private AdsController(List<AdNetwork> bannerList,
                          SwitchingPolicy bannerPolicy,
                          List<AdNetwork> interstitialList,
                          SwitchingPolicy interstitialPolicy,
                          List<AdNetwork> videoAdList,
                          SwitchingPolicy videoAdPolicy,
                          RemoteConfig remoteConfig,
                          String remoteConfigKey,
                          AdsConditions adsConditions,
                          AdsListener listener,
                          boolean debug) {
        this.remoteConfig = remoteConfig;
        this.remoteConfigKey = remoteConfigKey;
        this.adNetworkManager = new AdNetworkManager();
        this.adsConditions = adsConditions;
        this.listener = listener;
        this.debug = debug;

        // The listener is registered before the managers exist. A finished update calls restart,
        // which does its work on the current activity's UI thread.
        remoteConfig.registerListener(this.remoteConfigListener);
        // When the key already has a default value, that stored config is cast and used as it is.
        // The network lists and switching policies passed from the builder are then ignored, and
        // this includes a second controller built with the same key.
        if(remoteConfig.hasDefaultValue(remoteConfigKey)){
            this.adsConfig = (AdsConfig) remoteConfig.getData(remoteConfigKey);
        }else{
            // The AdsConfig constructor takes interstitial first, then banner, then video, for
            // both the policies and the name lists. This differs from the order of this
            // constructor's parameters.
            this.adsConfig = new AdsConfig(interstitialPolicy, bannerPolicy,videoAdPolicy,
                                getProviderNames(interstitialList),
                                getProviderNames(bannerList),
                                getProviderNames(videoAdList));
            // A network registered for several ad types gets setProviderSetup once for each list
            // it appears in.
            for(AdNetwork adNetwork: bannerList){
                this.adsConfig.setProviderSetup(adNetwork);
            }
            for(AdNetwork adNetwork: interstitialList){
                this.adsConfig.setProviderSetup(adNetwork);
            }
            for(AdNetwork adNetwork: videoAdList){
                this.adsConfig.setProviderSetup(adNetwork);
            }
            // Registering the built config as the default lets later getData calls, such as the
            // one in restart, return it for this key.
            remoteConfig.defineDefaultValue(remoteConfigKey,this.adsConfig);
        }
        init();
    }

    /**
     * Are video ads enabled?
     * @return True if the ads conditions say that video ads are enabled
     */
    public boolean areVideoAdsEnabled(){
        return adsConditions.areVideoAdsEnabled();
    }

    /**
     * Caches all of the possible cacheable interstitial ads set in this controller. Use this only
     * when you are sure you have many interstitials to cache. Prefer using
     * {@link #cacheInterstitial(String)} instead of this once in a few moments
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     */
    public void cacheAllInterstitials(String methodCalledFrom){
        // In debug mode any exception is rethrown wrapped in a RuntimeException. Otherwise it is
        // logged as a warning and the call returns normally.
        try{
            this.interstitialManager.cacheAllInterstitials(methodCalledFrom);
        }catch(Exception e){
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }

        }
    }

    /**
     * Will try to cache an interstitial if this interstitial can and should be cached.
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     */
    public void cacheInterstitial(String methodCalledFrom){
        try{
            this.interstitialManager.cacheInterstitial(methodCalledFrom);
        }catch(Exception e){
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }
        }
    }

    /**
     * Will try to cache a video ad if this video ad can and should be cached.
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     * @param isReinforcedVideo Whether the video ads to cache give a reward
     */
    public void cacheVideoAds(String methodCalledFrom, boolean isReinforcedVideo){
        try{
            this.videoManager.cacheVideoAd(methodCalledFrom,isReinforcedVideo);
        }catch(Exception e){
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }
        }
    }

    /** Will return whether if we have a cached interstitial that will be available to display right away
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     * @return True if we have an interstitial ready to show right away, false if not
     */
    public boolean isInterstitialReadyToShow(String methodCalledFrom){
        // Not wrapped, so an exception from the manager propagates even outside debug mode.
        return this.interstitialManager.isInterstitialReadyToShow(methodCalledFrom);
    }

    /** Will return whether if we have a cached video ad that will be available to display right away
     * @param isReinforcedVideo Whether to check for video ads that give a reward
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     * @return True if we have an video ad ready to show right away, false if not
     */
    public boolean isVideoAdReadyToShow(String methodCalledFrom, boolean isReinforcedVideo){
        return this.videoManager.isVideoAdReadyToShow(methodCalledFrom, isReinforcedVideo);
    }

    /**
     * Forwards a press of the "back" button to the interstitial manager.
     * @return The result of the interstitial manager handling the back press
     */
    public boolean onActivityBackPressed(){
        // The result comes straight from the interstitial manager and is not wrapped.
        return this.interstitialManager.onActivityBackPressed();
    }

    /**
     * Hands the created activity to the interstitial and video ad managers on its UI thread and
     * keeps it as the current activity.
     * @param activity The activity that initiated the activity lifecycle process.
     */
    public void onActivityCreate(final Activity activity){
        // Called on the UI thread, runOnUiThread runs the managers' callbacks immediately. From
        // another thread they run later than the field updates below. A null activity skips the
        // managers but still replaces the current activity.
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsController.this.interstitialManager.onActivityCreate(activity);
                    AdsController.this.videoManager.onActivityCreate(activity);
                }
            });
        }
        // Both fields change at once, even when the activity is null, while the managers are
        // notified through the UI thread. A null current activity makes restart do nothing.
        previousActivity = this.activity;
        this.activity = activity;
    }

    public void onActivityDestroy(){
        try{
            // Prefers the activity that the last onActivityCreate replaced. The managers are told
            // only if either field is set, and they receive no activity argument. previousActivity
            // is cleared so the next destroy falls back to the current activity.
            Activity activity = previousActivity==null?this.activity:previousActivity;
            if(activity!=null){
                this.interstitialManager.onActivityDestroy();
                this.videoManager.onActivityDestroy();
                previousActivity = null;
            }
        }catch(Exception e){
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }
        }
    }
    /**
     * Unlike the cache and show methods, these lifecycle calls are not wrapped. Their exceptions
     * propagate whatever the debug flag is.
     */
    public void onActivityPause(){
        this.interstitialManager.onActivityPause();
        this.videoManager.onActivityPause();
    }
    public void onActivityResume(){
        this.interstitialManager.onActivityResume();
        this.videoManager.onActivityResume();
    }
    /**
     * Start and stop only reach the interstitial manager.
     */
    public void onActivityStart(){
        this.interstitialManager.onActivityStart();
    }
    public void onActivityStop(){
        this.interstitialManager.onActivityStop();
    }

    /**
     * Banner views are handled per container by the banner manager; these calls are not wrapped
     * either.
     */
    public void onFragmentCreated(Activity activity, BannerContainerView bannerFragmentLayout){
        this.bannerManager.createAdView(activity, bannerFragmentLayout);
    }

    public void onFragmentDestroy(BannerContainerView bannerFragmentLayout){
        this.bannerManager.destroyAdView(bannerFragmentLayout);
    }

    public void onFragmentPause(BannerContainerView bannerContainerView){
        this.bannerManager.pauseAdView(bannerContainerView);
    }

    public void onFragmentResume(BannerContainerView bannerFragmentLayout){
        this.bannerManager.resumeAdView(bannerFragmentLayout);
    }

    /**
     * Method used to manage the display of a certain banner
     * @param bannerContainerView The view container of the banner we want to show or hide
     */
    public void showBanner(boolean visible, BannerContainerView bannerContainerView){
        // Not wrapped in a try, so banner errors propagate even outside debug mode.
        Logger.log(this, "Show banner called");
        this.bannerManager.show(visible,bannerContainerView);
    }

    /**
     * Shows an interstitial if possible. The way in which it shows the interstitial depends on the
     * {@link SwitchingPolicy} set.
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     * @return The ad request result
     */
    public AdRequestResult showInterstitial(String methodCalledFrom){
        AdRequestResult result;
        try{
            Logger.log(AdsController.this, "Show interstitial called for tag: %s", methodCalledFrom);
            result = this.interstitialManager.showInterstitial(methodCalledFrom);
        }catch(Exception e){
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }
            // Outside debug mode a failure is reported as ERROR rather than thrown.
            result = AdRequestResult.ERROR;
        }
        return result;
    }

    /**
     * Shows a rewarded video ad if possible, without reward dialogs. The way in which the library
     * shows the video ad depends on the {@link SwitchingPolicy} set.
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     * @return The ad request result
     */
    public AdRequestResult showVideoAd(String methodCalledFrom){
        // Uses a reward, no confirmation or results dialog, and no dialog provider.
        return showVideoAd(methodCalledFrom,true,false, false,null);
    }

    /**
     * Shows a video ad if possible. The way in which the library shows it
     * depends on the {@link SwitchingPolicy} set.
     * @param methodCalledFrom The section of the code this method was called from. This is needed
     *                         for statistics and checking by whom are we making these calls
     * @param useReward Whether the video ad gives a reward
     * @param useRewardConfirmationDialog Whether a reward confirmation dialog should be used
     * @param useRewardResultsDialog Whether a reward results dialog should be used
     * @param rewardDialogs The {@link VideoAdRewardDialogs} providing the reward dialogs, may be null
     * @return The ad request result
     */
    public AdRequestResult showVideoAd(String methodCalledFrom, boolean useReward, boolean useRewardConfirmationDialog, boolean useRewardResultsDialog, VideoAdRewardDialogs rewardDialogs){
        AdRequestResult result;
        try{
            Logger.log(AdsController.this, "Show video called for tag: %s", methodCalledFrom);
            result = this.videoManager.showVideoAd(methodCalledFrom, useReward, useRewardConfirmationDialog,useRewardResultsDialog, rewardDialogs);
        }catch(Exception e){
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }
            result = AdRequestResult.ERROR;
        }
        return result;
    }

    /**
     * Asks the interstitial manager to show the one time ad.
     */
    public void showOneTimeAd(){
        try {
            Logger.log(AdsController.this, "Show one time ad called");
            // Always passes true to the interstitial manager.
            interstitialManager.showOneTimeAd(true);
        } catch (Exception e) {
            if(debug){
                throw new RuntimeException(e);
            }else{
                Logger.warn(this,e);
            }
        }
    }

    /**
     * Blocks the one time ad from now on.
     */
    public void blockOneTimeAd() {
        Logger.log(AdsController.this, "Blocking one time ad from now on");
        interstitialManager.blockOneTimeAd();
    }

    private List<String> getProviderNames(List<AdNetwork> list){
        List<String> result = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            // Keeps the sorted list order, so the name lists in the config follow the ascending
            // order values.
            result.add(list.get(i).getProviderName());
        }
        return result;
    }

    /**
     * The network manager must be initialised with the config before its extensions are read for
     * the managers. Each call builds new banner, video and interstitial managers, and the previous
     * ones are dropped. The listener is pointed at the new video manager last.
     */
    private void init(){
        AnalyticsManager analyticsManager = listener.getAnalytics().getAnalyticsManager();
        this.adNetworkManager.init(this.adsConfig, analyticsManager);
        this.adsConditions.updateAdsConfig(this.adsConfig);
        this.bannerManager = new BannerManager(this.adNetworkManager.getBannerExtensions(),
                this.adsConfig.getBannerSwitchingPolicy(),
                this.listener,
                this.adsConditions);
        this.videoManager = new VideoAdManager(this.adNetworkManager.getVideoExtensions(),
                this.adsConfig.getVideoAdSwitchingPolicy(),
                this.listener,
                this.adsConditions);
        this.interstitialManager = new InterstitialManager(this.adNetworkManager.getInterstitialExtensions(),
                this.adsConfig.getInterstitialSwitchingPolicy(),
                INTERSTITIAL_MAX_RETRIES,
                this.listener,
                this.adsConditions);
        this.listener.setVideoAdManager(this.videoManager);
    }

    /**
     * Returns the config currently in use, which changes after each restart.
     */
    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    /**Will redefine all of the Managers of this controller. Useful when when the values of its
     * configuration panel has been updated. Will automatically be executed when there are
     * updates in the remote config of this library*/
    public void restart() {
        // Captured before posting, so the runnable works with the activity that was current when
        // restart was called.
        final Activity activityAux = this.activity;
        // With no current activity nothing happens. The updated remote config is not applied, and
        // the managers keep the old config until restart runs again while an activity is set. This
        // is also the case after onActivityCreate(null).
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(activityAux!=null){
                        // The old managers must get stop and destroy before init replaces them,
                        // because after init these calls would only reach the new managers.
                        // onActivityDestroy also clears previousActivity here.
                        AdsController.this.onActivityStop();
                        AdsController.this.onActivityDestroy();
                    }
                    // From here on, the config read from remote config replaces the one built in
                    // the constructor.
                    AdsController.this.adsConfig = (AdsConfig) remoteConfig.getData(remoteConfigKey);
                    AdsController.this.adsConditions.updateAdsConfig(AdsController.this.adsConfig);
                    AdsController.this.init();
                    if(activityAux!=null){
                        // This already runs on the UI thread, so runOnUiThread inside
                        // onActivityCreate runs at once. The new managers therefore receive the
                        // activity before onActivityStart. Only create and start are replayed for
                        // the new managers; pause and resume are not.
                        AdsController.this.onActivityCreate(activityAux);
                        AdsController.this.onActivityStart();
                    }
                }
            });
        }
    }

    public void setEnableCrossPromoOpeningOneTimeAd(boolean enableCrossPromoOpeningOneTimeAd){
        adsConditions.setOneTimeAdEnabledExternalValue(enableCrossPromoOpeningOneTimeAd);
    }

}
