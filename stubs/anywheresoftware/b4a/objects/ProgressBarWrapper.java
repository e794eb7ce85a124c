// This project's stand-in for the B4A runtime's ProgressBarWrapper, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper {
    public void setProgress(int progress) {
        ((ProgressBar) view).setProgress(progress);
    }
}
