// This project's stand-in for the B4A runtime's IntentWrapper, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

public class IntentWrapper {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;
    public static final String ACTION_SEND = Intent.ACTION_SEND;
    private Intent intent;

    /** An empty uri means none. */
    public void Initialize(String action, String uri) {
        intent = uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri));
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            intent.putExtra(name, (Parcelable) value);
        else
            intent.putExtra(name, String.valueOf(value));
    }

    public void SetType(String type) {
        intent.setType(type);
    }

    public void WrapAsIntentChooser(String title) {
        intent = Intent.createChooser(intent, title);
    }

    public Intent getObject() {
        return intent;
    }
}
