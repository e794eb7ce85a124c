// This project's stand-in for the B4A runtime's Common keywords, written from l1's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;

    public static class Colors {
        public static final int White = android.graphics.Color.WHITE;
        public static final int Red = android.graphics.Color.RED;
        public static final int Green = android.graphics.Color.GREEN;
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
    }

    public static class Application {
        public static String getPackageName() {
            return BA.packageName;
        }
    }

    /** Files; the folder getDirAssets() names the apk's assets. */
    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() {
            return ASSETS;
        }

        public static String getDirRootExternal() {
            return Environment.getExternalStorageDirectory().getPath();
        }

        public static boolean Exists(String dir, String name) {
            return new java.io.File(dir, name).exists();
        }

        public static void MakeDir(String parent, String dir) {
            new java.io.File(parent, dir).mkdirs();
        }

        public static String Combine(String dir, String name) {
            return new java.io.File(dir, name).toString();
        }

        public static InputStream OpenInput(String dir, String name) throws IOException {
            if (ASSETS.equals(dir))
                return BA.applicationContext.getAssets().open(name);
            return new FileInputStream(new java.io.File(dir, name));
        }

        public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
            InputStream in = OpenInput(dir1, name1);
            OutputStream out = new FileOutputStream(new java.io.File(dir2, name2));
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;)
                    out.write(buffer, 0, n);
            } finally {
                in.close();
                out.close();
            }
        }

        /** Copies on another thread; raises "complete"(success) with the returned sender. */
        public static Object CopyAsync(final BA ba, final String dir1, final String name1, final String dir2,
                final String name2) {
            final Object sender = new Object();
            new Thread(new Runnable() {
                public void run() {
                    boolean success = true;
                    try {
                        Copy(dir1, name1, dir2, name2);
                    } catch (IOException e) {
                        Log.e("B4A", "CopyAsync", e);
                        success = false;
                    }
                    ba.raiseEventFromDifferentThread(sender, null, 0, "complete", true, new Object[] {success});
                }
            }).start();
            return sender;
        }
    }

    public static class BitmapWrapper {
        private final Bitmap bitmap;

        BitmapWrapper(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getObject() {
            return bitmap;
        }
    }

    public static class LayoutValues {
        private final DisplayMetrics metrics;

        LayoutValues(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        /** The screen's diagonal in inches. */
        public double getApproximateScreenSize() {
            return Math.hypot(metrics.widthPixels, metrics.heightPixels) / (160 * metrics.density);
        }
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * This stub returns at once and leaves the box open; the runtime's Msgbox is modal and returns
     * only after the user closes the box.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.dismiss(false);
        Msgbox.dialog = new AlertDialog.Builder(BA.currentActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static void StartActivity(BA ba, Object intent) {
        Intent i = (Intent) intent;
        Activity current = BA.currentActivity();
        if (current != null) {
            current.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ba.context.startActivity(i);
        }
    }

    public static void ExitApplication() {
        Activity current = BA.currentActivity();
        if (current != null)
            current.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
        InputStream in = File.OpenInput(dir, name);
        try {
            return new BitmapWrapper(BitmapFactory.decodeStream(in));
        } finally {
            in.close();
        }
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return new LayoutValues(ba.context.getResources().getDisplayMetrics());
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static void LogImpl(String line, String message, int color) {
        Log.i("B4A", message);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }
}
