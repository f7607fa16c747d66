package com.eldatec.libs.notifications

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Class that centralizes all possible parameters for the notification
 */
class NotificationInfo : Serializable {
    
    // Notification own properties
    var code: String?   = null; private set
    var smallIcon       = 0 ; private set
    var largeIcon       = 0 ; private set
    var priority        = 0 ; private set
    var visibility      = 0 ; private set
    var isAutoCancel    = true ; private set
    var isTargetMain    = true ; private set
    var isRemote        = false ; private set

    // Notification visual setup
    var bigPicture   : Int? = null      ; private set
    var bigPictureUrl: String? = null   ; private set
    var colorArgb    : Int? = null      ; private set
    /**
     * These light values are publicly writable. withLights and prepareForDisplay also set them.
     */
    var lightColorArgb = 0
    var lightOnMs      = 0
    var lightOffMs     = 0
    /**
     * This starts as null, so the config pattern in prepareForDisplay applies unless withVibration
     * set one.
     */
    var vibrationPattern: LongArray? = null; private set

    // Notification text (title, body, etc...)
    var title           : String? = null ; private set
    var bigPictureTitle : String? = null ; private set
    var text            : String? = null ; private set
    var ticker          : String? = null ; private set
    var bigPictureText  : String? = null ; private set

    // Internal properties
    var targetActivity: String?                 = null ; private set
    var group         : String?                 = null ; private set
    /**
     * This is publicly writable, unlike most fields here.
     */
    var schedule      : Long?                   = null   // Time in millis when the Notification should be shown
    var channelID     : String?                 = null ; private set  // Id of the NotificationChannel to use
    var customNotification: CustomNotification? = null ; private set
    var appVersion    : String?                 = null ; private set  // Version of the app that created this notification
    var analyticsData : Map<String, String>      = emptyMap() ; private set  // Map of key, value parameters to include in analytics
    var campaignId    : String? = null ; private set

    // Used for scheduling purposes
    @Transient val delayInMillis: MutableList<Long> = ArrayList()

    // Transient to make sure not to use them in serialization
    @Transient var randomTexts: Array<String>? = arrayOf<String>() ; private set

    /**
     * Resource ids can differ between builds, so the name, type and package captured here let
     * repairAfterSerialization look the drawables up again after JSON.
     */
    private var bigPicture_name           : String? = null
    private var smallIcon_name            : String? = null
    private var largeIcon_name            : String? = null
    private var bigPicture_defPackage     : String? = null
    private var smallIcon_defPackage      : String? = null
    private var largeIcon_defPackage      : String? = null
    private var bigPicture_defType        : String? = null
    private var smallIcon_defType         : String? = null
    private var largeIcon_defType         : String? = null
    private var soundEnabled              : Boolean? = null
    private var wakeUp                    : Boolean = true

    var extras: MutableMap<String, Any> = LinkedHashMap(); private set

    /**
     * Set the unique identifier of the Notification
     */
    fun withCode(code: String?): NotificationInfo {
        this.code = code
        return this
    }

    /**
     * Set the small icon resource id. This parameter is mandatory.
     */
    fun withSmallIcon(@DrawableRes value: Int): NotificationInfo {
        smallIcon = value
        return this
    }

    /**
     * Set the large icon resource id.
     */
    fun withLargeIcon(@DrawableRes value: Int): NotificationInfo {
        largeIcon = value
        return this
    }

    /**
     * Set the notification priority.
     */
    fun withPriority(value: Int): NotificationInfo {
        // The priority is clamped to PRIORITY_MIN..PRIORITY_MAX (-2..2). For example, 5 becomes 2
        // and -7 becomes -2.
        priority = min(Notification.PRIORITY_MAX, max(Notification.PRIORITY_MIN, value)) // Ensure priority inside valid range
        return this
    }

    /**
     * Set the notification visibility level.
     */
    fun withVisibility(value: Int): NotificationInfo {
        // The visibility is clamped to VISIBILITY_SECRET..VISIBILITY_PUBLIC (-1..1). For example,
        // 3 becomes 1.
        visibility = min(Notification.VISIBILITY_PUBLIC, max(Notification.VISIBILITY_SECRET, value)) // Ensure value inside valid range
        return this
    }

    /**
     * Set whether the Notification gets automatically canceled after being clicked.
     */
    fun withAutoCancel(value: Boolean): NotificationInfo {
        isAutoCancel = value
        return this
    }

    /**
     * Set if the entry point of your app should be the Main activity.
     */
    fun withTargetMain(value: Boolean): NotificationInfo {
        isTargetMain = value
        return this
    }

    /**
     * Set the resource id of an image file in drawable resources to be used as the notification big picture.
     */
    fun withBigPicture(@DrawableRes value: Int?): NotificationInfo {
        bigPicture = value
        return this
    }

    /**
     * Set the url of an image to be used as the notification big picture.
     */
    fun withBigPictureUrl(url: String?): NotificationInfo {
        bigPictureUrl = url
        return this
    }

    /**
     * Set the ARGB color of the Notification
     */
    fun withColorArgb(@ColorInt value: Int?): NotificationInfo {
        colorArgb = value
        return this
    }


    /**
     * Set the notification default LED behavior. Null values keep the current setting.
     * @param colorArgb Color in ARGB to be used with the LED.
     * @param onMs  Amount of time in ms that the led is illuminated.
     * @param offMs  Amount of time in ms that the led is off.
     */
    fun withLights(colorArgb: Int?, onMs: Int?, offMs: Int?): NotificationInfo {
        // A null argument keeps the current value, so each part can be changed on its own.
        lightColorArgb = colorArgb?: lightColorArgb
        lightOnMs      = onMs?: lightOnMs
        lightOffMs     = offMs?: lightOffMs

        return this
    }

    /**
     * Set the notification default vibration pattern.
     * Alternating Ms of vibration then time without
     */
    fun withVibration(vararg pattern: Long): NotificationInfo {
        vibrationPattern = pattern
        return this
    }

    /**
     * Set whether the notification uses the default sound.
     */
    fun withDefaultSound(soundEnabled: Boolean): NotificationInfo {
        this.soundEnabled = soundEnabled
        return this
    }

    /**
     * Returns true only if the default sound was explicitly enabled.
     */
    fun isSoundEnabled(): Boolean {
        // An unset (null) preference counts as disabled.
        return this.soundEnabled == true
    }

    /**
     * Set the notification title.
     */
    fun withTitle(value: String?): NotificationInfo {
        title = value
        return this
    }

    /**
     * Set the notification bigPicture title.
     */
    fun withBigPictureTitle(value: String?): NotificationInfo {
        bigPictureTitle = value
        return this
    }

    /**
     * Set the notification text (or body).
     */
    fun withText(value: String?): NotificationInfo {
        text = value
        return this
    }

    /**
     * Set the notification ticker.
     */
    fun withTicker(value: String?): NotificationInfo {
        ticker = value
        return this
    }

    /**
     * Set the notification big picture alternative text.
     */
    fun withBigPictureText(value: String?): NotificationInfo {
        bigPictureText = value
        return this
    }

    /**
     * Set the class to be opened when clicking the notification. This will also set targetMain to False.
     */
    fun withTargetActivity(activity: Class<out Activity>): NotificationInfo {
        // Only the class name is stored, so the target survives JSON serialization.
        targetActivity = activity.name
        isTargetMain = false
        return this
    }

    /**
     * Set the Id of the notification group to allow them be managed together.
     */
    fun withGroup(value: String?): NotificationInfo {
        group = value
        return this
    }

    /**
     * Check if there are analytic data to be included on the event
     */
    fun hasAnalyticsData(): Boolean {
        return !analyticsData.isEmpty()
    }

    /**
     * Check if the notification has an extra with the given key
     */
    fun hasExtra(key: String): Boolean {
        return extras.containsKey(key)
    }

    /**
     * Get an extra of type Boolean from the notification
     */
    fun getExtra(key: String, defaultValue: Boolean): Boolean {
        val value = extras[key]
        // A value of a different type yields the default rather than a cast error.
        return if (value is Boolean) value else defaultValue
    }

    /**
     * Get an extra of type Integer from the notification
     */
    fun getExtra(key: String, defaultValue: Int): Int {
        val value = extras[key]
        // Gson reads numbers in a Map<String, Any> back as Double, so Number is accepted here. For
        // example, 3 stored before toJson comes back as 3.0 and toInt gives 3.
        return if (value is Number) value.toInt() else defaultValue
    }

    /**
     * Get an extra of type Long from the notification
     */
    fun getExtra(key: String, defaultValue: Long): Long {
        val value = extras[key]
        return if (value is Number) value.toLong() else defaultValue
    }

    /**
     * Get an extra of type Float from the notification
     */
    fun getExtra(key: String, defaultValue: Float): Float {
        val value = extras[key]
        return if (value is Number) value.toFloat() else defaultValue
    }

    /**
     * Get an extra of type Double from the notification
     */
    fun getExtra(key: String, defaultValue: Double): Double {
        val value = extras[key]
        return if (value is Number) value.toDouble() else defaultValue
    }

    /**
     * Get an extra of type String from the notification
     */
    fun getExtra(key: String, defaultValue: String): String {
        val value = extras[key]
        return if (value is String) value else defaultValue
    }

    /**
     * Get an extra of any type from the notification
     */
    fun getExtra(key: String, defaultValue: Any): Any {
        // Only a missing key falls back to the default. Any stored value is returned as is,
        // whatever its type.
        return extras[key] ?: defaultValue
    }

    /**
     * Set the extras map of the notification
     */
    fun withExtras(extras: MutableMap<String, Any>?) : NotificationInfo {
        // The passed map is kept by reference, not copied. A null resets to a new empty map, so
        // withExtra can always insert.
        this.extras = extras ?: LinkedHashMap()
        return this
    }

    /**
     * Add an extra in form key, value to the notification
     */
    fun withExtra(key: String, value: Any) : NotificationInfo {
        this.extras[key] = value
        return this
    }

    /**
     * Set the custom notification.
     */
    fun withCustomNotification(customNotification: CustomNotification) : NotificationInfo {
        this.customNotification = customNotification
        return this
    }

    /**
     * Set the version of the app that created this notification.
     */
    fun withAppVersion(appVersion: String?) : NotificationInfo {
        this.appVersion = appVersion
        return this
    }

    /**
     * Set the notification analytics data to be included automatically in analytics events
     */
    fun withAnalyticsData(analyticsData: Map<String, String>?) : NotificationInfo {
        this.analyticsData = analyticsData ?: emptyMap()
        return this
    }

    /**
     * Returns if the Notification will be delayed
     */
    fun isTimestamped() :Boolean {
        return this.delayInMillis.isNotEmpty()
    }

    /**
     * Set the notification channel id.
     */
    fun withChannel(channelID: String?): NotificationInfo {
        this.channelID = channelID
        return this
    }

    /**
     * Set the campaign Id to be attached to the notification. It may be null.
     */
    fun withCampaignId(id: String?): NotificationInfo {
        this.campaignId = id
        return this
    }

    /**
     * Allows adding a delay to the notification before it gets shown. This can be further configured through
     * withDelayInMillis, withDelayInSeconds, withDelayInHours and withDelayInDays.
     */
    fun withDelayInMillis(vararg millis: Long): NotificationInfo {
        // Each withDelay call replaces the earlier delays instead of appending. For example,
        // withDelayInHours(1, 24) leaves [3600000, 86400000].
        this.delayInMillis.clear()
        millis.forEach { this.delayInMillis.add(it) }

        return this
    }

    /**
     * Allows adding a delay to the notification before it gets shown. This can be further configured through
     * withDelayInMillis, withDelayInSeconds, withDelayInHours and withDelayInDays.
     */
    fun withDelayInSeconds(vararg seconds: Long): NotificationInfo {
        this.delayInMillis.clear()
        seconds.forEach { this.delayInMillis.add(TimeUnit.SECONDS.toMillis(it)) }

        return this
    }

    /**
     * Allows adding a delay to the notification before it gets shown. This can be further configured through
     * withDelayInMillis, withDelayInSeconds, withDelayInHours and withDelayInDays.
     */
    fun withDelayInHours(vararg hours: Long): NotificationInfo {
        this.delayInMillis.clear()
        hours.forEach { this.delayInMillis.add(TimeUnit.HOURS.toMillis(it)) }

        return this
    }

    /**
     * Allows adding a delay to the notification before it gets shown. This can be further configured through
     * withDelayInMillis, withDelayInSeconds, withDelayInHours and withDelayInDays.
     */
    fun withDelayInDays(vararg days: Int): NotificationInfo {
        this.delayInMillis.clear()
        // Days arrive as Int and are widened before conversion. For example, withDelayInDays(2)
        // stores 172800000.
        days.forEach { this.delayInMillis.add(TimeUnit.DAYS.toMillis(it.toLong())) }

        return this
    }

    /**
     * Set a list of texts from which one is picked at random as the notification text when it is displayed.
     */
    fun withRandomTexts(texts: Array<String>?): NotificationInfo {
        randomTexts = texts

        return this
    }

    /**
     * Asks the NotificationInfo to store all resources in a way that can be reconstructed after
     * being serialized.
     */
    private fun prepareForSerialization(context: Context) {
        val resources = context.resources

        try {
            // An unset icon (0) has no entry, so the lookup throws, the exception is swallowed and
            // the name fields stay null.
            smallIcon_name = resources.getResourceEntryName(smallIcon)
            smallIcon_defType = resources.getResourceTypeName(smallIcon)
            smallIcon_defPackage = resources.getResourcePackageName(smallIcon)
        } catch (ex: Exception) {}

        try {
            largeIcon_name = resources.getResourceEntryName(largeIcon)
            largeIcon_defType = resources.getResourceTypeName(largeIcon)
            largeIcon_defPackage = resources.getResourcePackageName(largeIcon)
        } catch (ex: Exception) {}

        try {
            val bigPicture = this.bigPicture
            if (null != bigPicture) {
                bigPicture_name = resources.getResourceEntryName(bigPicture)
                bigPicture_defType = resources.getResourceTypeName(bigPicture)
                bigPicture_defPackage = resources.getResourcePackageName(bigPicture)
            }
        } catch (ex: Exception) {}
    }

    /**
     * This method is called after the object has been de-serialized. It attempts to
     * fetch the icon resources based on the stored data.
     */
    private fun repairAfterSerialization(context: Context) {
        val res = context.resources

        try {
            // getIdentifier returns 0 when nothing matches, so an icon whose names were never
            // captured ends up as 0, which hasRequiredElements treats as missing.
            smallIcon = res.getIdentifier(smallIcon_name, smallIcon_defType, smallIcon_defPackage)
        } catch (ex: Exception) {}

        try {
            largeIcon = res.getIdentifier(largeIcon_name, largeIcon_defType, largeIcon_defPackage)
        } catch (ex: Exception) {}

        try {
            // Unlike before serialization, bigPicture becomes 0 rather than null when
            // getIdentifier finds no match.
            bigPicture = res.getIdentifier(bigPicture_name, bigPicture_defType, bigPicture_defPackage)
        } catch (ex: Exception) {}
    }

    /**
     * Sets default information to this object if not provided manually, then saves the state.
     */
    internal fun prepareForDisplay(context: Context, state: NotificationState) {
        val config = state.config

        // Without a config no defaults are applied, but the state is still saved.
        if(config == null){
            NotificationStatePersistence.save(context, state)
            return
        }

        val defIcon = config.defaultIcon
        // A small icon of 0 means no icon was set.
        if(smallIcon == 0 && defIcon != null){
            withSmallIcon(defIcon)
        }

        val defTitle = config.defaultTitle
        if(title == null && defTitle != null){
            withTitle(defTitle)
        }

        val texts = randomTexts
        if(texts != null && texts.isNotEmpty()){
            // Math.random() is in [0, 1), so the index stays within 0..size-1. For example, 0.99 *
            // 3 gives 2. This replaces any text set with withText.
            withText(texts[(Math.random() * texts.size).toInt()])
        }

        val defVibration = config.vibrationPattern
        if(vibrationPattern == null && defVibration != null){
            withVibration(*defVibration)
        }

        val defWakeUp = config.wakeUp
        // Unlike most defaults here, the config wake-up value overrides the one set on the
        // notification whenever it is present.
        if(defWakeUp != null){
            withWakeUp(defWakeUp)
        }

        val defSound = config.isSoundEnabled
        // The config sound value applies only when withDefaultSound was never called.
        if(soundEnabled == null && defSound != null){
            this.withDefaultSound(defSound)
        }

        // Each light component from the config overrides the current value on its own. The other
        // two are passed back unchanged.
        if(config.lightColorArgb != null){
            withLights(config.lightColorArgb, lightOnMs, lightOffMs)
        }

        if(config.lightOnMs != null){
            withLights(lightColorArgb, config.lightOnMs, lightOffMs)
        }

        if(config.lightOffMs != null){
            withLights(lightColorArgb, lightOnMs, config.lightOffMs)
        }

        // The config channel is used only when none was set.
        if(channelID == null && config.channelID != null){
            withChannel(config.channelID)
        }

        // Saving after applying the defaults means the stored state includes them.
        NotificationStatePersistence.save(context, state)
    }

    /**
     * Marks this notification as created remotely to disambiguate from local Notifications.
     */
    fun withRemote(remote: Boolean) : NotificationInfo
    {
        isRemote = remote
        return this
    }

    /**
     * Returns whether wake up is enabled for this notification
     */
    fun shouldWakeUp() : Boolean
    {
        return wakeUp
    }

    /**
     * Set whether wake up is enabled for this notification
     */
    fun withWakeUp(wakeUp: Boolean) : NotificationInfo
    {
        this.wakeUp = wakeUp
        return this
    }

    /**
     * Returns if the notification has all required values
     */
    fun hasRequiredElements(): Boolean {
        // A custom notification decides its own content requirements. Otherwise both title and
        // text must be non-empty. A small icon is required in every case.
        return smallIcon != 0 &&
                (customNotification?.hasRequiredElements() ?: (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)))
    }

    /**
     * Identity is the code alone, so two notifications with null codes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as NotificationInfo

        return code == other.code
    }

    override fun hashCode(): Int {
        // A null code hashes to 0, which stays consistent with equals.
        return code?.hashCode() ?:0
    }

    override fun toString(): String {
        // Locale.US keeps the formatting independent of the device locale.
        return String.format(Locale.US, "NotificationInfo[id=%s]", code)
    }

    /**
     * Converts the NotificationInfo to a JSON string, storing the resource data needed to restore
     * the icons after deserialization.
     */
    fun toJson(context: Context): String {
        // This must run before Gson serializes the object, or the resource name fields are missing
        // from the JSON and the icons cannot be restored.
        this.prepareForSerialization(context)

        return GSON.toJson(this)
    }

    companion object {
        /**
         * This is the bundle key that fromBundle reads the JSON from.
         */
        const val EXTRA_NOTIFICATION_INFO = "com.eldatec.libs.notifications.extra.notification_info"

        private val GSON = Gson()

        /**
         * Generates a new NotificationInfo from a JSON string
         *
         * @param content Json that represents the notification configuration
         * @return NotificationInfo object from a JSON or null if the content is empty
         */
        fun fromJson(content: String?, context: Context): NotificationInfo? {
            // A null or empty string gives null. Malformed JSON makes Gson throw.
            val info = if(TextUtils.isEmpty(content)) null else GSON.fromJson(content, NotificationInfo::class.java)
            info?.repairAfterSerialization(context)

            return info
        }

        /**
         * Creates a NotificationInfo from Intent extras. This method should be called from a (regular or local) broadcast receiver
         * to reconstruct the notification info after it has been previously converted with toJson().
         *
         * If the intent extras have not been placed in the correct format this method will throw an exception.
         *
         * @param bundle A bundle that contains data from a previous notification
         * @return A NotificationInfo object with the information contained on the bundle or null if there is no data
         */
        fun fromBundle(bundle: Bundle?, context: Context): NotificationInfo? {
            // A missing key makes getString return null, so the result is null.
            return if(bundle == null) null else fromJson(bundle.getString(EXTRA_NOTIFICATION_INFO), context)
        }

        /**
         * Creates a NotificationInfo from Intent extras. This method should be called from a (regular or local) broadcast receiver
         * to reconstruct the notification info after it has been previously converted with toJson().
         *
         * @param intent The intent received on the broadcast receiver
         * @return A NotificationInfo object with the information contained on the intent or null if there is no data
         */
        @JvmStatic
        fun fromIntent(intent: Intent?, context: Context): NotificationInfo? {
            // An intent without extras gives null.
            return if(intent == null) null else fromBundle(intent.extras, context)
        }
    }

}
