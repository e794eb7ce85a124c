// This project's stand-in for the B4A runtime's StringUtils, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height of text laid out in the view's width (its layout params' before any layout pass). */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width;
        return new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false)
                .getHeight();
    }
}
