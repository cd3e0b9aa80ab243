/*
 * Plain data holder for one listed video. The row adapter shows title and duration as stored, so
 * duration is ready text such as 00:07. Size stays in bytes so that it can be formatted for
 * display.
 */
package com.vab.edit.entitys;

/**
 * One video of the list.
 */
public class VideoListEntity {

    private long lastModified;
    private String url;
    private String title;
    private String duration;
    private long size;

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
