// This project's stand-in for the B4A runtime's ServiceHelper, written from l1's calls. No starter
// service runs, so the activity goes on at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean notUsed) {
            return true;
        }
    }
}
