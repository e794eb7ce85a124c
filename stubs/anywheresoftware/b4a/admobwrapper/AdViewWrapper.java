// This project's plain stand-in for the AdMob ad service's B4A wrapper, written from l1's calls: no
// network and no ads. The banner is a placeholder view with the word "Ad", the interstitial a
// placeholder dialog; each load is answered with event_ReceiveAd.
package anywheresoftware.b4a.admobwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper {
    public static final String SIZE_SMART_BANNER = "SMART_BANNER";
    private BA ba;
    private String event;

    public void Initialize2(BA ba, String event, String adUnitId, Object size) {
        this.ba = ba;
        this.event = event;
        TextView placeholder = new TextView(ba.context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        setObject(placeholder);
    }

    public void LoadAd() {
        ba.raiseEventFromUI(this, event + "_receivead");
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String event;

        public void Initialize(BA ba, String event, String adUnitId) {
            this.ba = ba;
            this.event = event;
        }

        public void LoadAd() {
            ba.raiseEventFromUI(this, event + "_receivead");
        }

        /** Raises event_AdOpened, and event_AdClosed when the placeholder is dismissed. */
        public void Show() {
            new AlertDialog.Builder(BA.currentActivity()).setMessage("Ad")
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            ba.raiseEvent(InterstitialAdWrapper.this, event + "_adclosed");
                        }
                    }).show();
            ba.raiseEvent(this, event + "_adopened");
        }
    }
}
