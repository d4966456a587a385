package app.web;

import android.media.MediaPlayer;
import android.widget.VideoView;

/** Plays the preview layer's video in a loop once it is ready. */
public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoView videoView;

    public PreviewPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Looping is set before start, so playback repeats from the first run.
        player.setLooping(true);
        videoView.start();
    }
}
