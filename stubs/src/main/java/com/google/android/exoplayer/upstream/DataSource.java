/*
 * Stand-in for ExoPlayer r1's DataSource: opens the data at a URI for reading.
 */
package com.google.android.exoplayer.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    InputStream open(Uri uri) throws IOException;
}
