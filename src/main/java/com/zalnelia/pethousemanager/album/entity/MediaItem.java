/*
 * Describes one media file chosen for upload and identified by its path, and turns itself into the
 * per-item map that AlbumUploadMediaParams collects.
 */
package com.zalnelia.pethousemanager.album.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.main.R;

import java.util.HashMap;

public class MediaItem extends BaseObject {
    public String title;
    public String path;
    public String uri;
    public int position;
    public boolean selected;
    public int modified;
    public int cateViewId;

    {
        // Starts at 1 rather than at a view id, so getGroupId falls through to its last branch and
        // yields 1 until a category view id is set.
        cateViewId = 1;
    }

    public MediaItem(String path) {
        this.path = path;
    }

    public MediaItem() {
        this(null);
    }

    public int getGroupId() {
        if (cateViewId == R.id.category_model) {
            return 2;
        } else if (cateViewId == R.id.category_price) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MediaItem data = (MediaItem) obj;

        // The path alone decides equality, and two items whose paths are both null count as equal.
        return path == null ? data.path == null : path.equals(data.path);
    }

    public HashMap<String, Object> build() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("MediaTitle", title);
        // MediaUrl takes uri, not path; path is used only for equality.
        map.put("MediaUrl", uri);
        map.put("GroupId", getGroupId());
        return map;
    }
}
