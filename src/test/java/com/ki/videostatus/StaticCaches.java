package com.ki.videostatus;

import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Glide and FileProvider keep, in static fields, the folders of the test that used them first,
 * while every Robolectric test has folders of its own: tests that load images or share files
 * forget them first.
 */
public class StaticCaches {

    public static void forget() throws Exception {
        // These are the libraries' own private fields; if one is renamed, this lookup throws
        // NoSuchFieldException.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // With the static instance set to null, the next Glide.with builds a new one for this
        // test.
        glide.set(null, null);
        // Clearing the path cache makes each authority's roots be built again from the current
        // test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
