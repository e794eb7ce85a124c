// This project's stand-in for the B4A runtime's Msgbox, written from l1's calls: keeps the message box
// that Common.Msgbox shows, so that dismiss closes it.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog dialog;

    public static void dismiss(boolean notUsed) {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }
}
