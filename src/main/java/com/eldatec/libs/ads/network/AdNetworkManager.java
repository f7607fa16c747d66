/*
 * Keeps one live AdNetwork per provider code and brings that set in line with an AdsConfig. init
 * creates missing networks reflectively from REGISTRY. It pushes the config and the regular and
 * cross-promo provider lists into every network it holds for a listed code, and destroys networks
 * whose codes are no longer listed. The three getters then collect, per ad type, the banner
 * factories, interstitials or video ads of configured providers that have a live network
 * supporting that type.
 */
package com.eldatec.libs.ads.network;

import android.support.annotation.NonNull;

import com.eldatec.libs.ads.AdType;
import com.eldatec.libs.ads.AdsConfig;
import com.eldatec.libs.ads.banner.BannerFactory;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.core.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdNetworkManager {

    /**
     * Maps each provider code used in the config to the fully qualified class that init loads; a
     * code absent here is skipped with a warning. Each class is created through Class.newInstance,
     * so it needs an accessible no-argument constructor and must extend AdNetwork, or the cast
     * throws and that code is skipped.
     */
    public static final Map<String, String> REGISTRY = new HashMap<>();

    static {
        REGISTRY.put("adcolony", "com.eldatec.libs.ads.networks.adcolony.AdColonyAdNetwork");
        REGISTRY.put("admob", "com.eldatec.libs.ads.networks.admob.AdMobAdNetwork");
        REGISTRY.put("applovin", "com.eldatec.libs.ads.networks.applovin.AppLovinAdNetwork");
        REGISTRY.put("chartboost", "com.eldatec.libs.ads.networks.chartboost.ChartboostAdNetwork");
        REGISTRY.put("heyzap", "com.eldatec.libs.ads.networks.heyzap.HeyZapAdNetwork");
        REGISTRY.put("inmobi", "com.eldatec.libs.ads.networks.inmobi.InMobiAdNetwork");
        REGISTRY.put("mopub", "com.eldatec.libs.ads.networks.mopub.MopubAdNetwork");
        REGISTRY.put("startapp", "com.eldatec.libs.ads.networks.startapp.StartAppAdNetwork");
        REGISTRY.put("unityads", "com.eldatec.libs.ads.networks.unityads.UnityAdsAdNetwork");
        REGISTRY.put("vungle", "com.eldatec.libs.ads.networks.vungle.VungleAdNetwork");
        REGISTRY.put("tfgsurvey", "com.eldatec.libs.ads.networks.tfgsurvey.TfgSurveyAdNetwork");
        REGISTRY.put("ironsource", "com.eldatec.libs.ads.networks.ironsource.IronSourceAdNetwork");
        REGISTRY.put("dummy", "com.eldatec.libs.ads.utils.DummyAdNetwork");
    }

    /**
     * Live networks keyed by provider code; an entry is added only after successful instantiation
     * and removed only when it is destroyed in init.
     */
    private final Map<String, AdNetwork> networksByCode = new HashMap<>(REGISTRY.size());

    /**
     * Assigned only by init, so the extension getters need init to have run at least once.
     */
    private AdsConfig config;

    /**
     * Update the existing AdNetwork registry, By creating, or configuring new ones and destroying old ones
     */
    public void init(@NonNull AdsConfig config, AnalyticsManager analyticsManager) {
        this.config = config;
        // Starts as every code currently held; each code the new config lists is taken out, so
        // what remains is stale. Example: holding admob and vungle, a config listing admob and
        // applovin keeps admob, creates applovin and destroys vungle.
        Set<String> providersToDestroy = new HashSet<>(networksByCode.keySet());
        for (String provider : config.getAllProviders()) {
            providersToDestroy.remove(provider);
            AdNetwork adNetwork = networksByCode.get(provider);
            if (adNetwork == null) {
                Logger.log(this, "AdNetwork auto-create: " + provider);
                String className = REGISTRY.get(provider);
                if (className == null) {
                    Logger.warn(this, "AdNetwork class not found on registry: " + provider);
                    continue;
                }
                // creating instance of AdNetwork by using the class in the REGISTRY
                try {
                    adNetwork = (AdNetwork) Class.forName(className).newInstance();
                    // The analytics manager is attached only here, when a network is first
                    // created; networks kept from an earlier init keep the one they were created
                    // with.
                    adNetwork.setAnalyticsManager(analyticsManager);
                    networksByCode.put(provider, adNetwork);
                } catch (Exception e) {
                    Logger.warn(this, "AdNetwork class couldn't be instantiated: " + className, e);
                    continue;
                }
            }
            // Runs for new and existing networks alike; a changed provider setup marks the network
            // for re-initialization on its next init call, while an unchanged one leaves it as is.
            adNetwork.setConfig(config);
            adNetwork.enableProviders(config.getRegularProviders(), config.getCrossPromoProviders());
        }
        // not being used anymore - destroy
        for (String deactivatedProvider : providersToDestroy) {
            // Every code left here was a key of networksByCode before the loop, and the loop only
            // adds keys, so remove returns a network for each.
            networksByCode.remove(deactivatedProvider).destroy();
        }
    }

    /**
     * @return a {@link List} with the {@link BannerFactory} of each configured banner provider
     */
    public @NonNull List<BannerFactory> getBannerExtensions() {
        List<BannerFactory> result = new ArrayList<>();
        // Order follows the config's banner provider list; codes with no live network, or whose
        // network has no banner factory, are dropped, so the result may be empty.
        for (String provider : config.getAllProviders(AdType.BANNER)) {
            AdNetwork network = networksByCode.get(provider);
            if (network != null && network.hasBanner()) {
                result.add(network.getBannerFactory());
            }
        }
        return result;
    }

    /**
     * Same filtering and ordering as getBannerExtensions, applied to interstitial providers.
     */
    public @NonNull List<Interstitial> getInterstitialExtensions() {
        List<Interstitial> result = new ArrayList<>();
        for (String provider : config.getAllProviders(AdType.INTERSTITIAL)) {
            AdNetwork network = networksByCode.get(provider);
            if (network != null && network.hasInterstitial()) {
                result.add(network.getInterstitial());
            }
        }
        return result;
    }

    /**
     * Same filtering and ordering again, applied to video providers.
     */
    public @NonNull List<VideoAd> getVideoExtensions() {
        List<VideoAd> result = new ArrayList<>();
        for (String provider : config.getAllProviders(AdType.VIDEO)) {
            AdNetwork network = networksByCode.get(provider);
            if (network != null && network.hasVideoAd()) {
                result.add(network.getVideoAd());
            }
        }
        return result;
    }

}
