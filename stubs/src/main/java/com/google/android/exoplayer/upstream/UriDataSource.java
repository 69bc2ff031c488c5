/*
 * Stand-in for ExoPlayer r1's UriDataSource: a DataSource for any URI (the kind manifests are
 * fetched with).
 */
package com.google.android.exoplayer.upstream;

public interface UriDataSource extends DataSource {
}
