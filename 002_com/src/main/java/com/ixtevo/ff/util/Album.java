package com.ixtevo.ff.util;

/**
 * One image folder of the device: its name, the uri of the image shown as its cover and how many
 * images it holds.
 */
public class Album {
    private final String name;
    private final String coverPath;
    private final int count;

    public Album(String name, String coverPath, int count) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
