/*
 * Extends AudioFavourite with two constructor-set flags and adds no other behaviour. The names,
 * the path and getALlFavourite are inherited unchanged.
 */
package com.mivorio.dev540689.app558692.Models;

/**
 * A list item from the JSON: an AudioFavourite's fields, whether a reward ad unlocks it, and
 * whether its row shows a native ad instead.
 */
public class AudioModels extends AudioFavourite {
    private final boolean locked;
    private final boolean hasNative;

    public AudioModels(String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, boolean locked, boolean hasNative) {
        super(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
        this.locked = locked;
        this.hasNative = hasNative;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The flag alone doesn't decide the row: ListsTest gets a native-ad row only when the native
     * slot's network is admob.
     */
    public boolean isHasNative() {
        return hasNative;
    }
}
