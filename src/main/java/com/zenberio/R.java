package com.zenberio;

public final class R {
    private R() {}
}
