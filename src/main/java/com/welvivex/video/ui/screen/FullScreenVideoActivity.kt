/*
 * Shows one video full screen. The video address comes from the launch parameters, and a Player is
 * built lazily against the layout's video view. The activity then drives the player through its
 * lifecycle: onCreate starts playback, onPause pauses it and onDestroy releases it. The companion
 * object is the navigation entry that points at this activity class.
 */
package com.welvivex.video.ui.screen

import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.welvivex.base.presentation.base.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.video.ui.R
import com.welvivex.video.ui.player.Player

class FullScreenVideoActivity : BaseActivity() {

    private val initialParams: FullScreenVideoInitialParams by lazy {
        getInitialParams()
    }

    /**
     * The player is created on first access, which is the play() call in onCreate after
     * super.onCreate, so the videoView lookup runs after the base setup rather than when the
     * activity is constructed.
     */
    private val videoPlayer: Player by lazy {

        val player = Player(this)

        player.preparePlayer(
            Uri.parse(initialParams.videoUrl),
            findViewById(R.id.videoView),
        )

        player
    }

    override val layoutResId: Int get() {
        return R.layout.activity_video_fullscreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be set before the content view is created
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        videoPlayer.play()
    }

    override fun onPause() {
        videoPlayer.pause()
        super.onPause()
    }

    override fun onDestroy() {
        videoPlayer.releasePlayer()
        super.onDestroy()
    }

    companion object : ActivityScreen() {

        override val clazz: Class<out BaseActivity> get() {
            return FullScreenVideoActivity::class.java
        }
    }
}
