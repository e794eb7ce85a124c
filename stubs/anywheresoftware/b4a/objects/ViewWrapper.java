// This project's stand-in for the B4A runtime's ViewWrapper, written from l1's calls: holds a view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper {
    public static int lastId;
    protected View view;

    public View getObject() {
        return view;
    }

    public void setObject(View view) {
        this.view = view;
    }

    /** Creates the view; a click raises event_click when that sub exists. */
    public void Initialize(BA ba, String event) {
        setObject(create(ba.context));
        setClick(ba, view, event);
    }

    protected View create(Context context) {
        return new View(context);
    }

    /**
     * Only a click is wired here, unlike B4A, which also raises event_longclick when that sub
     * exists.
     */
    static void setClick(final BA ba, final View view, String event) {
        final String sub = event.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(sub)) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(view, sub);
                }
            });
        }
    }

    // Position and size come from the layout params while they are set, as before any layout pass.
    private AbsoluteLayout.LayoutParams absoluteParams() {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        return p instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) p : null;
    }

    public int getLeft() {
        return absoluteParams() != null ? absoluteParams().x : view.getLeft();
    }

    public int getTop() {
        return absoluteParams() != null ? absoluteParams().y : view.getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        return p != null && p.width >= 0 ? p.width : view.getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        return p != null && p.height >= 0 ? p.height : view.getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = height;
        view.setLayoutParams(p);
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams p = view.getLayoutParams();
        parent.removeView(view);
        parent.addView(view, 0, p);
    }

    public boolean getVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Sets the visibility at once and fades the view in or out over ms. */
    public void SetVisibleAnimated(int ms, boolean visible) {
        setVisible(visible);
        AlphaAnimation a = visible ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
        a.setDuration(ms);
        view.startAnimation(a);
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setTag(Object tag) {
        view.setTag(tag);
    }
}
