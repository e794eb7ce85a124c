// This project's stand-in for the B4A runtime's ImageViewWrapper, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper {
    @Override
    protected View create(Context context) {
        return new ImageView(context);
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    /** The gravity of the background bitmap. */
    public void setGravity(int gravity) {
        ((BitmapDrawable) view.getBackground()).setGravity(gravity);
    }
}
