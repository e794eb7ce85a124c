// This project's stand-in for the B4A runtime's PanelWrapper, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper {
    @Override
    protected View create(Context context) {
        return new BALayout(context);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) view).addView(child, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public ViewWrapper GetView(int index) {
        ViewWrapper w = new ViewWrapper();
        w.setObject(((ViewGroup) view).getChildAt(index));
        return w;
    }
}
