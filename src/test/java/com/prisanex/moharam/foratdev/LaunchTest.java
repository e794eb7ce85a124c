/*
 * Starts the gallery as a fresh process would and checks its first screen. start resets each
 * static that would survive between tests in one JVM, gives ShadowMediaPlayer media info, builds
 * the activity from the package's launch intent, and runs the main looper until the first layout
 * is done. GalleryTest reuses start and idle. The test checks the title, grid, background, music,
 * permission request, banner and storage folder, then draws the window into target/screen.png.
 */
package com.prisanex.moharam.foratdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** l1 started from its launcher; the first screen is written to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    static final String TITLE = "\u0648\u0627\u0644\u067e\u06cc\u067e\u0631 \u0645\u062d\u0631\u0645";

    /** Starts l1 in a new process, as its launcher does, and waits for its first layout. */
    static ActivityController<l1> start() throws ReflectiveOperationException {
        // A new process: Robolectric gives each test new folders, so FileProvider's roots go too.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection opens it before the map is emptied.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // These statics outlive one activity in the JVM, so they are set back to their first-run
        // values; processGlobalsRun false lets initializeProcessGlobals run its body again.
        l1.processBA = null;
        l1.isFirst = true;
        main.processGlobalsRun = false;
        // Every data source gets a 1000 ms duration and no prepare delay, because
        // ShadowMediaPlayer fails on sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.prisanex.moharam.foratdev");
        ActivityController<l1> controller = Robolectric.buildActivity(l1.class, launch).setup();
        // Waits at most 100 rounds of 5 ms, 500 ms of looper time, for afterFirstLayout, then 20
        // ms more for work posted after it.
        for (int i = 0; i < 100 && !l1.afterFirstLayout; i++)
            idle(5);
        idle(20);
        return controller;
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due in that
     * time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launchShowsTheGalleryAndPlaysMusic() throws Exception {
        l1 a = start().get();
        assertEquals(TITLE, a._tit.getText());
        GridView grid = (GridView) a._gridview.getObject();
        assertEquals(33, grid.getAdapter().getCount());
        assertEquals(3, grid.getNumColumns());
        int height = a.layout.getHeight();
        assertEquals(a._actionbar.getObject().getBottom(), grid.getTop());
        // The grid ends at 80% of the layout height, in integer math: 800 px gives 640.
        assertEquals(height * 80 / 100, grid.getBottom());
        View background = a._backgroundimage.getObject();
        assertEquals(grid.getBottom(), background.getTop());
        assertEquals(height, background.getBottom());
        assertTrue(background.getBackground() instanceof BitmapDrawable);
        assertTrue(a._player.IsPlaying());
        assertEquals("\ue050", a._vol.getText());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertSame(a.layout, a._bannerad.getObject().getParent());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Wallpapermoharam").isDirectory());
        assertEquals(a._button1.getTextSize(), a._button2.getTextSize(), 0);
        // The text size must differ from 72 × 0.8 = 57.6 by more than 0.01.
        assertNotEquals(72 * 0.8, a._button1.getTextSize(), 0.01);

        View root = a.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
