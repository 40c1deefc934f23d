/*
 * Hosts one of three scanning engines, chosen by the engineType attribute when the view is
 * inflated: the ZXing-based DHScannerView, a QrScanner camera with a QrDetector and overlay, or
 * NBZxingView3. initAttributes reads attributes and default drawables, then initChildViews creates
 * only the chosen engine's views. The other engines' fields stay null, which is why every public
 * method branches on engineType. bindActivity and bindFragment start the engine against a
 * lifecycle owner, and the unbind methods stop it. For the ML engine, detections must match across
 * two frames before they reach the listener and the overlay, and detected rectangles steer the
 * camera zoom toward a target coverage.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.mm.android.dhqrscanner.googleml.ScanOverlayViewStyle1;
import com.mm.android.dhqrscanner.nbzxing.NBZxingView3;
import com.mm.android.dhqrscanner.nbzxing.core.ScanConfig;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;
import com.mm.android.qrscan.view.DHPreviewView;

import overlay.GraphicOverlay;
import target.ScanTarget;
import listener.ScanResultListener;
import qrscan.QrScanner;
import qrscan.ResultCallback;
import qrscan.ScanCallback;
import qrscan.ScanResult;
import qrscan2.QrDetector;

import res.Drawables;
import res.Layouts;
import res.Styleables;
import res.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DHScannerViewEx extends RelativeLayout {
    // Zxing
    DHScannerView zxingView;
    // Google ML
    DHPreviewView previewView;
    ScanOverlayViewStyle1 overlayView;
    ImageView bitmapView;
    QrScanner mlCamera;
    // NBZxing
    NBZxingView3 nbView;
    View scanRectView; // 在 NBZxing 中充当扫码框区域

    /**
     * Falls back to ZXing when the attribute is absent. The attribute integer is compared with
     * SCAN_ENGINE_TYPE ordinals, so it must follow the enum order.
     */
    int engineType = QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal();
    Drawable cornerDrawable;
    Drawable borderDrawable;
    ScanResultListener decodeListener;
    /**
     * Forwarded only to the NBZxing engine.
     */
    boolean retBitmap;

    /**
     * Created in startEngine for the ML engine and cleared on each dispatch in notifyDetected.
     */
    GraphicOverlay mlDetector;

    /**
     * -1 leaves zoom uncapped, 0 turns automatic zoom off, and a positive value is the highest
     * zoom ratio allowed.
     */
    float maxRatio = -1f;

    /** 目标覆盖率：二维码覆盖百分比 */
    float targetRatio = 15f;
    /** 容忍偏差：±值，在范围内不调整 */
    float ratioTolerance = 3f;
    /** 上次缩放时间戳，用于防抖 */
    long lastZoomTime = 0;

    public DHScannerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are built during construction, so engine views exist as soon as the constructor
        // returns.
        initAttributes(context, attrs);
    }

    public void enableTorch(boolean enable) {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView.setTorch(enable);
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            mlCamera.enableTorch(enable);
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.enableTorch(enable);
        }
    }

    public void startScanning() {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView.startScanning();
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            // Rebinding the camera and hiding the result image restarts the ML engine after
            // notifyDetected stopped the camera.
            mlCamera.bindCamera();
            bitmapView.setImageBitmap(null);
            bitmapView.setVisibility(GONE);
            overlayView.startScan();
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.startScanning();
        }
    }

    public void bindActivity(AppCompatActivity context) {
        startEngine(context);
    }

    public void bindFragment(Fragment fragment) {
        startEngine(fragment);
    }

    public void unbindActivity(AppCompatActivity context) {
        stopEngine(context);
    }

    public void unbindFragment(Fragment fragment) {
        stopEngine(fragment);
    }

    public ScanResultListener getDecodeListener() {
        return decodeListener;
    }

    /**
     * The field is stored for every engine. The ML path reads it directly when dispatching, so it
     * needs no forwarding.
     */
    public void setDecodeListener(ScanResultListener listener) {
        this.decodeListener = listener;
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView.setHandleDecodeResuleListener(decodeListener);
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.setResultListener(decodeListener);
        }
    }

    private void startEngine(LifecycleOwner lifeOwner) {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView.bindLifecycle(lifeOwner.getLifecycle());
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            // setup new engine
            mlDetector = new GraphicOverlay(getContext());
            mlDetector.setDrawRects(true);
            mlDetector.setDrawText(true);
            ResultCallback callback = new ResultCallback() {
                // Holds the sorted code lists of at most the two latest non-empty frames.
                final LinkedList<List<String>> recentResults = new LinkedList<>();

                @Override
                public void onResult(@Nullable Bitmap bitmap, List<ScanResult> rects) {
                    // Empty frames are skipped without resetting the history.
                    if (rects == null || rects.isEmpty()) return;
                    List<String> currentCodes = new ArrayList<>();

                    for (ScanResult rd : rects) {
                        String code = rd.getDisplayValue();
                        if (null != code) currentCodes.add(code);
                    }

                    // Sorting makes detection order irrelevant, so [B, A] and [A, B] count as the
                    // same frame.
                    Collections.sort(currentCodes);

                    recentResults.add(new ArrayList<>(currentCodes));

                    if (recentResults.size() > 2) {
                        recentResults.removeFirst();
                    }
                    // With two frames, modeResult is the longer list, or the first one on a tie.
                    // The frames are stable only if both equal it. For example, [A] then [A]
                    // dispatches, but [A] then [A, B] does not, and the next frame is then
                    // compared with [A, B].
                    if (recentResults.size() == 2) {
                        List<String> modeResult = recentResults.get(0);
                        for (List<String> list : recentResults) {
                            if (list.size() > modeResult.size()) {
                                modeResult = list;
                            }
                        }
                        boolean stableReached = true;
                        for (List<String> candidate : recentResults) {
                            if (!candidate.equals(modeResult)) {
                                stableReached = false;
                                break;
                            }
                        }
                        if (stableReached) {
                            // The current frame's rects are dispatched. Clearing the history means
                            // the next dispatch again needs two matching frames.
                            dispatch(bitmap, rects);
                            recentResults.clear();
                        }
                    }
                }

                @Override
                public void onRectsChanged(List<RectF> rects) {
                    // maxRatio == 0 表示禁止缩放
                    if (maxRatio == 0f) return;

                    long now = System.currentTimeMillis();

                    // 防抖：两次调整间隔不能短于 150ms
                    if (now - lastZoomTime < 150) return;

                    // 取第一个二维码矩形
                    if (rects.isEmpty()) return;
                    // Only the first rectangle drives zoom.
                    RectF qrRect = rects.get(0);
                    float qrWidth = qrRect.width();
                    float qrHeight = qrRect.height();
                    float qrArea = qrWidth * qrHeight;

                    // 计算当前覆盖率
                    int viewWidth = overlayView.getWidth();
                    int viewHeight = overlayView.getHeight();
                    if (viewWidth <= 0 || viewHeight <= 0) return;

                    float previewArea = viewWidth * viewHeight;
                    // For example, a 300x300 rect in a 1080x1920 overlay covers 90000 / 2073600,
                    // about 4.3 percent.
                    float currentPercent = (qrArea / previewArea) * 100f;

                    // 死区判断：进入区间则不调整
                    if (currentPercent >= targetRatio - ratioTolerance
                            && currentPercent <= targetRatio + ratioTolerance) {
                        return;
                    }

                    float currentZoom = mlCamera.getZoomRatio();
                    float newZoom;
                    float diff = targetRatio - currentPercent; // 正=太小需放大，负=太大需缩小

                    // 分级步进
                    float step;
                    float absDiff = Math.abs(diff);
                    // Larger gaps take larger steps. In the 4.3 percent example the gap is about
                    // 10.7, so the zoom is multiplied by 1.15.
                    if (absDiff > 10f) {
                        step = 1.15f;
                    } else if (absDiff > 5f) {
                        step = 1.08f;
                    } else {
                        step = 1.03f;
                    }

                    // A positive diff means the code looks too small, so the zoom is multiplied.
                    // Otherwise it is divided.
                    if (diff > 0) {
                        newZoom = currentZoom * step;
                    } else {
                        newZoom = currentZoom / step;
                    }

                    // 限幅
                    if (maxRatio > 0 && newZoom > maxRatio) {
                        newZoom = maxRatio;
                    }

                    // 差值太小不调用
                    if (Math.abs(newZoom - currentZoom) < 0.01f) return;

                    mlCamera.setZoomRatio(newZoom);
                    lastZoomTime = now;
                }

                // The bitmap is not used. Only the results go to notifyDetected.
                private void dispatch(final Bitmap bitmap, final List<ScanResult> rectDatas) {
                    notifyDetected(rectDatas);
                }

                @Override
                public void onError(Exception e) {
                    if (null != e) {
                        e.printStackTrace();
                    }
                }
            };

            // Tapping a drawn target reports that single target's text to the current listener.
            overlayView.setScannerOverlayOperator(new ScanOverlayViewStyle1.OverlayTapListener() {
                @Override
                public void onResultTapped(ScanTarget tappedTarget) {
                    if (decodeListener != null) {
                        ScanResult2 scanResult2 = new ScanResult2();
                        scanResult2.setText(tappedTarget.text);
                        decodeListener.onResultUpdated(scanResult2);
                    }
                }
            });

            QrDetector detector = new QrDetector(getContext(), callback) {
                @Override
                public boolean shouldAnalyze() {
                    // Frames are analysed only while the scanner is not stopped. Before mlCamera
                    // is assigned, analysis is allowed.
                    if (mlCamera == null) return true;
                    return !mlCamera.isScanStopped();
                }
            };
            List<ScanCallback> list = new ArrayList<>();
            // The detector is registered as an analyzer only when ScanConfig.analyzerEnabled is
            // set.
            if (ScanConfig.analyzerEnabled){
                list.add(detector);
            }

            // The same callback serves as the result callback. The camera is requested at
            // 1080x1920 with continuous scan and autofocus off.
            mlCamera = new QrScanner.Builder()
                    .setAnalyzers(list)
                    .setPreview(previewView, lifeOwner)
                    .setSize(new Size(1080, 1920))
                    .setContinuousScan(false)
                    .setAutoFocus(false)
                    .setResultCallback(callback)
                    .build();
            mlCamera.bindCamera();

            overlayView.startScan();

        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.bindLifecycle(lifeOwner.getLifecycle());
        }
    }

    private void stopEngine(LifecycleOwner lifeOwner) {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView.unbindLifecycle(lifeOwner.getLifecycle());
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            // The ML engine is stopped directly rather than by unbinding a lifecycle.
            mlCamera.stopCamera();
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.unbindLifecycle(lifeOwner.getLifecycle());
        }
    }

    public void setScanInRect(boolean scanInRect) {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView.setScanInRect(scanInRect);
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            ;
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            // Passing null removes the scan rectangle view from the NBZxing engine.
            nbView.setScanRectView(scanInRect ? scanRectView : null);
        }
    }

    // 累加各级父布局的 top，直到本控件为止
    private int calculateTopOffset(View view) {
        // Walks up the parents, adding each getTop, until reaching the direct child of this view.
        // For example, a view at top 40 inside a container at top 100 gives 140.
        ViewGroup parent = (ViewGroup) view.getParent();
        boolean isTopLevel = parent instanceof DHScannerViewEx;
        return isTopLevel ? view.getTop() : (view.getTop() + calculateTopOffset(parent));
    }

    // 累加各级父布局的 left，直到本控件为止
    private int calculateLeftOffset(View view) {
        // Same walk as calculateTopOffset, summing getLeft instead.
        ViewGroup parent = (ViewGroup) view.getParent();
        boolean isTopLevel = parent instanceof DHScannerViewEx;
        return isTopLevel ? view.getLeft() : (view.getLeft() + calculateLeftOffset(parent));
    }

    public float getMaxRatio() {
        return maxRatio;
    }

    /**
     * Ignored for ZXing. Stored for ML zoom control, and also forwarded to NBZxing.
     */
    public void setMaxRatio(float ratio) {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            maxRatio = ratio;
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            maxRatio = ratio;
            nbView.setMaxRatio(ratio);
        }
    }

    public void setScanRetBitmap(boolean retBitmap) {
        this.retBitmap = retBitmap;
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.setSaveBitmap(this.retBitmap);
        }
    }

    public ScanOverlayViewStyle1 getDHMLScanOverlayView() {
        return overlayView;
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // Only attributes actually set are iterated, so unset ones keep their field defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.dhScannerViewEx);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            applyAttribute(attr, ta);
        }
        ta.recycle();
        // Default marker drawables are used when the layout supplies none.
        if (null == cornerDrawable) {
            cornerDrawable = getResources().getDrawable(Drawables.scanCorner);
        }
        if (null == borderDrawable) {
            borderDrawable = getResources().getDrawable(Drawables.scanBorder);
        }
        // This must come after the attributes, since engineType decides which children are built.
        initChildViews();
    }

    private void applyAttribute(int attr, TypedArray typedArray) {
        if (attr == Styleables.dhScannerViewExEngineType) {
            engineType = typedArray.getInteger(attr, engineType);
        } else if (attr == Styleables.dhScannerViewExCornerDrawable) {
            cornerDrawable = typedArray.getDrawable(attr);
        } else if (attr == Styleables.dhScannerViewExBorderDrawable) {
            borderDrawable = typedArray.getDrawable(attr);
        }
    }

    private void initChildViews() {
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.ZXING.ordinal()) {
            zxingView = new DHScannerView(getContext());
            addView(zxingView, layoutParams);
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.GOOGLEML.ordinal()) {
            previewView = new DHPreviewView(getContext());
            addView(previewView,layoutParams);

            // The overlay layout is inflated without a parent and added full size above the
            // preview.
            View rootView = View.inflate(getContext(), Layouts.scanOverlayLayout, null);
            bitmapView = rootView.findViewById(ViewIds.resultImage);
            overlayView = rootView.findViewById(ViewIds.scanOverlay);
            overlayView.setMarkerImages(cornerDrawable, borderDrawable);
            bitmapView.setBackgroundColor(Color.BLACK);
            addView(rootView, layoutParams);
        } else if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView = new NBZxingView3(getContext());
            addView(nbView, layoutParams);
            nbView.setMarkerDrawable(cornerDrawable);

            scanRectView = new View(getContext());

            // Posted so it runs after layout, when the ScannerStyleView found under
            // ViewIds.scannerStyle has its scan rect and position.
            post(new Runnable() {
                @Override
                public void run() {
                    ScannerStyleView scannerStyle = findViewById(ViewIds.scannerStyle);

                    LayoutParams layoutParams = new LayoutParams(
                            scannerStyle.getScanRectWidth(),
                            scannerStyle.getScanRectHeight());
                    // Adding the style view's offset within this view turns its scan rect into
                    // this view's coordinates for the margins.
                    layoutParams.leftMargin = scannerStyle.getScanRect().left + calculateLeftOffset(scannerStyle);
                    layoutParams.topMargin = scannerStyle.getScanRect().top + calculateTopOffset(scannerStyle);

                    // scanRectView is sized and placed over the scan rect. setScanInRect hands it
                    // to NBZxing.
                    addView(scanRectView, layoutParams);
                }
            });
        }
    }

    /**
     * Stops the camera first so no more frames are analysed. One result goes to onResultUpdated
     * and several go to onResultsUpdated, and then the boxes are mapped onto the overlay.
     */
    public void notifyDetected(final List<ScanResult> rects) {
        mlCamera.stopCamera();
        mlDetector.clear();
        {
            if (decodeListener != null && rects != null && !rects.isEmpty()) {
                List<ScanResult2> results = new ArrayList<>();
                for (ScanResult rd : rects) {
                    ScanResult2 result = new ScanResult2();
                    result.text = rd.getDisplayValue();
                    results.add(result);
                }
                if (results.size() == 1) {
                    decodeListener.onResultUpdated(results.get(0));
                } else {
                    decodeListener.onResultsUpdated(results);
                }
            }
        }

        if (null != rects && !rects.isEmpty()){
            List<ScanTarget> myRects = orientationConverter.convertRects(rects);
            overlayView.setRectList(myRects);
        }
    }

    /**
     * Like notifyDetected, but it reports to the given listener, shows the captured bitmap, and
     * maps boxes with fitConverter to match that bitmap.
     */
    public void notifyDetectedWithBitmap(final Bitmap bitmap, final List<ScanResult> rects, ScanResultListener decodeListener) {
        mlCamera.stopCamera();
        mlDetector.clear();
        {
            if (decodeListener != null && rects != null && !rects.isEmpty()) {
                List<ScanResult2> results = new ArrayList<>();
                for (ScanResult rd : rects) {
                    ScanResult2 result = new ScanResult2();
                    result.text = rd.getDisplayValue();
                    results.add(result);
                }
                if (results.size() == 1) {
                    decodeListener.onResultUpdated(results.get(0));
                } else {
                    decodeListener.onResultsUpdated(results);
                }
            }
        }

        if (null != rects && !rects.isEmpty()){
            List<ScanTarget> myRects = fitConverter.convertRects(rects);
            // The bitmap is shown through bitmapView's message queue, while the overlay rects are
            // set right away.
            bitmapView.post(new Runnable() {
                @Override
                public void run() {
                    bitmapView.setVisibility(VISIBLE);
                    bitmapView.setImageBitmap(bitmap);
                }
            });
            overlayView.setRectList(myRects);
        }
    }

    /**
     * Scales image-space boxes to overlay pixels. In portrait, image width maps to overlay height
     * and image height to overlay width. For example, a 1920x1080 image on a 1080x1920 overlay
     * scales 1:1 on both axes.
     */
    private final RectConverter orientationConverter = new RectConverter() {

        @Override
        public List<ScanTarget> convertRects(List<ScanResult> rects) {
            List<ScanTarget> myRects = new ArrayList();
            for (ScanResult rd : rects) {
                float scaleYVal;
                float scaleWidthVal;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    scaleYVal = ((float) overlayView.getHeight() / rd.getImgHeight());
                    scaleWidthVal = overlayView.getWidth();
                    scaleWidthVal /= rd.getImgWidth();

                } else {
                    scaleYVal = ((float) overlayView.getHeight() / rd.getImgWidth());
                    scaleWidthVal = overlayView.getWidth();
                    scaleWidthVal /= rd.getImgHeight();
                }

                RectF transformedRect = new RectF();
                transformedRect.left = scaleWidthVal * (rd.getBoundingBox().left);
                transformedRect.top = scaleYVal * (rd.getBoundingBox().top);
                transformedRect.right = scaleWidthVal * (rd.getBoundingBox().right);
                transformedRect.bottom = scaleYVal * (rd.getBoundingBox().bottom);
                myRects.add(new ScanTarget(transformedRect, rd.getDisplayValue()));
            }
            return myRects;
        }
    };

    /**
     * Maps boxes onto the bitmap as fitted inside the overlay, keeping its aspect ratio and
     * centred. For example, a 1920x1080 bitmap in a 1080x1920 view becomes 1080x607.5, a scale of
     * 0.5625, and is shifted down (1920 - 607.5) / 2 = 656.25.
     */
    private final RectConverter fitConverter = new RectConverter() {

        @Override
        public List<ScanTarget> convertRects(List<ScanResult> rects) {
            List<ScanTarget> myRects = new ArrayList();
            for (ScanResult rd : rects) {
                float bmpWidth = rd.getImgWidth();
                float bmpHeight = rd.getImgHeight();
                float viewWidth = overlayView.getWidth();
                float viewHeight = overlayView.getHeight();
                float finalWidth, finalHeight;
                if (bmpWidth / bmpHeight > viewWidth / viewHeight) {
                    finalWidth = viewWidth;
                    finalHeight = finalWidth * bmpHeight / bmpWidth;
                } else {
                    finalHeight = viewHeight;
                    finalWidth = finalHeight * bmpWidth / bmpHeight;
                }
                float scaleHeightValue = finalHeight / bmpHeight;
                float scaleWidthValue = finalWidth / bmpWidth;
                RectF transformedRect = new RectF();
                transformedRect.left = scaleWidthValue * (rd.getBoundingBox().left);
                transformedRect.top = scaleHeightValue * (rd.getBoundingBox().top);
                transformedRect.right = scaleWidthValue * (rd.getBoundingBox().right);
                transformedRect.bottom = scaleHeightValue * (rd.getBoundingBox().bottom);
                transformedRect.offset(0.5f * viewWidth - 0.5f * finalWidth, 0.5f * viewHeight - 0.5f * finalHeight);
                myRects.add(new ScanTarget(transformedRect, rd.getDisplayValue()));
            }
            return myRects;
        }
    };

    private interface RectConverter {
        List<ScanTarget> convertRects(List<ScanResult> rects);
    }
}
