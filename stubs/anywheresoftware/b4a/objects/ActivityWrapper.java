// This project's stand-in for the B4A runtime's ActivityWrapper, written from l1's calls: the
// activity's root layout, into which LoadLayout inflates res/layout/<name>.xml.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    public void LoadLayout(String layout, BA ba) {
        int id = ba.context.getResources().getIdentifier(layout.toLowerCase(BA.cul), "layout", BA.packageName);
        LayoutInflater.from(ba.context).inflate(id, ba.vg, true);
        bind(ba, ba.vg);
    }

    /** A view's id binds it to the activity's field _id; its tag names its click sub. */
    private static void bind(BA ba, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() != View.NO_ID) {
                String name = "_" + ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
                try {
                    ((ViewWrapper) ba.activity.getClass().getField(name).get(ba.activity)).setObject(v);
                } catch (ReflectiveOperationException e) {
                    // no field of that name: the view stays unbound
                }
            }
            if (v.getTag() instanceof String)
                setClick(ba, v, (String) v.getTag());
            if (v instanceof ViewGroup)
                bind(ba, (ViewGroup) v);
        }
    }

    public void Finish() {
        ((android.app.Activity) view.getContext()).finish();
    }
}
