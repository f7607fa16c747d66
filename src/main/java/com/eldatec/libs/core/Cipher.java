package com.eldatec.libs.core;

/**
 * Decodes nothing, on purpose: the strings this project hides are left hidden, so decrypt returns
 * its argument unchanged.
 */
public class Cipher {

    public static String decrypt(String cipherText) {
        return cipherText;
    }
}
