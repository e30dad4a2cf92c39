/*
 * Robolectric tests drive the gallery, results, achievements and school-website posting screens as
 * a teacher, a parent or an admin, and check what the screens show and what lands in
 * SchoolServer's tables. Before each test the database singleton and ButterKnife's click switch
 * are reset and the device is put on Wi-Fi. Each test then logs in through TestLogin, builds an
 * activity and polls with waitFor until the asynchronous loads settle, and after each test the
 * main looper is drained. Helpers lay out grids on a tall canvas to read cell texts, write small
 * PNG files that are handed back as picked photos, and tick items in spinner dialogs. Uploads are
 * checked by reading the last row of a server table and comparing it with values read off the
 * form.
 */
package com.belbevo.demotransport.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AchievementActivity;
import com.belbevo.demotransport.activities.ImageGalleryActivity;
import com.belbevo.demotransport.activities.ResultActivity;
import com.belbevo.demotransport.activities.SchoolImageAndAchievementActivity;
import com.belbevo.demotransport.activities.SubImageGalleryActivity;
import com.belbevo.demotransport.activities.UploadImageGalleryActivity;
import com.belbevo.demotransport.activities.UploadPictureActivity;
import com.belbevo.demotransport.activities.ViewImagesActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gallery albums and photos, results, and the school website's posts. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Each test starts as a fresh install would: no database instance of an earlier test, and taps
     * enabled (ButterKnife's static debounce may be left off by an earlier test's last tap).
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        // Clearing the static field (target object null) drops the AppDatabase built by an earlier
        // test, so the next access in this test builds a new one.
        java.lang.reflect.Field instance = com.belbevo.demotransport.database.AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setAccessible lets the static flag be written however it is declared; true means the
        // next performClick is not swallowed as a repeat tap.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs after every test so work still posted on the main looper runs now, before the next test
     * resets the shared statics.
     */
    @After
    public void idle() {
        // Runs all due tasks on the main looper without moving its clock.
        shadowOf(getMainLooper()).idle();
    }

    /** The device is on Wi-Fi (the screens ask for a fast connection before they load). */
    @Before
    public void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports this as the active network: connected, Wi-Fi type, subtype 0 and
        // available; a test can later replace it with null to go offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Lets the stand-in server, the database thread and the main looper work until the condition
     * holds. The saves already asked for finish before the clock moves on, and the clock moves in
     * small steps, so that a screen's delayed read after a save comes after that save, as on a
     * device.
     */
    private static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds. Each round moves the looper clock 100 ms and sleeps 50 ms of real
        // time, so a condition that never holds fails after 30 s of looper time and at least 15 s
        // of wall time. The condition is checked before each round, so one that already holds
        // costs no round.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // The empty task is the step the doc comment relies on: it comes before the clock
            // moves, so pending saves are done before delayed reads run.
            TestLogin.onDatabase(() -> null);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The looper steps move only simulated time; the real sleep gives the server and
                // database threads time to make progress.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        // Final check. On failure the message carries the latest toast, which is how these screens
        // report problems such as no connection or a missing field.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /**
     * Waits only on the adapter's item count, not on laid-out children, so callers still have to
     * lay the grid out before they read its cells.
     */
    private static RecyclerView openTeacherGallery() {
        TestLogin.asTeacher();
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.rv_gallery);
        waitFor(() -> albums.getAdapter().getItemCount() > 0);
        return albums;
    }

    /** The texts of the grid's cells, laid out on a tall screen. */
    private static java.util.List<String> shownTexts(RecyclerView grid) {
        // A spec of 0 is UNSPECIFIED for both width and height. The 20000 px height gives every
        // cell of these short lists a child view, because RecyclerView creates children only for
        // cells inside its bounds.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 20000);
        java.util.List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only cells that were laid out are read, and each must hold a tv_text view, or the
            // cast chain throws.
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void teacherSeesTheAlbumsOfHerSection() {
        java.util.List<String> titles = shownTexts(openTeacherGallery());
        // Sports Day must be listed and Art Week must not, so the list is limited to the teacher's
        // section rather than taken from the whole album table.
        assertTrue(titles.contains("Sports Day"));
        assertFalse(titles.contains("Art Week"));
    }

    /** A parent sees the albums of the ward's section, with no upload control and no tagged names. */
    @Test
    public void parentSeesTheWardsAlbumsWithoutUploadOrTags() {
        TestLogin.asParent();
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.rv_gallery);
        waitFor(() -> albums.getAdapter().getItemCount() > 0);
        java.util.List<String> titles = shownTexts(albums);
        assertTrue(titles.contains("Sports Day"));
        assertFalse(titles.contains("Art Week"));
        // Parents get no upload control; it is GONE, not just disabled.
        assertEquals(android.view.View.GONE, gallery.findViewById(R.id.upload_img).getVisibility());

        // Album id "1" is the id the teacher's first album sends when tapped.
        SubImageGalleryActivity album = Robolectric.buildActivity(SubImageGalleryActivity.class,
                new Intent().putExtra("groupId", "1")).setup().get();
        RecyclerView photos = album.findViewById(R.id.rv_gallery);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // Called only for its layout side effect, so that child 0 exists; the texts are not used.
        shownTexts(photos);
        // Tagged names stay hidden for a parent on each photo row, checked here on the first.
        assertEquals(android.view.View.GONE, photos.getChildAt(0).findViewById(R.id.tv_taggedPersons).getVisibility());
    }

    @Test
    public void albumOpensItsPhotosAndAPhotoOpensFullScreen() {
        RecyclerView albums = openTeacherGallery();
        albums.measure(0, 0);
        // A 2000 px height is enough to create the first album row.
        albums.layout(0, 0, 1000, 2000);
        // The click goes to the row's rl_main view, which carries the listener.
        albums.getChildAt(0).findViewById(R.id.rl_main).performClick();
        // The grid's context is the gallery activity, whose shadow records the intent it started.
        Intent albumIntent = shadowOf(albums.getContext() instanceof android.app.Activity
                ? (android.app.Activity) albums.getContext() : null).getNextStartedActivity();
        assertEquals(SubImageGalleryActivity.class.getName(), albumIntent.getComponent().getClassName());
        assertEquals("1", albumIntent.getStringExtra("groupId"));

        SubImageGalleryActivity album = Robolectric.buildActivity(SubImageGalleryActivity.class, albumIntent).setup().get();
        RecyclerView photos = album.findViewById(R.id.rv_gallery);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 2000);
        // The second photo is tapped, so the selected position must come back as 1 and not a
        // default 0.
        photos.getChildAt(1).findViewById(R.id.rl_main).performClick();
        Intent fullScreen = shadowOf(album).getNextStartedActivity();
        assertEquals(ViewImagesActivity.class.getName(), fullScreen.getComponent().getClassName());
        ArrayList<ViewImagesActivity.ImageViewPagerModel> shown = fullScreen.getParcelableArrayListExtra("IMAGES_TO_SHOW");
        // The whole album is handed to the full-screen viewer, not only the tapped photo.
        assertEquals(2, shown.size());
        // A default of -1 makes a missing extra fail the check.
        assertEquals(1, fullScreen.getIntExtra("SELECTED_POSITION", -1));
        assertTrue(shown.get(1).getRemoteUrl().endsWith("gallery/sports-2.png"));

        // Tapping the first photo's tagged-names link opens a list dialog with the names in order.
        photos.getChildAt(0).findViewById(R.id.tv_taggedPersons).performClick();
        android.widget.ListAdapter names = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(2, names.getCount());
        assertEquals("Aarav Sharma", names.getItem(0).toString());
        assertEquals("Kabir Verma", names.getItem(1).toString());
    }

    @Test
    public void parentSeesTheResultsOfTheWard() {
        TestLogin.asParent();
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        ViewPager pages = results.findViewById(R.id.vp_container);
        // The pager's adapter is set only once the results have loaded.
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        // tv_resultName exists only after the first page's view has been created.
        waitFor(() -> results.findViewById(R.id.tv_resultName) != null);
        TextView first = results.findViewById(R.id.tv_resultName);
        assertEquals("View Result Term1.pdf", first.getText().toString());

        first.performClick();
        // The tap asks for confirmation first; the positive button leads on to the viewer intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent view = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The data string doubles as the failure message, so a wrong address shows in the report.
        assertTrue(view.getDataString(), view.getDataString().endsWith("results/101/Term1.pdf"));
    }

    /**
     * The TYPE extra chooses the form's mode; these tests pass "ACHIEVEMENT" or "IMAGE_UPLOAD".
     */
    private static SchoolImageAndAchievementActivity openWebsitePost(String type) {
        TestLogin.asAdmin();
        Intent intent = new Intent().putExtra("TYPE", type);
        return Robolectric.buildActivity(SchoolImageAndAchievementActivity.class, intent).setup().get();
    }

    /**
     * Counts rows by walking the table, since only iteration over JsonElement is used.
     */
    private static int websitePosts() {
        int count = 0;
        for (JsonElement ignored : SchoolServer.table("school_website_posts")) count++;
        return count;
    }

    @Test
    public void adminPostsASchoolAchievement() {
        SchoolImageAndAchievementActivity post = openWebsitePost("ACHIEVEMENT");
        // Counted before the submit, so the check below is a difference and does not depend on
        // seeded rows.
        int before = websitePosts();
        ((EditText) post.findViewById(R.id.etTitle)).setText("Chess champions");
        ((EditText) post.findViewById(R.id.etSequence)).setText("1");
        post.findViewById(R.id.btnSubmit).performClick();
        // Submitting opens a confirmation, and only its positive button sends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The form finishes itself once the server has answered with success.
        waitFor(post::isFinishing);
        assertEquals(before + 1, websitePosts());
        assertEquals(post.getString(R.string.achievement_created_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Offline, a confirmed achievement is not sent: the form says so and is not left behind its progress dialog. */
    @Test
    public void offlineAnAchievementIsNotSentAndTheFormStaysUsable() {
        SchoolImageAndAchievementActivity post = openWebsitePost("ACHIEVEMENT");
        ((EditText) post.findViewById(R.id.etTitle)).setText("Chess champions");
        ((EditText) post.findViewById(R.id.etSequence)).setText("1");
        // The network is dropped after the form is filled and before the submit, so only the send
        // sees the device offline.
        shadowOf((ConnectivityManager) post.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        post.findViewById(R.id.btnSubmit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The latest dialog after the confirmation is taken to be the progress dialog; the cast
        // fails if another dialog came last.
        android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> post.getString(R.string.noInternet).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(getMainLooper()).idle();
        // After the no-internet toast the progress dialog must be closed and the form must stay
        // open for another try.
        assertFalse(progress.isShowing());
        assertFalse(post.isFinishing());
    }

    @Test
    public void adminPostsASchoolGalleryImageWithItsPhoto() throws Exception {
        SchoolImageAndAchievementActivity post = openWebsitePost("IMAGE_UPLOAD");
        // Granted up front so picking an attachment goes straight to the picker without a
        // permission prompt.
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) post.findViewById(R.id.etTitle)).setText("New library");
        ((EditText) post.findViewById(R.id.etSequence)).setText("2");
        post.findViewById(R.id.tvAttachment).performClick();
        // Item 1 of the attachment source dialog starts an activity for a result, which is
        // answered next with a file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pickPhoto = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePhoto("library.png"))));
        shadowOf(getMainLooper()).idle();
        // Read after the pick; the stored filename must equal the text the form shows.
        String attachment = ((TextView) post.findViewById(R.id.tvAttachment)).getText().toString();

        post.findViewById(R.id.btnSubmit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(post::isFinishing);
        assertEquals(post.getString(R.string.image_gallery_created_successfully), ShadowToast.getTextOfLatestToast());
        JsonObject stored = null;
        // The loop keeps the last row, taken as the post just made; an empty table would leave
        // null and fail on the next line.
        for (JsonElement element : SchoolServer.table("school_website_posts")) stored = element.getAsJsonObject();
        // A post made in IMAGE_UPLOAD mode is stored with the kind IMAGE_GALLERY.
        assertEquals("IMAGE_GALLERY", stored.get("kind").getAsString());
        assertEquals("New library", stored.get("title").getAsString());
        assertEquals(attachment, stored.get("filename").getAsString());
        assertTrue(stored.get("has_attachment").getAsBoolean());
    }

    @Test
    public void websitePostNeedsATitle() {
        SchoolImageAndAchievementActivity post = openWebsitePost("IMAGE_UPLOAD");
        ((EditText) post.findViewById(R.id.etSequence)).setText("1");
        // With no title the submit fails validation at once: a toast, no confirmation dialog, and
        // the form stays open.
        post.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter title.", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
    }

    private static File writePhoto(String name) throws java.io.IOException {
        // The file sits in the app's files directory, so no storage permission is needed to write
        // it.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The 8 px width is checked again when the album cover is fetched from the server.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality of 100 has no effect; the file decodes back to the
            // same 8x8 image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Ticks the item of a multi-selection spinner's dialog and presses OK. */
    private static void pick(android.view.View spinner, int item) {
        // Opens the spinner's multi-choice dialog; the item index counts from 0.
        spinner.performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the spinner's reaction to the choice, such as loading students, be posted before
        // the caller waits.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * From the gallery's upload control, through the form (the teacher's section, its students from
     * the server, the first one chosen; today's date; a title) and a photo, to the gallery again.
     */
    @Test
    public void teacherUploadsAPhotoFromTheFormAndTheGalleryShowsIt() throws Exception {
        TestLogin.asTeacher();
        org.robolectric.android.controller.ActivityController<ImageGalleryActivity> galleryScreen =
                Robolectric.buildActivity(ImageGalleryActivity.class).setup();
        ImageGalleryActivity gallery = galleryScreen.get();
        RecyclerView albums = gallery.findViewById(R.id.rv_gallery);
        waitFor(() -> albums.getAdapter().getItemCount() > 0);
        // The upload control starts the form, which is built next from the intent the gallery
        // started.
        gallery.findViewById(R.id.upload_img).performClick();
        UploadImageGalleryActivity form = Robolectric.buildActivity(UploadImageGalleryActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        // The gallery is paused and stopped as it would be behind the form; the restart later
        // makes it load again.
        galleryScreen.pause().stop();

        MultiSelectionSpinner sections = form.findViewById(R.id.classSectionNameSpinner);
        MultiSelectionSpinner students = form.findViewById(R.id.multiSpinnerStudentName);
        // The hint text a multi-selection spinner shows while nothing is chosen.
        String choose = form.getString(R.string.multi_selection_hint);
        // The default year's load (sections not yet read) answers first: no students.
        waitFor(() -> sections.getSelectedItem().toString().equals(choose)
                && students.getSelectedItem().toString().equals(form.getString(R.string.student_not_avail)));
        // Choosing the first section triggers a load of its students; the wait below holds until
        // they arrive and the spinner shows the hint again.
        pick(sections, 0);
        waitFor(() -> students.getSelectedItem().toString().equals(choose));
        ((EditText) form.findViewById(R.id.et_titleTextstd)).setText("Annual Day");
        // The date the form fills in by default, kept to compare with the stored album.
        String date = ((TextView) form.findViewById(R.id.tv_dateField)).getText().toString();
        form.findViewById(R.id.btn_nextbtn).performClick();
        // The form finishes once it has handed over to the photo screen.
        waitFor(form::isFinishing);

        // The intent the form started for UploadPictureActivity, carrying the form's values.
        Intent next = shadowOf(form).getNextStartedActivity();
        UploadPictureActivity upload = Robolectric.buildActivity(UploadPictureActivity.class, next).setup().get();
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.item_image1).performClick();
        ListView sources = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the photo-source dialog, with its own row view passed as the clicked view,
        // leads to picking a photo.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent pickPhoto = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePhoto("annual-day.png"))));
        shadowOf(getMainLooper()).idle();
        upload.findViewById(R.id.submitImage).performClick();
        waitFor(upload::isFinishing);

        JsonObject album = null;
        for (JsonElement element : SchoolServer.table("gallery_albums")) album = element.getAsJsonObject();
        assertEquals("Annual Day", album.get("group_name").getAsString());
        // Ids are stored as JSON arrays of strings; toString gives their JSON text, here the
        // chosen section 51 and the first student 1101.
        assertEquals("[\"51\"]", album.get("sectionids").toString());
        assertEquals("[\"1101\"]", album.get("studentids").toString());
        // Each '/' in the date shown on the form becomes '-' in the stored date.
        assertEquals(date.replace('/', '-'), album.get("image_date").getAsString());
        assertEquals(1, album.getAsJsonArray("images").size());

        // Bringing the gallery back to the front makes it reload; the condition lays the grid out
        // again on every poll.
        galleryScreen.restart().start().resume();
        waitFor(() -> shownTexts(albums).contains("Annual Day"));
        // The album's cover, from the address the gallery loads it at, is the uploaded 8x8 photo.
        java.net.HttpURLConnection cover = (java.net.HttpURLConnection) new java.net.URL(
                AppUtil.getImageUrl(gallery, album.get("group_image").getAsString())).openConnection();
        assertEquals(200, cover.getResponseCode());
        // A width of 8 matches the bitmap writePhoto made, so the cover served is the uploaded
        // file.
        assertEquals(8, BitmapFactory.decodeStream(cover.getInputStream()).getWidth());
    }

    /** Recreated while the camera is open, the upload screen still puts the photo taken in the slot tapped. */
    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedFillsItsSlot() throws Exception {
        // FileProvider's folder lookup is cleared before this test points external storage
        // somewhere else.
        new com.belbevo.demotransport.start.ViewImagesTest().forgetFileProviderFolders();
        TestLogin.asTeacher();
        // The device's shared storage, where the camera's photo goes.
        File storage = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        org.robolectric.android.controller.ActivityController<UploadPictureActivity> screen =
                Robolectric.buildActivity(UploadPictureActivity.class, new Intent().putExtra("titletext", "Annual Day")).setup();
        shadowOf(screen.get().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.get().findViewById(R.id.item_image1).performClick();
        ListView sources = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of the source dialog chooses the camera.
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // FileProvider keeps the folders it found for the whole JVM: this test's go.
        new com.belbevo.demotransport.start.ViewImagesTest().forgetFileProviderFolders();
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The output URI's path starts with "/external/", and what follows is relative to storage.
        // For example "/external/Pictures/a.jpg" gives storage/Pictures/a.jpg, where a 64x64 PNG
        // is written as the camera's photo.
        try (FileOutputStream out = new FileOutputStream(new File(storage, output.getPath().substring("/external/".length())))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // recreate destroys the activity and builds a new instance, so the slot is looked up from
        // the new screen.
        screen.recreate();
        android.widget.ImageView slot = screen.get().findViewById(R.id.item_image1);
        // The drawable before the result, kept to compare by identity.
        android.graphics.drawable.Drawable empty = slot.getDrawable();
        // Request code 1 with null data, as a camera that writes to EXTRA_OUTPUT returns. The new
        // instance must know the file and the slot from its saved state.
        shadowOf(screen.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        // The slot must hold a different drawable object than before the result arrived.
        assertTrue(empty != slot.getDrawable());
    }

    @Test
    public void parentSeesTheAchievementsOfTheWard() {
        TestLogin.asParent();
        AchievementActivity achievements = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        ViewPager pages = achievements.findViewById(R.id.vp_container);
        // Waits for both pages, the first page's views, and a student name that has been filled
        // in, since the name can appear after the views do.
        waitFor(() -> pages.getAdapter().getCount() == 2 && achievements.findViewById(R.id.tv_activity_name) != null
                && ((TextView) achievements.findViewById(R.id.tv_achivStuName)).getText().length() > 0);
        assertEquals("Inter-school chess", ((TextView) achievements.findViewById(R.id.tv_activity_name)).getText().toString());
        assertEquals("Aarav Sharma", ((TextView) achievements.findViewById(R.id.tv_achivStuName)).getText().toString());
        assertEquals("District", ((TextView) achievements.findViewById(R.id.tv_levelVal)).getText().toString());
    }
}
