/*
 * Builds the query parameters for a paged media list through BaseDataParams.putParams. The
 * constructor presets Platform 2, page 1, page size 20 and the user info, and each setter stores
 * one key. The nested interfaces list the integer codes that the Type, Group and Status setters
 * take.
 */
package com.zalnelia.pethousemanager.album.param;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

public class AlbumMallPhotoParams extends BaseDataParams {
    private static final int Platform = 2;

    public AlbumMallPhotoParams() {
        putParams("Platform", Platform);
        setPageIndex(1);
        setPageSize(20);

        addUserInfo();
    }

    public void setBusinessId(int id) {
        putParams("BusinessId", id);
    }

    public void setType(int id) {
        putParams("Type", id);
    }

    public void setGroup(int id) {
        putParams("Group", id);
    }

    public void setStatus(int id) {
        putParams("Status", id);
    }

    public void setPageIndex(int id) {
        putParams("Page", id);
    }

    public void setPageSize(int id) {
        putParams("PageSize", id);
    }

    public interface Type {
        int ALL = 0;
        int PHOTO = 1;
        int VIDEO = 2;
    }

    /**
     * ENV, MODEL and PRICE use the same codes 1 to 3 that MediaBean and MediaItem derive from
     * category view ids.
     */
    public interface Group {
        int ALL = 0;
        int ENV = 1;
        int MODEL = 2;
        int PRICE = 3;
        int FOSTER = 4;
        int USER = 5;
    }

    public interface Status {
        int ALL = 0;
        int PENDING = 1;
        int PASS = 2;
        int REJECT = 3;
    }
}
