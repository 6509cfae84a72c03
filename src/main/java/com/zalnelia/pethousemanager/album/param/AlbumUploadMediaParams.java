/*
 * Gathers an upload request. Scalar fields go straight into params, and each addMediaInfo call
 * appends the map from MediaItem.build. build() then writes that list as a JSON string under
 * MediaInfo and returns params.
 */
package com.zalnelia.pethousemanager.album.param;

import com.alibaba.fastjson.JSON;
import com.zalnelia.pethousemanager.album.entity.MediaItem;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumUploadMediaParams {
    private static final int Platform = 2;

    private HashMap<String, Object> params = new HashMap<String, Object>();
    private ArrayList<HashMap> mediaList = new ArrayList<HashMap>();

    public AlbumUploadMediaParams() {
        params.put("Platform", Platform);
    }

    public void setBusinessId(int businessId) {
        params.put("BusinessId", businessId);
    }

    public void setMediaType(int mediaType) {
        params.put("MediaType", mediaType);
    }

    public void setUploadUser(int uploadUser) {
        params.put("UploadUser", uploadUser);
    }

    public void setMediaThumb(String mediaThumb) {
        params.put("MediaThumb", mediaThumb);
    }

    public void setMediaTime(int mediaTime) {
        params.put("MediaTime", mediaTime);
    }

    public void setTaskId(int id) {
        params.put("TaskId", id);
    }

    /**
     * The item is converted at this point, so later changes to the item do not reach the list.
     */
    public void addMediaInfo(MediaItem item) {
        mediaList.add(item.build());
    }

    public int getMediaInfoSize() {
        return mediaList.size();
    }

    /**
     * Each call re-serializes the whole current list and replaces MediaInfo, so calling it again
     * after more addMediaInfo calls is fine, and an empty list gives "[]". The map returned is the
     * internal one, not a copy.
     */
    public HashMap<String, Object> build() {
        params.put("MediaInfo", JSON.toJSONString(mediaList));

        return params;
    }

    public interface MediaType {
        int PHOTO = 1;
        int VIDEO = 2;
    }
}
