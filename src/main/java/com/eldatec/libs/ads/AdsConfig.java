/*
 * AdsConfig holds ad settings as boxed, nullable fields, so that a partial remote-config payload
 * can be laid over the current values by mergeData: null means "not supplied" and leaves the old
 * value in place. The getters turn null into defaults: false, 0, ROUND_ROBIN, a 10 second timeout,
 * or empty provider lists, except that video for paying users defaults to true. Provider names per
 * ad type live in two ProvidersByAdType groups, regular and cross-promo, which getAllProviders
 * unions in insertion order, putting "tfgsurvey" first when surveys are on. providersSetup maps
 * lowercased provider names to SDK settings, written by setProviderSetup and read by
 * getProviderSetup.
 */
package com.eldatec.libs.ads;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.remoteconfig.RemoteConfigCustomDataType;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Contains the settings for the {@link AdsController}.
 */
@SuppressWarnings({"MismatchedReadAndWriteOfArray", "WeakerAccess", "unused", "OverlyComplexBooleanExpression", "SimplifiableIfStatement"})
public class AdsConfig implements RemoteConfigCustomDataType<AdsConfig> {

    // Returned by getCrossPromoOpeningOneTimeAdTimeoutInSec whenever the timeout field is null.
    private static final float DEFAULT_CROSS_PROMO_OPENING_ONE_TIME_AD_TIMEOUT = 10;

    // Shared zero-length array that ProvidersByAdType getters return for a missing list, so
    // callers can loop or test length without a null check.
    private static final String[] EMPTY_PROVIDERS = new String[]{};
    // Shared instance whose three arrays are all null. getRegularProviders and
    // getCrossPromoProviders return it for a null field, and its getters then yield
    // EMPTY_PROVIDERS.
    private static final ProvidersByAdType EMPTY_PROVIDERS_BY_TYPE = new ProvidersByAdType();

    // Global settings
    private Boolean enable;
    // A null flag reads as false through its getter, and mergeData only overwrites it when the
    // incoming value is non-null.
    private Boolean debug;
    private Boolean videosAllowFirstSession;

    // true gives SwitchingPolicy.PRIORITY from the matching getter; false or null gives
    // ROUND_ROBIN.
    private Boolean useBannerPriorityList;
    private Boolean useInterstitialPriorityList;
    private Boolean useVideoAdPriorityList;

    // Gson reads this group from the "providers" key, not from the field name.
    @SerializedName("providers")
    private ProvidersByAdType regularProviders;
    private ProvidersByAdType crossPromoProviders;

    private Boolean crossPromoEnable;
    private Boolean crossPromoIsPriority;
    private Boolean surveyEnable;
    // Both survey limits read as 0 through their getters while unset.
    private Integer surveysMaxPerSession;
    private Integer surveysMinIntervalInHours;
    // getProviderSetup(AdNetwork) and setProviderSetup both lowercase the key with Locale.US, but
    // getProviderSetup(String) does not, so a mixed-case key here is only found by an exact-case
    // String lookup.
    private Map<String, Map<String, String>> providersSetup; // Provider name -> (SDK setting name ->SDK setting value)

    // Gson and mergeData use this field name as it stands, so renaming it changes which payload
    // key is read.
    private Boolean intersitialsEnable;
    private Boolean bannersEnable;
    private Boolean videosEnable;
    private Boolean bannersAllowFirstSession;
    private Boolean intersitialsAllowFirstSession;
    // Both interstitial limits read as 0 through their getters while null.
    private Integer interstitialsMinIntervalSec;
    private Integer interstitialsMaxImpressionsPerSession;

    // When null, the banner and interstitial flags read as false, but the video flag reads as
    // true.
    private Boolean bannersShowForPayingUser;
    private Boolean interstitialsShowForPayingUser;
    private Boolean videosShowForPayingUser;

    private Boolean crossPromoOpeningOneTimeAdEnable;
    private Float crossPromoOpeningOneTimeAdTimeoutInSec;
    // Returned unchanged, so it may be null.
    private String crossPromoOpeningOneTimeAdCurrentCampaign;

    // Leaves every field null, so every getter returns its default until values are set or merged
    // in.
    public AdsConfig() {}

    // Builds a config from explicit policies and lists. Cross-promo lists start empty, all three
    // ad types start disabled, and video for paying users is true. enable and debug stay null and
    // so read as false.
    AdsConfig(AdsController.SwitchingPolicy interstitialPolicy,
        AdsController.SwitchingPolicy bannerPolicy,
        AdsController.SwitchingPolicy videoAdPolicy,
        List<String> interstitialProviders,
        List<String> bannerProviders,
        List<String> videoProviders) {
        // ProvidersByAdType takes banners first and interstitials second, which is a different
        // order from this constructor's parameters.
        regularProviders = new ProvidersByAdType(bannerProviders, interstitialProviders, videoProviders);
        // Empty lists leave the arrays null, so the getters hand back EMPTY_PROVIDERS.
        crossPromoProviders = new ProvidersByAdType(
            Collections.<String>emptyList(),
            Collections.<String>emptyList(),
            Collections.<String>emptyList()
        );
        providersSetup = new HashMap<>();
        // Any policy other than PRIORITY, including null, stores false and so reads back as
        // ROUND_ROBIN.
        useInterstitialPriorityList = interstitialPolicy == AdsController.SwitchingPolicy.PRIORITY;
        useBannerPriorityList = bannerPolicy == AdsController.SwitchingPolicy.PRIORITY;
        useVideoAdPriorityList = videoAdPolicy == AdsController.SwitchingPolicy.PRIORITY;
        intersitialsEnable = false;
        bannersEnable = false;
        videosEnable = false;
        bannersShowForPayingUser = false;
        interstitialsShowForPayingUser = false;
        videosShowForPayingUser = true;
        surveyEnable = false;
    }

    // Overlays newData field by field. For example, if enable is true and newData.enable is null,
    // it stays true; if newData.debug is false, debug becomes false. The provider groups and
    // providersSetup are replaced by reference as a whole, not merged entry by entry, so a payload
    // that lists only banner providers leaves the other regular lists empty. A merge can never
    // reset a field back to null.
    @Override
    public void mergeData(AdsConfig newData) {
        // We need to handle the case of some but not all potential variables being present.
        if (newData.enable != null) { enable = newData.enable; }

        if (newData.debug != null) { debug = newData.debug; }

        if (newData.bannersEnable != null) { bannersEnable = newData.bannersEnable; }

        if (newData.bannersAllowFirstSession != null) { bannersAllowFirstSession = newData.bannersAllowFirstSession; }

        if (newData.bannersShowForPayingUser != null) { bannersShowForPayingUser = newData.bannersShowForPayingUser; }

        if (newData.intersitialsEnable != null) { intersitialsEnable = newData.intersitialsEnable; }

        if (newData.intersitialsAllowFirstSession != null) { intersitialsAllowFirstSession = newData.intersitialsAllowFirstSession; }

        if (newData.interstitialsShowForPayingUser != null) { interstitialsShowForPayingUser = newData.interstitialsShowForPayingUser; }

        if (newData.interstitialsMinIntervalSec != null) { interstitialsMinIntervalSec = newData.interstitialsMinIntervalSec; }

        if (newData.interstitialsMaxImpressionsPerSession != null) { interstitialsMaxImpressionsPerSession = newData.interstitialsMaxImpressionsPerSession; }

        if (newData.videosEnable != null) { videosEnable = newData.videosEnable; }

        if (newData.videosAllowFirstSession != null) { videosAllowFirstSession = newData.videosAllowFirstSession; }

        if (newData.videosShowForPayingUser != null) { videosShowForPayingUser = newData.videosShowForPayingUser; }

        if (newData.crossPromoEnable != null) { crossPromoEnable = newData.crossPromoEnable; }

        if (newData.surveyEnable != null) { surveyEnable = newData.surveyEnable; }

        if (newData.surveysMaxPerSession != null) { surveysMaxPerSession = newData.surveysMaxPerSession; }

        if (newData.surveysMinIntervalInHours != null) { surveysMinIntervalInHours = newData.surveysMinIntervalInHours; }

        if (newData.useBannerPriorityList != null) { useBannerPriorityList = newData.useBannerPriorityList; }

        if (newData.useInterstitialPriorityList != null) { useInterstitialPriorityList = newData.useInterstitialPriorityList; }

        if (newData.useVideoAdPriorityList != null) { useVideoAdPriorityList = newData.useVideoAdPriorityList; }

        if (newData.regularProviders != null) { regularProviders = newData.regularProviders; }

        if (newData.crossPromoProviders != null) { crossPromoProviders = newData.crossPromoProviders; }

        if (newData.providersSetup != null) { providersSetup = newData.providersSetup; }

        if (newData.crossPromoOpeningOneTimeAdEnable != null) { crossPromoOpeningOneTimeAdEnable = newData.crossPromoOpeningOneTimeAdEnable; }

        if (newData.crossPromoOpeningOneTimeAdCurrentCampaign != null) { crossPromoOpeningOneTimeAdCurrentCampaign = newData.crossPromoOpeningOneTimeAdCurrentCampaign; }

        if (newData.crossPromoOpeningOneTimeAdTimeoutInSec != null) { crossPromoOpeningOneTimeAdTimeoutInSec = newData.crossPromoOpeningOneTimeAdTimeoutInSec; }

        if (newData.crossPromoIsPriority != null) { crossPromoIsPriority = newData.crossPromoIsPriority; }
    }

    public boolean isEnabled() {
        // A null value reads as false.
        return Boolean.TRUE.equals(enable);
    }

    public void setEnabled(boolean enable) {
        this.enable = enable;
    }

    public boolean isDebug() {
        return Boolean.TRUE.equals(debug);
    }

    public void setDebug(boolean enable) {
        this.debug = enable;
    }

    public boolean isBannerEnabled() {
        return Boolean.TRUE.equals(bannersEnable);
    }

    public void setBannersEnabled(boolean enable) {
        this.bannersEnable = enable;
    }

    public boolean isInterstitialEnabled() {
        return Boolean.TRUE.equals(intersitialsEnable);
    }

    public void setInterstitialsEnabled(boolean enable) {
        this.intersitialsEnable = enable;
    }

    public boolean isVideoAdEnabled() {
        return Boolean.TRUE.equals(videosEnable);
    }

    public void setVideoAdEnabled(boolean enable) {
        this.videosEnable = enable;
    }

    public boolean isBannerEnabledForPayingUser() {
        // Only an explicit true returns true; null or false gives false.
        return bannersShowForPayingUser != null && Boolean.TRUE.equals(bannersShowForPayingUser);
    }

    public void setBannersEnabledForPayingUser(boolean enable) {
        this.bannersShowForPayingUser = enable;
    }

    public boolean isInterstitialEnabledForPayingUser() {
        return interstitialsShowForPayingUser != null && Boolean.TRUE.equals(interstitialsShowForPayingUser);
    }

    public void setInterstitialsShowForPayingUser(boolean enable) {
        this.interstitialsShowForPayingUser = enable;
    }

    public boolean isVideoEnabledForPayingUser() {
        // The default is the reverse of the other paying-user flags: null gives true, and only an
        // explicit false disables video for paying users.
        return videosShowForPayingUser == null || Boolean.TRUE.equals(videosShowForPayingUser);
    }

    public void setVideoEnabledForPayingUser(boolean enable) {
        this.videosShowForPayingUser = enable;
    }

    public AdsController.SwitchingPolicy getInterstitialSwitchingPolicy() {
        // For example, a value of true returns PRIORITY, while false or never set returns
        // ROUND_ROBIN.
        return Boolean.TRUE.equals(useInterstitialPriorityList) ? AdsController.SwitchingPolicy.PRIORITY : AdsController.SwitchingPolicy.ROUND_ROBIN;
    }

    public void setUseInterstitialPriorityList(boolean usePriority) {
        this.useInterstitialPriorityList = usePriority;
    }

    public AdsController.SwitchingPolicy getBannerSwitchingPolicy() {
        return Boolean.TRUE.equals(useBannerPriorityList) ? AdsController.SwitchingPolicy.PRIORITY : AdsController.SwitchingPolicy.ROUND_ROBIN;
    }

    public void setUseBannerPriorityList(boolean usePriority) {
        this.useBannerPriorityList = usePriority;
    }

    public AdsController.SwitchingPolicy getVideoAdSwitchingPolicy() {
        return Boolean.TRUE.equals(useVideoAdPriorityList) ? AdsController.SwitchingPolicy.PRIORITY : AdsController.SwitchingPolicy.ROUND_ROBIN;
    }

    public void setUseVideoAdPriorityList(boolean useVideoAdPriorityList) {
        this.useVideoAdPriorityList = useVideoAdPriorityList;
    }

    /**
     * Returns all registered networks.
     */
    @NonNull
    public Set<String> getAllProviders() {
        // A LinkedHashSet keeps first-insertion order and drops repeats. For example, with surveys
        // on, banners [a, b] and interstitials [b, c], the result is [tfgsurvey, a, b, c].
        // Cross-promo names follow the regular ones.
        Set<String> providers = new LinkedHashSet<>();
        if (isSurveyEnabled()) {
            providers.add("tfgsurvey");
        }
        // Reads the fields directly, so a null group adds nothing, just as going through
        // getRegularProviders would.
        if (regularProviders != null) {
            Collections.addAll(providers, regularProviders.getBannerProviders());
            Collections.addAll(providers, regularProviders.getInterstitialProviders());
            Collections.addAll(providers, regularProviders.getVideoProviders());
        }

        if (crossPromoProviders != null) {
            Collections.addAll(providers, crossPromoProviders.getBannerProviders());
            Collections.addAll(providers, crossPromoProviders.getInterstitialProviders());
            Collections.addAll(providers, crossPromoProviders.getVideoProviders());
        }

        return providers;
    }

    @NonNull
    public Set<String> getAllProviders(AdType adType) {
        Set<String> providers = new LinkedHashSet<>();
        switch(adType){
            case BANNER:
                Collections.addAll(providers, getRegularProviders().getBannerProviders());
                Collections.addAll(providers, getCrossPromoProviders().getBannerProviders());
                break;
            case INTERSTITIAL:
                Collections.addAll(providers, getRegularProviders().getInterstitialProviders());
                Collections.addAll(providers, getCrossPromoProviders().getInterstitialProviders());
                break;
            case VIDEO:
                if (isSurveyEnabled()) {
                    providers.add("tfgsurvey");
                }
                Collections.addAll(providers, getRegularProviders().getVideoProviders());
                Collections.addAll(providers, getCrossPromoProviders().getVideoProviders());
                break;
        }
        return providers;
    }

    @NonNull
    public ProvidersByAdType getRegularProviders() {
        // A null group is served as the shared empty instance, so callers can chain getters
        // without a null check.
        return regularProviders == null ? EMPTY_PROVIDERS_BY_TYPE : regularProviders;
    }

    public void setRegularProviders(ProvidersByAdType regularProviders) {
        this.regularProviders = regularProviders;
    }

    public boolean isBannersAllowedOnFirstSession() {
        return Boolean.TRUE.equals(bannersAllowFirstSession);
    }

    public void setBannersAllowedOnFirstSession(boolean allowFirstSession){
        bannersAllowFirstSession = allowFirstSession;
    }

    public boolean isInterstitialsAllowedOnFirstSession() {
        return Boolean.TRUE.equals(intersitialsAllowFirstSession);
    }

    public void setInterstitialsAllowedOnFirstSession(boolean allowFirstSession) {
        intersitialsAllowFirstSession = allowFirstSession;
    }

    public int getInterstitialsMinIntervalSec()
    {
        return interstitialsMinIntervalSec == null ? 0 : interstitialsMinIntervalSec;
    }

    public void setInterstitialsMinIntervalSec(int minIntervalSec)
    {
        this.interstitialsMinIntervalSec = minIntervalSec;
    }

    public int getInterstitialsMaxImpressionsPerSession()
    {
        return interstitialsMaxImpressionsPerSession == null ? 0 : interstitialsMaxImpressionsPerSession;
    }

    public void setInterstitialsMaxImpressionsPerSession(int interstitialsMaxImpressionsPerSession)
    {
        this.interstitialsMaxImpressionsPerSession = interstitialsMaxImpressionsPerSession;
    }

    public boolean isVideosAllowedOnFirstSession() {
        return Boolean.TRUE.equals(videosAllowFirstSession);
    }

    public void setVideosAllowedOnFirstSession(boolean enable) {
        videosAllowFirstSession = enable;
    }

    public boolean isCrossPromoEnabled(){
        return Boolean.TRUE.equals(crossPromoEnable);
    }

    public void setCrossPromoEnabled(boolean enable){
        crossPromoEnable = enable;
    }

    public boolean isSurveyEnabled(){
        return Boolean.TRUE.equals(surveyEnable);
    }

    public void setSurveyEnabled(boolean enable){
        surveyEnable = enable;
    }

    public int getSurveysMaxPerSession(){
        return surveysMaxPerSession == null ? 0 : surveysMaxPerSession;
    }

    public void setSurveysMaxPerSession(int maxPerSession){
        surveysMaxPerSession = maxPerSession;
    }

    public int getSurveysMinIntervalInHours(){
        return surveysMinIntervalInHours == null ? 0 : surveysMinIntervalInHours;
    }

    // Takes Integer, so passing null clears the value and the getter returns 0 again.
    public void setSurveysMinIntervalInHours(Integer minIntervalInHours){
        surveysMinIntervalInHours = minIntervalInHours;
    }

    public ProvidersByAdType getCrossPromoProviders() {
        return crossPromoProviders == null ? EMPTY_PROVIDERS_BY_TYPE : crossPromoProviders;
    }

    public void setCrossPromoProviders(ProvidersByAdType crossPromoProviders) {
        this.crossPromoProviders = crossPromoProviders;
    }

    public boolean isCrossPromoOpeningOneTimeAdEnable() {
        return Boolean.TRUE.equals(crossPromoOpeningOneTimeAdEnable);
    }

    public void setCrossPromoOpeningOneTimeAdEnable(boolean enable) {
        this.crossPromoOpeningOneTimeAdEnable = enable;
    }

    public String getCrossPromoOpeningOneTimeAdCurrentCampaign() {
        return crossPromoOpeningOneTimeAdCurrentCampaign;
    }

    public void setCrossPromoOpeningOneTimeAdCurrentCampaign(String campaignName) {
        this.crossPromoOpeningOneTimeAdCurrentCampaign = campaignName;
    }

    public float getCrossPromoOpeningOneTimeAdTimeoutInSec() {
        // For example, null gives 10.0f, and a merged value of 3.5 gives 3.5f.
        return crossPromoOpeningOneTimeAdTimeoutInSec == null ? DEFAULT_CROSS_PROMO_OPENING_ONE_TIME_AD_TIMEOUT : crossPromoOpeningOneTimeAdTimeoutInSec;
    }

    // Passing null restores the 10 second default on read.
    public void setCrossPromoOpeningOneTimeAdTimeoutInSec(Float crossPromoOpeningOneTimeAdTimeoutInSec) {
        this.crossPromoOpeningOneTimeAdTimeoutInSec = crossPromoOpeningOneTimeAdTimeoutInSec;
    }

    public boolean isCrossPromoPriority() {
        return Boolean.TRUE.equals(crossPromoIsPriority);
    }

    public void setCrossPromoIsPriority(boolean crossPromoIsPriority) {
        this.crossPromoIsPriority = crossPromoIsPriority;
    }

    // Reads the field directly and returns false when the group is null, the list is empty or
    // adType matches no case. For example, banners ["x"] with BANNER gives true.
    public boolean hasCrossPromoProviders(AdType adType) {
        if (crossPromoProviders != null) {
            switch (adType) {
                case BANNER:
                    return crossPromoProviders.getBannerProviders().length > 0;
                case INTERSTITIAL:
                    return crossPromoProviders.getInterstitialProviders().length > 0;
                case VIDEO:
                    return crossPromoProviders.getVideoProviders().length > 0;
            }
        }
        return false;
    }

    // Looks up providerName exactly, with no lowercasing. When there is no map or no entry, it
    // returns Collections.emptyMap(), which rejects writes, so callers must not try to modify the
    // result.
    @NonNull
    public Map<String, String> getProviderSetup(String providerName){
            Map<String, String> setup;
            if(providersSetup == null) {
                setup = Collections.emptyMap();
            } else {
                setup = providersSetup.get(providerName);
                if (setup == null){
                    setup = Collections.emptyMap();
                }
            }
            return setup;
    }

    @NonNull
    public Map<String, String> getProviderSetup(AdNetwork provider){
        // Lowercases with Locale.US so that keys do not depend on the device locale. For example,
        // "MyNet" is looked up as "mynet", matching the key setProviderSetup writes.
        return getProviderSetup(provider.getProviderName().toLowerCase(Locale.US));
    }

    // Pairs with getProviderSetup(AdNetwork): both derive the same lowercased key from
    // getProviderName, so a config stored here is found there.
    public void setProviderSetup(AdNetwork adNetwork){
        if(providersSetup == null) {
            providersSetup = new HashMap<>();
        }
        // The map is created lazily. The name is lowercased as getProviderSetup reads it, and any
        // previous entry for it is replaced.
        providersSetup.put(adNetwork.getProviderName().toLowerCase(Locale.US), adNetwork.getConfig());
    }

    // Holds provider names per ad type. An array stays null when its list is missing or empty, and
    // the getters substitute EMPTY_PROVIDERS.
    public static class ProvidersByAdType {
        private String[] banners;
        private String[] interstitials;
        private String[] videos;

        public ProvidersByAdType() {
        }

        /**
         * Null and empty lists are treated the same: the array stays null. Non-empty lists are
         * copied into arrays in list order.
         */
        public ProvidersByAdType(List<String> bannerProviders, List<String> interstitialProviders, List<String> videoProviders) {
            if (bannerProviders != null && !bannerProviders.isEmpty()) {
                banners = bannerProviders.toArray(new String[bannerProviders.size()]);
            }

            if (interstitialProviders != null && !interstitialProviders.isEmpty()) {
                interstitials = interstitialProviders.toArray(new String[interstitialProviders.size()]);
            }

            if (videoProviders != null && !videoProviders.isEmpty()) {
                videos = videoProviders.toArray(new String[videoProviders.size()]);
            }
        }

        @NonNull
        public String[] getBannerProviders() {
            // Returns the stored array itself, so writes into the result change this object.
            return banners == null ? EMPTY_PROVIDERS : banners;
        }

        @NonNull
        public String[] getInterstitialProviders() {
            return interstitials == null ? EMPTY_PROVIDERS : interstitials;
        }

        @NonNull
        public String[] getVideoProviders() {
            return videos == null ? EMPTY_PROVIDERS : videos;
        }

        /**
         * Case-insensitive linear search over the list for adType. For example, "Foo" matches a
         * stored "foo". providerName must be non-null when the list is non-empty, since
         * equalsIgnoreCase is called on it.
         */
        public boolean isRegistered(String providerName, AdType adType) {
            // Starting from the empty array means an adType that matches no case finds nothing and
            // returns false.
            String[] providers = EMPTY_PROVIDERS;
            switch (adType) {
                case BANNER:
                    providers = getBannerProviders();
                    break;
                case INTERSTITIAL:
                    providers = getInterstitialProviders();
                    break;
                case VIDEO:
                    providers = getVideoProviders();
                    break;
            }
            for (String provider : providers) {
                if (providerName.equalsIgnoreCase(provider)) {
                    return true;
                }
            }
            return false;
        }
    }
}
