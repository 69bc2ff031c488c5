/*
 * Stand-in for ExoPlayer r1's DefaultAllocator: buffers of one fixed size.
 */
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator implements Allocator {

    private final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }

    @Override
    public byte[] allocate() {
        return new byte[individualAllocationSize];
    }
}
