package com.prisanex.moharam.foratdev;

import android.content.res.Resources;

import anywheresoftware.b4a.BA;

/** Code module: activity transitions from res/anim. */
public class anim {
    /** Sets the named anim resources as the activity's pending transition. */
    public static String _animateactivity(BA _ba, String _in, String _out) throws Exception {
        Resources res = _ba.activity.getResources();
        _ba.activity.overridePendingTransition(res.getIdentifier(_in, "anim", BA.packageName),
                res.getIdentifier(_out, "anim", BA.packageName));
        return "";
    }
}
