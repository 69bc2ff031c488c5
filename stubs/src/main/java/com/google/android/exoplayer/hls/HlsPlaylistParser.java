/*
 * Stand-in for ExoPlayer r1's HlsPlaylistParser: parses an M3U8 playlist. With #EXT-X-STREAM-INF
 * it is a master playlist (variants; #EXT-X-MEDIA audio and subtitle renditions), otherwise a
 * media playlist (#EXTINF segments). Addresses are resolved against the playlist's own.
 */
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern TYPE = Pattern.compile("TYPE=([A-Z]+)");
    private static final Pattern MEDIA_URI = Pattern.compile("URI=\"([^\"]*)\"");

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        List<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
            throw new IOException("not an M3U8 playlist: " + connectionUrl);
        }
        boolean master = false;
        for (String l : lines) {
            master |= l.startsWith("#EXT-X-STREAM-INF");
        }
        return master ? parseMaster(connectionUrl, lines) : parseMedia(connectionUrl, lines);
    }

    private static HlsMasterPlaylist parseMaster(String base, List<String> lines) {
        List<Variant> variants = new ArrayList<>();
        List<Variant> audios = new ArrayList<>();
        List<Variant> subtitles = new ArrayList<>();
        String streamInf = null;
        for (String line : lines) {
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                streamInf = line;
            } else if (line.startsWith("#EXT-X-MEDIA")) {
                Matcher type = TYPE.matcher(line);
                Matcher uri = MEDIA_URI.matcher(line);
                if (type.find() && uri.find()) {
                    Variant rendition = new Variant(resolve(base, uri.group(1)), 0, 0);
                    if (type.group(1).equals("AUDIO")) {
                        audios.add(rendition);
                    } else if (type.group(1).equals("SUBTITLES")) {
                        subtitles.add(rendition);
                    }
                }
            } else if (!line.startsWith("#") && streamInf != null) {
                Matcher size = RESOLUTION.matcher(streamInf);
                boolean sized = size.find();
                variants.add(new Variant(resolve(base, line),
                        sized ? Integer.parseInt(size.group(1)) : 0,
                        sized ? Integer.parseInt(size.group(2)) : 0));
                streamInf = null;
            }
        }
        return new HlsMasterPlaylist(base, variants, audios, subtitles);
    }

    private static HlsMediaPlaylist parseMedia(String base, List<String> lines) throws IOException {
        List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();
        double duration = -1;
        for (String line : lines) {
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                try {
                    duration = Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } catch (NumberFormatException e) {
                    throw new IOException("bad segment duration: " + line);
                }
            } else if (!line.startsWith("#") && duration >= 0) {
                segments.add(new HlsMediaPlaylist.Segment(resolve(base, line), duration));
                duration = -1;
            }
        }
        return new HlsMediaPlaylist(base, segments);
    }

    static String resolve(String base, String url) {
        try {
            return new URI(base).resolve(url).toString();
        } catch (URISyntaxException | IllegalArgumentException e) {
            return url;
        }
    }
}
