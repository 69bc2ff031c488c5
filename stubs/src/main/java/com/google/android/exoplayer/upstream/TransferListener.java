/*
 * Stand-in for ExoPlayer r1's TransferListener: told of the bytes a data source reads.
 */
package com.google.android.exoplayer.upstream;

public interface TransferListener {

    void onTransferStart();

    void onBytesTransferred(int bytesTransferred);

    void onTransferEnd();
}
