package com.eldatec.libs.jni;

/**
 * JNI interface to manage playerId association.
 */
public interface PlayerKeychainJNI {
    /**
     * Returns the private id stored for a public player id.
     */
    String getPlayerPrivateId(String publicPlayerId);
    boolean setPlayerId(String privatePlayerId,String publicPlayerId);
    boolean resetPlayerId(String publicPlayerId);
}
