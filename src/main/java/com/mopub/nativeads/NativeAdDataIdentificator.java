package com.mopub.nativeads;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives each ad data object one id: the same for every report of that object, a new one for any
 * other object. Ads are told apart by identity, since a reloaded ad may carry the same assets.
 */
public final class NativeAdDataIdentificator {

    private static final Map<Object, String> ids = new WeakHashMap<>();
    private static long nextId;

    private NativeAdDataIdentificator() {}

    public static synchronized String getNativeAdDataId(Object adData) {
        String id = ids.get(adData);
        if (id == null) {
            id = String.valueOf(nextId++);
            ids.put(adData, id);
        }
        return id;
    }
}
