/*
 * Stand-in for ExoPlayer r1's LoadControl: gives sample sources the allocator they read into.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public interface LoadControl {

    Allocator getAllocator();
}
