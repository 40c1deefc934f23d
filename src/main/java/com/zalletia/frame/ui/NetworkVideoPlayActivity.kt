/*
 * Plays one network video, whose address arrives as the videoUrl intent extra, in a full-screen
 * ExoPlayer with its own play/pause, mute, rotate and back buttons. initializePlayer builds the
 * player in onResume and reads media through a disk cache. The player is released only in
 * onDestroy or when a new intent arrives, so pausing the activity keeps it. An inner listener
 * turns player state into the loading animation, the play/pause icon and error handling. Position,
 * auto-play and mute survive recreation in three steps: onSaveInstanceState stores them, onCreate
 * reads them back, and onResume applies them once to the new player.
 */
package com.zalletia.frame.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.frame.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.Util
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.care.common.utils.ToastUtil
import java.io.File
import kotlin.math.max
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider

/**
 * 网络视频播放器界面
 * 功能要点：
 * 1. 支持视频播放/暂停控制
 * 2. 实现横竖屏切换功能
 * 3. 提供静音开关功能
 *
 * 设计要点：
 * 1. 使用ExoPlayer框架实现视频播放
 * 2. 采用缓存策略优化加载性能
 * 3. 通过LottieAnimationView实现加载动画
 *
 */
@Route(path = "/FrameModule/activity/NetworkVideoPlayActivity")
class NetworkVideoPlayActivity : BaseActivity(), StyledPlayerView.ControllerVisibilityListener,
    View.OnClickListener {
    // ExoPlayer实例引用，用于控制视频播放
    private val playerView: StyledPlayerView by lazy { findViewById(R.id.player_view) }
    /**
     * Null until the first initializePlayer call and again after releasePlayer.
     */
    private var player: ExoPlayer? = null

    /**
     * Each view is looked up on first use, so none may be touched before setContentView runs in
     * onCreate.
     */
    private val playPauseButton: ImageButton by lazy { findViewById(R.id.play_pause) }
    private val btnLandscape: ImageButton by lazy { findViewById(R.id.btnLandscape) }
    private val btnMute: ImageButton by lazy { findViewById(R.id.btnMute) }
    private val tvVideoName: TextView by lazy { findViewById(R.id.tvVideoName) }
    private val btnBack: ImageButton by lazy { findViewById(R.id.btnBack) }
    private val viewLoading: LottieAnimationView by lazy { findViewById(R.id.viewLoading) }
    private val controlRootView: View by lazy { findViewById(R.id.controls_root) }

    /**
     * Holds the last track set handled by onTracksChanged. It is reset to Tracks.EMPTY for each
     * new player, so a repeated identical track report is logged only once.
     */
    private var lastSeenTracksInfo: Tracks? = null
    private var isMute = false
    /**
     * One cache folder under the app cache directory; NoOpCacheEvictor removes nothing by size.
     * ExoPlayer allows only one SimpleCache per folder at a time, so onDestroy must release it
     * before a recreated activity opens the same folder.
     */
    private val cache: SimpleCache by lazy {
        SimpleCache(
            File(cacheDir, "video"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(this)
        )
    }

    // 播放状态控制
    private var startAutoPlay = true
    /**
     * Position in ms captured by updateStartPosition and written to the saved state; C.TIME_UNSET
     * means none has been captured.
     */
    private var backupPosition = C.TIME_UNSET
    /**
     * Read back from saved state in onCreate and applied once in onResume, then reset to
     * C.TIME_UNSET, which is negative and so fails the > 0 check.
     */
    private var restorePosition = C.TIME_UNSET
    /**
     * Volume restored when mute is turned off; it is 0.5 until the first mute records the player's
     * real volume.
     */
    private var userVolume = 0.5f
    private var videoName = ""

    /**
     * 初始化播放器实例并配置播放参数
     * 实现要点：
     * 1. 配置视频缓存策略以优化网络加载
     * 2. 设置ExoPlayer核心组件和播放参数
     * 3. 必要时请求存储权限
     */
    private fun initializePlayer(): Boolean {
        // The videoUrl extra is required; if it is missing, !! throws before any player is built.
        val mediaItem = MediaItem.fromUri(intent.getStringExtra(KEY_URI)!!)
        // For URIs the library judges to need storage read permission, this starts the permission
        // request and returns true; the player is then built from onRequestPermissionsResult
        // instead.
        if (Util.maybeRequestReadExternalStoragePermission(this, mediaItem)) {
            return false
        }
        // A player is built only when none exists, so repeated onResume calls reuse it. Reads try
        // the cache first. On a miss, DefaultDataSource fetches the data, passing http(s) URIs to
        // DefaultHttpDataSource, and CacheDataSink writes the fetched bytes into the cache.
        // FLAG_IGNORE_CACHE_ON_ERROR makes a failing cache read fall back to upstream rather than
        // fail playback.
        if (player == null) {
            lastSeenTracksInfo = Tracks.EMPTY
            // 1. 配置缓存策略优化视频加载性能
            val dataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(
                    DefaultDataSource.Factory(
                        this,
                        DefaultHttpDataSource.Factory()
                    )
                )
                .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(cache))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            // 2. 初始化并配置ExoPlayer核心组件
            player = ExoPlayer.Builder(this)
                .setRenderersFactory(DefaultRenderersFactory(applicationContext))
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(dataSourceFactory)
                )
                .setTrackSelector(DefaultTrackSelector(this))
                .build()

            // 3. 应用播放器配置
            player?.trackSelectionParameters =
                DefaultTrackSelector.Parameters.Builder(this).build()
            player?.addListener(PlayerEventListener())
            // The true flag makes the player handle audio focus itself.
            player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // startAutoPlay holds the restored play/pause choice after recreation, so a video
            // paused before rotation stays paused.
            player?.playWhenReady = startAutoPlay
            playerView.player = player

            // 4. 设置媒体源
            val mediaItem = MediaItem.fromUri(intent.getStringExtra(KEY_URI)!!)
            player?.setMediaItem(mediaItem)


            // prepare starts loading; the listener then sees BUFFERING and shows the loading
            // animation.
            player?.prepare()

            // The controller appears at once and hides after the 5000 ms timeout set in onCreate.
            playerView.showController()
        }
        return true
    }

    /**
     * The barColor and darkFont arguments are ignored: the base always gets a transparent color
     * and light font. The navigation bar is always hidden, and the status bar is hidden only in
     * landscape.
     */
    override fun initImmersionBar(barColor: Int, darkFont: Boolean, hideBottom: Boolean) {
        super.initImmersionBar(R.color.color_transParent, false, hideBottom)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView) ?: return
        // 无论是否全面屏都需要隐藏导航栏
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        if (isLandscape(this)) {
            // 横屏状态隐藏状态栏
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            // 竖屏状态显示状态栏
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    /**
     * 释放播放器资源并清理相关引用
     */
    private fun releasePlayer() {
        player?.let { player ->
            player.release()
            this.player = null
            playerView.player = null
        }
    }

    /**
     * 判断当前是否为横屏
     */
    private fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The || short-circuits, so super sees a key event only when the player view did not handle
     * it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // 让 PlayerView 优先处理按键事件
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.play_pause) {
            player?.let { dispatchPlayPause(it) }
        } else if (view.id == R.id.btnBack) {
            // In landscape, back rotates to portrait instead of leaving. Setting
            // requestedOrientation also locks the orientation, so only a later back press in
            // portrait finishes the activity.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                finish()
            }
        } else if (view.id == R.id.btnLandscape) {
            // Rotation goes one way only: in landscape this button does nothing, and back is the
            // way to return to portrait.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else if (view.id == R.id.btnMute) {
            // Toggle trace: unmuted at volume 1.0 → mute records 1.0 and sets 0 → unmute restores
            // 1.0. The flag flips after either branch.
            if (isMute) {// 当前是静音状态，取消静音，恢复音量
                player?.volume = userVolume
                btnMute.setImageResource(R.drawable.ic_volume_player)
            } else { // 当前是非静音状态，静音之后更新当前图标和静音状态
                userVolume = player?.volume!!
                player?.volume = 0f
                btnMute.setImageResource(R.drawable.ic_volume_player_muted)
            }
            isMute = !isMute
        } else if (view.id == R.id.controls_root) {
            // A tap on the control area only pauses; resuming needs the play/pause button.
            player?.let { dispatchPause(it) }
        }

    }

    private fun dispatchPlayPause(player: Player) {
        val state = player.playbackState
        // Example: READY with playWhenReady true pauses. READY but paused, ENDED or IDLE all lead
        // to play.
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.playWhenReady) {
            dispatchPlay(player)
        } else {
            dispatchPause(player)
        }
    }

    private fun dispatchPlay(player: Player) {
        val state = player.playbackState
        // An IDLE player, such as one stopped by an error, must be prepared before play. An ENDED
        // one is sought to the current item's default position, so play restarts it.
        if (state == Player.STATE_IDLE) {
            player.prepare()
        } else if (state == Player.STATE_ENDED) {
            seekTo(player, player.currentMediaItemIndex, C.TIME_UNSET)
        }
        player.play()
    }

    private fun dispatchPause(player: Player) {
        player.pause()
    }


    /**
     * Maps playback failures to text; the Pair's first element is always 0.
     */
    class PlayerErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            var errorString = "Playback failed"
            if (e.cause is DecoderInitializationException) {
                // 解码器初始化失败
                val decoderInitializationException = e.cause as DecoderInitializationException?
                errorString = if (decoderInitializationException!!.codecInfo == null) {
                    // A null codecInfo means no decoder was set up. The cause decides the text: a
                    // failed decoder listing gives one message, otherwise a missing decoder
                    // (secure or not) is reported with the mime type. Any other failure keeps
                    // "Playback failed".
                    when (decoderInitializationException.cause is DecoderQueryException) {
                        true -> "Unable to query device decoders"
                        false -> if (decoderInitializationException.secureDecoderRequired) "This device does not provide a secure decoder for " + decoderInitializationException.mimeType else "This device does not provide a decoder for " + decoderInitializationException.mimeType
                    }
                } else {
                    "Playback failed"
                }
            }

            LogUtil.d("dddd:player", errorString)
            // 返回结果
            return Pair.create(0, errorString)
        }
    }

    inner class PlayerEventListener : Player.Listener {
        /**
         * onEvents gets batched changes; the icon is refreshed only when the playback state or
         * playWhenReady changed.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
            ) {
                updatePlayPauseButton()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // The loading animation is visible only during BUFFERING; every other state hides it.
            when (playbackState) {
                Player.STATE_IDLE, Player.STATE_READY -> {
                    // 视频播放就绪或空闲，隐藏加载动画
                    hideLoadingAnimation()
                }

                Player.STATE_BUFFERING -> {
                    // 视频缓冲中，显示加载动画
                    showLoadingAnimation()
                }

                Player.STATE_ENDED -> {
                    // 视频播放结束，隐藏加载动画
                    hideLoadingAnimation()
                }
            }
        }

        /**
         * 播放出错时记录日志并处理部分错误
         */
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            LogUtil.d("dddd:player", error.toString())
            // Error codes other than these two are only logged.
            when (error.errorCode) {
                // After an error the player is IDLE. Seeking to the default position moves it back
                // into the live window, and prepare reloads from there.
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                    // 直播播放位置已落后于可播放窗口，回到默认位置重新加载
                    player?.seekToDefaultPosition()
                    player?.prepare()
                }

                // Only a toast is shown; the player stays IDLE until the play/pause button reaches
                // dispatchPlay, which calls prepare.
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                    //网络连接失败
                    ToastUtil.show(this@NetworkVideoPlayActivity, getString(R.string.networkErrorAndCheck))
                }
            }
        }

        override fun onTracksChanged(tracksInfo: Tracks) {
            super.onTracksChanged(tracksInfo)
            if (tracksInfo == lastSeenTracksInfo) {
                return
            }
            // Passing true lets tracks that exceed the device's reported capabilities count as
            // supported; failures are only logged and playback goes on.
            if (!tracksInfo.isTypeSupported(C.TRACK_TYPE_VIDEO, true)) {
                LogUtil.d(
                    "dddd:player",
                    "Media includes video tracks, but none are playable by this device"
                )
            }
            if (!tracksInfo.isTypeSupported(C.TRACK_TYPE_AUDIO, true)) {
                LogUtil.d(
                    "dddd:player",
                    "Media includes audio tracks, but none are playable by this device"
                )
            }
            lastSeenTracksInfo = tracksInfo
        }
    }


    /**
     * 显示视频加载动画
     */
    private fun showLoadingAnimation() {
        viewLoading.visibility = View.VISIBLE
        viewLoading.playAnimation()
    }

    /**
     * 隐藏视频加载动画
     */
    private fun hideLoadingAnimation() {
        viewLoading.visibility = View.GONE
        // Stopping the Lottie loop keeps it from running while hidden.
        viewLoading.cancelAnimation()
    }

    private fun updatePlayPauseButton() {
        if (shouldShowPauseButton()) {
            playPauseButton.setImageResource(R.drawable.button_player_pause_placeholder)
        } else {
            playPauseButton.setImageResource(R.drawable.ic_player_play)
        }
    }

    /**
     * This is the exact complement of dispatchPlayPause's play condition, so the pause icon shows
     * exactly when a tap would pause. Both must change together.
     */
    private fun shouldShowPauseButton(): Boolean {
        return (player != null
                && player!!.playbackState != Player.STATE_ENDED
                && player!!.playbackState != Player.STATE_IDLE
                && player!!.playWhenReady)
    }

    /**
     * 控制器可视性变化时更新按钮状态
     * 实现要点：
     * 1. 同步控制按钮可见性与控制栏状态
     * 2. 在控制栏显示时更新按钮图标
     */
    override fun onVisibilityChanged(visibility: Int) {
        // The play/pause button follows the controller's visibility; the controller hides after
        // 5000 ms and, per onCreate, not on touch.
        playPauseButton.visibility = visibility
        // 当控制器可见时，更新按钮图标状态
        if (visibility == View.VISIBLE) {
            updatePlayPauseButton()
        }
    }

    /**
     * Intent 参数和播放状态保存所用的键
     */
    companion object {
        /**
         * KEY_URI and KEY_NAME are intent extras; the other three key the saved instance state.
         */
        private const val KEY_URI = "videoUrl"
        private const val KEY_NAME = "videoName"
        private const val KEY_POSITION = "position"
        private const val KEY_MUTE = "is_mute"
        private const val KEY_AUTO_PLAY = "auto_play"
    }

    /**
     * 保存播放状态以支持旋转和其他配置变化
     * 实现要点：
     * 1. 保存自动播放状态和播放位置
     * 2. 记录静音状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This must run before the puts so that backupPosition holds the live position. Example:
        // playing at 42000 ms saves true, 42000 and the mute flag.
        updateStartPosition()
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay)
        outState.putLong(KEY_POSITION, backupPosition)
        outState.putBoolean(KEY_MUTE, isMute)
    }

    /**
     * 清除保存的播放位置，重置播放状态
     */
    private fun clearStartPosition() {
        // With these values the next player auto-plays from its default position.
        startAutoPlay = true
        backupPosition = C.TIME_UNSET
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_video_player)
        playerView.setControllerVisibilityListener(this)
        playerView.setControllerShowTimeoutMs(5000)
        // Touching the video does not hide the controller; it hides only after the timeout.
        playerView.setControllerHideOnTouch(false)
        playPauseButton.setOnClickListener(this)
        btnLandscape.setOnClickListener(this)
        btnMute.setOnClickListener(this)
        btnBack.setOnClickListener(this)
        controlRootView.setOnClickListener(this)
        // The bundle exists only on recreation. The mute icon is set here, but the volume is
        // applied in onResume, once a player exists.
        savedInstanceState?.let { bundle ->
            startAutoPlay = bundle.getBoolean(KEY_AUTO_PLAY)
            restorePosition = bundle.getLong(KEY_POSITION)
            isMute = bundle.getBoolean(KEY_MUTE)
            if (isMute) {
                btnMute.setImageResource(R.drawable.ic_volume_player_muted)
            } else {
                btnMute.setImageResource(R.drawable.ic_volume_player)
            }
        }
        // Without a name extra the title is empty.
        videoName = intent.getStringExtra(KEY_NAME) ?: ""
        tvVideoName.text = videoName


    }

    override fun onResume() {
        super.onResume()
        initializePlayer()
        playerView.onResume()

        // Example: a restored 42000 ms is sought once, then cleared so later resumes do not jump
        // back. A position of 0 needs no seek.
        if (restorePosition > 0) {
            player?.seekTo(restorePosition)
            restorePosition = C.TIME_UNSET
        }

        // While muted, the volume is zeroed on every resume. The player's current volume is first
        // stored in userVolume for the later unmute.
        if (isMute) {
            userVolume = player?.volume!!
            player?.volume = 0f
        }

    }


    override fun onPause() {
        super.onPause()
        // Only the view is told about the pause; the player is neither paused nor released here.
        playerView.onPause()
    }


    /**
     * 处理界面销毁时的资源释放
     * 实现要点：
     * 1. 释放播放器资源
     * 2. 释放视频缓存
     */
    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the cache, so nothing is still reading the cache when it
        // closes.
        releasePlayer()

        cache.release()
    }

    /**
     * 保存当前播放位置用于状态恢复
     */
    private fun updateStartPosition() {
        player?.let {
            startAutoPlay = it.playWhenReady
            // This runs only when a player exists; otherwise both fields keep their old values.
            // max clamps a negative position to 0.
            backupPosition = max(0L, it.contentPosition)
        }
    }

    /**
     * 收到新的 Intent 时释放播放器并重置播放位置
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The next onResume then builds a fresh player that auto-plays from the start.
        releasePlayer()
        clearStartPosition()
    }

    /**
     * 处理权限请求结果，确保获得必要的存储权限
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results mean the request was cancelled. Nothing happens, and the next onResume
        // calls initializePlayer, which asks again.
        if (grantResults.isEmpty()) {
            // 用户交互被中断，相关请求被取消
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked.
            initializePlayer()
        } else {
            LogUtil.d("dddd:player", "Permission to access storage was denied")
            // Without the permission the video cannot be read, so the screen closes.
            finish()
        }
    }


    /**
     * Passing C.TIME_UNSET as the position seeks to the item's default position.
     */
    private fun seekTo(player: Player, mediaItemIndex: Int, positionMs: Long) {
        player.seekTo(mediaItemIndex, positionMs)
    }
}
