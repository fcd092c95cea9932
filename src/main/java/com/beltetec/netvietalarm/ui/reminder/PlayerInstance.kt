/*
 * Keeps one process-wide ExoPlayer that plays local media files. initPlayer must run first: it
 * builds the player with a track selector and sets it to start as soon as it is ready. play then
 * stops whatever is current and prepares a new progressive source read from the given file. Until
 * initPlayer runs, or after releasePlayer, getPlayer returns null and play does nothing.
 */
package com.beltetec.netvietalarm.ui.reminder

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import java.io.File

object PlayerInstance {
    private var defaultHttpSourceFactory: DataSource.Factory? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var eventLogger: EventLogger? = null
    private var simpleExoPlayer: SimpleExoPlayer? = null

    fun getPlayer(): SimpleExoPlayer? {
        return simpleExoPlayer
    }

    /**
     * Both timeouts are in milliseconds, so each is ten seconds.
     */
    private const val READ_TIMEOUT = 10 * 1000
    private const val CONNECTION_TIMEOUT = 10 * 1000
    private var userAgent: String? = null

    fun initPlayer(context: Context) {
        userAgent = Util.getUserAgent(context, "BelteTec Player")

        defaultHttpSourceFactory = DefaultDataSourceFactory(
            context, null,
            DefaultHttpDataSourceFactory(
                userAgent,
                READ_TIMEOUT, CONNECTION_TIMEOUT, true
            )
        )
        trackSelector = DefaultTrackSelector(context)

        // trackSelector was assigned just above, so this non-null assertion cannot fail.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector!!)
        simpleExoPlayer?.playWhenReady = true
    }

    fun play(context: Context, file: File) {
        val videoSource: MediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(context, "beltetec")
        ).createMediaSource(Uri.fromFile(file))
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.stop()
            simpleExoPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
            simpleExoPlayer!!.playWhenReady = true
            // Resetting both position and state drops the previous item, so the new file starts
            // from its beginning.
            simpleExoPlayer!!.prepare(videoSource, true, true)
        }
    }

    fun releasePlayer() {
        if (simpleExoPlayer != null) simpleExoPlayer!!.release()
        // Clearing the reference turns later play calls into no-ops until initPlayer runs again.
        simpleExoPlayer = null
    }
}
