package com.eldatec.libs.ads.videoad;

/**
 * Provides the dialogs that confirm a reward before a video and show it after.
 */
public interface VideoAdRewardDialogs {
}
