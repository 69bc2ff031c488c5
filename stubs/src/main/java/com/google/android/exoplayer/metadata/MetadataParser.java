/*
 * Stand-in for ExoPlayer r1's MetadataParser: turns timed metadata into objects of type T.
 */
package com.google.android.exoplayer.metadata;

public interface MetadataParser<T> {
}
