/*
 * Stand-in for ExoPlayer r1's DefaultUriDataSource: opens file paths and file://, asset:// and
 * http(s):// URIs (sending the user agent), and tells the listener of the bytes read.
 */
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultUriDataSource implements UriDataSource {

    private final Context context;
    private final TransferListener listener;
    private final String userAgent;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.userAgent = userAgent;
    }

    /**
     * ExoPlayer's DefaultUriDataSource opens a DataSpec, returns its length and is then read
     * through the source itself. This stub instead returns an InputStream. A status outside 2xx
     * gives a plain IOException here, not the library's InvalidResponseCodeException.
     */
    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if (scheme == null || scheme.equals("file")) {
            in = new FileInputStream(uri.getPath());
        } else if (scheme.equals("asset")) {
            String path = uri.getPath();
            in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
        } else if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + uri);
            }
            in = connection.getInputStream();
        } else {
            throw new IOException("unsupported scheme: " + uri);
        }
        if (listener == null) {
            return in;
        }
        listener.onTransferStart();
        return new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    listener.onBytesTransferred(1);
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int read = super.read(buffer, offset, length);
                if (read > 0) {
                    listener.onBytesTransferred(read);
                }
                return read;
            }

            @Override
            public void close() throws IOException {
                super.close();
                listener.onTransferEnd();
            }
        };
    }
}
