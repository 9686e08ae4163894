/*
 * Shows the screen after a training ends: a muted background video, a list of summary rows and a
 * finish button. onCreate builds the Dagger component, injects the presenter and hands it the
 * navigation params. The view is then attached to the presenter, which pushes the video uri and
 * the list items back through the TrainingResultView methods. onDestroyView detaches the presenter
 * and releases the player, so both follow the view's lifetime rather than the fragment's.
 */
package com.welvivex.gym.ui.screen.result

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.gym.api.router.TrainingResultInitialParams
import com.welvivex.gym.ui.GymTrainingComponent
import com.welvivex.gym.ui.R
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.video.ui.player.Player

import javax.inject.Inject

class TrainingResultFragment : BaseFragment(), TrainingResultView {

    @Inject
    lateinit var presenter: TrainingResultPresenter

    /**
     * Created on first use, because requireContext() only works once the fragment is attached.
     */
    private val player by lazy { Player(requireContext()) }

    private val resultAdapter by lazy { BaseAdapter() }

    override fun getViewResId() = R.layout.fragment_training_result

    /**
     * Routes at activity level, which is what lets the finish button close the whole activity.
     */
    private val router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    /**
     * Lets navigation code find this fragment class as a screen.
     */
    companion object : FragmentScreen() {
        override fun getClazz() = TrainingResultFragment::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = GymTrainingComponent.buildComponent()

        component.inject(this)
        // Params must reach the presenter before onAttach in onViewCreated, which starts the
        // presenter's work.
        presenter.init(getInitialParams() as TrainingResultInitialParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before initView runs, yet the list items come through a
        // main-thread scheduler, so the adapter is set by the time they arrive.
        presenter.onAttach(this)
        initView()
    }

    private fun initView() {
        requireView().findViewById<PlayerView>(R.id.resultVideoView)
            .setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        requireView().findViewById<MaterialButton>(R.id.resultButtonFinish)
            .setOnClickListener { router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE) }
        requireView().findViewById<RecyclerView>(R.id.resultRecyclerView).apply {
            adapter = resultAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        resultAdapter.submitList(items)
    }

    /**
     * Prepares the player on the result video view with repeat off, then mutes it before playing
     * so no sound is heard.
     */
    override fun showBackgroundVideo(videoUri: Uri) {
        val exerciseVideoView = requireView().findViewById<PlayerView>(R.id.resultVideoView)
        player.preparePlayer(
            uri = videoUri,
            videoView = exerciseVideoView,
            repeat = false,
            isVideo = false
        )
        player.setMuted(true)
        player.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops the presenter from calling back into this view after its layout is
        // gone.
        presenter.onDetach()
        player.releasePlayer()
    }
}
