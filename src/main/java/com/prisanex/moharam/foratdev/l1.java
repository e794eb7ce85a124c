/*
 * Runs a single screen that shows 33 bundled images in a three-column grid, opens a preview panel
 * when one is tapped, and after a five-second progress bar offers buttons to set the image as
 * wallpaper or share it. An interstitial ad is loaded at the same moment. onCreate builds the
 * process-wide processBA and then polls with WaitForLayout until the root layout has a size.
 * afterFirstLayout then creates activityBA and raises globals, activity_create and activity_resume
 * in that order. The static underscore methods are event handlers that processBA calls by
 * lowercase name, and they reach views through mostCurrent. They also share the static timers,
 * counters and current file name.
 */
package com.prisanex.moharam.foratdev;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Window;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;

public class l1 extends Activity implements B4AActivity{
	/**
	 * Refers to the instance between onCreate or onResume and onPause, and is cleared in onPause.
	 * The static handlers read every view wrapper through it, so they must only run while it is
	 * non-null.
	 */
	public static l1 mostCurrent;
	/**
	 * Set once WaitForLayout finds a measured layout, and reset in every onCreate so that each new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, and it is passed
	 * to that handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances of this activity and created only on the first onCreate in the
	 * process.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Opens the 1500 ms window in which a second back press exits the app.
     */
    public static Timer _exittimer = null;
/**
 * Takes the value 0 or 1. It is set to 1 by the first back press and returned to 0 by
 * _tmexit_tick.
 */
public static byte _backpresscount = 0;
public static Timer _timelinetimer = null;
/**
 * Asset name of the image in the preview. For example, tapping grid index 3 stores "image
 * (4).jpg", which button1 and button2 then copy.
 */
public static String _currentfilename = "";
/**
 * Counts 0 to 100 in steps of 2, one step per 100 ms tick of _timelinetimer.
 */
public static int _progress = 0;

@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, the shared BA is built, its subs are loaded, and
		// the display density is stored for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.prisanex.moharam.foratdev", "com.prisanex.moharam.foratdev.l1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (l1).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout or ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below, or the platform throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Drops the reference to the previous instance's activity BA until afterFirstLayout stores the new
// one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so that the WaitForLayout posted for this instance does its work instead of
		// returning early.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width, then fixes the layout
	 * params to the measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A second posted copy, or one arriving after the work is done, stops here.
			if (afterFirstLayout)
				return;
			// mostCurrent is null if the activity paused before the layout was measured, so the
			// poll stops.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root layout to its measured pixel size before any views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns at once if a newer instance has become current. Otherwise it creates the activity BA
	 * and wrapper, initializes process globals and then activity globals, raises activity_create,
	 * and then raises activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.prisanex.moharam.foratdev", "com.prisanex.moharam.foratdev.l1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter starts again from 0 for each new activity before its layout is
        // loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL and CREATE events are raised and the activity wrapper is rebuilt
        // before the normal events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.prisanex.moharam.foratdev.l1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The globals event runs _globals, which creates the view wrappers that activity_create
        // fills from the layout, so it must come before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (l1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave this instance no longer current, and in that case the resume
		// step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (l1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above so that the menu is
        // rebuilt with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here. onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists, and
            // reflection failures are just printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells the platform to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click", lowercased with the BA culture.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick. Every other item goes to the
    // platform default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // The item title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    public static Class<?> getObject() {
		return l1.class;
	}
    /**
     * Both stay null until the first key event. After that, the lookup result is cached for the
     * life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With an activity_keypress handler, back on API 18 and above is reported as consumed
			// at once and handled on a later handler pass. Other keys are handled synchronously.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A handler result of null or true consumes the key. A false result for back finishes
			// the activity. Any other false result lets the platform handle the key.
			// _activity_keypress here always returns True, so back never reaches finish.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// This follows the same rule as key down, where null or true consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped while creation is still waiting for layout, because _activity is null then, and
        // also for an instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells whether the user closed the activity or it is only going to the
        // background.
        BA.LogInfo("** Activity (l1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks that no instance is in front, so WaitForLayout and
        // ResumeMessage stop acting.
        mostCurrent = null;

        // Only an instance kept in the background is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne here means the next onCreate finds no older instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted rather than raised directly, and ResumeMessage checks that
        // this instance is still current when it runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When it runs, it acts only if that same instance is still
     * mostCurrent, clears the paused flag, and raises activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            l1 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (l1) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
    
      @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
          // processBA receives the result before the hook runs.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
          
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, indexed in step with grantResults.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Any failure to find or run the main module's method is rethrown unchecked, which aborts the
     * activity's creation.
     */
    public static void initializeProcessGlobals() {
        try {
            // process globals of all modules are initialized through the main module
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * View and helper wrappers are replaced for each new instance by _globals and filled by LoadLayout
 * or by code in activity_create.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _actionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _tit = null;
public wir.hitex.recycler.Hitex_LayoutView _gridview = null;
public com.hitex_glide.Hitex_Glide _imageloader = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _player = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _backgroundimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _vol = null;
public anywheresoftware.b4a.objects.LabelWrapper _spacerlabel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public ir.shayan.animation.SAnimation _fadeanimation = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public com.prisanex.moharam.foratdev.main _main = null;
public com.prisanex.moharam.foratdev.anim _anim = null;
public com.prisanex.moharam.foratdev.starter _starter = null;
/**
 * Builds the screen in a fixed order. Views must be loaded from Layout1 before their sizes are
 * read, and the grid must be placed before the background image, whose top is taken from the
 * grid's bottom.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _usedheight = 0;
mostCurrent._activity.LoadLayout("Layout1",mostCurrent.activityBA);
mostCurrent._tit.setText(BA.ObjectToCharSequence("\u0648\u0627\u0644\u067e\u06cc\u067e\u0631 \u0645\u062d\u0631\u0645"));
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","YOUR_BANNER_AD_UNIT_ID",mostCurrent._bannerad.SIZE_SMART_BANNER);
mostCurrent._bannerad.LoadAd();
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"InterstitialAd","YOUR_INTERSTITIAL_AD_UNIT_ID");
// Each tick of this timer raises timeline_tick every 100 ms while it is enabled.
_timelinetimer.Initialize(processBA,"timeline",100);
// A denied result arrives in _activity_permissionresult, which closes the activity.
mostCurrent._permissions.CheckAndRequest(processBA,mostCurrent._permissions.PERMISSION_WRITE_EXTERNAL_STORAGE);
mostCurrent._imageview1.setTag(Common.Null);
// The grid has three columns, and its item count, view creation and binding come from the LV
// handlers below.
mostCurrent._gridview.Initializer(mostCurrent.activityBA,"LV").GridView(3).Build();
// The grid starts below the action bar and ends at 80% of the screen height. For example, with a
// 1000 px screen and a 120 px bar, the top is 120 and the height is 800 minus 120, which is 680.
mostCurrent._activity.AddView(mostCurrent._gridview.getObject(),0,mostCurrent._actionbar.getHeight(),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(80,mostCurrent.activityBA)-mostCurrent._actionbar.getHeight());
mostCurrent._gridview.SendToBack();
mostCurrent._gridview.Show();
mostCurrent._backgroundimage.Initialize(mostCurrent.activityBA,"img");
// the background image fills the space left below the grid
_usedheight = mostCurrent._gridview.getHeight()+mostCurrent._actionbar.getHeight();
Common.LogImpl("3983078",BA.NumberToString(_usedheight),0);
// Continuing that example, usedheight is 680 plus 120, which is 800, so the image starts at 800
// and is 200 px tall.
mostCurrent._activity.AddView(mostCurrent._backgroundimage.getObject(),0,mostCurrent._gridview.getTop()+mostCurrent._gridview.getHeight(),Common.PerXToCurrent(100,mostCurrent.activityBA),mostCurrent._activity.getHeight()-_usedheight);
mostCurrent._backgroundimage.SetBackgroundImageNew(Common.LoadBitmap(Common.File.getDirAssets(),"ads.jpg").getObject());
mostCurrent._backgroundimage.setGravity(Common.Gravity.FILL);
mostCurrent._backgroundimage.SendToBack();
// button2 copies button1's fitted size so that both buttons show text of equal size.
_fittexttobutton(mostCurrent._button1,mostCurrent._button1.getText());
mostCurrent._button2.setTextSize(mostCurrent._button1.getTextSize());
// This folder under external storage is where button1 saves images.
if (Common.File.Exists(Common.File.getDirRootExternal(),"Wallpapermoharam")==Common.False) { 
Common.File.MakeDir(Common.File.getDirRootExternal(),"Wallpapermoharam");};
mostCurrent._player.Initialize2(processBA,"media");
mostCurrent._player.Load(Common.File.getDirAssets(),"sound.mp3");
// Playback also restarts in _activity_resume.
mostCurrent._player.Play();
mostCurrent._spacerlabel.Initialize(mostCurrent.activityBA,"");
// The timer is only started by the first back press. When it fires, the exit window closes.
_exittimer.Initialize(processBA,"tmExit",1500);
return "";
}
/**
 * Back closes the preview panel if it is open. Otherwise the first press shows a toast and starts
 * the exit timer, and a second press within 1500 ms exits. The method always returns True, so the
 * key is always reported as handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._panel.getVisible()) { 
mostCurrent._panel.SetVisibleAnimated(300,Common.False);
 }else {
// a second back press before the exit timer fires closes the app
if (_backpresscount==1) { 
Common.ExitApplication();
 }else if(_backpresscount==0) { 
// The count becomes 1 until _tmexit_tick sets it back to 0.
_backpresscount = (byte) (_backpresscount+1);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u06a9\u0644\u06cc\u062f \u0628\u0627\u0632\u06af\u0634\u062a \u0631\u0627 \u0645\u062c\u062f\u062f\u0627\u064b \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f"),Common.False);
_exittimer.setEnabled(Common.True);
 };
 }
;
}
}
;
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Runs a fade animation through the anim module and pauses the sound when the activity leaves the
// screen.
mostCurrent._anim._animateactivity(mostCurrent.activityBA,"fadein","fadeout");
mostCurrent._player.Pause();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only a denied write permission is handled. It shows a message box and closes the activity, and
// every other result is ignored.
if ((_permission).equals(mostCurrent._permissions.PERMISSION_WRITE_EXTERNAL_STORAGE) && _result==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u06a9\u0627\u0631 \u0628\u0627 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u06cc \u0628\u0627\u06cc\u0633\u062a \u062f\u0633\u062a\u0631\u0633\u06cc \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u062f\u0647 \u0631\u0627 \u0628\u067e\u0630\u06cc\u0631\u06cc\u062f."),BA.ObjectToCharSequence("\u0645\u062a\u0627\u0633\u0641\u06cc\u0645"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._player.Play();
// Shows the same glyph that _vol_click shows while the sound plays.
mostCurrent._vol.setText(BA.ObjectToCharSequence("\ue050"));
return "";
}
public static String  _bannerad_adscreendismissed() throws Exception{
Common.LogImpl("32949121"," Sub  Banner_AdView_AdScreenDismissed",0);
return "";
}
/**
 * The error reason is logged twice in two colours. Nothing is retried.
 */
public static String  _bannerad_failedtoreceivead(String _errorreason) throws Exception{
Common.LogImpl("33145730"," Sub  Banner_AdView_FailedToReceiveAd",0);
Common.LogImpl("33145731",_errorreason,Common.Colors.Red);
Common.LogImpl("33145734","====Ad_FailedToReceiveAd Failed:==== "+_errorreason,Common.Colors.Green);
return "";
}
public static String  _bannerad_presentscreen() throws Exception{
Common.LogImpl("33014657"," Sub  Banner_AdView_PresentScreen",0);
return "";
}
/**
 * The banner is added only after an ad has arrived, and it spans the full width at the bottom of
 * the screen.
 */
public static String  _bannerad_receivead() throws Exception{
int _height = 0;
Common.LogImpl("33080193"," Sub  Banner_AdView_ReceiveAd",0);
try {
_height = 0;
// banner height depends on screen size and orientation
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (Common.PerXToCurrent(100,mostCurrent.activityBA)>Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_height = Common.DipToCurrent(32);
 }else {
_height = Common.DipToCurrent(50);
 };
 }else {
_height = Common.DipToCurrent(90);
 };
// The top edge is 100%y minus the height. For example, a portrait phone at density 3 gets 50 dip,
// which is 150 px, so on a 1920 px screen the top is at 1770.
mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(),Common.DipToCurrent(0),Common.PerYToCurrent(100,mostCurrent.activityBA)-_height,Common.PerXToCurrent(100,mostCurrent.activityBA),_height);
} 
       catch (Exception e) {
			// Errors are only logged, and the banner is then simply not shown.
			processBA.setLastException(e);
Common.LogImpl("33080206","Error Load Ads",0);
 };
return "";
}
/**
 * Copies the previewed asset into the Wallpapermoharam folder and passes the full path of the copy
 * to runmet.
 */
public static String  _button1_click() throws Exception{
JavaObject _context = null;
Common.File.Copy(Common.File.getDirAssets(),_currentfilename,mostCurrent._permissions.GetSafeDirDefaultExternal("/Wallpapermoharam"),_currentfilename);
_context = new JavaObject();
_context.InitializeContext(processBA);
// hands the saved copy to runmet, which opens the "set as" chooser
_context.RunMethod("runmet",new Object[]{Common.File.Combine(mostCurrent._permissions.GetSafeDirDefaultExternal("/Wallpapermoharam"),_currentfilename)});
return "";
}
/**
 * The copy and share steps run as a resumable sub, so the UI thread is not blocked while the file
 * copies.
 */
public static void  _button2_click() throws Exception{
ResumableSub_Button2_Click rsub = new ResumableSub_Button2_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine for the button2 flow. State 0 shows a toast, starts an async copy to the share
 * folder, registers for the complete event and returns. State 2 runs when the copy ends and shares
 * the file. State 1 ends the sub by setting state to -1.
 */
public static class ResumableSub_Button2_Click extends BA.ResumableSub {
public ResumableSub_Button2_Click(com.prisanex.moharam.foratdev.l1 parent) {
this.parent = parent;
}
com.prisanex.moharam.foratdev.l1 parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Steps through states until one returns to wait or the state becomes -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.True);
// copies the image to the share folder, then resumes in state 2
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),parent._currentfilename,parent.mostCurrent._permissions.GetSafeDirDefaultExternal("share"),parent._currentfilename));
this.state = 2;
return;
case 2:
this.state = 1;
// result[0] holds the success flag delivered with the complete event.
_success = (Boolean) result[0];
_sharefile(parent.mostCurrent._permissions.GetSafeDirDefaultExternal("share"),parent.mostCurrent._currentfilename,"image/*");
break;

case 1:
this.state = -1;
break;
}
}
}
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Starts the five-second progress gate. The action buttons appear only when _timeline_tick reaches
 * 100.
 */
public static String  _button3_click() throws Exception{
_timelinetimer.setEnabled(Common.True);
mostCurrent._progressbar1.setVisible(Common.True);
mostCurrent._button3.setVisible(Common.False);
return "";
}
/**
 * Builds a content URI for path/name through the support FileProvider with authority
 * "<package>.provider", using reflection. The file must lie under a path that the provider
 * declares, or getUriForFile throws.
 */
public static Object  _getfileuri(String _path,String _name) throws Exception{
JavaObject _fileprovider = null;
JavaObject _context = null;
JavaObject _file = null;
_fileprovider = new JavaObject();
_context = new JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("android.support.v4.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{_path,_name});
return _fileprovider.RunMethod("getUriForFile",new Object[]{_context.getObject(),Common.Application.getPackageName()+".provider",_file.getObject()});
}
/**
 * Creates fresh wrappers for each new activity instance and resets the selected file and progress.
 */
public static String  _globals() throws Exception{
mostCurrent._actionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gridview = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._imageloader = new com.hitex_glide.Hitex_Glide();
mostCurrent._currentfilename = "";
mostCurrent._player = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._backgroundimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._vol = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spacerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_progress = 0;
mostCurrent._fadeanimation = new ir.shayan.animation.SAnimation();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _heart_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _link = null;
JavaObject _javaobject = null;
try {
_link = new anywheresoftware.b4a.objects.IntentWrapper();
// Builds a view intent for the store details page of this app's own package.
_link.Initialize(_link.ACTION_VIEW,"market://details?id="+Common.Application.getPackageName());
_javaobject = new JavaObject();
_javaobject.setObject(_link.getObject());
// open the app page in the Play Store app
_javaobject.RunMethod("setPackage",new Object[]{"com.android.vending"});
Common.StartActivity(processBA,_link.getObject());
Common.LogImpl("32162696",Common.Application.getPackageName(),0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("32162698",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _interstitialad_adclosed() throws Exception{
Common.LogImpl("33407873","   InterstitialAd_AdClosed",0);
return "";
}
public static String  _interstitialad_adleftapplication() throws Exception{
Common.LogImpl("33538945"," InterstitialAd_AdLeftApplication",0);
return "";
}
public static String  _interstitialad_adopened() throws Exception{
Common.LogImpl("33342337"," InterstitialAd_AdOpened ",0);
return "";
}
public static String  _interstitialad_failedtoreceivead(String _errorreason) throws Exception{
Common.LogImpl("33276801","  InterstitialAd_FailedToReceiveAd ",0);
Common.LogImpl("33276803","====Ad_FailedToReceiveAd Failed:==== "+_errorreason,Common.Colors.Red);
return "";
}
/**
 * The interstitial is shown as soon as it loads. Loading is started from _timeline_tick.
 */
public static String  _interstitialad_receivead() throws Exception{
Common.LogImpl("33473409","   InterstitialAd_ReceiveAd",0);
try {
mostCurrent._interstitialad.Show();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("33473414","Error",0);
 };
return "";
}
public static String  _load_interstitialad_ad() throws Exception{
mostCurrent._interstitialad.LoadAd();
return "";
}
/**
 * Fixes the grid at 33 cells, indexes 0 to 32, which the bind handler maps to asset names image
 * (1).jpg to image (33).jpg.
 */
public static int  _lv_getitemcount() throws Exception{
return 33;
}
/**
 * Opens the preview for the tapped image and restarts the gate. The progress bar and timer are
 * stopped, progress returns to 0, button3 reappears, and the action buttons are hidden. For
 * example, index 0 selects "image (1).jpg".
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _panelWrapper,int _index) throws Exception{
mostCurrent._imageloader.Load(mostCurrent.activityBA,Common.File.getDirAssets(),"image ("+BA.NumberToString(_index+1)+").jpg").CenterCrop().Into(mostCurrent._imageview1);
mostCurrent._panel.SetVisibleAnimated(300,Common.True);
_currentfilename = "image ("+BA.NumberToString(_index+1)+").jpg";
mostCurrent._progressbar1.setVisible(Common.False);
_timelinetimer.setEnabled(Common.False);
_progress = 0;
mostCurrent._button3.setVisible(Common.True);
mostCurrent._button1.setVisible(Common.False);
mostCurrent._button2.setVisible(Common.False);
return "";
}
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _panelwrapper,int _index) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imv = null;
_imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Child 1 is the image view, because the border added after it was sent to the back at index 0 in
// _lv_oncreateviewholder.
_imv.setObject((android.widget.ImageView)(_panelwrapper.GetView(1).getObject()));
mostCurrent._imageloader.Load(mostCurrent.activityBA,Common.File.getDirAssets(),"image ("+BA.NumberToString(_index+1)+").jpg").CenterCrop().Into(_imv);
return "";
}
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _panelwrapper,int _index) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imv = null;
anywheresoftware.b4a.objects.PanelWrapper _border = null;
// Each cell is 1.7 times as tall as a third of the screen width. For example, 1080 px wide gives
// 360 times 1.7, which is 612 px.
_panelwrapper.setHeight((int) (Common.PerXToCurrent(100,mostCurrent.activityBA)/(double)3*1.7));
_imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imv.Initialize(mostCurrent.activityBA,"image");
// The image is inset by 1% on each side, so its width is a third of the width minus 2%x and its
// height is the cell height minus 2%y.
_panelwrapper.AddView(_imv.getObject(),Common.PerXToCurrent(1,mostCurrent.activityBA),Common.PerYToCurrent(1,mostCurrent.activityBA),(int) (Common.PerXToCurrent(100,mostCurrent.activityBA)/(double)3-Common.PerXToCurrent(2,mostCurrent.activityBA)),_panelwrapper.getHeight()-Common.PerYToCurrent(2,mostCurrent.activityBA));
// white panel one pixel larger than the image, used as a border
_border = new anywheresoftware.b4a.objects.PanelWrapper();
_border.Initialize(mostCurrent.activityBA,"");
_border.setColor(Common.Colors.White);
_panelwrapper.AddView(_border.getObject(),_imv.getLeft()-1,_imv.getTop()-1,_imv.getWidth()+2,_imv.getHeight()+2);
// Sending the border to the back keeps it behind the image and moves the image to index 1, which
// the bind handler relies on.
_border.SendToBack();
return "";
}
public static String  _panel_click() throws Exception{
mostCurrent._panel.SetVisibleAnimated(300,Common.False);
return "";
}
/**
 * Runs once per process, so the timers and back-press count persist across activity instances.
 */
public static String  _process_globals() throws Exception{
_exittimer = new anywheresoftware.b4a.objects.Timer();
_backpresscount = 0;
_timelinetimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Sets the text at size 72, then adjusts the size by a step that starts at that size and halves
 * each round. The size goes down when the measured height exceeds the button height and up
 * otherwise, and the loop ends once the step is 0.5 or less and the text fits. The final size is
 * scaled to 80%. The button must already have its laid-out height.
 */
public static String  _fittexttobutton(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _txt) throws Exception{
int _textheight = 0;
anywheresoftware.b4a.objects.StringUtils _stringutils = null;
float _initsize = 0f;
float _step = 0f;
_textheight = 0;
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
_btn.setText(BA.ObjectToCharSequence(_txt));
_btn.setTextSize(72);
_initsize = _btn.getTextSize();
_textheight = _stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_btn.getObject()),BA.ObjectToCharSequence(_txt));
_step = _initsize;
// halves the step each round, growing or shrinking the text size to fit the button height
while (_step>0.5 || _textheight>_btn.getHeight()) {
_step = _step/2;
_textheight = _stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_btn.getObject()),BA.ObjectToCharSequence(_txt));
if (_textheight>_btn.getHeight()) { 
_btn.setTextSize(_btn.getTextSize()-_step);}
else {
_btn.setTextSize(_btn.getTextSize()+_step);};
 }
;
_btn.setTextSize((float) (_btn.getTextSize()*0.8));
return "";
}
/**
 * Sends the file as a stream extra holding a content URI from _getfileuri, with the given MIME
 * type, wrapped in a chooser with a title.
 */
public static String  _sharefile(String _path,String _name,String _type) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.PutExtra("android.intent.extra.STREAM",_getfileuri(_path,_name));
_i.SetType(_type);
_i.WrapAsIntentChooser("\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0628\u0627:");
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * Adds 2 every 100 ms, so 100 is reached after 50 ticks, about five seconds. Progress must start
 * from an even value such as 0 so that the equality check is met. At 100, the bar stops, the ad
 * loads, and both buttons fade in.
 */
public static String  _timeline_tick() throws Exception{
_progress = _progress+2;
mostCurrent._progressbar1.setProgress(_progress);
if (_progress==100) { 
_timelinetimer.setEnabled(Common.False);
mostCurrent._progressbar1.setVisible(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence("Ads Is Loading..."),Common.False);
_load_interstitialad_ad();
mostCurrent._button1.setVisible(Common.True);
mostCurrent._button2.setVisible(Common.True);
mostCurrent._fadeanimation.FadeIn(processBA,"sa2",mostCurrent._button1.getObject(),700);
mostCurrent._fadeanimation.FadeIn(processBA,"sa2",mostCurrent._button2.getObject(),700);
_progress = 0;
 };
return "";
}
/**
 * The title tap does the same as the heart button and opens the store page.
 */
public static String  _title_click() throws Exception{
_heart_click();
return "";
}
/**
 * Closes the double-press window, so the next back press counts as the first again.
 */
public static String  _tmexit_tick() throws Exception{
_backpresscount = 0;
_exittimer.setEnabled(Common.False);
return "";
}
/**
 * Toggles playback and swaps the label glyph to match the new state, with a short fade on the
 * label.
 */
public static String  _vol_click() throws Exception{
ir.shayan.animation.SAnimation _anim = null;
_anim = new ir.shayan.animation.SAnimation();
_anim.FadeIn(processBA,"",mostCurrent._vol.getObject(),400);
if (mostCurrent._player.IsPlaying()) { 
mostCurrent._player.Pause();
mostCurrent._vol.setText(BA.ObjectToCharSequence("\ue04f"));
 }else {
mostCurrent._player.Play();
mostCurrent._vol.setText(BA.ObjectToCharSequence("\ue050"));
 };
return "";
}
/**
 * Called by name from _button1_click through JavaObject. It sends an attach-data intent for the
 * saved file as a content URI, with read permission granted and the MIME type taken from the file
 * extension. If no app handles the intent, the exception is ignored.
 */
public void runmet(final String path) {
try{
     Intent intent = new Intent();
    intent.setAction(Intent.ACTION_ATTACH_DATA);
    java.io.File file = new java.io.File(path);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    Uri contentUri = FileProvider.getUriForFile(this, BA.packageName + ".provider", file);
    intent.setDataAndType(contentUri, getMimeType(path));
    startActivity(intent);

}catch(ActivityNotFoundException e)
{
    // no app can use the image; nothing to do
}
}
/**
 * Returns null when the path has no extension or the extension is unknown. A path ending in .jpg,
 * for example, gives the extension jpg, which maps to image/jpeg.
 */
private static String getMimeType(String url){
    String type = null;
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    if (extension != null) {
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return type;
}
}
