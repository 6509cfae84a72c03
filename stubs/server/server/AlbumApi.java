package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.SERVICE_HOST;

/**
 * The shop's photo and video album on the service-api host (v3.0 photo/*): a page of the shop's
 * media by group, media uploaded to Qiniu registered with their titles and groups, a new title or
 * group, and deletion. The shop is the session's (BusinessId is its VetMerchantId); only what the
 * merchant uploaded (SourceId 1) may be changed.
 */
class AlbumApi {

    private static final String[] GROUP_NAMES = {"", "环境", "模特", "价目"};

    private final Store store;

    AlbumApi(StandInServer server, Store store) {
        this.store = store;
        server.route(null, SERVICE_HOST, "/v3.0/photo/list", true, this::list);
        server.route(null, SERVICE_HOST, "/v3.0/photo/create", true, this::create);
        server.route(null, SERVICE_HOST, "/v3.0/photo/edit", true, this::edit);
        server.route(null, SERVICE_HOST, "/v3.0/photo/delete", true, this::delete);
    }

    /** The session shop's VetMerchantId, which a given BusinessId must be. */
    private int businessId(Request r) {
        int businessId = ServiceApi.sessionShop(store, r).getIntValue("VetMerchantId");
        if (r.intField("BusinessId", businessId) != businessId) {
            throw new Request.Fail(ERROR, "无权操作该店铺相册");
        }
        return businessId;
    }

    /** A medium of the session's shop that the merchant uploaded, or a refusal. */
    private JSONObject ownMedia(Request r) {
        int businessId = businessId(r);
        int mediaId = r.intField("MediaId", 0);
        for (JSONObject m : store.albumPhotos) {
            if (m.getIntValue("MediaId") == mediaId && m.getIntValue("BusinessId") == businessId) {
                if (m.getIntValue("SourceId") != 1) {
                    throw new Request.Fail(ERROR, "只能修改商家上传的图片");
                }
                return m;
            }
        }
        throw new Request.Fail(ERROR, "图片不存在");
    }

    private static int group(int groupId) {
        if (groupId < 1 || groupId >= GROUP_NAMES.length) {
            throw new Request.Fail(ERROR, "分类不正确");
        }
        return groupId;
    }

    /**
     * {BusinessId, Group, Type, Status (0: any), Page, PageSize} → MediaListBean {Page {CurPage,
     * PageNum, Total}, List}: the shop's media, newest first.
     */
    private Object list(Request r) {
        int businessId = businessId(r);
        int group = r.intField("Group", 0);
        int type = r.intField("Type", 0);
        int status = r.intField("Status", 0);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject m : store.albumPhotos) {
            if (m.getIntValue("BusinessId") == businessId
                    && (group == 0 || m.getIntValue("GroupId") == group)
                    && (type == 0 || m.getIntValue("MediaType") == type)
                    && (status == 0 || m.getIntValue("StatusId") == status)) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((JSONObject m) -> m.getString("UploadTime"))
                .thenComparing(m -> m.getIntValue("MediaId")).reversed());
        int size = Math.max(1, r.intField("PageSize", 20));
        int page = Math.max(1, r.intField("Page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            list.add(found.get(i));
        }
        JSONObject paging = new JSONObject(true);
        paging.put("CurPage", page);
        paging.put("PageNum", (found.size() + size - 1) / size);
        paging.put("Total", found.size());
        JSONObject data = new JSONObject(true);
        data.put("Page", paging);
        data.put("List", list);
        return data;
    }

    /** A key that the upload endpoint stored, as the address the app shows it at. */
    private String uploaded(String key) {
        for (JSONObject upload : store.uploads) {
            if (upload.getString("key").equals(key)) {
                return ShopApi.IMAGE_HOST + key;
            }
        }
        throw new Request.Fail(ERROR, "文件未上传");
    }

    /**
     * {BusinessId, MediaType 1 photo / 2 video, UploadUser, MediaInfo [{MediaTitle, MediaUrl (an
     * uploaded key), GroupId}], a video's MediaThumb (key) and MediaTime (ms)}: the media join the
     * shop's album, waiting for review.
     */
    private Object create(Request r) {
        int businessId = businessId(r);
        int type = r.intField("MediaType", 0);
        if (type != 1 && type != 2) {
            throw new Request.Fail(ERROR, "媒体类型不正确");
        }
        JSONArray infos;
        try {
            infos = JSON.parseArray(r.field("MediaInfo"));
        } catch (JSONException e) {
            infos = null;
        }
        if (infos == null || infos.isEmpty()) {
            throw new Request.Fail(ERROR, "请选择要上传的图片");
        }
        String thumb = type == 2 ? uploaded(r.field("MediaThumb")) : "";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JSONObject> created = new ArrayList<JSONObject>();
        for (int i = 0; i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            int groupId = group(info.getIntValue("GroupId"));
            JSONObject m = new JSONObject(true);
            m.put("MediaId", store.albumPhotos.stream().mapToInt(p -> p.getIntValue("MediaId")).max().orElse(0) + 1 + created.size());
            m.put("BusinessId", businessId);
            m.put("MediaUrl", uploaded(info.getString("MediaUrl")));
            m.put("MediaType", type);
            m.put("MediaThumb", type == 2 ? thumb : "");
            m.put("MediaTime", type == 2 ? r.field("MediaTime") : "");
            m.put("IsMainPic", 0);
            m.put("BusinessName", ServiceApi.sessionShop(store, r).getString("MerchantName"));
            m.put("GroupId", groupId);
            m.put("GroupName", GROUP_NAMES[groupId]);
            m.put("StatusId", 1);
            m.put("MediaStatus", "审核中");
            m.put("MediaTitle", info.getString("MediaTitle") == null ? "" : info.getString("MediaTitle"));
            m.put("UploadTime", now);
            m.put("SourceId", 1);
            m.put("MediaSource", "商家上传");
            m.put("UserName", store.account(r.session.getIntValue("ClerkId")).getString("UserNickName"));
            m.put("UploadUser", r.intField("UploadUser", 0));
            created.add(m);
        }
        store.albumPhotos.addAll(created);
        return null;
    }

    /** {MediaId, GroupId, MediaTitle}: a new title and group of a medium the merchant uploaded. */
    private Object edit(Request r) {
        JSONObject m = ownMedia(r);
        int groupId = group(r.intField("GroupId", 0));
        m.put("GroupId", groupId);
        m.put("GroupName", GROUP_NAMES[groupId]);
        m.put("MediaTitle", r.field("MediaTitle"));
        return null;
    }

    /** {MediaId}: a medium the merchant uploaded leaves the album. */
    private Object delete(Request r) {
        store.albumPhotos.remove(ownMedia(r));
        return null;
    }
}
