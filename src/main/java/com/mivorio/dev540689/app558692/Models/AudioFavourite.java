/*
 * Immutable value of one item that also serves as the base of AudioModels. Every field is set once
 * in the constructor and read through getters.
 */
package com.mivorio.dev540689.app558692.Models;

/**
 * One item's seven names and its audio path. Names four and six are image addresses.
 */
public class AudioFavourite {
    private final String trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6;
    private final String trackPath;

    /**
     * No argument is checked, so null names or a null path are stored as given, and
     * getALlFavourite then concatenates "null" in their place.
     */
    public AudioFavourite(String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath) {
        this.trackName = trackName;
        this.trackName1 = trackName1;
        this.trackName2 = trackName2;
        this.trackName3 = trackName3;
        this.trackName4 = trackName4;
        this.trackName5 = trackName5;
        this.trackName6 = trackName6;
        this.trackPath = trackPath;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackName1() {
        return trackName1;
    }

    public String getTrackName2() {
        return trackName2;
    }

    public String getTrackName3() {
        return trackName3;
    }

    public String getTrackName4() {
        return trackName4;
    }

    public String getTrackName5() {
        return trackName5;
    }

    public String getTrackName6() {
        return trackName6;
    }

    public String getTrackPath() {
        return trackPath;
    }

    /** The name and the path joined, as the adapters compare a favourite. */
    public String getALlFavourite() {
        // Only the first name and the path take part, so "Morning" with "m.wav" gives
        // Morningm.wav, and items that differ only in names one to six produce the same string.
        return trackName + trackPath;
    }
}
