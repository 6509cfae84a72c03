/*
 * A MediaItem with size and duration added; build() is inherited, so neither field reaches the
 * upload map.
 */
package com.zalnelia.pethousemanager.album.entity;

public class VideoItem extends MediaItem {
    public int size;
    public int duration;
}
