/*
 * Drives the home activity under Robolectric against a local category server and checks what it
 * shows and what it starts: featured templates from assets, categories fetched over HTTP, saved
 * creations, drawer items, Back handling and the storage permission path. Before each test the
 * server starts on a free port, MyApplication.CategoriesImageJson is pointed at it, and the app
 * folder is wiped and made again; home is then launched through AndroidHost. Assertions read the
 * activity's public fields and the intents that Robolectric's shadow records, and they never open
 * the target screens.
 */
package com.talnedor.birthinvite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;
import com.talnedor.birthinvite.activity.certificate_HomeActivity;
import com.talnedor.birthinvite.activity.certificate_MainActivity;
import com.talnedor.birthinvite.activity.certificate_MyCreationCertificate;
import com.talnedor.birthinvite.activity.certificate_PreviewImageActivity;
import com.talnedor.birthinvite.activity.certificate_PrivacyPolicyActivity;
import com.talnedor.birthinvite.activity.certificate_SelectCertificateActivity;
import com.talnedor.birthinvite.utils.certificate_Folder_paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import categoryserver.CategoryServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HttpServer server;
    private ActivityController<certificate_HomeActivity> controller;
    private certificate_HomeActivity home;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, so runs do not clash; serveCategoriesFrom
        // reads the real port back.
        server = CategoryServer.start(0, new File("stubs/server/data"));
        serveCategoriesFrom(server);
        // Deletes the whole app folder deepest first, because reverse order puts children before
        // their parents and File.delete fails on a non-empty directory; this keeps one test's
        // files out of the next.
        Path dir = new File(certificate_Folder_paths.dir_path).toPath();
        if (Files.exists(dir)) {
            Files.walk(dir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        // Both folders are made again so a test can save creations before home starts.
        new File(certificate_Folder_paths.dir_temp).mkdirs();
        new File(certificate_Folder_paths.myCreationFiles).mkdirs();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once and frees its port for the next test.
        server.stop(0);
    }

    private void serveCategoriesFrom(HttpServer categories) {
        // Overwrites the URL that MyApplication.onCreate set from categories_url; the application
        // already exists when setUp runs, and this has to happen before home requests categories.
        MyApplication.CategoriesImageJson = "http://127.0.0.1:" + categories.getAddress().getPort() + "/categories";
    }

    /**
     * Goes through the splash screen as a launcher start would, grants storage, then runs the main
     * looper for up to 3 s until the first category row exists.
     */
    private void start() throws InterruptedException {
        controller = AndroidHost.startHome();
        home = controller.get();
        AndroidHost.answerPermission(home, true);
        AndroidHost.idleUntil(() -> list(R.id.category_recyclerview).getChildCount() > 0, 3000);
    }

    private RecyclerView list(int id) {
        return home.findViewById(id);
    }

    private Intent tap(int listId, int position) {
        // This throws if the row is not laid out, because findViewHolderForAdapterPosition then
        // gives null; getNextStartedActivity removes and returns the next recorded intent, or null
        // when the tap started nothing.
        list(listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Makes an empty file with a chosen modification time in milliseconds, so ordering by
     * lastModified can be tested without waiting.
     */
    private File saved(String name, long modified) throws IOException {
        File file = new File(certificate_Folder_paths.myCreationFiles, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void startShowsHomeScreenWithFeaturedTemplates() throws InterruptedException {
        start();
        assertEquals("Birthday Invitation Maker", home.getTitle());
        assertEquals(2, list(R.id.featured_recyclerview).getAdapter().getItemCount());
        // setUp already made dir_temp, and home empties it on start, so this checks that the
        // folder itself is kept.
        assertTrue(new File(certificate_Folder_paths.dir_temp).isDirectory());
    }

    @Test
    public void categoriesFromServerOpenSelectCertificate() throws InterruptedException {
        start();
        RecyclerView categories = list(R.id.category_recyclerview);
        // The data folder has two sub-folders, and the server sorts folder names, so Kids comes
        // before Party.
        assertEquals(2, categories.getChildCount());
        assertEquals("Kids", ((TextView) categories.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        Intent intent = tap(R.id.category_recyclerview, 1);
        assertEquals(certificate_SelectCertificateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Party", intent.getStringExtra("name"));
        // Only the suffix is checked because the link holds the server's random port.
        assertTrue(intent.getStringExtra("link").endsWith("/files/Party/category.json"));
    }

    @Test
    public void malformedCategoryIsSkippedAndFailedRequestShowsNone() throws Exception {
        // A second server whose entry 1 has a string id and no name or links, placed between two
        // good entries.
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/categories", exchange -> {
            byte[] body = ("{\"categories\":{\"0\":{\"id\":1,\"name\":\"A\",\"category_image\":\"i\",\"category_json\":\"j\"},"
                    + "\"1\":{\"id\":\"x\"},\"2\":{\"id\":3,\"name\":\"C\",\"category_image\":\"i\",\"category_json\":\"j\"}}}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        serveCategoriesFrom(bad);
        start();
        bad.stop(0);
        // The bad entry is skipped and the rest are kept, so C is at index 1, not 2.
        assertEquals(2, home.categoriesArrayList.size());
        assertEquals("C", home.categoriesArrayList.get(1).getCategory_name());
        serveCategoriesFrom(server);
        home.loadCategories();
        // A condition that is never true makes idleUntil run the looper for the full second.
        AndroidHost.idleUntil(() -> false, 1000);
        // Reloading from the good server must replace A and C with the server's categories.
        assertEquals("Kids", ((TextView) list(R.id.category_recyclerview).getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        serveCategoriesFrom(bad);
        // bad is stopped, so this request fails, and the list must end up empty rather than keep
        // the earlier categories.
        home.loadCategories();
        AndroidHost.idleUntil(() -> false, 1000);
        assertTrue(home.categoriesArrayList.isEmpty());
    }

    @Test
    public void featuredTapOpensTemplateFromAssetsAndBrokenTemplateNothing() throws InterruptedException {
        start();
        Intent intent = tap(R.id.featured_recyclerview, 0);
        assertEquals(certificate_MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("demo_1", intent.getStringExtra("zip_name"));
        // A fromAssets value of 1 marks a template that is read from the app's assets.
        assertEquals(1, intent.getIntExtra("fromAssets", 0));
        assertEquals("bg.jpg", intent.getStringExtra("bg_image"));
        assertEquals("full.jpg", intent.getStringExtra("full_image"));
        assertTrue(intent.getStringExtra("details_jsonarray").contains("You're invited!"));

        // Points the first featured item at a name for which home finds no usable template, so the
        // tap must start nothing and show the toast.
        home.featuredModel.get(0).setImage("demo_9.jpg");
        assertNull(tap(R.id.featured_recyclerview, 0));
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        // A template JSON without full_image and with an empty text_json, given straight to the
        // reader, must not start certificate_MainActivity either.
        home.readTemplateJson("{\"bg_image\":\"bg.jpg\",\"text_json\":[]}", "demo_1");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void creationsListOnlyPngNewestFirstAndTempIsEmptied() throws Exception {
        saved("old.png", 1000000L);
        saved("new.png", 2000000L);
        // note.txt is the newest file but must be left out, because only PNG files are listed.
        saved("note.txt", 3000000L);
        // A leftover file in dir_temp checks that home clears the folder when it starts.
        new File(certificate_Folder_paths.dir_temp, "stale.png").createNewFile();
        start();
        assertEquals(2, list(R.id.mycreation_recyclerview).getAdapter().getItemCount());
        // new.png has the later time, so sorting newest first puts it at index 0.
        assertEquals("new.png", home.fileList.get(0).getFile().getName());
        assertEquals("old.png", home.fileList.get(1).getFile().getName());
        assertEquals(0, new File(certificate_Folder_paths.dir_temp).list().length);
    }

    @Test
    public void creationTapOpensPreviewOnceUntilResume() throws Exception {
        File first = saved("first.png", 1000000L);
        start();
        Intent intent = tap(R.id.mycreation_recyclerview, 0);
        assertEquals(certificate_PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), intent.getStringExtra("filepath"));
        // A second tap before the activity resumes must start nothing, so home opens one preview
        // per resume.
        assertNull(tap(R.id.mycreation_recyclerview, 0));

        saved("second.png", 2000000L);
        // Pausing and resuming reloads the creations, so the file saved after start now appears
        // first.
        controller.pause().resume();
        // A condition that is already true with 0 ms runs the looper once.
        AndroidHost.idleUntil(() -> true, 0);
        assertEquals(2, list(R.id.mycreation_recyclerview).getAdapter().getItemCount());
        assertTrue(tap(R.id.mycreation_recyclerview, 0).getStringExtra("filepath").endsWith("second.png"));
    }

    /**
     * performIdentifierAction runs the menu item's handler as a tap in the drawer would; 0 passes
     * no flags.
     */
    private Intent drawerItem(int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws InterruptedException {
        start();
        assertEquals(certificate_MyCreationCertificate.class.getName(), drawerItem(R.id.message).getComponent().getClassName());
        // Rate us and More apps start view intents whose data is the market link and the store
        // page.
        assertEquals("market://details?id=com.talnedor.birthinvite", drawerItem(R.id.rateUs).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Talnedor", drawerItem(R.id.moreapp).getDataString());
        // The started intent carries the send intent in EXTRA_INTENT, as Intent.createChooser
        // does.
        assertEquals(Intent.ACTION_SEND, ((Intent) drawerItem(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(certificate_PrivacyPolicyActivity.class.getName(), drawerItem(R.id.privacypolicy).getComponent().getClassName());
    }

    @Test
    public void backClosesDrawerThenAsksToExit() throws InterruptedException {
        start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        AndroidHost.idleUntil(() -> true, 0);
        // A one-element array lets the anonymous listener record the last drawer state.
        final int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        // With the drawer open, Back must start closing it (STATE_SETTLING, because the close is
        // animated) and show no exit dialog.
        home.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, Back shows the exit dialog, and its positive button must finish
        // home.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AndroidHost.idleUntil(() -> true, 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void permanentlyDeniedStorageSetsUpOnResumeOnceGranted() throws InterruptedException {
        controller = AndroidHost.startHome();
        home = controller.get();
        // After a denial nothing is set up, so featuredModel stays empty.
        AndroidHost.answerPermission(home, false);
        assertTrue(home.featuredModel.isEmpty());
        // Granting later, as a user might in the system settings, and then resuming must build the
        // two featured items.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertEquals(2, home.featuredModel.size());
    }
}
