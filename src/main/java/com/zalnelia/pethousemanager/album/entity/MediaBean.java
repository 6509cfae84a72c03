/*
 * Holds one album media record, with a getter and a setter for each field. isVideo and
 * isMerchantUpload turn numeric codes into flags, getGroupId lets the public cateViewId override
 * the stored group, and equals compares MediaId alone.
 */
package com.zalnelia.pethousemanager.album.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;
import com.zalnelia.pethousemanager.main.R;

public class MediaBean extends BaseObject {
    /**
     * True only for MediaType 2, the same code as VIDEO in AlbumMallPhotoParams.Type and
     * AlbumUploadMediaParams.MediaType.
     */
    public boolean isVideo() {
        return MediaType == 2;
    }

    /**
     * A view id that getGroupId compares against the three category ids. At its default of 0 it
     * matches none of them, because Android resource ids are never 0, so the stored GroupId is
     * returned.
     */
    public int cateViewId;

    private int MediaId;
    private String MediaUrl;
    private int MediaType;
    private String MediaThumb;
    private String MediaTime;
    private int IsMainPic;
    private String BusinessName;
    private int GroupId;
    private String GroupName;
    private String MediaStatus;
    private String MediaTitle;
    private String UploadTime;
    private int SourceId;
    private String MediaSource;
    private String UserName;

    public int getMediaId() {
        return MediaId;
    }

    public void setMediaId(int MediaId) {
        this.MediaId = MediaId;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String MediaUrl) {
        this.MediaUrl = MediaUrl;
    }

    public int getMediaType() {
        return MediaType;
    }

    public void setMediaType(int MediaType) {
        this.MediaType = MediaType;
    }

    public String getMediaThumb() {
        return MediaThumb;
    }

    public void setMediaThumb(String MediaThumb) {
        this.MediaThumb = MediaThumb;
    }

    public String getMediaTime() {
        return MediaTime;
    }

    public void setMediaTime(String MediaTime) {
        this.MediaTime = MediaTime;
    }

    public int getIsMainPic() {
        return IsMainPic;
    }

    public void setIsMainPic(int IsMainPic) {
        this.IsMainPic = IsMainPic;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    /**
     * Maps the chosen category view to the same codes as AlbumMallPhotoParams.Group: model gives
     * 2, price gives 3 and env gives 1. While cateViewId matches one of these, setGroupId has no
     * visible effect. For example, with cateViewId set to R.id.category_price and GroupId 5, this
     * returns 3.
     */
    public int getGroupId() {
        if (cateViewId == R.id.category_model) {
            return 2;
        } else if (cateViewId == R.id.category_price) {
            return 3;
        } else if (cateViewId == R.id.category_env) {
            return 1;
        }
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getMediaStatus() {
        return MediaStatus;
    }

    public void setMediaStatus(String MediaStatus) {
        this.MediaStatus = MediaStatus;
    }

    public int getSourceId() {
        return SourceId;
    }

    /**
     * True only when SourceId is exactly 1; any other code gives false, including 0 when it was
     * never set.
     */
    public boolean isMerchantUpload() {
        return SourceId == 1;
    }

    public void setSourceId(int SourceId) {
        this.SourceId = SourceId;
    }

    public String getMediaSource() {
        return MediaSource;
    }

    public void setMediaSource(String MediaSource) {
        this.MediaSource = MediaSource;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMediaTitle() {
        return MediaTitle;
    }

    public void setMediaTitle(String MediaTitle) {
        this.MediaTitle = MediaTitle;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String UploadTime) {
        this.UploadTime = UploadTime;
    }

    /**
     * Two beans are equal when their MediaId values match, whatever their other fields hold. So
     * List.contains, indexOf and remove find a record by its id alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MediaBean data = (MediaBean) obj;

        return MediaId == data.getMediaId();
    }
}
