/*
 * Holds sound names mapped to raw resource ids, filled by addSound; registering a name again
 * replaces its earlier id.
 */
package com.valvirel.objects;

import android.content.Context;

import java.util.HashMap;

/**
 * Keeps each sound name with the raw resource id it was registered under, 0 included.
 */
public class SoundManager {
    private final HashMap<String, Integer> sounds = new HashMap<>();

    public SoundManager(Context context) {
    }

    public void addSound(String name, int resId) {
        sounds.put(name, resId);
    }
}
