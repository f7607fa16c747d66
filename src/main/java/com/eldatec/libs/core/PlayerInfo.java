package com.eldatec.libs.core;

/**
 * The player the libraries act for.
 */
public class PlayerInfo {

    private final String id;

    public PlayerInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
