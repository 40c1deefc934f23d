/*
 * Shows a two-column grid of training videos for one classification, which is passed in the
 * fragment arguments by newInstance. The list comes from the activity-scoped MainViewModel.
 * Whenever trainVideoListState changes, or filterVideoMapState emits this fragment's
 * classification, the first four videos plus a slogan entry go to VideoItemAdapter. A span lookup
 * lets the slogan fill a whole row. Tapping a card opens the network video player with that
 * video's URL and name.
 */
package com.zalletia.frame.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.databinding.FragmentHomeVideosBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.RecycleViewItemClick
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.widgets.GridSpacingItemDecoration
import com.zalletia.frame.ui.widgets.getDp
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.asyncbuilder.AsyncBuilder
import com.mm.android.care.common.exception.BusinessException
import com.zalletia.frame.utils.viewBinding
import com.mm.android.sassmodule.repo.entities.TrainVideoBean
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlin.math.min

class TrainVideoFragment : BaseFrameFragment(), RecycleViewItemClick<TrainVideoBean> {

    private val binding by viewBinding(FragmentHomeVideosBinding::bind)
    /**
     * Created in onViewCreated, and lateinit, so any use before the view exists throws; this
     * includes a refreshVideoList result arriving then.
     */
    lateinit var videoAdapter: VideoItemAdapter
    /**
     * Scoped to the host activity, so every TrainVideoFragment in that activity reads the same
     * list state.
     */
    private val viewModel: MainViewModel by activityViewModels()

    companion object {

        const val EXTRA_VIDEO_CLASSIFY = "videoClassify"

        // Both observers read the classification stored here through requireArguments and !!, so a
        // fragment built without this factory throws once either LiveData emits.
        fun newInstance(videoClassify: String): TrainVideoFragment {
            val args = Bundle()
            args.putString(EXTRA_VIDEO_CLASSIFY, videoClassify)
            val fragment = TrainVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun refreshVideoList(videoClassify: String) {
        // The request runs in the business task off the main thread, and resultInMain delivers the
        // list on the main thread against the view lifecycle, where it is handed to the adapter.
        AsyncBuilder.createTask(object : AsyncBuilder.BusinessTask<List<TrainVideoBean>> {
            override fun doInBackground(): List<TrainVideoBean> {
                return NetworkAdapter.getInstance().getTrainVideoList(Business.getInstance().channel, videoClassify);
            }
        }).resultInMain(viewLifecycleOwner, 2, object : AsyncBuilder.ResultListener<List<TrainVideoBean>> {
            override fun onSuccess(result: List<TrainVideoBean>) {
                videoAdapter.addAll(result)
            }

            override fun onError(e: BusinessException) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home_videos, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a fresh adapter, and the observers registered below fill it.
        videoAdapter = VideoItemAdapter(requireContext(), R.layout.item_train_video)
        binding.rvVideo.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = videoAdapter
            // The decoration's span count must match the GridLayoutManager's 2, or the spacing no
            // longer lines up with the columns.
            addItemDecoration(GridSpacingItemDecoration(2, 8f.getDp().toInt(), false))
        }

        (binding.rvVideo.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Slogan entries take both spans and videos take one. With four videos this gives
                // two rows of two and then a full-width slogan row. With three, the slogan cannot
                // fit beside the third video, so it wraps onto its own row.
                override fun getSpanSize(position: Int): Int {
                    val bean = videoAdapter.data[position]
                    return if (bean?.isSlogan == true) {
                        2
                    } else {
                        1
                    }
                }
            }

        videoAdapter.setItemClick(this@TrainVideoFragment)
        // Any change to the shared list reloads this fragment's slice, whatever value was emitted.
        // The slice is capped at min(size, 4): a list of 7 yields 4 videos plus the slogan, and an
        // empty list yields only the slogan.
        viewModel.trainVideoListState.observe(viewLifecycleOwner) {
            val videoClassify = this.requireArguments().getString(EXTRA_VIDEO_CLASSIFY)!!
            val videoList = viewModel.getTrainVideoList(videoClassify)
            videoAdapter.addAll(videoList.subList(0, min(videoList.size, 4))
                .toMutableList()
                .apply {
                    add(TrainVideoBean.newSlogan())
                })
        }
        viewModel.filterVideoMapState.observe(viewLifecycleOwner) {
            val videoClassify = this.requireArguments().getString(EXTRA_VIDEO_CLASSIFY)!!
            // Only the fragment whose classification equals the emitted key reloads, and the
            // others ignore the event.
            if (it == videoClassify) {
                val videoList = viewModel.getTrainVideoList(videoClassify)
                videoAdapter.addAll(videoList.subList(0, min(videoList.size, 4))
                    .toMutableList()
                    .apply {
                        val slogan = TrainVideoBean.newSlogan()
                        add(slogan)
                    })
            }
        }
    }

    /**
     * Logs the tap event, then opens the player route. A null bean or URL is sent as an empty
     * string, while a null videoName is passed through as null.
     */
    override fun onItemClick(position: Int, bean: TrainVideoBean?) {
        ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_common_videos")
        val params = hashMapOf<String, String>()
        params["videoUrl"] = bean?.videoUrl ?: ""
        params["videoName"] = bean?.videoName ?: ""
        ARouter.getInstance()
            .build("/FrameModule/activity/NetworkVideoPlayActivity")
            .withString("videoUrl", bean?.videoUrl ?: "")
            .withString("videoName", bean?.videoName)
            .navigation(requireContext())
    }

    override fun onItemLongClick(position: Int, bean: TrainVideoBean?) {

    }
}
