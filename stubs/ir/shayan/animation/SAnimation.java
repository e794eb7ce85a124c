// This project's stand-in for the SAnimation library (view animations), written from l1's calls.
package ir.shayan.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

import anywheresoftware.b4a.BA;

public class SAnimation {
    /** Fades the view from transparent to opaque over ms. */
    public void FadeIn(BA ba, String event, Object view, int ms) {
        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(ms);
        ((View) view).startAnimation(a);
    }
}
