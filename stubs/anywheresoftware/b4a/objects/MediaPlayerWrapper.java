// This project's stand-in for the B4A runtime's MediaPlayerWrapper, written from l1's calls.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
    private MediaPlayer player;

    /**
     * The event name is ignored, so this stub never raises event_complete when playback ends,
     * unlike B4A's MediaPlayer, which does.
     */
    public void Initialize2(BA ba, String event) {
        player = new MediaPlayer();
    }

    public void Load(String dir, String name) throws IOException {
        player.reset();
        if (dir.equals(Common.File.getDirAssets())) {
            AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(name);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } else {
            player.setDataSource(Common.File.Combine(dir, name));
        }
        player.prepare();
    }

    public void Play() {
        player.start();
    }

    public void Pause() {
        player.pause();
    }

    public boolean IsPlaying() {
        return player.isPlaying();
    }
}
