/*
 * Stand-in for ExoPlayer r1's UriLoadable: here only its Parser, which turns a loaded stream into
 * an object (a manifest).
 */
package com.google.android.exoplayer.upstream;

import java.io.IOException;
import java.io.InputStream;

public final class UriLoadable {

    private UriLoadable() {
    }

    public interface Parser<T> {
        T parse(String connectionUrl, InputStream inputStream) throws IOException;
    }
}
