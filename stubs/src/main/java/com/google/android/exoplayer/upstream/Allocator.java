/*
 * Stand-in for ExoPlayer r1's Allocator: hands out the buffers sample sources read into.
 */
package com.google.android.exoplayer.upstream;

public interface Allocator {

    byte[] allocate();
}
