/*
 * Stand-in for the Helpshift SDK's install failure (see com.helpshift.Core).
 */
package com.helpshift.exceptions;

public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
