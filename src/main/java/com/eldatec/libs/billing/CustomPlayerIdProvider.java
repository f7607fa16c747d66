package com.eldatec.libs.billing;

/**
 * Gives the player's id that purchases are made for; null when there is none.
 */
public interface CustomPlayerIdProvider {
    String onCustomPlayerIdRequested();
}
