/*
 * Tests the shop album reached from the owner's 店铺相册 home tile: browsing by group, picking
 * pictures in the gallery, titling and uploading them, previewing, retitling and deleting stored
 * items, and playing a stored video. Before each test, camera and storage are granted and the
 * phone gets two pictures and one video. Screens opened for a result are started from the intent
 * that PriceScreens.requested reports. giveBack hands the child's result to the parent, so each
 * editing step runs as the parent and child exchange results.
 */
package com.zalnelia.pethousemanager.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Photos;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.album.activity.AlbumEditActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumEditTitleActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumGalleryActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumPreviewActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumStoreActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumStorePreviewActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumUploadActivity;
import com.zalnelia.pethousemanager.album.activity.AlbumVideoActivity;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.pricelist.PriceScreens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AlbumTest extends ServerTest {

    private PhoneMedia phone;

    @Before
    public void phoneWithPictures() {
        Photos.grantCameraAndStorage();
        // The gallery grid lists these after its camera cell at 0: walk.mp4 at 1, cat.jpg at 2 and
        // dog.jpg at 3, as the tests below pick them.
        phone = PhoneMedia.install();
        phone.addPicture("cat.jpg", 60);
        phone.addPicture("dog.jpg", 120);
        phone.addVideo("walk.mp4", 6000, 30);
    }

    private static void waitFor(Activity screen, String text) {
        Screens.waitUntil(() -> Screens.shows(screen, text));
    }

    /** The 店铺相册 home tile, its environment photos shown. */
    private static Activity album() {
        Activity main = LoginTest.ownerMainScreen();
        waitFor(main, "店铺相册");
        Screens.click(main, "店铺相册");
        Activity album = Screens.next(main);
        assertEquals(AlbumStoreActivity.class, album.getClass());
        // 洗护大厅 appearing means the environment photos have loaded.
        waitFor(album, "洗护大厅");
        return album;
    }

    /** The screen that {@code from} opened for a result, started. */
    private static Activity opened(Activity from) {
        return Screens.start(PriceScreens.requested(from).intent);
    }

    private static Activity giveBack(Activity from, Activity child) {
        // Only a child that is finishing has set its final result, so any other state fails here.
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request intent, so Robolectric can find the
        // request code the parent used; the looper turn that follows lets the parent act on the
        // result.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.waitUntil(() -> true);
        return from;
    }

    private JSONObject media(String title) {
        // Returns null when no stored item carries that title, which aStoredPhotoIsDeleted relies
        // on.
        return server.store().albumPhotos.stream().filter(m -> title.equals(m.getString("MediaTitle"))).findFirst().orElse(null);
    }

    /** Ticks the gallery's picture at grid position {@code position} (0 is the camera). */
    private static void tick(Activity gallery, int position) {
        RecyclerView grid = gallery.findViewById(R.id.gallery_photos_recycler);
        // The grid binds its cells only after layout, so the holder may be null on the first
        // turns.
        Screens.waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_media).performClick();
    }

    /** Gives the item a group (环境) and a title through the editor and its title screen. */
    private static void retitle(Activity parent, String title) {
        Activity edit = opened(parent);
        assertEquals(AlbumEditActivity.class, edit.getClass());
        // Tapping 環境 sets the group; the tests then expect GroupId 1 on the stored item.
        Screens.click(edit, "环境");
        Activity titleScreen = opened(edit);
        assertEquals(AlbumEditTitleActivity.class, titleScreen.getClass());
        Screens.type(titleScreen, R.id.album_edit_title, title);
        Screens.click(titleScreen, "保存");
        giveBack(edit, titleScreen);
        // An empty title is not waited for: Screens.find would match any shown empty text view, so
        // such a wait would prove nothing.
        if (!title.isEmpty()) {
            waitFor(edit, title);
        }
        Screens.click(edit, "保存");
        giveBack(parent, edit);
    }

    @Test
    public void theAlbumShowsTheShopsMediaByGroup() {
        Activity album = album();
        assertTrue(Screens.shows(album, "店内一览"));
        assertFalse(Screens.shows(album, "美容模特"));
        Screens.click(album, "模特");
        waitFor(album, "美容模特");
        assertFalse(Screens.shows(album, "洗护大厅"));
    }

    @Test
    public void picturesPickedAndTitledAreUploadedToTheAlbum() {
        Activity album = album();
        Screens.click(album, "上传");
        Activity gallery = Screens.next(album);
        assertEquals(AlbumGalleryActivity.class, gallery.getClass());
        tick(gallery, 2); // cat.jpg (the video walk.mp4 is newer)
        tick(gallery, 3); // dog.jpg
        Screens.click(gallery, "下一步");
        Activity upload = opened(gallery);
        assertEquals(AlbumUploadActivity.class, upload.getClass());
        RecyclerView grid = upload.findViewById(R.id.upload_recycler);
        Screens.waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first upload item opens its editor for a result, which retitle then starts.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        retitle(upload, "猫咪写真");
        waitFor(upload, "猫咪写真");
        Screens.click(upload, "上传");
        Activity refreshed = Screens.next(upload);
        assertEquals(AlbumStoreActivity.class, refreshed.getClass());
        // The upload starts a new AlbumStoreActivity rather than returning a result, and its toast
        // confirms the upload.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        waitFor(refreshed, "猫咪写真");
        // The album store must count 7 items after the upload, and the titled item must sit in
        // group 1.
        assertEquals(7, server.store().albumPhotos.size());
        assertEquals(1, media("猫咪写真").getIntValue("GroupId"));
    }

    @Test
    public void aPictureIsPreviewedAndChosenInTheGallery() {
        Activity album = album();
        Screens.click(album, "上传");
        Activity gallery = Screens.next(album);
        RecyclerView grid = gallery.findViewById(R.id.gallery_photos_recycler);
        Screens.waitUntil(() -> grid.findViewHolderForAdapterPosition(3) != null);
        // Tapping the cell itself, not its select_media tick, opens the preview for a result
        // instead of ticking the picture.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity preview = opened(gallery);
        assertEquals(AlbumPreviewActivity.class, preview.getClass());
        preview.findViewById(R.id.album_preview_select).performClick();
        Screens.click(preview, "完成");
        giveBack(gallery, preview);
        // A text view reading 1 must be shown once the preview's choice has been handed back to
        // the gallery.
        assertTrue(Screens.shows(gallery, "1"));
    }

    @Test
    public void aStoredPhotoIsRetitled() {
        Activity album = album();
        Screens.click(album, "洗护大厅");
        Activity preview = Screens.next(album);
        assertEquals(AlbumStorePreviewActivity.class, preview.getClass());
        preview.findViewById(R.id.store_preview_edit).performClick();
        retitle(preview, "前台");
        waitFor(preview, "前台"); // the header, once the server took the title
        assertEquals(1, media("前台").getIntValue("GroupId"));
        // Cancelling the preview starts a new album screen, which must show the new title in place
        // of the old one.
        preview.findViewById(R.id.store_preview_cancel).performClick();
        Activity refreshed = Screens.next(preview);
        waitFor(refreshed, "前台");
        assertFalse(Screens.shows(refreshed, "洗护大厅"));
    }

    @Test
    public void aStoredPhotoIsDeleted() {
        Activity album = album();
        Screens.click(album, "洗护大厅");
        Activity preview = Screens.next(album);
        preview.findViewById(R.id.store_preview_delete).performClick();
        // Confirms the deletion with 确定; the preview then starts a new album screen.
        PriceScreens.clickInSheet("确定");
        Activity refreshed = Screens.next(preview);
        waitFor(refreshed, "店门口");
        assertFalse(Screens.shows(refreshed, "洗护大厅"));
        assertEquals(null, media("洗护大厅"));
    }

    @Test
    public void aStoredVideoPlays() {
        Activity album = album();
        Screens.click(album, "店内一览");
        Activity preview = Screens.next(album);
        // The play button may be missing or hidden until the preview has loaded, so both
        // conditions are checked on each turn.
        Screens.waitUntil(() -> preview.findViewById(R.id.video_play) != null
                && preview.findViewById(R.id.video_play).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.video_play).performClick();
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(AlbumVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://img.petstore.example/album/tour.mp4", play.getStringExtra(AlbumVideoActivity.VIDEO_URL));
        // Starting the player checks only that AlbumVideoActivity builds and resumes with that
        // intent.
        Screens.start(play);
    }

    @Test
    public void nothingChosenIsNotUploaded() {
        Activity album = album();
        Screens.click(album, "上传");
        Activity gallery = Screens.next(album);
        Screens.click(gallery, "下一步");
        assertEquals("请至少选则一个资源", ShadowToast.getTextOfLatestToast());
        // No screen was started, so the toast is the only response.
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void anEmptyTitleLeavesThePromptToTitle() {
        Activity album = album();
        Screens.click(album, "上传");
        Activity gallery = Screens.next(album);
        tick(gallery, 2);
        Screens.click(gallery, "下一步");
        Activity upload = opened(gallery);
        RecyclerView grid = upload.findViewById(R.id.upload_recycler);
        Screens.waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        retitle(upload, "");
        // With no title saved, the upload item keeps showing the 编辑标题 prompt.
        waitFor(upload, "编辑标题");
    }
}
