/*
 * Stand-in for ExoPlayer r1's Id3Parser, the parser for ID3 metadata in HLS streams. The
 * stand-in decodes no metadata, so it is only passed along.
 */
package com.google.android.exoplayer.metadata.id3;

import com.google.android.exoplayer.metadata.MetadataParser;

import java.util.List;

public final class Id3Parser implements MetadataParser<List<Id3Frame>> {
}
