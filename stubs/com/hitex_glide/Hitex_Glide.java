// This project's stand-in for the Hitex_Glide library (image loading), written from l1's calls.
package com.hitex_glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;

public class Hitex_Glide {
    private Bitmap bitmap;
    private ImageView.ScaleType scaleType;

    public Hitex_Glide Load(BA ba, String dir, String name) throws IOException {
        bitmap = Common.LoadBitmap(dir, name).getObject();
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public Hitex_Glide CenterCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public void Into(ImageViewWrapper target) {
        ImageView view = (ImageView) target.getObject();
        view.setScaleType(scaleType);
        view.setImageBitmap(bitmap);
    }
}
