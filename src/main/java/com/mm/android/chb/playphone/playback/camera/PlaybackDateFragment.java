/*
 * Lets the user pick a playback date and a record type, then hands the choice back to the calling
 * activity. The calendar, the date control above it and a year-month-day dialog each pass the
 * chosen day to the presenter through setFilterDate, while month scrolling passes the month
 * through setFilterRange. The presenter replies through the view callbacks: showSearchResult marks
 * days that have records, and setSearchPage and setSearchEnabled restyle the record type chips.
 * Chips are built once by buildRecordTypeViews and later restyled by refreshRecordTypeViews, both
 * relying on index-aligned view lists. Confirm calls onFilterReset, returns the presenter's intent
 * as RESULT_OK and finishes the activity.
 */
package com.mm.android.chb.playphone.playback.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarView;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.mvp.presenter.RecordSearchPresenter;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBDateControlView;
import com.mm.android.chb.playphone.views.FlowLayout;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.YearMonthDaySelectDialog;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import res.StringRes2;
import app.ids.ViewIds;

import play.ui.RecordFilterPresenter;
import play.ui.TimeSearchView;

public class PlaybackDateFragment extends BaseMvpFragment<RecordFilterPresenter>
        implements TimeSearchView, PBDateControlView.DateControlListener, View.OnClickListener, CommonTitle.OnTitleClickListener
        , CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, YearMonthDaySelectDialog.PeriodSelectListener {
    CommonTitle titleBar;
    PBDateControlView dateControlView;
    CalendarView calendarView;
    View confirmButton;
    View recordTypeHeader;
    FlowLayout recordTypeContainer;

    /**
     * Value of the highlighted chip's record type, matched against PBRecordType.getRecordType();
     * starts at -1, so before setSearchPage runs, a type whose value is -1 would be drawn as
     * selected.
     */
    int selectedRecordType = -1;
    /**
     * Types the chips show; replaced by setSearchEnabled, so a later list must be no longer than
     * itemViews or the index lookups in refreshRecordTypeViews fail.
     */
    List<PBRecordType> recordTypes;
    /**
     * Chip roots, in the same order as recordTypes; labelViews and indicatorViews below share this
     * index so refreshRecordTypeViews can restyle chip i without searching.
     */
    List<View> itemViews = new ArrayList<>();

    YearMonthDaySelectDialog periodDialog;

    /**
     * Last day known from the calendar, month scroll or dialog, with a 1-based month as the
     * calendar library reports it; onPickerClick uses it to open the dialog at that day.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    List<TextView> labelViews = new ArrayList<>();
    List<View> indicatorViews = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // initData casts mPresenter back to RecordSearchPresenter, so that cast holds only because
        // this is the concrete type created here.
        mPresenter = new RecordSearchPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        initTitleBar(rootView);
        initCalendar(rootView);
        initConfirmButton(rootView);
        initRecordTypeContainer(rootView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Arguments may be null when newInstance got no bundle; the presenter receives them as
        // they are.
        mPresenter.dispatchBundleData(bundle);

        // Chips are built before refreshDateView so that any setSearchPage or setSearchEnabled
        // callback it triggers finds itemViews filled; building needs recordTypeContainer, which
        // initView sets.
        buildRecordTypeViews();
        ((RecordSearchPresenter) mPresenter).refreshDateView();
    }

    public static PlaybackDateFragment newInstance(Bundle bundle) {
        PlaybackDateFragment fragment = new PlaybackDateFragment();
        // A null bundle leaves the arguments unset rather than setting an empty Bundle.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is chosen by layout mode: pad mode gets a drawable, otherwise a
        // color resource is loaded through getDrawable.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(DrawableRes2.pad_window_background));
        } else {
            getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(ColorRes2.window_background));
        }
        View rootView = inflater.inflate(ViewIds.fragment_playback_date, container, false);
        return rootView;
    }

    private void initTitleBar(View rootView) {
        titleBar = rootView.findViewById(IdRes2.title_bar);
        titleBar.setTitleCenter(StringRes2.playback_date_title);
        titleBar.setTitleLeft(StringRes2.title_left);
        titleBar.setTextColorLeft(ColorRes2.accent);
        titleBar.setOnTitleClickListener(this);
        // In pad mode the title bar and its divider are both hidden, so the back action on the
        // title is not reachable there.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setVisibility(View.GONE);
            rootView.findViewById(IdRes2.title_divider).setVisibility(View.GONE);
        }
    }

    private void initConfirmButton(View rootView) {
        confirmButton = rootView.findViewById(IdRes2.confirm_button);
        confirmButton.setOnClickListener(this);
    }

    private void initRecordTypeContainer(View rootView) {
        recordTypeHeader = rootView.findViewById(IdRes2.record_type_header);
        recordTypeContainer = rootView.findViewById(IdRes2.record_type_container);
    }

    private void initCalendar(View view) {
        dateControlView = view.findViewById(IdRes2.date_control_view);
        // The control is set to show arrows without status text; its previous, next and
        // onPickerClick callbacks come back to this fragment.
        dateControlView.hideStatusText();
        dateControlView.showArrows();
        dateControlView.setListener(this);
        calendarView = view.findViewById(IdRes2.calendar_view);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
    }

    private void finishWithResult() {
        // onFilterReset runs before buildFilterIntent, so the returned intent reflects the
        // presenter's state after the reset.
        mPresenter.onFilterReset();
        getActivity().setResult(Activity.RESULT_OK, mPresenter.buildFilterIntent());
        getActivity().finish();
    }

    private void showPeriodDialog(int startYear, int startMonth, int startDay, YearMonthDaySelectDialog.PeriodSelectListener listener) {
        periodDialog = new YearMonthDaySelectDialog();
        periodDialog.setPeriodSelectListener(listener);
        Bundle bundle = new Bundle();
        // The dialog reads its start day from these argument keys; its choice returns through
        // onPeriodConfirm because this fragment is passed as the listener.
        bundle.putInt("begin_year", startYear);
        bundle.putInt("begin_month", startMonth);
        bundle.putInt("begin_day", startDay);
        periodDialog.setArguments(bundle);
        periodDialog.show(getActivity().getSupportFragmentManager(), "MessagePushTimeSelectDialog");
    }

    @Override
    public void showSearchError(String result) {
        // Puts the given text into the date control as its date info; onMonthChange and
        // onPeriodConfirm also use it to show the month as yyyy/MM.
        dateControlView.setDateInfo(result, null, -1);
    }

    @Override
    public void setSearchLoading(boolean loading) {

    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        // The record type list is fetched again with the enabled flag and all chips restyled; the
        // chips themselves are not rebuilt.
        recordTypes = mPresenter.getRecordTypes(enabled);
        refreshRecordTypeViews();
    }

    @Override
    public void showSearchResult(int year, int month, boolean[] resultSet) {
        // A null result returns early, leaving whatever day marks the calendar already had.
        if (resultSet == null) {
            return;
        }

        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        // Array index i stands for day i + 1 of the month; for example {false, true, true} marks
        // days 2 and 3 and leaves day 1 plain.
        int day = 0;
        for (boolean result : resultSet) {
            if (result) {
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day + 1);
                calendar.setSchemeColor(getActivity().getResources().getColor(ColorRes2.record_mark));
                // Each marked day gets an empty scheme plus one in the record mark color with
                // empty text.
                calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
                calendar.addScheme(getActivity().getResources().getColor(ColorRes2.record_mark), "");

                // The map is keyed by the calendar's own string form, which is how setSchemeDate
                // matches marks to cells.
                map.put(calendar.toString(), calendar);
            }
            day++;
        }
        // The map replaces the calendar's marks as a whole, so days missing from resultSet lose
        // any earlier mark.
        calendarView.setSchemeDate(map);
    }

    @Override
    public void setSearchPage(int type) {
        selectedRecordType = type;
        refreshRecordTypeViews();
    }

    @Override
    public void setSearchDate(Date date) {
        Calendar searchDate = TimeUtils.date2Calendar(date);
        // java.util.Calendar months start at 0 while the calendar view's start at 1, hence the +
        // 1; a Calendar.MONTH of 2 scrolls to month 3.
        calendarView.scrollToCalendar(searchDate.get(Calendar.YEAR),  searchDate.get(Calendar.MONTH) + 1, searchDate.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onPickerClick() {
        // Opens the dialog at the last selected day, which starts as 0/0/0 until a calendar or
        // month callback has run.
        showPeriodDialog(selectedYear, selectedMonth, selectedDay, this);
    }

    @Override
    public void previous() {
        // Arrow taps only scroll the calendar; the month change that follows reaches the presenter
        // through onMonthChange.
        calendarView.scrollToPre();
    }

    @Override
    public void next() {
        calendarView.scrollToNext();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
        LogHelper.d("waylen", "onCalendarOutOfRange year:", null);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Storing the selection lets onPickerClick start the dialog on this day.
        selectedMonth = calendar.getMonth();
        selectedDay = calendar.getDay();
        selectedYear = calendar.getYear();
        LogHelper.d("waylen", "onCalendarSelect year:"
                + selectedYear + "--month:" + selectedMonth + "--day:" + selectedDay, null);
        // The library calendar's millisecond value becomes the Date handed to the presenter as the
        // filter day.
        Date date =  new Date(calendar.getTimeInMillis());
        mPresenter.setFilterDate(date);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm button is registered with this listener, in initConfirmButton.
        if (id == IdRes2.confirm_button) {
            finishWithResult();
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Only id 0 is handled; it finishes the activity without setting a result, unlike confirm.
        if (id == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The day is left unchanged, so selectedDay may still hold a day from a previous month.
        selectedYear = year;
        selectedMonth = month;
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before year and month so a current day such as 31 cannot roll over when
        // moving to a shorter month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // The view reports months from 1, java.util.Calendar counts from 0; month 3 becomes
        // Calendar.MONTH 2.
        calendar.set(Calendar.MONTH, month - 1);
        setSearchLoading(TimeUtils.isCurrentMonthOrLater(calendar));
        // The header shows the new month as yyyy/MM, for example month 3 as "/03" after the year.
        showSearchError(TimeUtils.Date2String(new Date(calendar.getTimeInMillis()), "yyyy/MM"));
        // The presenter receives the 1-based month exactly as the view reported it.
        mPresenter.setFilterRange(year, month);

    }

    @Override
    public void onPeriodConfirm(int year, int month, int day, BaseDialogFragment fragment) {
        LogUtil.d("yizhou", "onPeriodConfirm year:"
                + year + "--month:" + month + "--day:" + day);
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // A library calendar is built only to convert the chosen day into milliseconds for the
        // Date below.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Scrolling the view may also fire onMonthChange and onCalendarSelect, which update the
        // same fields and presenter.
        calendarView.scrollToCalendar(selectedYear, selectedMonth, selectedDay);
        Date date =  new Date(calendar.getTimeInMillis());
        mPresenter.setFilterDate(date);
        showSearchError(TimeUtils.Date2String(date, "yyyy/MM"));
        // The dialog is dismissed only after the calendar, presenter and header are updated.
        fragment.dismiss();
    }

    /**
     * Inflates one chip per record type into recordTypeContainer, filling itemViews, labelViews
     * and indicatorViews in the same order, and sets each chip's first look with the same rules as
     * refreshRecordTypeViews.
     */
    private void buildRecordTypeViews() {
        recordTypes = mPresenter.getRecordTypes(true);
        for (int i = 0; i < recordTypes.size(); i++) {
            final PBRecordType type = recordTypes.get(i);
            // Inflated with a null parent so the margin parameters set below are the ones the
            // container uses.
            View itemView = LayoutInflater.from(getContext()).inflate(ViewIds.item_record_type, null, false);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // 7 dp top and right margins space the chips in the flow layout.
            layoutParams.topMargin = UIUtils.dip2px(getContext(), 7);
            layoutParams.rightMargin = UIUtils.dip2px(getContext(), 7);
            itemView.setLayoutParams(layoutParams);
            itemView.setTag(i);
            itemViews.add(itemView);

            ImageView icon = itemView.findViewById(IdRes2.record_type_icon);
            icon.setImageResource(type.getDrawableIcon());
            TextView label = itemView.findViewById(IdRes2.record_type_label);
            label.setText(type.getRecordTypeStr());
            labelViews.add(label);
            View indicator = itemView.findViewById(IdRes2.record_type_indicator);
            indicatorViews.add(indicator);

            // The selected chip is always shown and highlighted, whatever the filter state.
            if (selectedRecordType == type.getRecordType()) {
                indicator.setSelected(true);
                label.setTextColor(getResources().getColor(ColorRes2.accent));
                showView(itemView);
                icon.setSelected(true);
            } else {
                indicator.setSelected(false);
                icon.setSelected(false);
                label.setTextColor(getResources().getColor(ColorRes2.text_normal));
                // When isFilterValid() is true, every unselected chip is hidden.
                if (!mPresenter.isFilterValid()) {
                    // With the filter not enabled, types 7 to 12 are hidden and every other type
                    // is shown.
                    if (mPresenter.isFilterEnabled()) {
                        // Without a RECORDFILTER match, types -1 and 0 are shown, others only when
                        // the filter is empty, and types 7 to 12 are then hidden in either case.
                        if (!mPresenter.matchFilter("RECORDFILTER")) {
                            if (mPresenter.isFilterEmpty() || type.getRecordType() == -1 || type.getRecordType() == 0) {
                                showView(itemView);
                            } else {
                                hideView(itemView);
                            }
                            if (type.getRecordType() == 7
                                    || type.getRecordType() == 8
                                    || type.getRecordType() == 9
                                    || type.getRecordType() == 10
                                    || type.getRecordType() == 11
                                    || type.getRecordType() == 12
                            ) {
                                hideView(itemView);
                            }
                        } else {
                            // With a RECORDFILTER match, a chip starts hidden and is shown only by
                            // a rule below; for example type 5 stays hidden.
                            hideView(itemView);
                            if (type.getRecordType() == -1
                                    || type.getRecordType() == 0
                                    || type.getRecordType() == 1
                                    || type.getRecordType() == 2
                            ) {
                                showView(itemView);
                            }
                            // Each of types 7 to 12 is shown only when its own named filter
                            // matches.
                            if (type.getRecordType() == 7
                                    && mPresenter.matchFilter("SMDH")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 8
                                    && mPresenter.matchFilter("SMDV")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 9
                                    && mPresenter.matchFilter("SMDA")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 10
                                    && mPresenter.matchFilter("AbAlarmSound")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 11
                                    && mPresenter.matchFilter("CallAbility")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 12
                                    && mPresenter.matchFilter("AudioMutation")) {
                                showView(itemView);
                            }
                        }
                    } else {
                        if (type.getRecordType() == 7
                                || type.getRecordType() == 8
                                || type.getRecordType() == 9
                                || type.getRecordType() == 10
                                || type.getRecordType() == 11
                                || type.getRecordType() == 12
                        ) {
                            hideView(itemView);
                        } else {
                            showView(itemView);
                        }
                    }
                } else {
                    // Unselected chips hidden here can still be shown later by
                    // refreshRecordTypeViews after a state change.
                    hideView(itemView);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the filter is not active, so neither selection nor
                    // presenter changes.
                    if (!mPresenter.isFilterActive()) {
                        return;
                    }
                    // The field is set before refreshing so the tapped chip is the one
                    // highlighted.
                    selectedRecordType = type.getRecordType();
                    mPresenter.setRecordType(type);
                    // Only styles and visibility change; no chips are added or removed.
                    refreshFragment(PlaybackDateFragment.this);
                }
            });

            // Chips are added in recordTypes order, which keeps their container order equal to the
            // list indexes.
            recordTypeContainer.addView(itemView);
        }
    }

    /**
     * Static entry point used by the chip click listener to restyle the chips of the given
     * fragment.
     */
    static void refreshFragment(PlaybackDateFragment fragment) {
        fragment.refreshRecordTypeViews();
    }

    /**
     * Applies the same selection and visibility rules as buildRecordTypeViews to the existing
     * chips, reading views by index.
     */
    private void refreshRecordTypeViews() {
        // Loops over recordTypes, so each index must also exist in the three view lists built
        // earlier.
        for (int i = 0; i < recordTypes.size(); i++) {
            final PBRecordType type = recordTypes.get(i);
            View itemView = itemViews.get(i);
            TextView label = labelViews.get(i);
            View indicator = indicatorViews.get(i);

            // The icon is looked up again because only labels and indicators are kept in lists.
            if (selectedRecordType == type.getRecordType()) {
                indicator.setSelected(true);
                label.setTextColor(getResources().getColor(ColorRes2.accent));
                showView(itemView);
                itemView.findViewById(IdRes2.record_type_icon).setSelected(true);
            } else {
                indicator.setSelected(false);
                itemView.findViewById(IdRes2.record_type_icon).setSelected(false);
                label.setTextColor(getResources().getColor(ColorRes2.text_normal));
                // Same rule order as in buildRecordTypeViews: valid filter hides, then enabled
                // state, then the RECORDFILTER match decides.
                if (!mPresenter.isFilterValid()) {
                    if (mPresenter.isFilterEnabled()) {
                        if (!mPresenter.matchFilter("RECORDFILTER")) {
                            if (mPresenter.isFilterEmpty() || type.getRecordType() == -1 || type.getRecordType() == 0) {
                                showView(itemView);
                            } else {
                                hideView(itemView);
                            }
                            if (type.getRecordType() == 7
                                    || type.getRecordType() == 8
                                    || type.getRecordType() == 9
                                    || type.getRecordType() == 10
                                    || type.getRecordType() == 11
                                    || type.getRecordType() == 12
                            ) {
                                hideView(itemView);
                            }
                        } else {
                            // Show the basic types and only those extra types the device supports
                            hideView(itemView);
                            if (type.getRecordType() == -1
                                    || type.getRecordType() == 0
                                    || type.getRecordType() == 1
                                    || type.getRecordType() == 2
                            ) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 7
                                    && mPresenter.matchFilter("SMDH")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 8
                                    && mPresenter.matchFilter("SMDV")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 9
                                    && mPresenter.matchFilter("SMDA")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 10
                                    && mPresenter.matchFilter("AbAlarmSound")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 11
                                    && mPresenter.matchFilter("CallAbility")) {
                                showView(itemView);
                            }
                            if (type.getRecordType() == 12
                                    && mPresenter.matchFilter("AudioMutation")) {
                                showView(itemView);
                            }
                        }
                    } else {
                        if (type.getRecordType() == 7
                                || type.getRecordType() == 8
                                || type.getRecordType() == 9
                                || type.getRecordType() == 10
                                || type.getRecordType() == 11
                                || type.getRecordType() == 12
                        ) {
                            hideView(itemView);
                        } else {
                            showView(itemView);
                        }
                    }
                } else {
                    // Unselected chips are hidden whenever isFilterValid() returns true.
                    hideView(itemView);
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden chips take no space and the flow layout closes the
     * gap.
     */
    private void hideView(View itemView) {
        itemView.setVisibility(View.GONE);
    }

    private void showView(View itemView) {
        itemView.setVisibility(View.VISIBLE);
    }
}
