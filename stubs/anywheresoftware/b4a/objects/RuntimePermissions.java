// This project's stand-in for the B4A runtime's RuntimePermissions, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Granted: raises activity_permissionresult(permission, true); else asks through the current activity. */
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[] {permission, true});
        else
            BA.currentActivity().requestPermissions(new String[] {permission}, 1);
    }

    /** The app's folder sub on external storage, created when missing. */
    public String GetSafeDirDefaultExternal(String sub) {
        File dir = new File(BA.applicationContext.getExternalFilesDir(null), sub);
        dir.mkdirs();
        return dir.getPath();
    }
}
