/*
 * Tests the full-screen image viewer, reached from a meal's picture and from a teacher's gallery
 * album. Each test starts from StartTest's fresh install with storage write permission, and
 * FileProvider's folder cache is cleared both before and after it. layout gives lists a real size
 * so their rows exist, and page finds a pager page by its shown title. Downloading, sharing and
 * per-page spinners are checked through the viewer's views, dialogs, toasts and started intents.
 */
package com.belbevo.demotransport.start;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ImageGalleryActivity;
import com.belbevo.demotransport.activities.MealMenuActivity;
import com.belbevo.demotransport.activities.SubImageGalleryActivity;
import com.belbevo.demotransport.activities.ViewImagesActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.Taps;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image viewer, from a meal's picture and from a gallery album's pictures. */
@RunWith(RobolectricTestRunner.class)
public class ViewImagesTest {

    @Before
    public void fresh() {
        new StartTest().freshInstall();
        // Downloads and shared copies are written to storage, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared at the start too, in case a test of another class in the same JVM left folders
        // pointing at its own files.
        forgetFileProviderFolders();
    }

    /** FileProvider keeps the folders it found first for the whole JVM; each test has its own. */
    @After
    public void forgetFileProviderFolders() {
        try {
            // Reads FileProvider's private static sCache by name; if the field is missing, the
            // test fails with AssertionError.
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(View view) {
        // Exact specs of 1080x4000 give the list enough room to create all the rows the tests tap.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The page of the pager whose title is this. */
    private static View page(ViewPager pager, String title) {
        // Pages are matched by title because the pager's children are in creation order, not
        // adapter order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) return page;
        }
        // No page with that title fails the test.
        throw new AssertionError("No page " + title);
    }

    @Test
    public void aStudentOpensAMealsPictureAndDownloadsIt() {
        TestLogin.asStudent();
        String picture = SchoolServer.baseUrl() + "images/school_logo.png";
        // One meal row dated today in dd-MM-yyyy, with one item. That item's imageurl is itself a
        // JSON string whose servingUrl points at a picture on the test server.
        JsonObject meal = new JsonParser().parse("{\"studenttypeid\":\"1\",\"classid\":\"5\",\"header\":\"Snack\",\"subdata\":[{\"text\":\"Idli\",\"imagename\":\"Idli\"}]}").getAsJsonObject();
        meal.addProperty("menudate", AppUtil.formatCurrentDate("dd-MM-yyyy"));
        meal.getAsJsonArray("subdata").get(0).getAsJsonObject().addProperty("imageurl", "{\"servingUrl\":\"" + picture + "\"}");
        SchoolServer.table("meal_menus").add(meal);

        MealMenuActivity menu = Robolectric.buildActivity(MealMenuActivity.class).setup().get();
        RecyclerView meals = menu.findViewById(R.id.recyclerView);
        StartTest.waitFor(() -> meals.getAdapter().getItemCount() > 0);
        layout(meals);
        // The meal just added is the list's last row; its item list is a RecyclerView nested in
        // that row.
        RecyclerView items = meals.getLayoutManager().findViewByPosition(meals.getAdapter().getItemCount() - 1).findViewById(R.id.recyclerView);
        layout(items);
        items.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivImage).performClick();
        // The tap starts the viewer at once, so no waiting is needed here.
        Intent open = shadowOf(menu).getNextStartedActivity();

        ViewImagesActivity viewer = Robolectric.buildActivity(ViewImagesActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        // Sharing is for teachers and admins only.
        assertEquals(View.GONE, page(pager, "Idli").findViewById(R.id.tv_share).getVisibility());

        viewer.findViewById(R.id.fabDownload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String done = viewer.getString(R.string.files_downloded_successfully);
        StartTest.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // The file is looked up where the app keeps downloads of that URL and must not be empty.
        assertTrue(new File(AppUtil.getDownloadDestination(viewer, picture, false)).length() > 0);
    }

    /** A teacher opens the dashboard's gallery, its first album (two pictures), and the viewer at the picture tapped. */
    private static ViewImagesActivity openTeachersFirstAlbumAt(int picture) {
        TestLogin.asTeacher();
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Taps.tile("Image Gallery")).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.rv_gallery);
        StartTest.waitFor(() -> albums.getAdapter().getItemCount() > 0);
        layout(albums);
        // After layout, child 0 is the first album.
        albums.getChildAt(0).findViewById(R.id.rl_main).performClick();
        SubImageGalleryActivity album = Robolectric.buildActivity(SubImageGalleryActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        RecyclerView photos = album.findViewById(R.id.rv_gallery);
        StartTest.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        layout(photos);
        photos.getChildAt(picture).findViewById(R.id.rl_main).performClick();
        return Robolectric.buildActivity(ViewImagesActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
    }

    /** The dashboard's gallery: an album's pictures, opened at the tapped one; a teacher pages back and shares the first. */
    @Test
    public void aTeacherPagesFromTheSelectedPictureAndSharesOne() {
        ViewImagesActivity viewer = openTeachersFirstAlbumAt(1);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // The viewer opens at the tapped picture, index 1.
        assertEquals(1, pager.getCurrentItem());
        // Back to the first picture.
        pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();

        page(pager, "Relay race").findViewById(R.id.tv_share).performClick();
        // Caches the first started intent, as StartTest.next does, because getNextStartedActivity
        // removes what it returns.
        Intent[] chooser = new Intent[1];
        StartTest.waitFor(() -> chooser[0] != null || (chooser[0] = shadowOf(viewer).getNextStartedActivity()) != null);
        // The viewer starts a chooser wrapping the ACTION_SEND intent, whose stream is a content
        // URI of the app's FileProvider authority.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.belbevo.demotransport.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/sports-1.png"));
        // The shared copy is deleted once the share is done.
        File copy = new File(AppUtil.getDownloadDestination(viewer, "uploads/gallery/sports-1.png", false));
        assertTrue(copy.exists());
        // Handing the chooser's result back to the viewer is what deletes the copy.
        shadowOf(viewer).receiveResult(chooser[0], Activity.RESULT_OK, null);
        assertFalse(copy.exists());
    }

    /** Each picture of an album hides its own spinner once loaded, not only the page made last. */
    @Test
    public void everyPageOfAnAlbumStopsItsSpinner() {
        ViewPager pager = openTeachersFirstAlbumAt(0).findViewById(R.id.viewpager);
        // Both pages must exist and both spinners be GONE before the 30 s wait runs out.
        StartTest.waitFor(() -> pager.getChildCount() == 2
                && pager.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE
                && pager.getChildAt(1).findViewById(R.id.progress).getVisibility() == View.GONE);
    }
}
