/*
 * Row data for one video: title, uri, path, duration and size strings, plus a thumbnail that
 * starts null.
 */
package com.talterio.indian.freebrowser;

import android.graphics.Bitmap;

public final class VideoItem {
    public String title;
    public String uri;
    public String path;
    public String duration;
    public String size;
    public Bitmap thumbnail;

    public VideoItem(String title,String uri, String path,String duration,String size) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.thumbnail = null;
    }
}
