package com.zalnelia.pethousemanager.album.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

/**
 * One bucket in the album list, filled directly through public fields.
 */
public class AlbumItem extends BaseObject {
    //title of bucket
    public String title;
    //path of bucket
    public String path;
    //size of items in a bucket
    public int size;
}
