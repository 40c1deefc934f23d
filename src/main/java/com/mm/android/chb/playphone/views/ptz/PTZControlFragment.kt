/*
 * Drives a camera PTZ control panel for the selected play window: the rudder and press-and-hold
 * buttons send movement, zoom and aperture operations through the presenter, and click buttons
 * toggle sub-panels, dormant location, favorites, preset creation and PTZ reset. A WindowInfo, set
 * by newInstance or updateWindowInfo, supplies the device serial, channel numbers and camera
 * abilities that decide which layouts show and what the remote calls receive. Remote calls run on
 * the IO dispatcher inside load and report back through thenWithError, where the result code picks
 * a toast, an inline error or dialog dismissal. A DevicePlayModel ViewModel feeds loading, toast
 * and exception streams into dialogs and toasts.
 */
package com.mm.android.chb.playphone.views.ptz

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.mm.android.chb.playmodule.databinding.PlayPreviewPtzControlPopViewBinding
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher.PtzOperationType
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.model.DevicePlayModel
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.mobilecommon.utils.DeviceNameInputFilter
import com.mm.android.mobilecommon.utils.EmojiExcludeFilter
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.play.customview.PlayerPTZPositionCustomView
import com.mm.android.care.common.extensions.viewBindingFragment
import com.galtedex.core.ui.pop.DialogPopup
import app.event3.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import insets.PopupHelper
import app.ids.ColorRes2
import app.ids.IdRes2
import res.StringRes2
import app.ids.ViewIds
import com.mm.android.mobilecommon.utils.ToastUtil

/**
 * Acts as its own click and touch listener, so onClick and onTouch tell their source views apart
 * by id.
 */
class PTZControlFragment : BaseMvpFragment<PlayPresenter2<*, *>>(), PtzView<PlayPresenter2<*, *>>, View.OnClickListener,
    View.OnTouchListener {
    private var rootView: View? = null
    /**
     * Source of device serial and channel numbers for every remote call; while it is null, preset
     * adding, PTZ reset and the dormant toggle return early, and the capability views stay as
     * inflated.
     */
    private var windowInfo: WindowInfo? = null
    /**
     * Last code chosen in onTouch; if a touched view matches none of the four ids, the previous
     * code stays and is mapped again.
     */
    private var touchControlType = 0

    private val binding by viewBindingFragment(PlayPreviewPtzControlPopViewBinding::bind)

    /**
     * lateinit and assigned only in initPresenter, so a dormant-location click before that would
     * throw on access.
     */
    private lateinit var mViewModel: DevicePlayModel

    /**
     * Lets updateCapabilityViews be called from updateWindowInfo before the view exists, where
     * touching binding would fail.
     */
    private val isViewUnavailable: Boolean
        get() = !isAdded || view == null

    override fun initData() {
    }

    override fun setPresenter(presenter: PlayPresenter2<*, *>) {
        mPresenter = presenter
    }

    override fun initPresenter() {
        // Scoped to this fragment, so the model and its streams live as long as the fragment does.
        mViewModel = ViewModelProvider(this).get(DevicePlayModel::class.java)
        // Observers take the fragment as lifecycle owner, so they stop delivering once it is
        // destroyed.
        mViewModel.showLoading.observe(this, Observer { loading ->
            if (loading) {
                showProgressDialog(StringRes2.loading, false)
            } else {
                hideProgressDialogFragment()
            }
        })
        mViewModel.toastTip.observe(this, Observer { strId ->
            ToastUtil.show(requireContext(), getString(strId))
        })
        mViewModel.toastTipStr.observe(this, Observer { str ->
            ToastUtil.show(requireContext(), str)
        })
        // Collected in lifecycleScope, so the collection is cancelled with the fragment; only the
        // one listed error code opens a dialog, and any other code is consumed without effect.
        lifecycleScope.launch {
            mViewModel.exceptions.collect { exception ->
                when (exception.errorCode) {
                    // dormant location not set
                    50040031 -> {
                        // The popup is destroyed on dismiss and can be closed by back press or an
                        // outside touch; the confirm button calls onDormantConfirm.
                        val dialog = PopupHelper.PopupBuilder(context)
                            .isDestroyOnDismiss(true)
                            .hasShadowBg(false)
                            .isRequestFocus(true)
                            .enableDrag(false)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(
                                DialogPopup(
                                    requireContext(),
                                    "",
                                    getString(R.string.Video_Dormant_No_Location_Tip),
                                    null,
                                    resources.getString(StringRes2.dormantTipConfirm),
                                    null,
                                    ColorRes2.dialogConfirm,
                                    true,
                                    null,
                                    OnConfirmListener(::onDormantConfirm)
                                ).apply {
                                    // The title line is hidden, so only the message and confirm
                                    // button show.
                                    setTitleVisible(false)
                                }
                            ).show()
                    }
                }
            }
        }
    }

    private fun onDormantConfirm() {
    }

    /**
     * Stores the root and wires the rudder and listeners only when a view is passed; a null view
     * leaves nothing wired.
     */
    override fun initView(view: View?) {
        if (view != null) {
            rootView = view
        } else {
            return
        }
        initRudder(view, context)
        initListeners(view)
    }

    private fun initListeners(view: View) {
        binding.threeView.setOnClickListener(this)
        binding.layoutTwo.setOnClickListener(this)
        binding.textOne.setOnClickListener(this)
        binding.imageSeven.setOnClickListener(this)
        binding.imageThree.setOnClickListener(this)
        binding.imageSix.setOnTouchListener(this)
        binding.imageEight.setOnTouchListener(this)
        binding.imageTwo.setOnTouchListener(this)
        binding.imageFour.setOnTouchListener(this)
        binding.imageOne.setOnClickListener(this)
        binding.imageFive.setOnClickListener(this)
        // Controls start enabled or dimmed to match whether the presenter is playing, and
        // capability views are refreshed now that binding is usable, covering a WindowInfo set
        // before the view existed.
        setControlsEnabled(mPresenter.isPlaying())
        updateCapabilityViews()
    }

    /** 窗口没打开时，部分按键置灰不响应 */
    fun setControlsEnabled(enabled: Boolean) {
        // Each control gets alpha 0.3 when disabled and 1 when enabled; imageSix and imageEight
        // also get isEnabled, because Android delivers touches to an OnTouchListener only on
        // enabled views, so clickable alone would not stop their press-and-hold.
        binding.threeView.setClickable(enabled)
        binding.threeView.alpha = if (enabled) 1f else 0.3f
        binding.layoutTwo.setClickable(enabled)
        binding.layoutTwo.alpha = if (enabled) 1f else 0.3f
        binding.textOne.setClickable(enabled)
        binding.textOne.alpha = if (enabled) 1f else 0.3f
        binding.imageSeven.setClickable(enabled)
        binding.imageSeven.alpha = if (enabled) 1f else 0.3f
        binding.imageSix.setClickable(enabled)
        binding.imageSix.isEnabled = enabled
        binding.imageSix.alpha = if (enabled) 1f else 0.3f
        binding.imageEight.setClickable(enabled)
        binding.imageEight.isEnabled = enabled
        binding.imageEight.alpha = if (enabled) 1f else 0.3f
        binding.rudder.setControlEnabled(enabled)
        binding.rudder.alpha = if (enabled) 1f else 0.3f
        binding.textThree.alpha = if (enabled) 1f else 0.3f
    }

    override fun bindEvent() {

    }

    override fun onClick(view: View) {
        when (view.id) {
            IdRes2.zoomFocusToggle -> {
                // Visibility flips between INVISIBLE and VISIBLE: a layout that is VISIBLE or GONE
                // becomes INVISIBLE, so a GONE layout needs two clicks to appear.
                setOptionsSelected(!binding.imageSeven.isSelected())
                binding.layoutNine
                    .visibility = if (binding.layoutNine.visibility != View.INVISIBLE) View.INVISIBLE else View.VISIBLE
            }

            IdRes2.panelToggle -> {
                setPanelSelected(!binding.imageThree.isSelected())
                binding.layoutOne
                    .visibility = if (binding.layoutOne.visibility != View.INVISIBLE) View.INVISIBLE else View.VISIBLE
            }

            IdRes2.addPreset -> {
                // Without a snapshot path from the presenter the click does nothing; the path is
                // used as the preview image in the add-preset dialog.
                val snapPicPath = mPresenter?.getSnapPicPath(PlayConstants.DEFAULT_INDEX) ?: return
                showAddPresetDialog(snapPicPath, view.context)
            }

            IdRes2.resetPtz -> {
                showResetDialog()
            }

            IdRes2.dormantLocation -> {
                // 休眠定位交互；
                val deviceSn = windowInfo?.deviceSn
                // Requires windowInfo to be set, otherwise the click does nothing.
                val channelNum = windowInfo?.channelNum ?: return
                // The requested state is the opposite of the current selection, and the button
                // only flips when the callback reports success, so a failed call leaves the toggle
                // as it was.
                mViewModel.setDormantState(
                    deviceSn, channelNum, !binding.threeView.isSelected()
                ) { result ->
                    if (result) {
                        binding.threeView.setSelected(!binding.threeView.isSelected())
                    }
                }
            }

            IdRes2.favoriteEntry,
            IdRes2.favoriteEntryAlt -> {
                // Both ids post the same save action with the OPEN_FAVORITE_POINT flag set.
                PlayHelper.postEventWithBundle(
                    ActionEvent.PTZ_FAVORITE_POINT_SAVE_ACTION,
                    Bundle().apply { putBoolean("OPEN_FAVORITE_POINT", true) })
                // Posted to the main looper so the second event goes out only after the current
                // click handling, and the save event before it, have finished.
                Handler(Looper.getMainLooper()).post { showFavoriteHint() }
            }
        }
    }

    private fun setPanelSelected(isSelected: Boolean) {
        binding.imageThree.setSelected(isSelected)
    }


    private fun setOptionsSelected(isSelected: Boolean) {
        binding.imageSeven.setSelected(isSelected)
    }

    /**
     * Clears the selected state of the four toggle buttons; layout visibility toggled by onClick
     * is left unchanged.
     */
    fun resetButtonStates() {
        binding.imageSeven.isSelected = false
        binding.imageThree.isSelected = false
        binding.imageOne.isSelected = false
        binding.imageFive.isSelected = false
    }

    private fun showFavoriteHint() {
        PlayHelper.postEvent(ActionEvent.OPEN_COLLECTION_HOME_ACTION)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val context = context
        // Inflated without attaching to the container, as onCreateView requires, since the
        // fragment manager attaches the returned view.
        return LayoutInflater.from(context)
            .inflate(ViewIds.ptzControlPopView, container, false)
    }

    private fun showResetDialog() {
        CommonAlertDialogWithTitle.Builder(activity).apply {
            setTile(StringRes2.resetPtzTitle)
            setCancelable(false)
            setMessage(StringRes2.resetPtzMessage)
            // The dialog cannot be cancelled, so it closes only through these buttons; confirm
            // dismisses first and then starts the reset call.
            setPositiveButton(StringRes2.confirm) { dialog, _ ->
                dialog.dismiss()
                resetPtz()
            }
            setNegativeButton(StringRes2.cancel, null)
        }.show()
    }

    private fun showAddPresetDialog(snapPicPath: String, context: Context) {
        val alertDialog =
            AlertDialog.Builder(context).setContentView(ViewIds.addPresetDialog).setCancelable(false).create()
        // Loads the snapshot file into the dialog preview.
        Glide.with(context).load(snapPicPath)
            .into(alertDialog.getView(IdRes2.presetImage) as ImageView)
        alertDialog.setOnClickListener(IdRes2.presetCancel) {
            alertDialog.dismiss()
            // Cancelling also clears the toggle buttons' selection.
            resetButtonStates() // 切换状态
        }
        val editText = alertDialog.findViewById<EditText>(IdRes2.presetNameInput)
        // Input is filtered for device-name characters, emoji and a 32-character limit before the
        // watcher sees it.
        editText.filters = arrayOf(
            DeviceNameInputFilter(), EmojiExcludeFilter(), InputFilter.LengthFilter(32)
        )
        val errorTextView = alertDialog.findViewById<TextView>(IdRes2.presetNameError)
        val mSureTv = alertDialog.findViewById<TextView>(IdRes2.presetSure)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field clears no error and sends no check; only non-empty text hides the
                // error and asks the server about duplicates.
                if (s.isNotEmpty()) {
                    errorTextView.visibility = View.GONE
                    checkCollectionPointName(s.toString(), errorTextView, mSureTv, editText)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        alertDialog.setOnClickListener(IdRes2.presetSure) {
            // Whitespace-only input counts as empty: "  " trims to "" and shows the empty-name
            // error instead of calling addPreset.
            if (editText.text.toString().length == 0 || editText.text.trim().toString().length == 0) {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(StringRes2.presetNameEmpty)
            } else {
                errorTextView.visibility = View.GONE
                // The name is sent trimmed, so " Door " is stored as "Door".
                val name = editText.text.trim().toString()
                addPreset(name, snapPicPath, alertDialog, errorTextView)
            }
        }
        alertDialog.show()
    }


    //检测名称是否重复
    private fun checkCollectionPointName(
        name: String, errorTextView: TextView, view: View, editText: EditText
    ) {
        // The lookup runs on the IO dispatcher and the result callback returns to the load scope;
        // ptzChannelNum falls back to 1 when WindowInfo or the channel is missing.
        load {
            withContext(Dispatchers.IO) {
                val sassProvider = ProviderManager.getSassProvider()
                sassProvider.checkCollectionPointName(
                    windowInfo?.deviceSn, windowInfo?.ptzChannelNum ?: 1, name, -1, 60000
                )
            }
        } thenWithError { result, _, _ ->
            if (result != null && result.code == 15001 && name == editText.text.toString()) {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(StringRes2.presetNameExists)
                view.isEnabled = false
            } else if (name == editText.text.toString()) {
                view.isEnabled = true
            }
        }
    }

    //添加预置点
    private fun addPreset(name: String, path: String, alertDialog: AlertDialog, errorTextView: TextView) {
        if (windowInfo == null) return
        load {
            // The progress dialog is shown on the calling thread, before the work moves to the IO
            // dispatcher.
            showProgressDialogFragment(activity, getString(StringRes2.loading), false)
            withContext(Dispatchers.IO) {
                //添加预置点图
                val snapPath = mPresenter.getSnapPicPath(PlayConstants.DEFAULT_INDEX)
                val sassProvider = ProviderManager.getSassProvider()
                sassProvider.addPreset(
                    windowInfo?.deviceSn, name, Base64Utils.encodeImage(
                        snapPath ?: path
                    ), windowInfo!!.ptzChannelNum, false, 60000
                )
            }
        } thenWithError { result, _, _ ->
            dismissProgressDialog()
            // A null result and any code outside the listed ones both show the generic failure
            // toast.
            if (result != null) {
                when (result.code) {
                    10000 -> {
                        showToastInfo(StringRes2.addPresetSuccess)
                    }

                    // The name-taken code keeps the dialog open with the inline error so the user
                    // can rename.
                    15001 -> {
                        errorTextView.visibility = View.VISIBLE
                        errorTextView.setText(StringRes2.presetNameExists)
                    }

                    15002 -> {
                        showToastInfo(StringRes2.addPresetError15002)
                    }

                    14008 -> {
                        showToastInfo(StringRes2.addPresetError14008)
                    }

                    else -> {
                        showToastInfo(StringRes2.addPresetFailed)
                    }
                }
            } else {
                showToastInfo(StringRes2.addPresetFailed)
            }
            // Every outcome except the name-taken code closes the dialog and clears the toggle
            // buttons.
            if (result == null || result.code != 15001) {
                alertDialog.dismiss()
                resetButtonStates() // 切换状态
            }
        }
    }

    private fun initRudder(
        view: View?,
        context: Context?
    ) {
        // The unknow type, which mapControlType also returns for unmatched codes, is sent with 1
        // as the second argument and every other type with 0; the same type's ordinal is then
        // shown on the selected window's PTZ position overlay when that custom view exists.
        binding.rudder.setRudderListener { _, type, isZoomerOperation ->
            if (type == PtzOperationType.unknow) {
                (mPresenter as PlayPresenter2<*, *>).ptzControl(type, 1, isZoomerOperation)
            } else {
                (mPresenter as PlayPresenter2<*, *>).ptzControl(type, 0, isZoomerOperation)
            }

            // Show the direction on the selected window's PTZ position view
            val selectedIndex = mPresenter.getSelectedIndex()
            // Looks up the overlay by window index, slot 0, in-surface type and the
            // player_ptz_position tag; any other view type is skipped.
            val customView = mPresenter.getPlayManager()
                .getCustomView(selectedIndex, 0, CustomViewType.IN_SURFACE_WINDOW, "player_ptz_position")
            if (customView is PlayerPTZPositionCustomView) {
                customView.showPtzDirection(type.ordinal)
            }
        }
    }

    private fun resetPtz() {
        if (windowInfo == null) return
        load {
            withContext(Dispatchers.IO) {
                // The reset command takes a list of channels, here holding only the PTZ channel of
                // the current window.
                val channelNums: ArrayList<Int?> = ArrayList()
                channelNums.add(windowInfo!!.ptzChannelNum)
                mPresenter.sendPtzCommand(windowInfo!!.deviceSn, channelNums)
            }
        } thenWithError { result, error, exp ->
            hideProgressDialog()
            // Only code 200 counts as success; a null result or any other code shows the failure
            // toast.
            if (result != null && result.code == 200) {
                showToastInfo(StringRes2.resetPtzSuccess)
            } else {
                result?.code
                showToastInfo(StringRes2.resetPtzFailed)
            }
        }
    }


    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val id = view.id
        if (id == IdRes2.zoomOutTouch) {
            touchControlType = 4
        } else if (id == IdRes2.zoomInTouch) {
            touchControlType = 5
        } else if (id == IdRes2.apertureAddTouch) {
            touchControlType = 8
        } else if (id == IdRes2.apertureDecTouch) {
            touchControlType = 9
        }
        val ptzType = mapControlType(touchControlType)
        // Masking the action makes pointer variants fall into the same branches.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            // The same operation is sent with the second flag false on press and true on release,
            // cancel or outside, so holding the button keeps the operation running until the
            // finger lifts.
            MotionEvent.ACTION_DOWN -> {
                view.isSelected = true
                mPresenter.ptzOperation(ptzType, false, true)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                view.isSelected = false
                mPresenter.ptzOperation(ptzType, true, true)
            }

            else -> {}
        }
        // Returning true consumes the whole gesture, so the view also gets the matching UP or
        // CANCEL for the release call.
        return true
    }

    // Maps the control codes set in onTouch to PTZ operations
    private fun mapControlType(touchControlType: Int): PtzOperationType {
        val ptzType: PtzOperationType
        // Codes 4 to 9 map to one operation each; any other value yields unknow, e.g. 4 gives
        // zoomout and 9 gives aperture_dec.
        when (touchControlType) {
            4 -> {
                ptzType = PtzOperationType.zoomout
            }

            5 -> {
                ptzType = PtzOperationType.zoomin
            }

            6 -> {
                ptzType = PtzOperationType.focus_add
            }

            7 -> {
                ptzType = PtzOperationType.focus_dec
            }

            8 -> {
                ptzType = PtzOperationType.aperture_add
            }

            9 -> {
                ptzType = PtzOperationType.aperture_dec
            }

            else -> {
                ptzType = PtzOperationType.unknow
            }
        }
        return ptzType
    }

    /**
     * Can be called before the view exists; the capability refresh then returns early and runs
     * again from initListeners.
     */
    fun updateWindowInfo(windowInfo: WindowInfo) {
        this.windowInfo = windowInfo
        updateCapabilityViews()
    }

    private fun updateCapabilityViews() {
        if (isViewUnavailable) return
        // Needs a device with a cloud device and a camera; if any is missing, layouts keep their
        // inflated visibility.
        if (windowInfo?.device == null || windowInfo?.device?.cloudDevice == null) return
        if (windowInfo?.playerWindowInfo?.camera == null) return
        if (PlayHelper.hasCameraAbility(
                context, windowInfo!!.playerWindowInfo!!.camera, "Preset"
            )
        ) {
            // This ability only ever shows layoutPreset; nothing here hides it when the ability is
            // absent.
            binding.layoutPreset.visibility = View.VISIBLE
        }

        if (PlayHelper.hasCameraAbility(
                context, windowInfo!!.playerWindowInfo!!.camera, "PTZRESET"
            )
        ) {
            binding.layoutSeven.visibility = View.VISIBLE
        }

        if (PlayHelper.hasZoomFocusAbility(
                context, windowInfo?.playerWindowInfo?.camera
            )
        ) {
            // Zoom/focus support decides both ways, so this call can undo an earlier toggle from
            // the zoom focus button.
            binding.layoutNine.visibility = View.VISIBLE
        } else {
            binding.layoutNine.visibility = View.GONE
        }

        if (PlayHelper.hasCameraAbility(
                context, windowInfo!!.playerWindowInfo!!.camera, "NoIris"
            )
        ) {
            // NoIris only hides layoutFour; without it the current visibility is kept.
            binding.layoutFour.visibility = View.GONE
        }

        if (PlayHelper.hasCameraAbility(
                context, windowInfo!!.playerWindowInfo!!.camera, "Preset"
            )
        ) {
            // The same Preset ability also decides layoutTwo, shown or hidden.
            binding.layoutTwo.visibility = View.VISIBLE
        } else {
            binding.layoutTwo.visibility = View.GONE
        }
        // The dormant location ability result is not used here
        PlayHelper.hasCameraAbility(
            context, windowInfo!!.playerWindowInfo!!.camera, "DormantLocation"
        )
    }

    override fun onMessageEvent(event: BaseEvent) {
        // Any dormant location change event clears the toggle, whatever the new state is; the code
        // is compared case-insensitively.
        if (ActionEvent.DORMANT_LOCATION_CHANGE.equals(event.code, ignoreCase = true)) {
            binding.threeView.isSelected = false
        }
    }

    /** Named as the Java screens call it (PTZControlFragment.Factory.newInstance). */
    companion object Factory {
        /**
         * Sets windowInfo directly on the new instance before it is attached, so initListeners
         * finds it when the view is created.
         */
        fun newInstance(windowInfo: WindowInfo?): PTZControlFragment {
            val fragment = PTZControlFragment()
            fragment.windowInfo = windowInfo
            return fragment
        }
    }
}
