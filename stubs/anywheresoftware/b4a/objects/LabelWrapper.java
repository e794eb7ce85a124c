// This project's stand-in for the B4A runtime's LabelWrapper, written from l1's calls. Text sizes are
// in sp, for setting and reading alike.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper {
    @Override
    protected View create(Context context) {
        return new TextView(context);
    }

    public void setText(CharSequence text) {
        ((TextView) view).setText(text);
    }

    public String getText() {
        return ((TextView) view).getText().toString();
    }

    public void setTextSize(float size) {
        ((TextView) view).setTextSize(size);
    }

    public float getTextSize() {
        return ((TextView) view).getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }
}
