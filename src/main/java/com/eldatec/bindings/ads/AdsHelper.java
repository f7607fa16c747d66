/*
 * Static bridge between native code and the ads library's AdsController. Network parameters are
 * collected per provider key in sProvidersInfo, and REGISTRY says which AdNetwork class each key
 * builds and which parameters its constructor takes, in what order. finishInit reads both, builds
 * an AdsConfig and one network per collected key, builds the controller and forwards the activity
 * lifecycle to it. Parameters must therefore be stored before finishInit runs. Until then the
 * query, show and cache methods do nothing or return false, and ad outcomes travel back to native
 * code through the three native notify methods.
 */
package com.eldatec.bindings.ads;

import com.eldatec.bindings.core.CoreActivity;
import com.eldatec.bindings.iap.IAPHelper;
import com.eldatec.libs.ads.AdRequestResult;
import com.eldatec.libs.ads.AdsConfig;
import com.eldatec.libs.ads.AdsController;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.remoteconfig.RemoteConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AdsHelper {

    /**
     * Provider key to a map of parameter name to value. finishInit reads it only once, so values
     * added afterwards are never used by a network.
     */
    private static Map<String,Map<String,String>> sProvidersInfo = new HashMap<>();

    /**
     * Returns null until finishInit has built the controller, which is why every public entry
     * point checks it first.
     */
    private static AdsController getAdsController() {
        return sAdsController;
    }

    private static AdsController sAdsController;

    /**
     * Element 0 of each array is the AdNetwork class name, and the remaining elements are
     * parameter names in constructor order. For example, "inmobi" needs a constructor taking three
     * Strings, and "applovin" needs a no-argument constructor.
     */
    private static Map<String, String[]> REGISTRY = new HashMap<>();

    static {
        // Key         -> Type
        REGISTRY.put("adcolony",   new String[]{"com.eldatec.libs.ads.networks.adcolony.AdColonyAdNetwork", 
                                                "appId", "zoneId", "xpZoneId"});
        REGISTRY.put("admob",      new String[]{"com.eldatec.libs.ads.networks.admob.AdMobAdNetwork", 
                                                "unitIdBanner"});
        REGISTRY.put("applovin",   new String[]{"com.eldatec.libs.ads.networks.applovin.AppLovinAdNetwork"});
        REGISTRY.put("chartboost", new String[]{"com.eldatec.libs.ads.networks.chartboost.ChartboostAdNetwork", 
                                                "appId", "signature"});
        REGISTRY.put("inmobi",     new String[]{"com.eldatec.libs.ads.networks.inmobi.InMobiAdNetwork", 
                                                "accountId", "bannerPlacementId", "interstitialPlacementId"});
        REGISTRY.put("mopub",      new String[]{"com.eldatec.libs.ads.networks.mopub.MopubAdNetwork", 
                                                "adUnitIdBanner"});
        REGISTRY.put("tfgsurvey",  new String[]{"com.eldatec.libs.ads.networks.tfgsurvey.TfgSurveyAdNetwork"});
        REGISTRY.put("ironsource", new String[]{"com.eldatec.libs.ads.networks.ironsource.IronSourceAdNetwork", 
                                                "appId"});
        REGISTRY.put("startapp",   new String[]{"com.eldatec.libs.ads.networks.startapp.StartAppAdNetwork",
                                                "devId", "appId"});
        REGISTRY.put("heyzap",     new String[]{"com.eldatec.libs.ads.networks.heyzap.HeyZapAdNetwork", 
                                                "publisherId"});
        REGISTRY.put("unityads",   new String[]{"com.eldatec.libs.ads.networks.unityads.UnityAdsAdNetwork",
                                                "appId"});
        REGISTRY.put("vungle",     new String[]{"com.eldatec.libs.ads.networks.vungle.VungleAdNetwork",
                                                "appId"});
    }

    /**
     * Returns one String.class per parameter name. "chartboost" has three elements, so it gives
     * {String.class, String.class}, and "applovin" gives an empty array. A key missing from
     * REGISTRY throws NullPointerException here.
     */
    private static Class<?>[] getParamsSignature(String key) {
        final int paramNumber = REGISTRY.get(key).length - 1;
        Class<?>[] result = new Class[paramNumber];

        for (int i=0; i < paramNumber; i++) {
            result[i] = String.class;
        }

        return result;
    }

    /**
     * Creates the inner map the first time a key is seen. Storing the same parameter twice keeps
     * the later value. The key is not checked against REGISTRY here, so an unknown key only fails
     * later, inside finishInit's loop.
     */
    private static void putProviderInfo(String key, String param, String value) {
        if (! sProvidersInfo.containsKey(key)) {
            sProvidersInfo.put(key,new HashMap<String,String>());
        }

        sProvidersInfo.get(key).put(param,value);
    }

    public static void finishInit(boolean enabled, 
                                  boolean crossPromoEnabled, 
                                  boolean interstitialsEnabled, 
                                  boolean videoEnabled,
                                  boolean allowInterstitialOnFirstSession,
                                  boolean allowVideoOnFirstSession,
                                  int minSecsPerInterstitials,
                                  String[] exclusiveProviders,
                                  String[] interstitialPriorityList,
                                  String[] videoPriorityList,
                                  String[] crossPromoPriorityList) {
        // Only close and click reach native code. A close reports skipped=true and
        // clickedToApp=false, and a click reports the reverse. A null placement becomes "", and
        // the other events are ignored.
        InterstitialListeners interListeners = new InterstitialListeners() {

            @Override
            public void onInterstitialClose(Interstitial ad, String placementId) {
                notifyInterstitialViewed(placementId != null ? placementId : "", false, true);
            }

            @Override
            public void onInterstitialClick(Interstitial ad, String placementId) {

                notifyInterstitialViewed(placementId != null ? placementId : "", true, false);
            }

            @Override
            public void onInterstitialCache(Interstitial ad, String placement) {

            }

            @Override
            public void onInterstitialFail(Interstitial ad, String placement) {

            }

            @Override
            public void onInterstitialRequest(Interstitial ad, String placement) {

            }

            @Override
            public void onInterstitialView(Interstitial ad, String placement) {

            }

            public void onInterstitialView(Interstitial ad, String placement, String provider) {

            }

            @Override
            public void onInterstitialNoShow(Interstitial ad, String placement) {

            }
        };

        // Both failure and no-show report notifyVideoFailed. Both finish callbacks report
        // notifyVideoWatched, and start, cache, click and close are ignored.
        VideoAdListeners videoAdListeners = new VideoAdListeners() {
            @Override
            public void onVideoAdRequest(VideoAd vAd, String placement) {

            }

            @Override
            public void onVideoAdFail(VideoAd vAd, String placement) {
                notifyVideoFailed(placement != null ? placement : "");
            }

            @Override
            public void onVideoAdStart(VideoAd vAd, String placement) {

            }

            @Override
            public void onVideoAdCache(VideoAd vAd, String placement) {

            }

            @Override
            public void onVideoAdClick(VideoAd vAd, String placement) {

            }

            @Override
            public void onVideoAdClose(VideoAd vAd, String placement) {

            }

            @Override
            public void onVideoAdFinishWithReward(VideoAd vAd, String placement) {

                // A reward reports a successful watch, with a null placement mapped to "". The
                // three-argument form below is in no listener interface, so nothing calls it.
                notifyVideoWatched(placement != null ? placement : "", true);
            }

            public void onVideoAdFinishWithReward(VideoAd vAd, String placement, String provider) {
                notifyVideoWatched(placement != null ? placement : "", true);
            }

            // The completed flag is passed through unchanged, so a video closed early reports
            // finishedSuccessfully=false.
            @Override
            public void onVideoAdFinish(VideoAd vAd, String placement, boolean completed) {

                notifyVideoWatched(placement != null ? placement : "", completed);
            }

            @Override
            public void onVideoAdNoShow(VideoAd vAd, String placementId) {
                notifyVideoFailed(placementId != null ? placementId : "");
            }

        };


        // The flags are copied into the config as they are. The interval is in seconds, as the
        // setter's name says.
        AdsConfig config = new AdsConfig();
        config.setEnabled(enabled);
        config.setInterstitialsEnabled(interstitialsEnabled);
        config.setVideoAdEnabled(videoEnabled);
        config.setVideosAllowedOnFirstSession(allowVideoOnFirstSession);

        config.setCrossPromoEnabled(crossPromoEnabled);

        config.setInterstitialsMinIntervalSec(minSecsPerInterstitials);
        config.setInterstitialsAllowedOnFirstSession(allowInterstitialOnFirstSession);

        // No banner list. The cross-promo list serves interstitials and videos alike.
        // Arrays.asList throws on a null array, so callers pass an empty array rather than null.
        config.setRegularProviders(new AdsConfig.ProvidersByAdType(null,
                                        Arrays.asList(interstitialPriorityList),
                                        Arrays.asList(videoPriorityList)));
        // The same list is passed for both positions, so cross-promo interstitials and videos use
        // one provider order.
        config.setCrossPromoProviders(new AdsConfig.ProvidersByAdType(null,
                                        Arrays.asList(crossPromoPriorityList),
                                        Arrays.asList(crossPromoPriorityList)));

        config.setUseInterstitialPriorityList(true);
        config.setUseVideoAdPriorityList(true);

        // Any failure for one provider is caught and logged, and that provider is skipped while
        // the rest are still set up. Possible failures include an unknown key (elements is null),
        // a class absent from the build, no matching constructor, or a throwing constructor.
        for (Map.Entry<String,Map<String,String>> entry : sProvidersInfo.entrySet()) {
            String key = entry.getKey();

            try {
                String[] elements = REGISTRY.get(key);

                Class<?> clazz = Class.forName(elements[0]);
                Map<String,String> infos = entry.getValue();

                String[] params = new String[elements.length - 1];

                // Values are looked up by the registry's parameter names in order, and a name
                // never stored becomes null. For example, with only vungle/appId=x stored, params
                // is {x}.
                for (int i=0; i < elements.length - 1; i++) {
                    params[i] = infos.get(elements[i + 1]);
                }

                // The Object[] cast makes params the argument list itself, one String per
                // constructor parameter, matching the signature from getParamsSignature.
                AdNetwork adNetwork = (AdNetwork) clazz.getConstructor(getParamsSignature(key)).newInstance((Object[])params);
                config.setProviderSetup(adNetwork);

            } catch (Exception e) {
                Logger.warn(null, "Could not instantiate " + key, e);
            }
        }

        // The config is registered as the default value for the controller's config key before the
        // controller is built from the same RemoteConfig instance.
        RemoteConfig.getInstance().defineDefaultValue(AdsController.ADSCONFIG_KEY,config);
    
        // The paying-user state is read once, here. Later purchases do not change what the
        // controller was given.
        sAdsController = new AdsController.Builder(
                    CoreActivity.getInstance(),
                    AnalyticsManager.getInstance(),
                    RemoteConfig.getInstance()
            )
            .setInterstitialListener(interListeners)
            .setVideoAdListener(videoAdListeners)
            .setPayingUser(IAPHelper.getBillingManager().isPayingUser())
            .setDebug(CoreActivity.isDebug())
            .build();

        // The controller is created outside the activity's own lifecycle, so create and then start
        // are replayed on the UI thread. The one-time ad is requested only after both.
        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                sAdsController.onActivityCreate(CoreActivity.getInstance());
                sAdsController.onActivityStart();

                getAdsController().showOneTimeAd();
            }
        });

        // Each registration forwards one later lifecycle event to the controller. They are
        // registered after sAdsController is assigned.
        CoreActivity.registerToOnCreate(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityCreate(CoreActivity.getInstance());
                }
            }
        });

        CoreActivity.registerToOnStop(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityStop();
                }
            }
        });

        CoreActivity.registerToOnStart(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityStart();
                }
            }
        });

        CoreActivity.registerToOnResume(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityResume();
                }
            }
        });

        CoreActivity.registerToOnPause(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityPause();
                }
            }
        });

        CoreActivity.registerToOnDestroy(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityDestroy();
                }
            }
        });

        CoreActivity.registerToOnBackPressed(new CoreActivity.Callback() {
            @Override
            public void call() {
                if (getAdsController() != null) {
                    getAdsController().onActivityBackPressed();
                }
            }
        });
    }

    /**
     * Returns false before finishInit.
     */
    public static boolean isVideoAvailable(String location) {

        if (getAdsController() == null) return false;

        return getAdsController().isVideoAdReadyToShow(location, true);
    }

    /**
     * The request runs on the UI thread. Any result other than SUCCESS is reported to native code
     * with the location exactly as passed, and unlike the listeners a null location is not mapped
     * to "".
     */
    public static void showVideo(final String location) {
        if (getAdsController() == null) return;

        CoreActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (getAdsController().showVideoAd(location, true, false, false, null) != AdRequestResult.SUCCESS) {
                    notifyVideoFailed(location);
                }
            }
        });
        
    }

    /**
     * Does nothing before finishInit.
     */
    public static void cacheVideo(String location) {
        if (getAdsController() == null) return;
        
        getAdsController().cacheVideoAds(location, true);
    }

    /**
     * Returns false before finishInit.
     */
    public static boolean isInterstitialAvailable(String location) {
        if (getAdsController() == null) return false;
        
        return getAdsController().isInterstitialReadyToShow(location);
    }

    /**
     * The result is not checked here. An interstitial's outcome reaches native code only through
     * the close and click listeners.
     */
    public static void showInterstitial(String location) {
        if (getAdsController() == null) return;
        
        getAdsController().showInterstitial(location);
    }

    /**
     * Does nothing before finishInit.
     */
    public static void cacheInterstitial(String location) {
        if (getAdsController() == null) return;
        
        getAdsController().cacheInterstitial(location);
    }

    /**
     * Implemented in native code. The listener paths always pass a non-null id.
     */
    public static native void notifyInterstitialViewed(String id, boolean clickedToApp, boolean skipped);

    public static native void notifyVideoFailed(String id);

    public static native void notifyVideoWatched(String id, boolean finishedSuccessfully);
}
