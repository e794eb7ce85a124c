/*
 * Robolectric tests drive the gallery screen the way a user would. Each starts the launcher
 * activity through LaunchTest.start, taps views or sends keys, and moves the main looper clock
 * with LaunchTest.idle so that posted and timed work runs. Results are read back from the views,
 * from the intents the application recorded as started, from toasts, dialogs and the B4A log tag,
 * and from files written under the external files folder. The helpers asset, assertShows,
 * openCell4 and back are shared; openCell4 leaves the preview of cell 4 open, which most tests
 * begin from.
 */
package com.prisanex.moharam.foratdev;

import static com.prisanex.moharam.foratdev.LaunchTest.idle;
import static com.prisanex.moharam.foratdev.LaunchTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The gallery's grid, preview, set-as, share, back key, sound, store link, permission, ads and menu,
 * each through l1 as its launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Prefix of the content URIs the tests expect; file names after it are percent-encoded, so a
     * space becomes %20.
     */
    private static final String PROVIDER = "content://com.prisanex.moharam.foratdev.provider/files/";
    /**
     * Robolectric's application; its shadow records every activity started from it, and
     * getNextStartedActivity reads them back in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a bundled asset whole. available() is taken as the full length, and the assert checks
     * that one read filled the buffer, so a short read fails the test rather than returning
     * partial bytes.
     */
    private static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            byte[] data = new byte[in.available()];
            assertEquals(data.length, in.read(data));
            return data;
        }
    }

    private static void assertShows(String asset, ViewWrapper image) throws Exception {
        byte[] data = asset(asset);
        ImageView view = (ImageView) image.getObject();
        // sameAs compares size, config and pixels against a fresh decode of the asset, so the
        // view's bitmap must be the whole image unscaled; the scale type is checked on its own.
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeByteArray(data, 0, data.length)));
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }

    /** Starts l1 and taps cell 4 of the grid. */
    private static l1 openCell4() throws Exception {
        l1 a = start().get();
        GridView grid = (GridView) a._gridview.getObject();
        // Position and id are both 4, the fifth cell, which holds image (5).jpg.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        return a;
    }

    private static void back(l1 a) {
        // Sends only the down event, straight to onKeyDown, then runs 1 ms of the main looper so
        // posted work and toasts take effect.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1);
    }

    @Test
    public void gridCellsShowTheirImageInABorder() throws Exception {
        l1 a = start().get();
        int width = a.layout.getWidth(), height = a.layout.getHeight();
        ViewGroup cell = (ViewGroup) ((GridView) a._gridview.getObject()).getChildAt(4);
        // Cell height is expected at 1.7 times a third of the width, truncated: for a 320 px wide
        // layout, 320 / 3.0 = 106.67, times 1.7 = 181.33, so 181.
        assertEquals((int) (width / 3.0 * 1.7), cell.getHeight());
        AbsoluteLayout.LayoutParams border = (AbsoluteLayout.LayoutParams) cell.getChildAt(0).getLayoutParams();
        AbsoluteLayout.LayoutParams image = (AbsoluteLayout.LayoutParams) cell.getChildAt(1).getLayoutParams();
        assertEquals(Color.WHITE, ((ColorDrawable) cell.getChildAt(0).getBackground()).getColor());
        // Integer division: a 320 × 480 layout puts the image at 3, 4.
        assertEquals(width / 100, image.x);
        assertEquals(height / 100, image.y);
        // The white border view sits one pixel outside the image on every side: an image at 3, 4
        // sized 100 × 150 needs a border at 2, 3 sized 102 × 152.
        assertArrayEquals(new int[] {image.x - 1, image.y - 1, image.width + 2, image.height + 2},
                new int[] {border.x, border.y, border.width, border.height});
        // Wraps the raw cell view so that assertShows can take it like any view field.
        ViewWrapper imageView = new ViewWrapper();
        imageView.setObject(cell.getChildAt(1));
        assertShows("image (5).jpg", imageView);
    }

    @Test
    public void tappingACellOpensThePreviewAndTappingThePanelClosesIt() throws Exception {
        l1 a = openCell4();
        assertTrue(a._panel.getVisible());
        assertShows("image (5).jpg", a._imageview1);
        assertTrue(a._button3.getVisible());
        // Only the start button shows at first; the two action buttons and the bar stay hidden.
        assertFalse(a._button1.getVisible() || a._button2.getVisible() || a._progressbar1.getVisible());
        a._panel.getObject().performClick();
        assertFalse(a._panel.getVisible());
    }

    @Test
    public void timelineFillsTheBarThenShowsTheAdAndTheButtons() throws Exception {
        l1 a = openCell4();
        idle(400); // Robolectric runs a fade to its end on the next frame, moving the clock with it
        ProgressBar bar = (ProgressBar) a._progressbar1.getObject();
        a._button3.getObject().performClick();
        assertFalse(a._button3.getVisible());
        // The expected values fit steps of 2 every 100 ms: after 4900 ms the bar reads 98, and 100
        // ms later it has filled and is hidden, and the toast, the interstitial dialog and both
        // buttons have appeared.
        idle(4900);
        assertEquals(98, bar.getProgress());
        assertTrue(a._progressbar1.getVisible());
        idle(100);
        assertFalse(a._progressbar1.getVisible());
        assertEquals("Ads Is Loading...", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a._button1.getVisible() && a._button2.getVisible());
        idle(1000);
        a._button3.getObject().performClick();
        idle(100);
        // A second run, started 1000 ms later, reads 2 after its first 100 ms, so the bar starts
        // again from zero.
        assertEquals(2, bar.getProgress());
        GridView grid = (GridView) a._gridview.getObject();
        grid.performItemClick(grid.getChildAt(6), 6, 6); // another image before the bar fills
        // A change of image mid-run is expected to reset the preview: 5000 ms later, past the
        // point where a run would have finished, only the start button shows.
        idle(5000);
        assertTrue(a._button3.getVisible());
        assertFalse(a._button1.getVisible() || a._button2.getVisible() || a._progressbar1.getVisible());
    }

    @Test
    public void setAsCopiesTheImageAndOffersItThroughTheProvider() throws Exception {
        l1 a = openCell4();
        a._button1.getObject().performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, started.getAction());
        // The space in the asset name reaches the URI as %20; the file sits in a Wallpapermoharam
        // folder under the external files folder.
        assertEquals(Uri.parse(PROVIDER + "Wallpapermoharam/image%20(5).jpg"), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The data is set without a MIME type, so getType stays null.
        assertNull(started.getType());
        File copy = new File(a.getExternalFilesDir(null), "Wallpapermoharam/image (5).jpg");
        assertArrayEquals(asset("image (5).jpg"), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void shareCopiesTheImageThenOffersAChooser() throws Exception {
        l1 a = openCell4();
        a._button2.getObject().performClick();
        // Toast text is compared verbatim, exactly as written in escapes.
        assertEquals("\u0644\u0637\u0641\u0627\u064b \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...",
                ShadowToast.getTextOfLatestToast());
        Intent chooser = null;
        // The chooser comes only after work off the main thread. Each round sleeps 10 ms of real
        // time, then runs 1 ms of the looper to deliver what was posted. If 500 rounds pass
        // without it, chooser is still null and the next line throws.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(10);
            idle(1);
            chooser = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0628\u0627:",
                chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent as EXTRA_INTENT; the image goes as EXTRA_STREAM from a
        // share folder, not the wallpaper folder.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse(PROVIDER + "share/image%20(5).jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        File copy = new File(a.getExternalFilesDir(null), "share/image (5).jpg");
        assertArrayEquals(asset("image (5).jpg"), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void backClosesThePreviewThenExitsOnASecondPressWithinTheWindow() throws Exception {
        l1 a = openCell4();
        // The first press only closes the preview and shows no toast.
        back(a);
        assertFalse(a._panel.getVisible());
        assertEquals(0, ShadowToast.shownToastCount());
        // The second press, with the preview closed, shows one toast and opens the exit window.
        back(a);
        assertEquals(1, ShadowToast.shownToastCount());
        // 1500 ms is past the window, so the third press shows a new toast instead of exiting; the
        // fourth, sent at once after it, falls inside the window and exits.
        idle(1500);
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
        // ShadowProcess records killProcess for the pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void volTogglesTheMusicAndLeavingPausesIt() throws Exception {
        // The controller is kept so that the test can pause and resume the activity itself.
        ActivityController<l1> controller = start();
        l1 a = controller.get();
        a._vol.getObject().performClick();
        assertFalse(a._player.IsPlaying());
        assertEquals("\ue04f", a._vol.getText());
        a._vol.getObject().performClick();
        assertTrue(a._player.IsPlaying());
        assertEquals("\ue050", a._vol.getText());
        // Leaving pauses the music and sets fadein and fadeout as the pending transition.
        controller.pause();
        assertFalse(a._player.IsPlaying());
        assertEquals(R.anim.fadein, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(a).getPendingTransitionExitAnimationResourceId());
        // Sets the label to what the first tap gave it while paused; resume is still expected to
        // play and to reset the label.
        a._vol.setText("\ue04f");
        controller.resume();
        idle(1);
        assertTrue(a._player.IsPlaying());
        assertEquals("\ue050", a._vol.getText());
    }

    @Test
    public void heartAndTitleOpenTheStorePageOrLogWhenNoAppTakesIt() throws Exception {
        l1 a = start().get();
        a.findViewById(R.id.heart).performClick();
        a._tit.getObject().performClick();
        // The heart and the title each started one intent, and they are read in the order they
        // were started.
        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("market://details?id=com.prisanex.moharam.foratdev", started.getDataString());
            assertEquals("com.android.vending", started.getPackage());
        }
        // From here Robolectric throws ActivityNotFoundException for an intent that no activity
        // resolves. The test expects the exception to be caught and logged under B4A, with the
        // activity left running.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.heart).performClick();
        assertTrue(ShadowLog.getLogsForTag("B4A").stream()
                .anyMatch(log -> log.msg.contains("ActivityNotFoundException")));
        assertFalse(a.isFinishing());
    }

    private static l1 answerStoragePermission(boolean granted) throws Exception {
        l1 a = start().get();
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (granted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        else
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        // Calls the result callback directly with request code 1 after setting the shadow's
        // permission state, so the callback's answer and checkSelfPermission agree.
        a.onRequestPermissionsResult(1, new String[] {permission},
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle(1);
        return a;
    }

    @Test
    public void deniedStorageShowsTheMessageAndFinishesGrantedStays() throws Exception {
        l1 denied = answerStoragePermission(false);
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\u0645\u062a\u0627\u0633\u0641\u06cc\u0645", shadowOf(box).getTitle().toString());
        assertTrue(shadowOf(box).getMessage().toString().startsWith("\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647"));
        assertTrue(denied.isFinishing());
        // Clears the latest dialog so that the null check below covers only the granted run.
        ShadowAlertDialog.reset();
        l1 granted = answerStoragePermission(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(granted.isFinishing());
    }

    @Test
    public void bannerSitsAlongTheBottomSizedByTheScreen() throws Exception {
        // Qualifiers persist between rounds: the first round uses the default, the second adds
        // +land to it, and the third replaces it with an 800 × 1280 dp xhdpi screen.
        String[] screens = {"", "+land", "w800dp-h1280dp-xhdpi"};
        int[] dips = {50, 32, 90};
        for (int i = 0; i < screens.length; i++) {
            if (!screens[i].isEmpty())
                RuntimeEnvironment.setQualifiers(screens[i]);
            l1 a = start().get();
            float density = a.getResources().getDisplayMetrics().density;
            android.view.View banner = a._bannerad.getObject();
            // The expected height is the dip count times the density, truncated: on xhdpi, with
            // density 2, 90 dip gives 180 px.
            assertEquals((int) (dips[i] * density), banner.getHeight());
            assertEquals(a.layout.getHeight(), banner.getBottom());
            assertEquals(a.layout.getWidth(), banner.getWidth());
        }
    }

    @Test
    public void menuItemShowsItsTitleAndItsClickRaisesItsEvent() throws Exception {
        l1 a = start().get();
        // The argument order is title, drawable, event name, addToBar. The item reads Music and
        // raises the Vol event, so its click is expected to act like a tap on the vol button.
        a.addMenuItem(new B4AMenuItem("Music", null, "Vol", false));
        Menu menu = new RoboMenu(a);
        assertTrue(a.onCreateOptionsMenu(menu));
        assertEquals("Music", menu.getItem(0).getTitle().toString());
        ((RoboMenuItem) menu.getItem(0)).click();
        idle(1);
        assertFalse(a._player.IsPlaying());
        assertEquals("\ue04f", a._vol.getText());
    }
}
