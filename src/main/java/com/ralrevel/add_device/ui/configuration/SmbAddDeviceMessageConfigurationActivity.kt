/*
 * Shows one selectable row for each smart message type passed in. The user can toggle single rows
 * or use select-all, and on confirm the chosen types go to the view model's subscribe call.
 * Control then passes either to a registered DeviceAddMessageHandler or to the add-device flow's
 * next page. The companion's launch registers that handler under a fixed key before putting the
 * device id, source and type list into the intent, and onCreate reads them back. Selection state
 * is never stored here: every count is recomputed from the child views of the item container. The
 * other companion helpers derive message types from comma-separated ability strings and cache a
 * country list as JSON in app preferences.
 */
package com.ralrevel.add_device.ui.configuration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.fendarel.RouterProviders
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DeviceCatalog
import com.ralrevel.add_device.databinding.SmbAddDeviceMessageConfigurationBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceNavigator
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.view.AddDeviceMessageConfigItemView
import com.ralrevel.inteface.DeviceAddMessageHandler
import com.ralrevel.inteface.DeviceAddMessageProxy
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.utils.AppPreferences
import com.galtedex.core.utils.GsonUtils
import app.constants.EventFeatureKeys

class SmbAddDeviceMessageConfigurationActivity :
    BaseVMActivity<SmbAddDeviceMessageConfigurationBinding, SmbSubscribeMessageViewModel>(SmbAddDeviceMessageConfigurationBinding::inflate),
    AddDeviceMessageConfigItemView.ItemClickListener {

    /**
     * These three are filled from the intent extras in onCreate, before super.onCreate runs, so
     * they are set before any setup the base class starts there.
     */
    private var deviceId: String? = null
    /**
     * A value of 1 sends the confirm result to the handler registered by launch; any other value
     * advances the add-device flow to BaseConfigPage.
     */
    private var sourceType: Int = 0
    private var viewTypes: Array<String>? = null

    companion object {
        private const val TAG = "SmbAddDeviceMessageConfigurationActivity"

        fun launch(
            context: Context?,
            from: Int = 0,
            deviceId: String?,
            showdViewList: List<String>?,
            listener: DeviceAddMessageHandler? = null,
        ) {
            // If any required argument is null, nothing is registered and no activity starts.
            if (context == null || deviceId == null || showdViewList == null) {
                return
            }

            // Registered before startActivity, even when listener is null, so the confirm step
            // finds whatever is stored under the same messageKey.
            DeviceAddMessageProxy.instance.register(
                DeviceAddMessageProxy.messageKey,
                listener
            )

            val intent = Intent(
                context,
                SmbAddDeviceMessageConfigurationActivity::class.java,
            ).apply {
                putExtra("deviceId", deviceId)
                putExtra("from", from)
                // Stored as an array because onCreate reads it back with getStringArrayExtra.
                putExtra("showdViewList", showdViewList.toTypedArray())
            }

            context.startActivity(intent)
        }

        /**
         * Returns (supported, parsed types); the type list is returned even when supported is
         * false. Example: ability "WLAN,SMDH,ESF" with a catalog containing the human catalog
         * gives types [smdHuman], WLAN and ESF both present, so the result is (true, [smdHuman]).
         */
        fun checkSubscribeSupport(
            catalog: String?,
            ability: String?,
            channelAbilitys: List<String?>?,
        ): Pair<Boolean, List<String>?> {
            // A null or empty catalog short-circuits to (false, empty list) without parsing
            // abilities.
            if (catalog.isNullOrEmpty()) return Pair(false, mutableListOf())

            // Each category test is a case-insensitive substring match on the catalog string, not
            // an exact comparison.
            val isHumanAppearing = catalog.contains(DeviceCatalog.humanCatalog(), ignoreCase = true)

            val isCarAppearing = catalog.contains(DeviceCatalog.carCatalog(), ignoreCase = true)

            val isAnimalAppearing = catalog.contains(DeviceCatalog.animalCatalog(), ignoreCase = true)
                    || catalog.contains(DeviceCatalog.secondAnimalCatalog(), ignoreCase = true)
                    || catalog.contains(DeviceCatalog.thirdAnimalCatalog(), ignoreCase = true)

            // 1. 根据能力集解析消息类型
            val typesFromDevice = parseMessageTypes(ability, channelAbilitys)

            // 2. 将 ability 解析为逗号分隔列表
            val abilityList = ability?.trim()?.split(",") ?: mutableListOf()

            // 3. 能力集包含事件过滤能力或 ESF
            val isOscSupported =
                abilityList.contains(EventFeatureKeys.cloudEventFilterKey)
                        || abilityList.contains("ESF")

            // 4. 条件：有消息类型 && 包含 “WLAN” && 满足第 3 步
            val wifiSupport = typesFromDevice.isNotEmpty()
                    && abilityList.contains("WLAN")
                    && isOscSupported

            // 最终结果：满足上述条件且设备类别匹配
            val support =
                wifiSupport && (isHumanAppearing || isAnimalAppearing || isCarAppearing)

            return Pair(support, typesFromDevice)
        }

        /**
         * Device-level ability is read first, then each channel string, so the order follows first
         * appearance. Each type is added at most once. Example: ability "SMDV" with channels
         * ["SMDH,SMDV", null] gives [smdVehicle, smdHuman]; the null channel is skipped.
         */
        fun parseMessageTypes(
            ability: String?,
            channelAbilitys: List<String?>?,
        ): List<String> {
            val messageTypes = mutableListOf<String>()

            ability?.let {
                // Only the whole string is trimmed, so tokens must match exactly; a space after a
                // comma stays part of the next token.
                val abilityList = it.trim()
                    .split(",")

                if (abilityList.contains("SMDH")) messageTypes.add("smdHuman")
                if (abilityList.contains("SMDV")) messageTypes.add("smdVehicle")
                if (abilityList.contains("SMDA")) messageTypes.add("smdAnimal")
            }

            channelAbilitys?.forEach { smartUrl ->
                smartUrl?.let {
                    val abilities = it.trim()
                        .split(",")

                    if (abilities.contains("SMDH") && !messageTypes.contains("smdHuman")) {
                        messageTypes.add("smdHuman")
                    }
                    if (abilities.contains("SMDV") && !messageTypes.contains("smdVehicle")) {
                        messageTypes.add("smdVehicle")
                    }
                    if (abilities.contains("SMDA") && !messageTypes.contains("smdAnimal")) {
                        messageTypes.add("smdAnimal")
                    }
                }
            }

            return messageTypes
        }

        /**
         * A null context gives null. A missing or empty stored value gives an empty list. A parse
         * exception is printed and also leaves the empty list.
         */
        fun loadCachedCountries(context: Context?): List<String>? {
            if (context == null) return null

            var countries: List<String>? = mutableListOf()
            try {
                val json = AppPreferences.getInstance(context)
                    .getValue("get_subscribe_event_country_response_result")

                if (!json.isNullOrEmpty()) {
                    countries = GsonUtils.fromJsonList(json, String::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return countries
        }

        fun saveCachedCountries(context: Context?, countries: List<String>?) {
            // A null context or a null or empty list writes nothing, so a previously cached list
            // stays in place.
            if (context == null || countries.isNullOrEmpty()) return

            try {
                AppPreferences.getInstance(context)
                    .saveString(
                        "get_subscribe_event_country_response_result",
                        GsonUtils.toJson3(countries)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * createViewModel hands this same delegated instance to the base class, so the subscribe calls
     * below use the view model the base class holds.
     */
    private val viewModel: SmbSubscribeMessageViewModel by viewModels()

    override fun createViewModel(): SmbSubscribeMessageViewModel {
        return viewModel
    }

    override fun getTitleRes(): Int? {
        return StringRes2.message_config_title
    }

    override fun shouldShowExitDialog(): Boolean {
        return false
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        deviceId = intent?.getStringExtra("deviceId")
        sourceType = intent?.getIntExtra("from", 0) ?: 0
        viewTypes = intent?.getStringArrayExtra("showdViewList")

        super.onCreate(savedInstanceState)

        // Runs after super.onCreate and matches the system bar icon style to day or night mode.
        applyStatusBarStyle()
    }

    override fun initView() {

    }
    /**
     * Rows are created in the order of viewTypes. Listeners and dividers are wired in a second
     * pass because the last index is only known once every row exists.
     */
    override fun initData() {
        viewTypes?.forEach {
            addConfigItem(it)
        }
        val childCount = getActViewBinding().llItemContainer.childCount
        for (i in 0 until childCount) {
            val child = getActViewBinding().llItemContainer.getChildAt(i)
            if (child is AddDeviceMessageConfigItemView) {
                child.setListener(this)
                // Hide divider for the last item
                child.setDividerVisible(i != childCount - 1)
            }
        }
        getActViewBinding().layoutSelectAll.setOnClickListener { view ->
            onSelectAllClicked(view)
        }
        getActViewBinding().btnConfirm.setOnClickListener { view ->
            onConfirmClicked(view)
        }
    }

    /**
     * Only the select-all indicator is refreshed here, recomputed from the rows' current selected
     * state.
     */
    override fun onItemClick(view: AddDeviceMessageConfigItemView) {
        updateSelectionUi()
    }

    private fun addConfigItem(type: String?) {
        try {
            // An unrecognised type still adds a row that has no title, image or type set, and that
            // row counts toward the selection totals.
            val itemView = AddDeviceMessageConfigItemView(this)
            getActViewBinding().llItemContainer.addView(itemView)
            // addView gives the child default params from the container; these are then set to
            // full width and wrap-content height.
            itemView.layoutParams = (itemView.layoutParams as? ViewGroup.LayoutParams)?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            when (type) {
                "smdHuman" -> {
                    itemView.setTitle(getString(StringRes2.message_type_human))
                    itemView.setLeftImage(DrawableIds.ic_message_type_human)
                    itemView.type = "smdHuman"
                }
                "smdVehicle" -> {
                    itemView.setTitle(getString(StringRes2.message_type_vehicle))
                    itemView.setLeftImage(DrawableIds.ic_message_type_vehicle)
                    itemView.type = "smdVehicle"
                }
                "smdAnimal" -> {
                    itemView.setTitle(getString(StringRes2.message_type_animal))
                    itemView.setLeftImage(DrawableIds.ic_message_type_animal)
                    itemView.type = "smdAnimal"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns (total children, selected rows). The total counts every child of the container, not
     * only item views.
     */
    private fun countSelectedItems(): Pair<Int, Int> {
        val count = getActViewBinding().llItemContainer.childCount
        var selectedCount = 0
        for (i in 0 until count) {
            val child = getActViewBinding().llItemContainer.getChildAt(i)
            if (child is AddDeviceMessageConfigItemView && child.isViewSelected()) {
                selectedCount++
            }
        }
        return Pair(count, selectedCount)
    }
    private fun onSelectAllClicked(view: View) {
        val counts = countSelectedItems()
        // Selects all when any row is unselected and clears all when every row is selected.
        // Example: 3 rows with 1 selected gives (3,1), so all are selected; (3,3) clears them all.
        // With no rows, (0,0) clears.
        val selectAll = counts.first != counts.second
        setAllItemsSelected(selectAll)
        updateSelectionUi()
    }
    /**
     * Collects the types of selected rows in container order. With no selection it asks for
     * confirmation first instead of subscribing straight away.
     */
    private fun onConfirmClicked(view: View) {
        val events: MutableList<String?> = mutableListOf()
        val childCount = getActViewBinding().llItemContainer.childCount
        for (i in 0 until childCount) {
            val child = getActViewBinding().llItemContainer.getChildAt(i)
            if (child is AddDeviceMessageConfigItemView && child.isViewSelected()) {
                events.add(child.type)
            }
        }
        if (events.isEmpty()) {
            CommonDialog2.Builder2(this).setCancelable(false).setIcon(DrawableIds.ic_dialog_warning)
                .setMessage(StringRes2.no_message_type_selected_tip).setCanceledOnTouchOutside(false)
                .setPositiveButton(StringRes2.confirm) { dialog, which ->
                    onConfirmDialogPositive(
                        events,
                        dialog,
                        which
                    )
                }.setNegativeButton(
                    StringRes2.cancel
                ) { dialog, which -> onConfirmDialogNegative(dialog, which) }.show()
            return
        }
        // The completion callback is empty, so the next step below runs at once without waiting
        // for the subscribe result.
        viewModel.subscribeEventAddDevice(this, deviceId, events.filterNotNull()) {}
        if (sourceType == 1) {
            // If no handler is registered under messageKey, nothing further happens and the page
            // stays open.
            DeviceAddMessageProxy.instance.get(
                DeviceAddMessageProxy.messageKey
            )?.handle(this)
        } else {
            AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.BaseConfigPage)
        }
    }
    private fun onConfirmDialogPositive(
        events: List<String?>,
        dialog: CommonDialog2?,
        which: Int,
    ) {
        dialog?.cancel()
        // This dialog only opens when no row is selected, so events is empty here and the
        // subscribe call receives an empty list before the flow continues as in a normal confirm.
        viewModel.subscribeEventAddDevice(this, deviceId, events.filterNotNull()) {}
        if (sourceType == 1) {
            DeviceAddMessageProxy.instance.get(
                DeviceAddMessageProxy.messageKey
            )?.handle(this)
        } else {
            AddDeviceFlowProvider.getAddStateListener().onPageChanged(AddDeviceNavigator.AddDevicePage.BaseConfigPage)
        }
    }
    private fun onConfirmDialogNegative(dialog: CommonDialog2?, which: Int) {
        dialog?.cancel()
    }

    private fun applyStatusBarStyle() {
        val controller = ViewCompat.getWindowInsetsController(window.decorView)
        controller?.apply {
            val isDarkMode = RouterProviders.appBridge.isNightMode(this@SmbAddDeviceMessageConfigurationActivity)
            // Light-style bar icons are requested only when the app is not in night mode.
            isAppearanceLightStatusBars = !isDarkMode
            isAppearanceLightNavigationBars = !isDarkMode
        }
    }

    private fun setAllItemsSelected(selected: Boolean) {
        val count = getActViewBinding().llItemContainer.childCount
        for (i in 0 until count) {
            val child = getActViewBinding().llItemContainer.getChildAt(i)
            if (child is AddDeviceMessageConfigItemView) {
                child.setViewSelected(selected)
            }
        }
    }

    private fun updateSelectionUi() {
        val counts = countSelectedItems()
        // Zero selected is checked first, so an empty container shows the "none" state rather than
        // "all". All selected offers deselect-all, and a partial selection shows the partial icon
        // with select-all.
        if (counts.second == 0) {
            getActViewBinding().ivSelectAll.setImageResource(DrawableIds.ic_select_none)
            getActViewBinding().tvSelectAll.setText(getString(StringRes2.select_all))
        } else if (counts.first == counts.second) {
            getActViewBinding().ivSelectAll.setImageResource(DrawableIds.ic_select_all)
            getActViewBinding().tvSelectAll.setText(getString(StringRes2.deselect_all))
        } else {
            getActViewBinding().ivSelectAll.setImageResource(DrawableIds.ic_select_partial)
            getActViewBinding().tvSelectAll.setText(getString(StringRes2.select_all))
        }
    }
}
