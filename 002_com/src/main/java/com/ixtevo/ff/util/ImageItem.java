/*
 * Holds an image's path, size and time. Items sort by time, oldest first, through compareTo.
 * equals and hashCode compare all three fields.
 */
package com.ixtevo.ff.util;

/**
 * 图片条目
 */
public class ImageItem implements Comparable {
    private String path;// 路径
    private int size;// 大小
    private long time;// 时间

    public ImageItem(String path, int size, long time) {
        this.path = path;
        this.size = size;
        this.time = time;
    }

    public int compareByTime(ImageItem snapshot) {
        // Returns 0 for equal times, so this ordering may disagree with equals.
        return (this.time < snapshot.time ? -1 : (this.time == snapshot.time ? 0 : 1));
    }

    public String getPath() {
        return path;
    }

    // 去掉 "file://" 前缀
    public String getPathWithoutScheme() {
        return path.substring(7);
    }

    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException if the argument is not an ImageItem.
        ImageItem anotherSnapshot = (ImageItem) another;
        return compareByTime(anotherSnapshot);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ImageItem other = (ImageItem) obj;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        if (size != other.size)
            return false;
        if (time != other.time)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + size;
        // Folds the 64-bit time into an int by XOR of its high and low halves, so both halves
        // affect the hash.
        result = prime * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ImageItem [path=" + path + ", size=" + size + ", time=" + time + "]";
    }
}
