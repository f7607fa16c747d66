package com.eldatec.libs.pomelo;

public final class R {
    private R() {}
}
