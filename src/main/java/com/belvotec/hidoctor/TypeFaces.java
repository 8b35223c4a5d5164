/*
 * Caches typefaces loaded from the app's assets, keyed by asset path, so each font file is created
 * once and then shared. The lookup runs under a lock on the cache. A failed load logs, returns
 * null and stores nothing, so the next call tries again.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypeFaces {
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeFace(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Log.e("TypeFaces", "Typeface not loaded." + e);
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
