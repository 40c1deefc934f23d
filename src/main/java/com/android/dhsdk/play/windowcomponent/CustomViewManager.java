/*
 * Keeps the overlay views drawn over a multi-cell player in three concurrent maps: one view per
 * key for the whole play window, one per cell window and key, and one per play surface (main or
 * child) and key. Views are built by registered generators chosen by matching view type and key.
 * The constructor registers a default generator and requests the built-in views that the global
 * config flags turn on. Each requested (type, key) pair is kept in customViewInfoSet, and that set
 * is replayed when cell windows, child surfaces or the play window appear later. Window and
 * playback events received through IWindowEvent and IMediaPlayEvent are passed on to each stored
 * view that implements the same interface.
 */
package com.android.dhsdk.play.windowcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.CellSelectedBorderCustomView;
import com.android.dhsdk.play.customview.DefaultIndicatorView;
import com.android.dhsdk.play.customview.DefaultStatusCustomView;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.customview.LoadingCustomView;
import com.android.dhsdk.play.customview.PlayFailedCustomView;
import com.android.dhsdk.play.customview.SimpleCustomBaseView;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Views stay in the maps until one of the remove methods takes them out. The unbind, detach and
 * show-background callbacks below only notify the views and never remove them, so a cell object
 * keeps its views across bind and unbind.
 */
public class CustomViewManager implements IWindowEvent, IMediaPlayEvent {
    /**
     * Play-window views are stored under the bare key, for example
     * "custom_view_default_indicator", so the whole play window has at most one view per key.
     */
    private final Map<String, CustomBaseView> playCustomViewsMap = new ConcurrentHashMap<>();
    /**
     * Cell views are stored under "cell-<hashCode of the CellWindow>-<key>". For example, a cell
     * whose hashCode is 1234 with key custom_view_default_status is stored as
     * "cell-1234-custom_view_default_status".
     */
    private final Map<String, CustomBaseView> cellCustomViewsMap = new ConcurrentHashMap<>();
    /**
     * Surface views are stored under "surface-<hashCode of the CellPlayWindow>-<key>". The main
     * and child surfaces of one cell are separate objects, so each gets its own entry for the same
     * key.
     */
    private final Map<String, CustomBaseView> surfaceCustomViewsMap = new ConcurrentHashMap<>();
    /**
     * Searched in insertion order, and the first match wins. The constructor adds the default
     * generator first, so for the five pairs it matches it takes priority over any generator
     * registered later.
     */
    private final List<ICustomViewGenerator> customViewGenerators = new ArrayList<>();
    /**
     * Holds every (type, key) request that found a generator. CustomViewInfo equality removes
     * duplicates. Only removeCustomView(type, key) takes a pair out again; the per-window
     * overloads leave it in place.
     */
    private final Set<CustomViewInfo> customViewInfoSet = new HashSet<>();

    private final Context context;
    private final IPlayWindowInner playWindow;
    private final IWindowEvent windowEvent;
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    private final PlayerScreenshotManager screenshotManager;

    /**
     * Read from the play window in the constructor and passed unchanged to each loading view. It
     * stays null when the manager is built without a play window.
     */
    private PlayWindowResource resource;
    /**
     * A value of -1 means no width was set. The default generator applies this width to a new
     * border view only when it is above -1.
     */
    private float cellWindowBorderWidth = -1;
    /**
     * A value of 0 means no color was set. A new border view gets this color only when it is
     * nonzero; otherwise it keeps the color from the resource.
     */
    private int cellWindowBorderColorId = 0;
    /**
     * The image handed to each new default-status view. setDefaultStatusBitmap also pushes it to
     * existing views. Null leaves newly generated views with their own image.
     */
    private Bitmap openBitmap;
    /**
     * The image given to each new play-failed view. Null means new views keep their own refresh
     * image.
     */
    private Bitmap refreshBitmap;
    /**
     * Text for the help button of new play-failed views. It is applied only when non-empty.
     */
    private String helpStr;
    /**
     * Read only when a loading view is generated. Changing it later affects only loading views
     * created after the change.
     */
    private boolean showLoadingWhenViewAdded = false;

    /**
     * Order matters: the border color and width are read from the resource before
     * createDefaultCustomViewAndGenerator runs, because that call can already build border views
     * for existing cells. playGlobalConfigGet must not be null, since its flags are read
     * unconditionally during construction.
     */
    public CustomViewManager(Context context,
                             IPlayWindowInner playWindow,
                             IWindowEvent windowEvent,
                             IPlayGlobalConfigGet playGlobalConfigGet,
                             PlayerScreenshotManager screenshotManager) {
        this.context = context;
        this.playWindow = playWindow;
        this.windowEvent = windowEvent;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.screenshotManager = screenshotManager;

        // Without a play window the resource and border fields keep their defaults. The
        // generator-based add methods then return early, so no views are created.
        if (playWindow != null){
            this.resource = playWindow.getCustomResource();
            // getCustomResource() must return a non-null resource here, because the result is
            // dereferenced at once.
            this.cellWindowBorderColorId = resource.getCellWindowBorderColor();
            this.cellWindowBorderWidth = resource.getCellWindowBorderWidth();
        }

        createDefaultCustomViewAndGenerator();
    }

    /**
     * Registers the built-in generator first and then requests each built-in view whose config
     * flag is on. A request records the pair even when no cell exists yet, so the view is still
     * created once cells appear through onCellWindowCreated.
     */
    private void createDefaultCustomViewAndGenerator() {
        // match and generate must accept exactly the same five (type, key) pairs. If a pair were
        // accepted by match but not by generate, addCustomView would pick this generator and
        // receive null, and no view would be stored.
        addCustomViewGenerator(new ICustomViewGenerator() {
            // Builds a new instance on each call. For the four cell and surface pairs that means
            // one instance per cell or surface. It returns null for any pair it does not know and
            // whenever playWindow is null.
            @Override
            public CustomBaseView generate(@NonNull CustomViewType customViewType, @NonNull String key) {
                if (playWindow == null){
                    return null;
                }

                // The indicator belongs to the whole play window and is stored once under its key.
                if (customViewType == CustomViewType.IN_PLAY_WINDOW && key.equals("custom_view_default_indicator")){
                    return new DefaultIndicatorView(context, playWindow);
                }
                else if (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_cell_selected_border")){
                    // Each cell gets its own border view built from the play window's resource.
                    // The stored color and width override the resource values only when they were
                    // set, as tested by the nonzero and above -1 checks.
                    CellSelectedBorderCustomView customView = new CellSelectedBorderCustomView(context, playWindow, playWindow.getCustomResource(), false);
                    if (cellWindowBorderColorId != 0) customView.setCellWindowBorderColorID(cellWindowBorderColorId);
                    if (cellWindowBorderWidth > -1) customView.setCellWindowBorderWidth(cellWindowBorderWidth);
                    return customView;
                }
                else if (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_default_status")){
                    // Shows the default status image for a cell. The stored open image replaces
                    // the view's own image only when one has been set.
                    DefaultStatusCustomView customView = new DefaultStatusCustomView(context, playWindow.getCustomResource());
                    if (openBitmap != null) customView.setDefaultImage(openBitmap);
                    customView.setAddCameraBtnClickListener(new DefaultStatusCustomView.OnAddCameraBtnClickListener() {
                        // Reports Control_Open for that cell to the outer window listener first
                        // and then selects the cell. Listeners therefore see the open request
                        // before the selection change, and either step is skipped if its target is
                        // null.
                        @Override
                        public void onClick(int winIndex) {
                            if (windowEvent != null){
                                windowEvent.onControlClick(winIndex, ControlType.Control_Open);
                            }
                            if (playWindow != null){
                                playWindow.setSelectWindow(winIndex);
                            }
                        }
                    });
                    return customView;
                }
                else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_loading")){
                    // This is the only built-in view that takes the screenshot manager and the
                    // showLoadingWhenViewAdded flag, and it reads them as they are at generation
                    // time.
                    return new LoadingCustomView(context, playGlobalConfigGet, resource, screenshotManager, showLoadingWhenViewAdded);
                }
                else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_play_failed")){
                    // Play-failed view for one surface. A click on its refresh button is forwarded
                    // to the outer window listener under the clicked cell's index.
                    PlayFailedCustomView customView = new PlayFailedCustomView(context, playWindow.getCustomResource());
                    customView.setPlayFailedCustomViewListener(new PlayFailedCustomView.OnPlayFailedCustomViewListener() {
                        // A single click sends both refresh control types, in this order, so a
                        // listener that reacts to either one is triggered.
                        @Override
                        public void onRefreshBtnClick(View view, int winIndex) {
                            if (windowEvent != null){
                                windowEvent.onControlClick(winIndex, ControlType.Control_Refresh);
                                windowEvent.onControlClick(winIndex, ControlType.Control_Reflash);
                            }
                        }
                    });
                    // Empty or null help text and a null refresh image leave the view's own
                    // values. The global config is always handed over.
                    if (!TextUtils.isEmpty(helpStr)) customView.setHelpBtnText(helpStr);
                    if (refreshBitmap != null) customView.setRefreshImage(refreshBitmap);
                    customView.setPlayGlobalConfigGet(playGlobalConfigGet);
                    return customView;
                }
                // Any other combination of type and key ends here with null. The callers check for
                // null and then store nothing.
                return null;
            }

            // Answers only for the five built-in pairs. Key comparison is by string equality, so a
            // key differing only in letter case does not match.
            @Override
            public boolean match(@NonNull CustomViewType customViewType, @NonNull String key) {
                if (customViewType == CustomViewType.IN_PLAY_WINDOW && key.equals("custom_view_default_indicator")){
                    return true;
                }
                else if (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_cell_selected_border")){
                    return true;
                }
                else if (customViewType == CustomViewType.IN_CELL_WINDOW && key.equals("custom_view_default_status")){
                    return true;
                }
                else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_loading")){
                    return true;
                }
                else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key.equals("custom_view_play_failed")){
                    return true;
                }
                return false;
            }
        });

        // Each enabled built-in goes through addCustomView, so the generator registered just above
        // is found by its match method. Cell and surface views are only created for cells that
        // already have view holders.
        if (playGlobalConfigGet.isShowDefaultSelectedBorder()){
            addCustomView(CustomViewType.IN_CELL_WINDOW, "custom_view_cell_selected_border");
        }
        if (playGlobalConfigGet.isNeedIndicator()){
            addCustomView(CustomViewType.IN_PLAY_WINDOW, "custom_view_default_indicator");
        }
        if (playGlobalConfigGet.isShowDefaultInitLayout()){
            addCustomView(CustomViewType.IN_CELL_WINDOW, "custom_view_default_status");
        }
        if (playGlobalConfigGet.isShowLoadingView()){
            addCustomView(CustomViewType.IN_SURFACE_WINDOW, "custom_view_loading");
        }
        if (playGlobalConfigGet.isShowDefaultPlayFailedLayout()){
            addCustomView(CustomViewType.IN_SURFACE_WINDOW, "custom_view_play_failed");
        }
    }

    /**
     * A generator already present by equals is not added twice. Addition order sets priority both
     * in addCustomView and in the replay loops, and this class provides no way to remove a
     * generator.
     */
    public void addCustomViewGenerator(ICustomViewGenerator generator){
        if (!customViewGenerators.contains(generator)) customViewGenerators.add(generator);
    }

    /**
     * Picks the first generator whose match accepts the pair and hands it to the add method for
     * that type. For example, IN_SURFACE_WINDOW with "custom_view_loading" goes to
     * addSurfaceCustomView, which builds one loading view for each existing main and child
     * surface. A pair with no matching generator is only logged and is not recorded, so it is
     * never replayed.
     */
    public void addCustomView(@NonNull CustomViewType customViewType, @NonNull String key){
        DHPlayerLog.debug("Window addCustomView customViewType=" + customViewType + " key=" + key);
        ICustomViewGenerator generator = null;
        for(ICustomViewGenerator g : customViewGenerators){
            if (g.match(customViewType, key)){
                generator = g;
                break;
            }
        }
        if (generator == null){
            DHPlayerLog.error("addCustomView Cannot find useful generator! key=" + key);
            return;
        }

        if (customViewType == CustomViewType.IN_PLAY_WINDOW){
            addPlayCustomView(generator, customViewType, key);
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW){
            addCellCustomView(generator, customViewType, key);
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW){
            addSurfaceCustomView(generator, customViewType, key);
        }
    }

    /**
     * Places a view that the caller built into one target chosen by winIndex. The view's own type
     * and key decide the target map, and a view with no type or an empty key is ignored. Only the
     * play-window branch records the pair in customViewInfoSet, so cells created later do not get
     * copies of cell or surface views added this way.
     */
    public void addCustomView(int winIndex, @NonNull CustomBaseView customView){
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        if (customViewType == null || TextUtils.isEmpty(key)) return;

        if (customViewType == CustomViewType.IN_PLAY_WINDOW){
            addPlayCustomView(customView);
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW){
            // playWindow is used without a null check here, so the cell and surface branches need
            // a play window. An unknown winIndex returns without doing anything.
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow == null) return;
            addCellCustomView(cellWindow, customView);
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW){
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow == null) return;
            // The same instance is stored under the main surface's key and then, marked as child,
            // under the child surface's key. When both surfaces exist, that one object ends up
            // with its child flag set to true.
            if (cellWindow.getCellPlayWin() != null) addSurfaceCustomView(cellWindow.getCellPlayWin(), customView);
            if (cellWindow.getChildCellPlayWin() != null) {
                customView.setChild(true);
                addSurfaceCustomView(cellWindow.getChildCellPlayWin(), customView);
            }
        }
    }

    /**
     * Only affects loading views generated after this call. Loading views that already exist are
     * not updated.
     */
    public void showLoadingWhenViewAdded(boolean showLoadingWhenViewAdded) {
        this.showLoadingWhenViewAdded = showLoadingWhenViewAdded;
    }

    /**
     * Records the view info and creates the view for the play window right away.
     */
    public void addPlayCustomView(@NonNull ICustomViewGenerator generator, @NonNull CustomViewType customViewType, @NonNull String key) {
        // Does nothing without a play window: the pair is not recorded and no view is built.
        if (playWindow == null) return;

        // The pair is recorded before generation. If generate returns null,
        // onPlayWindowInitialized later sees the key missing from the map and asks again.
        customViewInfoSet.add(new CustomViewInfo(customViewType, key));

        // An existing entry for the key wins, so calling this again for the same key does not
        // build a second view.
        if (customViewType == CustomViewType.IN_PLAY_WINDOW && !TextUtils.isEmpty(key)
                && playCustomViewsMap.get(key) == null){
            CustomBaseView customView = generator.generate(customViewType, key);
            if (customView != null){
                customView.setPlayWindow(playWindow);
                // When isAddCustomViewWhenShow is on, the view is only stored and is not attached
                // to the play window here.
                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) playWindow.addPlayWindowCustomView(customView);
                // The map lookup above uses the requested key, but the view is stored under its
                // own getKey(). Both are expected to be the same string.
                playCustomViewsMap.put(customView.getKey(), customView);
            }
        }
    }

    /**
     * Records the view info and creates the view for every cell window that already exists.
     */
    public void addCellCustomView(@NonNull ICustomViewGenerator generator, @NonNull CustomViewType customViewType, @NonNull String key) {
        // Returns at once without a play window. Otherwise the pair is recorded even if the cell
        // list turns out to be empty.
        if (playWindow == null) return;

        customViewInfoSet.add(new CustomViewInfo(customViewType, key));

        // Only cells whose view holders exist now are covered. Cells created later get the view
        // through onCellWindowCreated, using the pair recorded above.
        List<CellWindow> cellWindowList = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindowList == null || cellWindowList.isEmpty ()) return;
        for (CellWindow cellWindow : cellWindowList){
            if (cellWindow == null) continue;

            // The type check repeats the dispatch done in addCustomView. Called directly with
            // another type, this method records the pair but creates nothing.
            if (customViewType == CustomViewType.IN_CELL_WINDOW && !TextUtils.isEmpty(key)
                    && cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key)) == null){
                CustomBaseView customView = generator.generate(customViewType, key);
                if (customView != null){
                    customView.setPlayWindow(playWindow);
                    if (!playGlobalConfigGet.isAddCustomViewWhenShow()) cellWindow.addCustomView(customView);
                    // Like the play path, the entry is keyed by the view's own getKey() combined
                    // with the cell's hash.
                    cellCustomViewsMap.put(getCellCustomViewKey(cellWindow, customView.getKey()), customView);
                }
            }
        }
    }

    /**
     * Records the view info and creates the view for the play surfaces of every cell window that already exists.
     */
    public void addSurfaceCustomView(@NonNull ICustomViewGenerator generator, @NonNull CustomViewType customViewType, @NonNull String key) {
        // Records the pair and then covers both surfaces of each existing cell. New cells and new
        // child surfaces are handled later by the two replay callbacks.
        if (playWindow == null) return;

        customViewInfoSet.add(new CustomViewInfo(customViewType, key));

        List<CellWindow> cellWindowList = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindowList == null || cellWindowList.isEmpty ()) return;
        for (CellWindow cellWindow : cellWindowList){
            CellPlayWindow cellPlayWin = cellWindow.getCellPlayWin();
            if (cellPlayWin != null){
                // The main and child surfaces are handled independently. Each one is skipped only
                // if an entry already exists under its own surface key.
                addSurfaceCustomView(cellPlayWin, generator, customViewType, key);
            }
            CellPlayWindow childPlayWin = cellWindow.getChildCellPlayWin();
            if (childPlayWin != null){
                addSurfaceCustomView(childPlayWin, generator, customViewType, key);
            }
        }
    }

    /**
     * Builds a fresh view for one surface when none is stored for that surface and key. The child
     * flag comes from the surface itself, so one generator serves both main and child surfaces.
     */
    private void addSurfaceCustomView(@NonNull CellPlayWindow cellPlayWindow, @NonNull ICustomViewGenerator generator, @NonNull CustomViewType customViewType, @NonNull String key) {
        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && !TextUtils.isEmpty(key)
                && surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellPlayWindow, key)) == null){
            CustomBaseView customView = generator.generate(customViewType, key);
            if (customView != null){
                customView.setPlayWindow(playWindow);
                customView.setChild(cellPlayWindow.isChild());
                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) cellPlayWindow.addCustomView(customView);
                // Unlike the play and cell paths, the entry is stored under the requested key
                // rather than the view's getKey().
                surfaceCustomViewsMap.put(getSurfaceCustomViewKey(cellPlayWindow, key), customView);
            }
        }
    }

    /**
     * Adds a view the caller built to the play window and records its pair. If a view is already
     * stored under the same key, the new one is neither attached nor stored.
     */
    public void addPlayCustomView(@NonNull CustomBaseView customView) {
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        if (playWindow == null || customViewType == null || TextUtils.isEmpty(key)) return;

        customViewInfoSet.add(new CustomViewInfo(customViewType, key));

        if (playCustomViewsMap.get(key) == null){
            customView.setPlayWindow(playWindow);
            if (!playGlobalConfigGet.isAddCustomViewWhenShow()) playWindow.addPlayWindowCustomView(customView);
            playCustomViewsMap.put(customView.getKey(), customView);
        }
    }

    /**
     * Adds a caller-built view to one cell. There is no play-window check and no setPlayWindow
     * call, so the view keeps whatever play window it was given. The pair is not recorded, and if
     * the cell already has a view under that key the method returns silently.
     */
    public void addCellCustomView(@NonNull CellWindow cellWindow, @NonNull CustomBaseView customView){
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        if (customViewType == null || TextUtils.isEmpty(key)
                || cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key)) != null) return;

        if (!playGlobalConfigGet.isAddCustomViewWhenShow()) cellWindow.addCustomView(customView);
        cellCustomViewsMap.put(getCellCustomViewKey(cellWindow, key), customView);
    }

    /**
     * Adds a caller-built view to one surface. Its child flag is left as the caller set it, and
     * the pair is not recorded, so other surfaces and new surfaces do not receive it.
     */
    public void addSurfaceCustomView(@NonNull CellPlayWindow cellPlayWindow, @NonNull CustomBaseView customView){
        CustomViewType customViewType = customView.getCustomViewType();
        String key = customView.getKey();
        if (customViewType == null || TextUtils.isEmpty(key)
                || surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellPlayWindow, key)) != null) return;

        if (!playGlobalConfigGet.isAddCustomViewWhenShow()) cellPlayWindow.addCustomView(customView);
        surfaceCustomViewsMap.put(getSurfaceCustomViewKey(cellPlayWindow, key), customView);
    }

    /**
     * Detaches and forgets the single play-window view. customViewInfoSet is left unchanged, so a
     * later onPlayWindowInitialized builds the view again from its generator.
     */
    public void removePlayCustomView(@NonNull String key){
        if (playWindow == null) return;

        CustomBaseView customView = playCustomViewsMap.get(key);
        if (customView != null){
            playCustomViewsMap.remove(key);
            playWindow.removePlayWindowCustomView(customView);
        }
    }

    /**
     * Removes the key from each cell that currently has a view holder. Entries belonging to cells
     * outside that list stay in the map.
     */
    public void removeCellCustomView(@NonNull String key){
        if (playWindow == null) return;

        List<CellWindow> cellWindowList = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindowList == null || cellWindowList.isEmpty ()) return;
        for (CellWindow cellWindow : cellWindowList){
            if (cellWindow == null) continue;

            // remove returns the stored view, so lookup and removal happen in one map call. A null
            // result means this cell has no view under the key.
            CustomBaseView customView = cellCustomViewsMap.remove(getCellCustomViewKey(cellWindow, key));
            if (customView != null){
                cellWindow.removeCustomView(customView);
            }
        }
    }

    /**
     * Removes one cell's view for the key. The pair stays recorded, so the same cell gets a new
     * view if onCellWindowCreated runs for it again.
     */
    public void removeCellCustomView(@NonNull CellWindow cellWindow, @NonNull String key){
        if (playWindow == null) return;

        CustomBaseView customView = cellCustomViewsMap.remove(getCellCustomViewKey(cellWindow, key));
        if (customView != null){
            cellWindow.removeCustomView(customView);
        }
    }

    /**
     * Removes the key from the main and child surfaces of every cell currently in the list. Each
     * surface is handled only if it exists.
     */
    public void removeSurfaceCustomView(@NonNull String key){
        if (playWindow == null) return;

        List<CellWindow> cellWindowList = playWindow.getCellWindowInViewHolderCreated();
        if (cellWindowList == null || cellWindowList.isEmpty ()) return;
        for (CellWindow cellWindow : cellWindowList){
            if (cellWindow == null) continue;

            CellPlayWindow cellPlayWin = cellWindow.getCellPlayWin();
            if (cellPlayWin != null){
                CustomBaseView customView = surfaceCustomViewsMap.remove(getSurfaceCustomViewKey(cellPlayWin, key));
                if (customView != null){
                    cellPlayWin.removeCustomView(customView);
                }
            }

            CellPlayWindow childPlayWin = cellWindow.getChildCellPlayWin();
            if (childPlayWin != null){
                CustomBaseView customView = surfaceCustomViewsMap.remove(getSurfaceCustomViewKey(childPlayWin, key));
                if (customView != null){
                    childPlayWin.removeCustomView(customView);
                }
            }

        }
    }

    /**
     * Removes one surface's view. The recorded pair is kept.
     */
    public void removeSurfaceCustomView(@NonNull CellPlayWindow cellPlayWindow, @NonNull String key){
        if (playWindow == null) return;

        CustomBaseView customView = surfaceCustomViewsMap.remove(getSurfaceCustomViewKey(cellPlayWindow, key));
        if (customView != null){
            cellPlayWindow.removeCustomView(customView);
        }
    }

    /**
     * Forgets the pair first, so no later cell creation, child surface or play-window
     * initialization brings the view back. It then removes all existing instances of that type and
     * key.
     */
    public void removeCustomView(@NonNull CustomViewType customViewType, @NonNull String key){
        customViewInfoSet.remove(new CustomViewInfo(customViewType, key));
        if (customViewType == CustomViewType.IN_PLAY_WINDOW){
            removePlayCustomView(key);
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW){
            removeCellCustomView(key);
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW){
            removeSurfaceCustomView(key);
        }
    }

    /**
     * Removes the view from a single cell and its surfaces only. The pair stays recorded, so other
     * cells keep their views and newly created cells still get one. For IN_PLAY_WINDOW, winIndex
     * is ignored and the one shared view is removed.
     */
    public void removeCustomView(int winIndex, @NonNull CustomViewType customViewType, @NonNull String key){
        if (customViewType == CustomViewType.IN_PLAY_WINDOW){
            removePlayCustomView(key);
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW){
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow == null) return;
            removeCellCustomView(cellWindow, key);
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW){
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow == null) return;
            if (cellWindow.getCellPlayWin() != null) removeSurfaceCustomView(cellWindow.getCellPlayWin(), key);
            if (cellWindow.getChildCellPlayWin() != null) removeSurfaceCustomView(cellWindow.getChildCellPlayWin(), key);
        }
    }

    /**
     * Stores the width for border views generated later and pushes it to every existing border
     * view. For example, a width of 3 is stored as 3.0f; it passes the generator's "above -1" test
     * and is sent to all existing cells.
     */
    public void setCellWindowBorderWidth(int width){
        // The chained assignment converts the int to float once and gives the same value to both
        // the field and the local.
        float borderWidth = this.cellWindowBorderWidth = width;
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()){
            if (entry.getValue() instanceof CellSelectedBorderCustomView){
                ((CellSelectedBorderCustomView)entry.getValue()).setCellWindowBorderWidth(borderWidth);
            }
        }
    }

    /**
     * Existing border views always receive the new color. A value of 0 is also stored, but the
     * generator then skips it for new views, so they fall back to the resource color.
     */
    public void setCellWindowBorderColor(int selectedBorderColorResId){
        cellWindowBorderColorId = selectedBorderColorResId;
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()){
            if (entry.getValue() instanceof CellSelectedBorderCustomView){
                ((CellSelectedBorderCustomView)entry.getValue()).setCellWindowBorderColorID(cellWindowBorderColorId);
            }
        }
    }

    /**
     * Passing null clears the stored image so new views keep their own image. Existing
     * default-status views, however, are handed null directly.
     */
    public void setDefaultStatusBitmap(Bitmap openBitmap) {
        this.openBitmap = openBitmap;
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()){
            if (entry.getValue() instanceof DefaultStatusCustomView){
                ((DefaultStatusCustomView)entry.getValue()).setDefaultImage(openBitmap);
            }
        }
    }

    /**
     * Existing play-failed views receive the text even when it is empty or null, while new views
     * get it only when it is non-empty.
     */
    public void setHelpTextStr(String helpStr) {
        this.helpStr = helpStr;
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()){
            if (entry.getValue() instanceof PlayFailedCustomView){
                ((PlayFailedCustomView)entry.getValue()).setHelpBtnText(this.helpStr);
            }
        }
    }

    /**
     * The progress view is not stored in a field. Loading views generated after this call do not
     * receive it; it reaches only the loading views that exist now.
     */
    public void setProgressView(View progressView) {
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()){
            if (entry.getValue() instanceof LoadingCustomView){
                ((LoadingCustomView)entry.getValue()).setProgressView(progressView);
            }
        }
    }

    /**
     * Stores the refresh image for future play-failed views and pushes it to existing ones,
     * including a null value.
     */
    public void setRefreshImageBitmap(Bitmap refreshBitmap) {
        this.refreshBitmap = refreshBitmap;
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()){
            if (entry.getValue() instanceof PlayFailedCustomView){
                ((PlayFailedCustomView)entry.getValue()).setRefreshImage(refreshBitmap);
            }
        }
    }

    /**
     * Finds the surface of the cell at winIndex for the given stream type and returns that
     * surface's views. If there is no such surface, the result is an empty immutable list.
     */
    public List<CustomBaseView> getCustomViews(int winIndex, int streamType){
        CellPlayWindow cellPlayWindow = playWindow.getCellPlayWindowByWinIndex(winIndex, streamType);
        if (cellPlayWindow != null){
            return getCustomViews(cellPlayWindow);
        }
        return Collections.emptyList();
    }

    /**
     * Returns the views of the cell at winIndex together with those of its surfaces. An unknown
     * index gives an empty immutable list.
     */
    public List<CustomBaseView> getCustomViews(int winIndex){
        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
        if (cellWindow != null){
            return getCustomViews(cellWindow);
        }
        return Collections.emptyList();
    }

    /**
     * Returns a new list copied from the chosen map, so callers may change it without affecting
     * the stored views.
     */
    public List<CustomBaseView> getCustomViews(@NonNull CustomViewType customViewType){
        if (customViewType == CustomViewType.IN_PLAY_WINDOW){
            return new ArrayList<>(playCustomViewsMap.values());
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW){
            return new ArrayList<>(cellCustomViewsMap.values());
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW){
            return new ArrayList<>(surfaceCustomViewsMap.values());
        }
        return Collections.emptyList();
    }

    /**
     * Covers only cell and surface views; play-window views are read with getPlayCustomView.
     * isChild picks the child surface, and a missing surface gives null.
     */
    public CustomBaseView getCustomView(@NonNull CellWindow cellWindow, @NonNull CustomViewType customViewType, @NonNull String key, boolean isChild){
        if (customViewType == CustomViewType.IN_CELL_WINDOW){
            return cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key));
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW){
            CellPlayWindow cellPlayWindow = isChild ? cellWindow.getChildCellPlayWin() : cellWindow.getCellPlayWin();
            if (cellPlayWindow == null) return null;
            return surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellPlayWindow, key));
        }
        return null;
    }

    public CustomBaseView getPlayCustomView(@NonNull String key){
        return playCustomViewsMap.get(key);
    }

    /**
     * Checks by the composite cell key, so the same key on another cell does not count.
     */
    public boolean isCellCustomViewExist(@NonNull CellWindow cellWindow, String key) {
        return cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, key)) != null;
    }

    /**
     * Scans every surface entry and keeps those whose composite key contains "surface-" followed
     * by this surface's hashCode, the prefix written by getSurfaceCustomViewKey.
     */
    public List<CustomBaseView> getCustomViews(@NonNull CellPlayWindow cellPlayWindow){
        List<CustomBaseView> result = new ArrayList<>();
        for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()){
            if (entry.getKey().contains("surface-" + cellPlayWindow.hashCode())) result.add(entry.getValue());
        }
        return result;
    }

    /**
     * Collects the cell's own entries and then the entries of both its surfaces. Surface entries
     * are read only when a main surface exists, so a cell with only a child surface returns just
     * its cell views.
     */
    public List<CustomBaseView> getCustomViews(@NonNull CellWindow cellWindow){
        List<CustomBaseView> result = new ArrayList<>();
        for (Map.Entry<String, CustomBaseView> entry : cellCustomViewsMap.entrySet()){
            if (entry.getKey().contains("cell-" + cellWindow.hashCode())) result.add(entry.getValue());
        }

        CellPlayWindow mainCellPlayWin = cellWindow.getCellPlayWin();
        CellPlayWindow childCellPlayWin = cellWindow.getChildCellPlayWin();
        if (mainCellPlayWin != null){
            for (Map.Entry<String, CustomBaseView> entry : surfaceCustomViewsMap.entrySet()){
                if (entry.getKey().contains("surface-" + mainCellPlayWin.hashCode()) ||
                    childCellPlayWin != null && entry.getKey().contains("surface-" + childCellPlayWin.hashCode())){
                    result.add(entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Returns a new list of all stored views in this order: play-window views, then cell views,
     * then surface views.
     */
    public List<CustomBaseView> getAllCustomViews(){
        List<CustomBaseView> views = new ArrayList<>();
        views.addAll(new ArrayList<>(playCustomViewsMap.values()));
        views.addAll(new ArrayList<>(cellCustomViewsMap.values()));
        views.addAll(new ArrayList<>(surfaceCustomViewsMap.values()));
        return views;
    }

    /**
     * Depends on hashCode staying stable for the life of the cell object. If it changed, lookups
     * would miss views that are already stored.
     */
    private String getCellCustomViewKey(@NonNull CellWindow cellWindow, @NonNull String key){
        return "cell-" + cellWindow.hashCode() + "-" + key;
    }

    /**
     * Built the same way as the cell key, but with the surface prefix and the surface's hashCode.
     */
    private String getSurfaceCustomViewKey(@NonNull CellPlayWindow cellPlayWindow, @NonNull String key){
        return "surface-" + cellPlayWindow.hashCode() + "-" + key;
    }

    /**
     * Immutable pair of view type and key used as an element of customViewInfoSet. It is built
     * fresh for each add and remove.
     */
    public static class CustomViewInfo{
        public final CustomViewType customViewType;
        public final String key;

        public CustomViewInfo(CustomViewType customViewType, String key) {
            this.customViewType = customViewType;
            this.key = key;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (obj instanceof CustomViewInfo){
                CustomViewInfo customViewInfo = (CustomViewInfo) obj;
                // The type is compared by identity and the key with equals, so equality needs a
                // non-null key.
                if (customViewInfo.customViewType == customViewType && customViewInfo.key.equals(key)) return true;
                else return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The sum of the two hash codes. It stays consistent with equals, because equal pairs
            // have equal parts.
            return customViewType.hashCode() + key.hashCode();
        }
    }

    /**
     * Uses the non-short-circuit | so that every map is visited even after a view returns true.
     * The result is true if any view in any map handled the end of the move.
     */
    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        return onMoveWindowEnd(playCustomViewsMap, winIndex) |
                onMoveWindowEnd(cellCustomViewsMap, winIndex)|
                onMoveWindowEnd(surfaceCustomViewsMap, winIndex);
    }

    /**
     * Replays the recorded cell and surface pairs for a newly created cell. Each missing entry is
     * built by the first matching generator. The loop breaks after that generator even if it
     * returned null, so later generators are never tried for that pair.
     */
    @Override
    public void onCellWindowCreated(CellWindow cellWindow) {
        for (CustomViewInfo customViewInfo : customViewInfoSet){
            if (customViewInfo.customViewType == CustomViewType.IN_CELL_WINDOW){
                CustomBaseView callCustomView = cellCustomViewsMap.get(getCellCustomViewKey(cellWindow, customViewInfo.key));
                if (callCustomView == null){
                    for(ICustomViewGenerator g : customViewGenerators){
                        if (!g.match(customViewInfo.customViewType, customViewInfo.key)) continue;
                        CustomBaseView customView = g.generate(customViewInfo.customViewType, customViewInfo.key);
                        if (customView != null){
                            customView.setPlayWindow(playWindow);
                            // Follows the same attach rule as the add paths: with
                            // isAddCustomViewWhenShow on, the view is stored but not attached
                            // here.
                            if (!playGlobalConfigGet.isAddCustomViewWhenShow()) cellWindow.addCustomView(customView);
                            cellCustomViewsMap.put( getCellCustomViewKey(cellWindow, customView.getKey()), customView);
                        }
                        break;
                    }
                }
            }
            else if (customViewInfo.customViewType == CustomViewType.IN_SURFACE_WINDOW){
                // Main surface: its views keep the generator's default child flag, because
                // setChild is not called on this branch.
                CellPlayWindow cellPlayWin = cellWindow.getCellPlayWin();
                if (cellPlayWin != null){
                    CustomBaseView surfaceCustomView = surfaceCustomViewsMap.get(getSurfaceCustomViewKey(cellPlayWin, customViewInfo.key));
                    if (surfaceCustomView == null){
                        for(ICustomViewGenerator g : customViewGenerators){
                            if (!g.match(customViewInfo.customViewType, customViewInfo.key)) continue;
                            CustomBaseView customView = g.generate(customViewInfo.customViewType, customViewInfo.key);
                            if (customView != null){
                                customView.setPlayWindow(playWindow);
                                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) cellPlayWin.addCustomView(customView);
                                surfaceCustomViewsMap.put( getSurfaceCustomViewKey(cellPlayWin, customView.getKey()), customView);
                            }
                            break;
                        }
                    }
                }

                // Child surface: views built here are marked as child explicitly before they are
                // attached and stored.
                CellPlayWindow childCellPlayWin = cellWindow.getChildCellPlayWin();
                if (childCellPlayWin != null){
                    CustomBaseView surfaceCustomView = surfaceCustomViewsMap.get(getSurfaceCustomViewKey(childCellPlayWin, customViewInfo.key));
                    if (surfaceCustomView == null){
                        for(ICustomViewGenerator g : customViewGenerators){
                            if (!g.match(customViewInfo.customViewType, customViewInfo.key)) continue;
                            CustomBaseView customView = g.generate(customViewInfo.customViewType, customViewInfo.key);
                            if (customView != null){
                                customView.setPlayWindow(playWindow);
                                customView.setChild(true);
                                if (!playGlobalConfigGet.isAddCustomViewWhenShow()) childCellPlayWin.addCustomView(customView);
                                surfaceCustomViewsMap.put( getSurfaceCustomViewKey(childCellPlayWin, customView.getKey()), customView);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replays only the surface pairs, and only for the new child surface. The cell's own views and
     * its main surface are left as they are. A null child is skipped for every pair.
     */
    @Override
    public void onChildCellPlayWindowAdded(CellPlayWindow childCellPlayWin) {
        for (CustomViewInfo customViewInfo : customViewInfoSet){
            if (customViewInfo.customViewType == CustomViewType.IN_SURFACE_WINDOW && childCellPlayWin != null
                    && surfaceCustomViewsMap.get(getSurfaceCustomViewKey(childCellPlayWin, customViewInfo.key)) == null){
                for(ICustomViewGenerator g : customViewGenerators){
                    if (!g.match(customViewInfo.customViewType, customViewInfo.key)) continue;
                    CustomBaseView customView = g.generate(customViewInfo.customViewType, customViewInfo.key);
                    if (customView != null){
                        customView.setPlayWindow(playWindow);
                        customView.setChild(true);
                        if (!playGlobalConfigGet.isAddCustomViewWhenShow()) childCellPlayWin.addCustomView(customView);
                        surfaceCustomViewsMap.put( getSurfaceCustomViewKey(childCellPlayWin, customView.getKey()), customView);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Forwards the new empty page to views in all three maps that implement IWindowEvent, in the
     * order play, cell, surface.
     */
    @Override
    public void onEmptyPageWindowCreated(PageWindow pageWindow) {
        onEmptyPageWindowCreated(playCustomViewsMap, pageWindow);
        onEmptyPageWindowCreated(cellCustomViewsMap, pageWindow);
        onEmptyPageWindowCreated(surfaceCustomViewsMap, pageWindow);
    }

    /**
     * First creates any play-window views that were requested but are not yet in the map, then
     * passes the initialization only to play-window views. Cell and surface views do not receive
     * this event.
     */
    @Override
    public void onPlayWindowInitialized(PlayWindowMode windowMode, DHPlayerRecyclerView recyclerView) {
        // 根据创建好的view，添加CustomView
        for (CustomViewInfo customViewInfo : customViewInfoSet){
            // addCustomView adds the pair to the set that this loop is iterating. Adding an
            // element that is already present leaves the HashSet unchanged, so the iteration is
            // not disturbed.
            if (customViewInfo.customViewType == CustomViewType.IN_PLAY_WINDOW && !playCustomViewsMap.containsKey(customViewInfo.key)){
                addCustomView(customViewInfo.customViewType, customViewInfo.key);
            }
        }

        // Iterates after the creation loop, so views created just above receive the initialization
        // as well.
        for (Map.Entry<String, CustomBaseView> entry : playCustomViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onPlayWindowInitialized(windowMode, recyclerView);
            }
        }
    }

    /**
     * Passes the mode change and the recycler view to the views in all three maps, in the order
     * play, cell, surface.
     */
    @Override
    public void onPlayWindowModeChange(PlayWindowMode windowMode, DHPlayerRecyclerView recyclerView) {
        onPlayWindowModeChange(playCustomViewsMap, windowMode, recyclerView);
        onPlayWindowModeChange(cellCustomViewsMap, windowMode, recyclerView);
        onPlayWindowModeChange(surfaceCustomViewsMap, windowMode, recyclerView);
    }

    /**
     * Passes the cell's old and new modes to every view that implements IWindowEvent, whichever
     * cell the view belongs to. Each view must check winIndex itself.
     */
    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        onCellWindowModeChanged(playCustomViewsMap, winIndex, oldMode, newMode);
        onCellWindowModeChanged(cellCustomViewsMap, winIndex, oldMode, newMode);
        onCellWindowModeChanged(surfaceCustomViewsMap, winIndex, oldMode, newMode);
    }

    /**
     * Only play-window views receive the reset window info list; cell and surface views do not.
     */
    @Override
    public void onResetWindowInfoList(List<PlayerWindowInfo> playerWindowInfoList, boolean reset, int startIndex, int count) {
        for (Map.Entry<String, CustomBaseView> entry : playCustomViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onResetWindowInfoList(playerWindowInfoList, reset, startIndex, count);
            }
        }
    }

    /**
     * Not passed to any view.
     */
    @Override
    public void onNoMorePage(boolean left) {

    }

    /**
     * Not passed to any view; views see a swap through onSwapCell and onSwapTargetWindow instead.
     */
    @Override
    public void swapWindow(int fromWinIndex, int toWinIndex) {

    }

    /**
     * Drag events of child views are not passed to any view.
     */
    @Override
    public void onChildViewDragging(int winIndex, float dx, float dy) {

    }

    @Override
    public void onChildViewDragEnd(int winIndex, float dx, float dy, int direction) {

    }

    /**
     * Click events go to all views in all three maps, whatever cell they belong to.
     */
    @Override
    public void onClick(int winIndex, int index) {
        onClick(playCustomViewsMap, winIndex, index);
        onClick(cellCustomViewsMap, winIndex, index);
        onClick(surfaceCustomViewsMap, winIndex, index);
    }

    /**
     * Also reached when the default status and play-failed views report clicks to the outer
     * listener, if that listener leads back here.
     */
    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
        onControlClick(playCustomViewsMap, winIndex, controlType);
        onControlClick(cellCustomViewsMap, winIndex, controlType);
        onControlClick(surfaceCustomViewsMap, winIndex, controlType);
    }

    /**
     * Move progress goes to every view. The offsets are passed on unchanged.
     */
    @Override
    public void onMovingWindow(int winIndex, float dx, float dy) {
        onMovingWindow(playCustomViewsMap, winIndex, dx, dy);
        onMovingWindow(cellCustomViewsMap, winIndex, dx, dy);
        onMovingWindow(surfaceCustomViewsMap, winIndex, dx, dy);
    }

    /**
     * Announces the start of a window move to every view. The end of the move is collected through
     * onMoveWindowEnd.
     */
    @Override
    public void onMoveWindowBegin(int winIndex) {
        onMoveWindowBegin(playCustomViewsMap, winIndex);
        onMoveWindowBegin(cellCustomViewsMap, winIndex);
        onMoveWindowBegin(surfaceCustomViewsMap, winIndex);
    }

    /**
     * Selection and unselection are passed to every view. A view such as the border view must
     * compare winIndex against its own cell.
     */
    @Override
    public void onWindowSelected(int winIndex) {
        onWindowSelected(playCustomViewsMap, winIndex);
        onWindowSelected(cellCustomViewsMap, winIndex);
        onWindowSelected(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onWindowUnselected(int winIndex) {
        onWindowUnselected(playCustomViewsMap, winIndex);
        onWindowUnselected(cellCustomViewsMap, winIndex);
        onWindowUnselected(surfaceCustomViewsMap, winIndex);
    }

    /**
     * Scroll enabling is not passed to any view.
     */
    @Override
    public void setScrollEnable(boolean enable) {

    }

    /**
     * Always returns false, whatever the views return, so this manager never reports the double
     * tap as consumed.
     */
    @Override
    public boolean onWindowDBClick(int winIndex, int x, int y) {
        onWindowDBClick(playCustomViewsMap, winIndex, x, y);
        onWindowDBClick(cellCustomViewsMap, winIndex, x, y);
        onWindowDBClick(surfaceCustomViewsMap, winIndex, x, y);
        return false;
    }

    /**
     * The three page values are passed on in the order received.
     */
    @Override
    public void onPageChange(int newPageIndex, int maxPageCount, int currentPageIndex) {
        onPageChange(playCustomViewsMap, newPageIndex, maxPageCount, currentPageIndex);
        onPageChange(cellCustomViewsMap, newPageIndex, maxPageCount, currentPageIndex);
        onPageChange(surfaceCustomViewsMap, newPageIndex, maxPageCount, currentPageIndex);
    }

    /**
     * Both the old and the new index go to every view, so a view can react to either side of the
     * change.
     */
    @Override
    public void onSelectWinIndexChange(int oldIndex, int newIndex) {
        onSelectWinIndexChange(playCustomViewsMap, oldIndex, newIndex);
        onSelectWinIndexChange(cellCustomViewsMap, oldIndex, newIndex);
        onSelectWinIndexChange(surfaceCustomViewsMap, oldIndex, newIndex);
    }

    /**
     * The four split arguments are passed on in the order received.
     */
    @Override
    public void onSplitNumber(int winIndex, int oldType, int newType, int selWinIndex) {
        onSplitNumber(playCustomViewsMap, winIndex, oldType, newType, selWinIndex);
        onSplitNumber(cellCustomViewsMap, winIndex, oldType, newType, selWinIndex);
        onSplitNumber(surfaceCustomViewsMap, winIndex, oldType, newType, selWinIndex);
    }

    /**
     * Restore and maximize events pass their three arguments on in the order received.
     */
    @Override
    public void onResumeWindow(int eZoomMax, int eZoomMin, int winIndex) {
        onResumeWindow(playCustomViewsMap, eZoomMax, eZoomMin, winIndex);
        onResumeWindow(cellCustomViewsMap, eZoomMax, eZoomMin, winIndex);
        onResumeWindow(surfaceCustomViewsMap, eZoomMax, eZoomMin, winIndex);
    }

    @Override
    public void onMaxWindow(int eZoomMax, int eZoomMin, int winIndex) {
        onMaxWindow(playCustomViewsMap, eZoomMax, eZoomMin, winIndex);
        onMaxWindow(cellCustomViewsMap, eZoomMax, eZoomMin, winIndex);
        onMaxWindow(surfaceCustomViewsMap, eZoomMax, eZoomMin, winIndex);
    }

    /**
     * The long press, together with its selected flag, goes to every view.
     */
    @Override
    public void onWindowLongPress(int winIndex, boolean selected) {
        onWindowLongPress(playCustomViewsMap, winIndex, selected);
        onWindowLongPress(cellCustomViewsMap, winIndex, selected);
        onWindowLongPress(surfaceCustomViewsMap, winIndex, selected);
    }

    /**
     * The start, progress and stop of the position gesture all fan out the same way, each passing
     * its coordinates unchanged.
     */
    @Override
    public void onStartSitPosition(int winIndex, float x, float y) {
        onStartSitPosition(playCustomViewsMap, winIndex, x, y);
        onStartSitPosition(cellCustomViewsMap, winIndex, x, y);
        onStartSitPosition(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onDoingSitPosition(int winIndex, float dx, float dy) {
        onDoingSitPosition(playCustomViewsMap, winIndex, dx, dy);
        onDoingSitPosition(cellCustomViewsMap, winIndex, dx, dy);
        onDoingSitPosition(surfaceCustomViewsMap, winIndex, dx, dy);
    }

    @Override
    public void onStopSitPosition(int winIndex, float x, float y) {
        onStopSitPosition(playCustomViewsMap, winIndex, x, y);
        onStopSitPosition(cellCustomViewsMap, winIndex, x, y);
        onStopSitPosition(surfaceCustomViewsMap, winIndex, x, y);
    }

    /**
     * The full-size state change goes to every view. Views not showing the named cell are expected
     * to ignore it.
     */
    @Override
    public void onFullWindowSizeChange(int winIndex, boolean isFull) {
        onFullWindowSizeChange(playCustomViewsMap, winIndex, isFull);
        onFullWindowSizeChange(cellCustomViewsMap, winIndex, isFull);
        onFullWindowSizeChange(surfaceCustomViewsMap, winIndex, isFull);
    }

    /**
     * The swap of two cells goes to all views.
     */
    @Override
    public void onSwapCell(int srcIndex, int destIndex) {
        onSwapCell(playCustomViewsMap, srcIndex, destIndex);
        onSwapCell(cellCustomViewsMap, srcIndex, destIndex);
        onSwapCell(surfaceCustomViewsMap, srcIndex, destIndex);
    }

    @Override
    public void onSwapTargetWindow(int winIndex) {
        onSwapTargetWindow(playCustomViewsMap, winIndex);
        onSwapTargetWindow(cellCustomViewsMap, winIndex);
        onSwapTargetWindow(surfaceCustomViewsMap, winIndex);
    }

    /**
     * Custom messages reach all views that implement IWindowEvent. The message object is shared,
     * not copied per view.
     */
    @Override
    public void onCustomMessage(int type, int winIndex, CustomMessage message) {
        onCustomMessage(playCustomViewsMap, type, winIndex, message);
        onCustomMessage(cellCustomViewsMap, type, winIndex, message);
        onCustomMessage(surfaceCustomViewsMap, type, winIndex, message);
    }

    /**
     * The shared data array is handed to each view in turn, so a view that changes it affects the
     * views notified after it.
     */
    @Override
    public void onIVSInfo(int winIndex, int type, String channel, byte[] data, long dataTime, long dataSize, long jsonSize) {
        onIVSInfo(playCustomViewsMap, winIndex, type, channel, data, dataTime, dataSize, jsonSize);
        onIVSInfo(cellCustomViewsMap, winIndex, type, channel, data, dataTime, dataSize, jsonSize);
        onIVSInfo(surfaceCustomViewsMap, winIndex, type, channel, data, dataTime, dataSize, jsonSize);
    }

    /**
     * Docker state changes, raw touches and translate gestures are not passed to any view.
     */
    @Override
    public void onCellWindowDockerStateChanged(int winIndex, View childView, boolean show, CellWindowModeState cellWindowModeState) {

    }

    @Override
    public void onTouch(int winIndex, MotionEvent event) {

    }

    @Override
    public void onTranslateBegin(int winIndex, int streamType, float x, float y) {

    }

    @Override
    public void onTranslating(int winIndex, int streamType, float dx, float dy) {

    }

    @Override
    public void onTranslateEnd(int winIndex, int streamType) {

    }

    /**
     * Both motion events and the direction go unchanged to every view.
     */
    @Override
    public void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        onScrollMoving(playCustomViewsMap, winIndex, e1, e2, distanceX, distanceY, direction);
        onScrollMoving(cellCustomViewsMap, winIndex, e1, e2, distanceX, distanceY, direction);
        onScrollMoving(surfaceCustomViewsMap, winIndex, e1, e2, distanceX, distanceY, direction);
    }

    /**
     * The three digital zoom stages each fan out to every view. The begin and end events carry
     * only the zoom type, while the zooming event also carries the scale.
     */
    @Override
    public void onEZoomBegin(int winIndex, int zoomType) {
        onEZoomBegin(playCustomViewsMap, winIndex, zoomType);
        onEZoomBegin(cellCustomViewsMap, winIndex, zoomType);
        onEZoomBegin(surfaceCustomViewsMap, winIndex, zoomType);
    }

    @Override
    public void onEZooming(int winIndex, int zoomType, float scale) {
        onEZooming(playCustomViewsMap, winIndex, zoomType, scale);
        onEZooming(cellCustomViewsMap, winIndex, zoomType, scale);
        onEZooming(surfaceCustomViewsMap, winIndex, zoomType, scale);
    }

    @Override
    public void onEZoomEnd(int winIndex, int zoomType) {
        onEZoomEnd(playCustomViewsMap, winIndex, zoomType);
        onEZoomEnd(cellCustomViewsMap, winIndex, zoomType);
        onEZoomEnd(surfaceCustomViewsMap, winIndex, zoomType);
    }

    /**
     * PTZ control and PTZ zoom events go to every view with their operation and state unchanged.
     */
    @Override
    public void onPTZControl(int winIndex, PtzOperation operation, boolean isStart, boolean isContinuous) {
        onPTZControl(playCustomViewsMap, winIndex, operation, isStart, isContinuous);
        onPTZControl(cellCustomViewsMap, winIndex, operation, isStart, isContinuous);
        onPTZControl(surfaceCustomViewsMap, winIndex, operation, isStart, isContinuous);
    }

    @Override
    public void onPTZZooming(int winIndex, float scale, PtzOperation operation, PtzZoomState zoomState) {
        onPTZZooming(playCustomViewsMap, winIndex, scale, operation, zoomState);
        onPTZZooming(cellCustomViewsMap, winIndex, scale, operation, zoomState);
        onPTZZooming(surfaceCustomViewsMap, winIndex, scale, operation, zoomState);
    }

    /**
     * The fish-eye move, click and zoom callbacks below all use the same fan-out. Only the event
     * name and the coordinates or scale differ.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        onFishEyeWindowUserMoveBegin(playCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserMoveBegin(cellCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserMoveBegin(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        onFishEyeWindowUserMoving(playCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserMoving(cellCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserMoving(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        onFishEyeWindowUserMoveEnd(playCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserMoveEnd(cellCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserMoveEnd(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        onFishEyeWindowUserClick(playCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserClick(cellCustomViewsMap, winIndex, x, y);
        onFishEyeWindowUserClick(surfaceCustomViewsMap, winIndex, x, y);
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        onFishEyeZoomBegin(playCustomViewsMap, winIndex);
        onFishEyeZoomBegin(cellCustomViewsMap, winIndex);
        onFishEyeZoomBegin(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        onFishEyeZooming(playCustomViewsMap, winIndex, scale);
        onFishEyeZooming(cellCustomViewsMap, winIndex, scale);
        onFishEyeZooming(surfaceCustomViewsMap, winIndex, scale);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        onFishEyeZoomEnd(playCustomViewsMap, winIndex);
        onFishEyeZoomEnd(cellCustomViewsMap, winIndex);
        onFishEyeZoomEnd(surfaceCustomViewsMap, winIndex);
    }

    /**
     * Its two arguments are passed on in the order received to views that implement
     * IMediaPlayEvent.
     */
    @Override
    public void onBadFile(int eZoomMax, int eZoomMin) {
        onBadFile(playCustomViewsMap, eZoomMax, eZoomMin);
        onBadFile(cellCustomViewsMap, eZoomMax, eZoomMin);
        onBadFile(surfaceCustomViewsMap, eZoomMax, eZoomMin);
    }

    /**
     * The window index string is passed as the third argument, after the two integers.
     */
    @Override
    public void onStreamLogInfo(int eZoomMax, int eZoomMin, String windowIndex) {
        onStreamLogInfo(playCustomViewsMap, eZoomMax, eZoomMin, windowIndex);
        onStreamLogInfo(cellCustomViewsMap, eZoomMax, eZoomMin, windowIndex);
        onStreamLogInfo(surfaceCustomViewsMap, eZoomMax, eZoomMin, windowIndex);
    }

    /**
     * Player time and stamp go, with the window info object, to every playback listener view.
     */
    @Override
    public void onPlayerTimeAndStamp(int winIndex, int streamType, final String timeFormat, final long timeMS, final long stampMS, PlayerWindowInfo playerWindowInfo) {
        onPlayerTimeAndStamp(playCustomViewsMap, winIndex, streamType, timeFormat, timeMS, stampMS, playerWindowInfo);
        onPlayerTimeAndStamp(cellCustomViewsMap, winIndex, streamType, timeFormat, timeMS, stampMS, playerWindowInfo);
        onPlayerTimeAndStamp(surfaceCustomViewsMap, winIndex, streamType, timeFormat, timeMS, stampMS, playerWindowInfo);
    }

    @Override
    public void onPlayerTime(int winIndex, int streamType, long time, PlayerWindowInfo playerWindowInfo) {
        onPlayerTime(playCustomViewsMap, winIndex, streamType, time, playerWindowInfo);
        onPlayerTime(cellCustomViewsMap, winIndex, streamType, time, playerWindowInfo);
        onPlayerTime(surfaceCustomViewsMap, winIndex, streamType, time, playerWindowInfo);
    }

    /**
     * The file start and end times go on unchanged.
     */
    @Override
    public void onFileTime(int winIndex, int streamType, long startTime, long endTime, PlayerWindowInfo playerWindowInfo) {
        onFileTime(playCustomViewsMap, winIndex, streamType, startTime, endTime, playerWindowInfo);
        onFileTime(cellCustomViewsMap, winIndex, streamType, startTime, endTime, playerWindowInfo);
        onFileTime(surfaceCustomViewsMap, winIndex, streamType, startTime, endTime, playerWindowInfo);
    }

    @Override
    public void onPlayerFormatTime(int winIndex, String timeFormat) {
        onPlayerFormatTime(playCustomViewsMap, winIndex, timeFormat);
        onPlayerFormatTime(cellCustomViewsMap, winIndex, timeFormat);
        onPlayerFormatTime(surfaceCustomViewsMap, winIndex, timeFormat);
    }

    /**
     * Reaches the playback listener views in all three maps once the player reports creation
     * finished.
     */
    @Override
    public void onPlayerCreateFinish(int winIndex, int streamType) {
        onPlayerCreateFinish(playCustomViewsMap, winIndex, streamType);
        onPlayerCreateFinish(cellCustomViewsMap, winIndex, streamType);
        onPlayerCreateFinish(surfaceCustomViewsMap, winIndex, streamType);
    }

    /**
     * The result code and tag go to every playback listener view. Each view decides whether the
     * result concerns its own cell.
     */
    @Override
    public void onPlayerResult(int winIndex, int streamType, String TAG, final int what, PlayerWindowInfo playerWindowInfo) {
        onPlayerResult(playCustomViewsMap, winIndex, streamType, TAG, what, playerWindowInfo);
        onPlayerResult(cellCustomViewsMap, winIndex, streamType, TAG, what, playerWindowInfo);
        onPlayerResult(surfaceCustomViewsMap, winIndex, streamType, TAG, what, playerWindowInfo);
    }

    /**
     * The stream URL is passed on in the order received.
     */
    @Override
    public void onStreamUrl(int winIndex, int streamType, String url, int streamUrlType) {
        onStreamUrl(playCustomViewsMap, winIndex, streamType, url, streamUrlType);
        onStreamUrl(cellCustomViewsMap, winIndex, streamType, url, streamUrlType);
        onStreamUrl(surfaceCustomViewsMap, winIndex, streamType, url, streamUrlType);
    }

    @Override
    public void onStreamTypeChange(int winIndex, int streamType, int typeBefore, int typeAfter, int flag) {
        onStreamTypeChange(playCustomViewsMap, winIndex, streamType, typeBefore, typeAfter, flag);
        onStreamTypeChange(cellCustomViewsMap, winIndex, streamType, typeBefore, typeAfter, flag);
        onStreamTypeChange(surfaceCustomViewsMap, winIndex, streamType, typeBefore, typeAfter, flag);
    }

    /**
     * Snapshot files saved by the player are not passed to any view.
     */
    @Override
    public void onSavedScreenSnapshot(int winIndex, int streamType, String snapshotFile) {

    }

    /**
     * Stream readiness changes are not passed to any view.
     */
    @Override
    public void onStreamChanged(int winIndex, int streamType, boolean isReady) {

    }

    /**
     * Always answers null; requests are not passed to views.
     */
    @Override
    public String onRequest(int winIndex, int streamType, String request, int requestType) {
        return null;
    }

    /**
     * Play, seek and stop requests each fan out to the playback listener views.
     */
    @Override
    public void onRequestPlay(int winIndex, int streamType) {
        onRequestPlay(playCustomViewsMap, winIndex, streamType);
        onRequestPlay(cellCustomViewsMap, winIndex, streamType);
        onRequestPlay(surfaceCustomViewsMap, winIndex, streamType);
    }

    @Override
    public void onRequestSeek(int winIndex) {
        onRequestSeek(playCustomViewsMap, winIndex);
        onRequestSeek(cellCustomViewsMap, winIndex);
        onRequestSeek(surfaceCustomViewsMap, winIndex);
    }

    @Override
    public void onRequestStop(int winIndex, int streamType, boolean flag) {
        onRequestStop(playCustomViewsMap, winIndex, streamType, flag);
        onRequestStop(cellCustomViewsMap, winIndex, streamType, flag);
        onRequestStop(surfaceCustomViewsMap, winIndex, streamType, flag);
    }

    /**
     * The operator ID is passed on to every playback listener view.
     */
    @Override
    public void onRecvOperatorID(int winIndex, int operatorID) {
        onRecvOperatorID(playCustomViewsMap, winIndex, operatorID);
        onRecvOperatorID(cellCustomViewsMap, winIndex, operatorID);
        onRecvOperatorID(surfaceCustomViewsMap, winIndex, operatorID);
    }

    /**
     * The new width and height go to every playback listener view.
     */
    @Override
    public void onResolutionChanged(int winIndex, int streamType, int width, int height, PlayerWindowInfo playerWindowInfo) {
        onResolutionChanged(playCustomViewsMap, winIndex, streamType, width, height, playerWindowInfo);
        onResolutionChanged(cellCustomViewsMap, winIndex, streamType, width, height, playerWindowInfo);
        onResolutionChanged(surfaceCustomViewsMap, winIndex, streamType, width, height, playerWindowInfo);
    }

    /**
     * Tells every playback listener view that the play view should show.
     */
    @Override
    public void onShowPlayView(int winIndex, int streamType) {
        onShowPlayView(playCustomViewsMap, winIndex, streamType);
        onShowPlayView(cellCustomViewsMap, winIndex, streamType);
        onShowPlayView(surfaceCustomViewsMap, winIndex, streamType);
    }

    /**
     * The historical start and end times go on unchanged.
     */
    @Override
    public void onHistoricalTimeInfo(int winIndex, int streamType, long startTime, long endTime) {
        onHistoricalTimeInfo(playCustomViewsMap, winIndex, streamType, startTime, endTime);
        onHistoricalTimeInfo(cellCustomViewsMap, winIndex, streamType, startTime, endTime);
        onHistoricalTimeInfo(surfaceCustomViewsMap, winIndex, streamType, startTime, endTime);
    }

    @Override
    public void onPlaybackFileChanged(int winIndex, int streamType, String filePath) {
        onPlaybackFileChanged(playCustomViewsMap, winIndex, streamType, filePath);
        onPlaybackFileChanged(cellCustomViewsMap, winIndex, streamType, filePath);
        onPlaybackFileChanged(surfaceCustomViewsMap, winIndex, streamType, filePath);
    }

    /**
     * The two network figures go to every playback listener view.
     */
    @Override
    public void onTransportDetectInfo(int winIndex, int streamType, int netTotal, int netLower) {
        onTransportDetectInfo(playCustomViewsMap, winIndex, streamType, netTotal, netLower);
        onTransportDetectInfo(cellCustomViewsMap, winIndex, streamType, netTotal, netLower);
        onTransportDetectInfo(surfaceCustomViewsMap, winIndex, streamType, netTotal, netLower);
    }

    /**
     * The received byte count goes to every playback listener view.
     */
    @Override
    public void onReceiveData(int winIndex, int streamType, int bytes) {
        onReceiveData(playCustomViewsMap, winIndex, streamType, bytes);
        onReceiveData(cellCustomViewsMap, winIndex, streamType, bytes);
        onReceiveData(surfaceCustomViewsMap, winIndex, streamType, bytes);
    }

    /**
     * The progress tag goes to every playback listener view.
     */
    @Override
    public void onProgressStatus(int winIndex, int streamType, String TAG) {
        onProgressStatus(playCustomViewsMap, winIndex, streamType, TAG);
        onProgressStatus(cellCustomViewsMap, winIndex, streamType, TAG);
        onProgressStatus(surfaceCustomViewsMap, winIndex, streamType, TAG);
    }

    /**
     * Unlike the map-wide fan-out, only the views of this cell and its two surfaces are notified,
     * and only those that extend SimpleCustomBaseView. The views remain stored in the maps.
     */
    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        if (cellWindow == null) return;
        List<CustomBaseView> customBaseViews = getCustomViews(cellWindow);
        if (customBaseViews == null || customBaseViews.isEmpty()) return;

        for (CustomBaseView customView : customBaseViews){
            if (customView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customView).onCellWindowUnbound(cellWindow);
            }
        }
    }

    /**
     * Notifies only this cell's own views and its surface views of the attach. A null cell or a
     * cell without views does nothing.
     */
    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {
        if (cellWindow == null) return;
        List<CustomBaseView> customBaseViews = getCustomViews(cellWindow);
        if (customBaseViews == null || customBaseViews.isEmpty()) return;

        for (CustomBaseView customView : customBaseViews){
            if (customView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customView).onCellWindowAttachedToWindow(cellWindow);
            }
        }
    }

    /**
     * Notifies only this cell's views of the detach and keeps them stored, so they are still
     * available when the cell is attached again.
     */
    @Override
    public void onCellWindowDetachedFromWindow(CellWindow cellWindow) {
        if (cellWindow == null) return;
        List<CustomBaseView> customBaseViews = getCustomViews(cellWindow);
        if (customBaseViews == null || customBaseViews.isEmpty()) return;

        for (CustomBaseView customView : customBaseViews){
            if (customView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customView).onCellWindowDetachedFromWindow(cellWindow);
            }
        }
    }

    /**
     * Passes the newly bound window info only to the views of this cell and its surfaces.
     */
    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        if (cellWindow == null) return;
        List<CustomBaseView> customBaseViews = getCustomViews(cellWindow);
        if (customBaseViews == null || customBaseViews.isEmpty()) return;

        for (CustomBaseView customView : customBaseViews){
            if (customView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customView).onCellWindowBound(cellWindow, playerWindowInfo);
            }
        }
    }

    /**
     * Notifies the views of this cell and its surfaces that the background is shown.
     */
    @Override
    public void onCellWindowShowBG(CellWindow cellWindow) {
        if (cellWindow == null) return;
        List<CustomBaseView> customBaseViews = getCustomViews(cellWindow);
        if (customBaseViews == null || customBaseViews.isEmpty()) return;

        for (CustomBaseView customView : customBaseViews){
            if (customView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customView).onCellWindowShowBG(cellWindow);
            }
        }
    }

    /**
     * Pause and resume go to every playback listener view with the window index and stream type.
     */
    @Override
    public void onPlayPause(int playWindowIndex, int streamType) {
        onPlayPause(playCustomViewsMap, playWindowIndex, streamType);
        onPlayPause(cellCustomViewsMap, playWindowIndex, streamType);
        onPlayPause(surfaceCustomViewsMap, playWindowIndex, streamType);
    }

    @Override
    public void onPlayResume(int playWindowIndex, int streamType) {
        onPlayResume(playCustomViewsMap, playWindowIndex, streamType);
        onPlayResume(cellCustomViewsMap, playWindowIndex, streamType);
        onPlayResume(surfaceCustomViewsMap, playWindowIndex, streamType);
    }

    /**
     * The start and end of talk go to every playback listener view.
     */
    @Override
    public void onTalkStart(int playWindowIndex) {
        onTalkStart(playCustomViewsMap, playWindowIndex);
        onTalkStart(cellCustomViewsMap, playWindowIndex);
        onTalkStart(surfaceCustomViewsMap, playWindowIndex);
    }

    @Override
    public void onTalkStop(int playWindowIndex) {
        onTalkStop(playCustomViewsMap, playWindowIndex);
        onTalkStop(cellCustomViewsMap, playWindowIndex);
        onTalkStop(surfaceCustomViewsMap, playWindowIndex);
    }

    /**
     * The start of recording, and its end together with the list of recorded files, go to every
     * playback listener view.
     */
    @Override
    public void onRecordBegin(int playWindowIndex) {
        onRecordBegin(playCustomViewsMap, playWindowIndex);
        onRecordBegin(cellCustomViewsMap, playWindowIndex);
        onRecordBegin(surfaceCustomViewsMap, playWindowIndex);
    }

    @Override
    public void onRecordEnd(int playWindowIndex, String[] recordFiles) {
        onRecordEnd(playCustomViewsMap, playWindowIndex, recordFiles);
        onRecordEnd(cellCustomViewsMap, playWindowIndex, recordFiles);
        onRecordEnd(surfaceCustomViewsMap, playWindowIndex, recordFiles);
    }

    /**
     * Snapshot begin and end fan out the same way. The end also carries the source file and the
     * open flag.
     */
    @Override
    public void onSnapshotBegin(int playWindowIndex) {
        onSnapshotBegin(playCustomViewsMap, playWindowIndex);
        onSnapshotBegin(cellCustomViewsMap, playWindowIndex);
        onSnapshotBegin(surfaceCustomViewsMap, playWindowIndex);
    }

    @Override
    public void onSnapshotEnd(int playWindowIndex, String srcFile, boolean open) {
        onSnapshotEnd(playCustomViewsMap, playWindowIndex, srcFile, open);
        onSnapshotEnd(cellCustomViewsMap, playWindowIndex, srcFile, open);
        onSnapshotEnd(surfaceCustomViewsMap, playWindowIndex, srcFile, open);
    }

    /**
     * The end of playback goes to every playback listener view.
     */
    @Override
    public void onPlayBackFinished(int playWindowIndex, int streamType) {
        onPlayBackFinished(playCustomViewsMap, playWindowIndex, streamType);
        onPlayBackFinished(cellCustomViewsMap, playWindowIndex, streamType);
        onPlayBackFinished(surfaceCustomViewsMap, playWindowIndex, streamType);
    }

    /**
     * Finds the views through getCustomViews(int), so a window index with no cell gives an empty
     * list and nothing is called. This path needs a non-null play window.
     */
    @Override
    public void onPlayInfoBeanChange(final PlayerWindowInfo playerWindow) {
        if (playerWindow == null) return;
        List<CustomBaseView> customBaseViews = getCustomViews(playerWindow.getWinIndex());
        if (customBaseViews == null || customBaseViews.isEmpty()) return;

        for (CustomBaseView customView : customBaseViews){
            if (customView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customView).onPlayInfoBeanChange(playerWindow);
            }
        }
    }

    /**
     * The arguments arrive as streamType then playWindowIndex and are passed on in that same
     * order.
     */
    @Override
    public void onNetworkDisconnected(int streamType, int playWindowIndex) {
        onNetworkDisconnected(playCustomViewsMap, streamType, playWindowIndex);
        onNetworkDisconnected(cellCustomViewsMap, streamType, playWindowIndex);
        onNetworkDisconnected(surfaceCustomViewsMap, streamType, playWindowIndex);
    }

    /**
     * The start of playback goes, with the window info, to every playback listener view.
     */
    @Override
    public void onPlayBegan(int playWindowIndex, int streamType, PlayerWindowInfo playerWindowInfo) {
        onPlayBegan(playCustomViewsMap, playWindowIndex, streamType, playerWindowInfo);
        onPlayBegan(cellCustomViewsMap, playWindowIndex, streamType, playerWindowInfo);
        onPlayBegan(surfaceCustomViewsMap, playWindowIndex, streamType, playerWindowInfo);
    }

    /**
     * Not part of either interface. It reaches only views that extend SimpleCustomBaseView, in all
     * three maps.
     */
    public void onPlayStatusCallback(int playWindowIndex, int streamType, PlayStatusType type) {
        onPlayStatusCallback(playCustomViewsMap, playWindowIndex, streamType, type);
        onPlayStatusCallback(cellCustomViewsMap, playWindowIndex, streamType, type);
        onPlayStatusCallback(surfaceCustomViewsMap, playWindowIndex, streamType, type);
    }

    /**
     * Views that do not extend SimpleCustomBaseView are skipped.
     */
    private void onPlayStatusCallback(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, PlayStatusType type) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof SimpleCustomBaseView){
                ((SimpleCustomBaseView)customBaseView).onPlayStatusCallback(playWindowIndex, streamType, type);
            }
        }
    }

    /**
     * Audio time and stamp are passed on through a helper whose name differs from the event name.
     */
    @Override
    public void onAudioTimeAndStamp(int playWindowIndex, int streamType, final String timeFormat, final long timeLong, final long stampLong, PlayerWindowInfo playerWindowInfo) {
        onPlayerAudioTimeAndStamp(playCustomViewsMap, playWindowIndex, streamType, timeFormat, timeLong, stampLong, playerWindowInfo);
        onPlayerAudioTimeAndStamp(cellCustomViewsMap, playWindowIndex, streamType, timeFormat, timeLong, stampLong, playerWindowInfo);
        onPlayerAudioTimeAndStamp(surfaceCustomViewsMap, playWindowIndex, streamType, timeFormat, timeLong, stampLong, playerWindowInfo);
    }

    /**
     * Views that do not implement IMediaPlayEvent are skipped.
     */
    private void onPlayerAudioTimeAndStamp(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, final String timeFormat, final long timeLong, final long stampLong, PlayerWindowInfo playerWindowInfo) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onAudioTimeAndStamp(playWindowIndex, streamType, timeFormat, timeLong, stampLong, playerWindowInfo);
            }
        }
    }

    /**
     * Iterates the entries of a ConcurrentHashMap. A view added or removed during the loop may or
     * may not be seen, and no ConcurrentModificationException is thrown.
     */
    private void onEmptyPageWindowCreated(Map<String, CustomBaseView> customBaseViewsMap, PageWindow pageWindow) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onEmptyPageWindowCreated(pageWindow);
            }
        }
    }

    /**
     * Skips views that do not implement IWindowEvent. The same filter applies to each window-event
     * helper below.
     */
    private void onMoveWindowBegin(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onMoveWindowBegin(playWindowIndex);
            }
        }
    }

    /**
     * The operation, start flag and continuous flag are passed on unchanged.
     */
    private void onPTZControl(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, PtzOperation operation, boolean isStart, boolean isContinuous) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onPTZControl(winIndex, operation, isStart, isContinuous);
            }
        }
    }

    /**
     * The caller's winIndex, dx and dy arrive here as event, y and h, and are passed on in that
     * order.
     */
    private void onMovingWindow(Map<String, CustomBaseView> customBaseViewsMap, int event, float y, float h) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onMovingWindow(event, y, h);
            }
        }
    }

    /**
     * Called by onWindowSelected with the window index, once for each map.
     */
    private void onWindowSelected(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onWindowSelected(playWindowIndex);
            }
        }
    }

    /**
     * Receives the caller's winIndex in the parameter named streamType and passes it on as the
     * first argument.
     */
    private void onControlClick(Map<String, CustomBaseView> customBaseViewsMap, int streamType, ControlType type) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onControlClick(streamType, type);
            }
        }
    }

    /**
     * Receives the caller's winIndex in the parameter named streamType, and passes it on together
     * with both motion events and the direction.
     */
    private void onScrollMoving(Map<String, CustomBaseView> customBaseViewsMap, int streamType, MotionEvent event, MotionEvent e2, float distanceX, float distanceY, Direction DIRECTION) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onScrollMoving(streamType, event, e2, distanceX, distanceY, DIRECTION);
            }
        }
    }

    /**
     * Both int arguments are passed on in the order received.
     */
    private void onClick(Map<String, CustomBaseView> customBaseViewsMap, int s, int x) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onClick(s, x);
            }
        }
    }

    /**
     * Called by onWindowUnselected, once for each map.
     */
    private void onWindowUnselected(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onWindowUnselected(playWindowIndex);
            }
        }
    }

    /**
     * The three page values are passed on positionally.
     */
    private void onPageChange(Map<String, CustomBaseView> customBaseViewsMap, int s, int x, int e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onPageChange(s, x, e);
            }
        }
    }

    /**
     * The old and new indexes are passed on positionally.
     */
    private void onSelectWinIndexChange(Map<String, CustomBaseView> customBaseViewsMap, int s, int x) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onSelectWinIndexChange(s, x);
            }
        }
    }

    /**
     * The four split values are passed on positionally.
     */
    private void onSplitNumber(Map<String, CustomBaseView> customBaseViewsMap, int s, int x, int e, int z) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onSplitNumber(s, x, e, z);
            }
        }
    }

    /**
     * The three restore values are passed on positionally.
     */
    private void onResumeWindow(Map<String, CustomBaseView> customBaseViewsMap, int s, int x, int e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onResumeWindow(s, x, e);
            }
        }
    }

    /**
     * The three maximize values are passed on positionally.
     */
    private void onMaxWindow(Map<String, CustomBaseView> customBaseViewsMap, int s, int x, int e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onMaxWindow(s, x, e);
            }
        }
    }

    /**
     * The window index and the selected flag are passed on positionally.
     */
    private void onWindowLongPress(Map<String, CustomBaseView> customBaseViewsMap, int s, boolean x) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onWindowLongPress(s, x);
            }
        }
    }

    /**
     * The index and both coordinates are passed on positionally.
     */
    private void onStartSitPosition(Map<String, CustomBaseView> customBaseViewsMap, int s, float x, float e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onStartSitPosition(s, x, e);
            }
        }
    }

    /**
     * The index and both offsets are passed on positionally.
     */
    private void onDoingSitPosition(Map<String, CustomBaseView> customBaseViewsMap, int s, float x, float e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onDoingSitPosition(s, x, e);
            }
        }
    }

    /**
     * The index and both coordinates are passed on positionally.
     */
    private void onStopSitPosition(Map<String, CustomBaseView> customBaseViewsMap, int s, float x, float e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onStopSitPosition(s, x, e);
            }
        }
    }

    /**
     * The full-size flag is passed on unchanged.
     */
    private void onFullWindowSizeChange(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, boolean isFull) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFullWindowSizeChange(winIndex, isFull);
            }
        }
    }

    /**
     * The source and destination indexes are passed on positionally.
     */
    private void onSwapCell(Map<String, CustomBaseView> customBaseViewsMap, int s, int x) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onSwapCell(s, x);
            }
        }
    }

    /**
     * Called by onSwapTargetWindow, once for each map.
     */
    private void onSwapTargetWindow(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onSwapTargetWindow(playWindowIndex);
            }
        }
    }

    /**
     * The type, window index and message are passed on unchanged.
     */
    private void onCustomMessage(Map<String, CustomBaseView> customBaseViewsMap, int type, int winIndex, CustomMessage message) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onCustomMessage(type, winIndex, message);
            }
        }
    }

    /**
     * The caller passes winIndex into the parameter named type, and this helper passes that value
     * on as the first argument, so each view receives winIndex first.
     */
    private void onIVSInfo(Map<String, CustomBaseView> customBaseViewsMap, int type, int winIndex, String channel, byte[] data, long dataTime, long dataSize, long jsonSize) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onIVSInfo(type, winIndex, channel, data, dataTime, dataSize, jsonSize);
            }
        }
    }

    /**
     * Start of digital zoom, with the zoom type.
     */
    private void onEZoomBegin(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, int zoomType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onEZoomBegin(winIndex, zoomType);
            }
        }
    }

    /**
     * Digital zoom in progress, with the zoom type and scale.
     */
    private void onEZooming(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, int zoomType, float scale) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onEZooming(winIndex, zoomType, scale);
            }
        }
    }

    /**
     * End of digital zoom, with the zoom type.
     */
    private void onEZoomEnd(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, int zoomType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onEZoomEnd(winIndex, zoomType);
            }
        }
    }

    /**
     * The scale, operation and zoom state are passed on unchanged.
     */
    private void onPTZZooming(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, float scale, PtzOperation operation, PtzZoomState zoomState) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onPTZZooming(winIndex, scale, operation, zoomState);
            }
        }
    }

    /**
     * Start of the user's fish-eye move, with its coordinates.
     */
    private void onFishEyeWindowUserMoveBegin(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, float x, float y) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeWindowUserMoveBegin(winIndex, x, y);
            }
        }
    }

    /**
     * The user's fish-eye move in progress, with its coordinates.
     */
    private void onFishEyeWindowUserMoving(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, float x, float y) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeWindowUserMoving(winIndex, x, y);
            }
        }
    }

    /**
     * End of the user's fish-eye move, with its coordinates.
     */
    private void onFishEyeWindowUserMoveEnd(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, float x, float y) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeWindowUserMoveEnd(winIndex, x, y);
            }
        }
    }

    /**
     * Fish-eye click, with its coordinates.
     */
    private void onFishEyeWindowUserClick(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, float x, float y) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeWindowUserClick(winIndex, x, y);
            }
        }
    }

    /**
     * Start of fish-eye zoom.
     */
    private void onFishEyeZoomBegin(Map<String, CustomBaseView> customBaseViewsMap, int winIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeZoomBegin(winIndex);
            }
        }
    }

    /**
     * Fish-eye zoom in progress, with its scale.
     */
    private void onFishEyeZooming(Map<String, CustomBaseView> customBaseViewsMap, int winIndex, float scale) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeZooming(winIndex, scale);
            }
        }
    }

    /**
     * End of fish-eye zoom.
     */
    private void onFishEyeZoomEnd(Map<String, CustomBaseView> customBaseViewsMap, int winIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onFishEyeZoomEnd(winIndex);
            }
        }
    }

    /**
     * Used for mode changes only. Initialization uses its own loop, which is limited to
     * play-window views.
     */
    private void onPlayWindowModeChange(Map<String, CustomBaseView> customBaseViewsMap, PlayWindowMode windowMode, DHPlayerRecyclerView recyclerView) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onPlayWindowModeChange(windowMode, recyclerView);
            }
        }
    }

    /**
     * The cell's index and its old and new modes are passed on positionally.
     */
    private void onCellWindowModeChanged(Map<String, CustomBaseView> customBaseViewsMap, int s, CellWindowMode x, CellWindowMode e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent) customBaseView).onCellWindowModeChanged(s, x, e);
            }
        }
    }

    /**
     * Each view's return value is discarded. Only onMoveWindowEnd collects results.
     */
    private void onWindowDBClick(Map<String, CustomBaseView> customBaseViewsMap, int s, int x, int e) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                ((IWindowEvent)customBaseView).onWindowDBClick(s, x, e);
            }
        }
    }

    /**
     * The caller passes winIndex into the parameter named streamType, and it is passed on first,
     * so each view receives winIndex, then streamType, then the path.
     */
    private void onPlaybackFileChanged(Map<String, CustomBaseView> customBaseViewsMap, int streamType, int playWindowIndex, String filePath) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onPlaybackFileChanged(streamType, playWindowIndex, filePath);
            }
        }
    }

    /**
     * Iterates the map's values instead of its entries. Views are visited the same way as in the
     * other helpers.
     */
    private void onHistoricalTimeInfo(Map<String, CustomBaseView> customBaseViewsMap, int streamType, int playWindowIndex, long startTime, long endTime) {
        for (CustomBaseView customBaseView : customBaseViewsMap.values()){
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onHistoricalTimeInfo(streamType, playWindowIndex, startTime, endTime);
            }
        }
    }

    /**
     * The operator ID is passed on with the window index.
     */
    private void onRecvOperatorID(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int operatorID) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onRecvOperatorID(playWindowIndex, operatorID);
            }
        }
    }

    /**
     * The URL and its type are passed on positionally.
     */
    private void onStreamUrl(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, String url, int streamTypeUrl) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onStreamUrl(playWindowIndex, streamType, url, streamTypeUrl);
            }
        }
    }

    /**
     * The caller's two zoom values and the window index string arrive here as playWindowIndex,
     * streamType and info, and are passed on in that order.
     */
    private void onStreamLogInfo(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, String info) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onStreamLogInfo(playWindowIndex, streamType, info);
            }
        }
    }

    /**
     * The before and after types and the flag are passed on positionally.
     */
    private void onStreamTypeChange(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, int typeBefore, int typeAfter, int flag) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onStreamTypeChange(playWindowIndex, streamType, typeBefore, typeAfter, flag);
            }
        }
    }

    /**
     * The caller's netTotal and netLower arrive as checkTime and maxTime and are passed on in that
     * order.
     */
    private void onTransportDetectInfo(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, int checkTime, int maxTime) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onTransportDetectInfo(playWindowIndex, streamType, checkTime, maxTime);
            }
        }
    }

    /**
     * The caller's start and end times arrive as timeMS and stampMS and are passed on in that
     * order.
     */
    private void onFileTime(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, long timeMS, long stampMS, PlayerWindowInfo playerWindowInfo) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onFileTime(playWindowIndex, streamType, timeMS, stampMS, playerWindowInfo);
            }
        }
    }

    /**
     * Player creation finished, with the window index and stream type.
     */
    private void onPlayerCreateFinish(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onPlayerCreateFinish(playWindowIndex, streamType);
            }
        }
    }

    /**
     * The formatted time string is passed on unchanged.
     */
    private void onPlayerFormatTime(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, final String timeFormat) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onPlayerFormatTime(playWindowIndex, timeFormat);
            }
        }
    }

    /**
     * The recorded file array is shared among all views, not copied.
     */
    private void onRecordEnd(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, String[] recordFiles) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onRecordEnd(playWindowIndex, recordFiles);
            }
        }
    }

    /**
     * Width, height and window info are passed on unchanged.
     */
    private void onResolutionChanged(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, int width, int height, PlayerWindowInfo playerWindowInfo) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onResolutionChanged(playWindowIndex, streamType, width, height, playerWindowInfo);
            }
        }
    }

    /**
     * Receives the caller's streamType and playWindowIndex positionally as playWindowIndex and
     * streamType, so each view gets them in the order the event arrived.
     */
    private void onNetworkDisconnected(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onNetworkDisconnected(playWindowIndex, streamType);
            }
        }
    }

    /**
     * The caller's time format, time and stamp arrive as streamRecordTime, currentSize and
     * timeSize, and are passed on in that order.
     */
    private void onPlayerTimeAndStamp(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, final String streamRecordTime, final long currentSize, final long timeSize, PlayerWindowInfo playerWindowInfo) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onPlayerTimeAndStamp(playWindowIndex, streamType, streamRecordTime, currentSize, timeSize, playerWindowInfo);
            }
        }
    }

    /**
     * Asks every IWindowEvent view in one map and combines the answers with OR. For example,
     * answers of false, true and false give true, and an empty map gives false.
     */
    private boolean onMoveWindowEnd(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        boolean supported = false;
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IWindowEvent){
                // |= does not short-circuit, so each remaining view is still called after one has
                // returned true.
                supported |= ((IWindowEvent)customBaseView).onMoveWindowEnd(playWindowIndex);
            }
        }
        return supported;
    }

    /**
     * The caller's time arrives as currentSize and is passed on with the window info.
     */
    private void onPlayerTime(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, long currentSize, PlayerWindowInfo playerWindowInfo) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent) customBaseView).onPlayerTime(playWindowIndex, streamType, currentSize, playerWindowInfo);
            }
        }
    }

    /**
     * The caller's tag arrives as extra and is passed on unchanged.
     */
    private void onProgressStatus(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, String extra) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onProgressStatus(playWindowIndex, streamType, extra);
            }
        }
    }

    /**
     * The caller's byte count arrives as speed and is passed on unchanged.
     */
    private void onReceiveData(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, int speed) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onReceiveData(playWindowIndex, streamType, speed);
            }
        }
    }

    /**
     * The caller's window index and stream type arrive as sourceFile and sourceType, and are
     * passed on in that order.
     */
    private void onPlayPause(Map<String, CustomBaseView> customBaseViewsMap, int sourceFile, int sourceType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onPlayPause(sourceFile, sourceType);
            }
        }
    }

    /**
     * The caller's window index and stream type arrive as sourceFile and customResource, and are
     * passed on in that order.
     */
    private void onPlayResume(Map<String, CustomBaseView> customBaseViewsMap, int sourceFile, int customResource) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onPlayResume(sourceFile, customResource);
            }
        }
    }

    /**
     * The caller's window index arrives as talkResolveType and is passed on unchanged.
     */
    private void onTalkStart(Map<String, CustomBaseView> customBaseViewsMap, int talkResolveType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onTalkStart(talkResolveType);
            }
        }
    }

    /**
     * The caller's window index arrives as talkResolveType and is passed on unchanged.
     */
    private void onTalkStop(Map<String, CustomBaseView> customBaseViewsMap, int talkResolveType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onTalkStop(talkResolveType);
            }
        }
    }

    /**
     * Both int arguments are passed on positionally.
     */
    private void onPlayBackFinished(Map<String, CustomBaseView> customBaseViewsMap, int s, int x) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onPlayBackFinished(s, x);
            }
        }
    }

    /**
     * The two ints and the window info are passed on positionally.
     */
    private void onPlayBegan(Map<String, CustomBaseView> customBaseViewsMap, int s, int x, PlayerWindowInfo p) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onPlayBegan(s, x, p);
            }
        }
    }

    /**
     * Called by onSnapshotBegin, once for each map.
     */
    private void onSnapshotBegin(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onSnapshotBegin(playWindowIndex);
            }
        }
    }

    /**
     * The caller's window index, source file and open flag arrive as sourceFile, sourceType and
     * customResource, and are passed on in that order.
     */
    private void onSnapshotEnd(Map<String, CustomBaseView> customBaseViewsMap, int sourceFile, String sourceType, boolean customResource) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onSnapshotEnd(sourceFile, sourceType, customResource);
            }
        }
    }

    /**
     * The five values, from the window index through the result code and window info, are passed
     * on positionally despite the parameter names.
     */
    private void onPlayerResult(Map<String, CustomBaseView> customBaseViewsMap, int customResource, int sourceFile, String sourceType, int prepareFormat, PlayerWindowInfo playerWindowInfo) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onPlayerResult(customResource, sourceFile, sourceType, prepareFormat, playerWindowInfo);
            }
        }
    }

    /**
     * The caller's two zoom values arrive as customResource and sourceFile and are passed on in
     * that order.
     */
    private void onBadFile(Map<String, CustomBaseView> customBaseViewsMap, int customResource, int sourceFile) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onBadFile(customResource, sourceFile);
            }
        }
    }

    /**
     * Called by onRecordBegin, once for each map.
     */
    private void onRecordBegin(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onRecordBegin(playWindowIndex);
            }
        }
    }

    /**
     * The caller's flag arrives as checkTime and is passed on unchanged.
     */
    private void onRequestStop(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType, boolean checkTime) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onRequestStop(playWindowIndex, streamType, checkTime);
            }
        }
    }

    /**
     * Called by onRequestSeek, once for each map.
     */
    private void onRequestSeek(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onRequestSeek(playWindowIndex);
            }
        }
    }

    /**
     * Called by onRequestPlay, once for each map.
     */
    private void onRequestPlay(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onRequestPlay(playWindowIndex, streamType);
            }
        }
    }

    /**
     * Called by onShowPlayView, once for each map.
     */
    private void onShowPlayView(Map<String, CustomBaseView> customBaseViewsMap, int playWindowIndex, int streamType) {
        for (Map.Entry<String, CustomBaseView> entry : customBaseViewsMap.entrySet()){
            CustomBaseView customBaseView = entry.getValue();
            if (customBaseView instanceof IMediaPlayEvent){
                ((IMediaPlayEvent)customBaseView).onShowPlayView(playWindowIndex, streamType);
            }
        }
    }
}
