// This project's stand-in for the B4A runtime's BA (a module's event hub), written from l1's calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    private static SharedProcessBA lastShared;

    public final Context context;
    public final ViewGroup vg;
    public final Activity activity;
    public final SharedProcessBA sharedProcessBA;

    /** What a process BA and the activity BAs made from it share. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> subs = new HashMap<String, Method>();
        final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
        boolean paused;
        Exception lastException;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, ViewGroup vg, BA processBA, String pkg, String className) {
        this.context = context;
        this.vg = vg;
        applicationContext = context.getApplicationContext();
        packageName = pkg;
        activity = context instanceof Activity ? (Activity) context : null;
        if (processBA == null)
            lastShared = new SharedProcessBA();
        sharedProcessBA = processBA == null ? lastShared : processBA.sharedProcessBA;
    }

    /** The activity of the newest process BA's activity BA, or null while there is none. */
    public static Activity currentActivity() {
        BA ba = lastShared == null || lastShared.activityBA == null ? null : lastShared.activityBA.get();
        return ba == null ? null : ba.activity;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        event = event.toLowerCase(cul);
        if (sharedProcessBA.paused && !allowDuringPause)
            return null;
        try {
            for (Object[] w : sharedProcessBA.waiting) {
                if (w[0].equals(event) && w[2] == sender) {
                    sharedProcessBA.waiting.remove(w);
                    ((ResumableSub) w[1]).resume(this, params);
                    return null;
                }
            }
            Method m = sharedProcessBA.subs.get(event);
            if (m == null) {
                if (throwErrorIfMissing)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** The ResumableSub rs goes on with the parameters of the next event from sender. */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        sharedProcessBA.waiting.add(new Object[] {event.toLowerCase(cul), rs, sender});
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean allowDuringPause, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, allowDuringPause, event, false, params);
            }
        });
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * This stub has an empty body, so results are dropped; the runtime's BA hands them to the
     * object that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /**
     * This stub always answers false; the runtime's check can answer true when the app runs in the
     * debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(int n) {
        return String.valueOf(n);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }
}
