/*
 * Draws window-outline overlays for a fish-eye view from the WinCoordinateInfo handed to
 * setCoordinateData, which stores it and asks for a redraw. onDraw reads three things from that
 * object: the colour map, the window rectangle table and the per-window point lists. It first
 * outlines the matching rectangles, then traces each matching point list as a polyline on top.
 * Which windows are drawn depends on the selected child ID and on whether the main window is
 * selected. The selected child is stroked thicker.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;

import java.util.Map;

public class CellWidowFishEyeCoordiater extends View{

    /**
     * Stays null until setCoordinateData is called, and onDraw draws nothing while it is null.
     */
    private WinCoordinateInfo mWinCoordinateInfo;

    public CellWidowFishEyeCoordiater(Context context) {
        super(context);
    }

    public void setCoordinateData(WinCoordinateInfo winCoorInfo){
        this.mWinCoordinateInfo = winCoorInfo;
        // Schedules a new layout and a redraw so that onDraw runs with the new data.
        requestLayout();
        invalidate();
    }

    public void reInit(){
    }

    private Paint createPaint(int childID, int color)
    {
        int strokeWidth;
        Paint paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStyle(Paint.Style.STROKE);
        // The currently selected child window is stroked at 6 px and every other window at 2 px.
        strokeWidth = mWinCoordinateInfo.getChildID() == childID ? 6 : 2;

        paintLine.setStrokeWidth(strokeWidth);
        paintLine.setColor(color);
        return paintLine;
    }

    private void onDrawFishEyeCoordinate(Canvas canvas, Map<Integer, Integer> colorIdMap, Map<Integer, int[][]> fishEyeCoordinate)
    {
        // The loop runs over every key held in the map.
        for(int i : fishEyeCoordinate.keySet())
        {
            // Windows with no colour entry are skipped, since the paint colour comes from
            // colorIdMap.
            if(!colorIdMap.containsKey(i) || !fishEyeCoordinate.containsKey(i))
                continue;
            // When the main window is not selected, only the selected child's curve is drawn. When
            // it is selected, every coloured curve is drawn.
            if(mWinCoordinateInfo.getChildID() != i && !mWinCoordinateInfo.isSelectMainWindow())
                continue;

            int subWinCoordinate[][] = fishEyeCoordinate.get(i);
            Path path = new Path();
            boolean bMoveFirst = false;
            // Columns 3 and 4 of a rectangle row hold width and height. These give the jump
            // threshold: with a main window width of 800, a step of 400 px or more in x starts a
            // new subpath.
            int mainWinWidth = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo.getMainWinID()][3];
            int mainWinHeight = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo.getMainWinID()][4];
            int oldX = -1;
            int oldY = -1;
            for(int j = 0; j < subWinCoordinate.length; j++)
            {
                // Points with a zero x or y are skipped and leave oldX and oldY unchanged, so the
                // next point is compared with the last point that was kept.
                if(subWinCoordinate[j][0] == 0 || subWinCoordinate[j][1] == 0)
                    continue;

                // start a new segment when the point jumps more than half of the main window
                if(!bMoveFirst || (Math.abs(subWinCoordinate[j][0] - oldX) >= mainWinWidth/2 || Math.abs(subWinCoordinate[j][1] - oldY) >= mainWinHeight/2))
                {
                    path.moveTo(subWinCoordinate[j][0], subWinCoordinate[j][1]);
                    bMoveFirst = true;
                }
                else
                {
                    path.lineTo(subWinCoordinate[j][0], subWinCoordinate[j][1]);
                }
                oldX = subWinCoordinate[j][0];
                oldY = subWinCoordinate[j][1];
            }
            canvas.drawPath(path, createPaint(i, colorIdMap.get(i)));
        }
    }


    private void onDrawWinCoordinateMap(Canvas canvas, Map<Integer, Integer> colorIdMap, int subWindowCoordinate[][])
    {
        for(int i = 0; i < subWindowCoordinate.length; i++)
        {
            if(!colorIdMap.containsKey(i))
                continue;
            if(mWinCoordinateInfo.isSelectMainWindow())
            {
                if(mWinCoordinateInfo.getMainWinID() != i && mWinCoordinateInfo.getChildID() != i)
                    continue;
            }
            else if(mWinCoordinateInfo.getChildID() != i)
                continue;

            // Columns 1 and 2 hold the top-left corner and columns 3 and 4 the size. For example,
            // the row {id, 10, 20, 100, 50} gives the rectangle from (10,20) to (110,70).
            float posX = subWindowCoordinate[i][1];
            float posY = subWindowCoordinate[i][2];
            float width = posX + subWindowCoordinate[i][3];
            float height = posY + subWindowCoordinate[i][4];

            Paint paint = createPaint(i, colorIdMap.get(i));
            canvas.drawRect(posX, posY, width, height, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mWinCoordinateInfo == null)
            return;

        Map<Integer, Integer> colorIdMap = mWinCoordinateInfo.getColorIDMap();
        int subWinCoordinateMap[][] = mWinCoordinateInfo.getSubWinCoordinateMap();
        Map<Integer, int[][]> fishEyeCoordinate = mWinCoordinateInfo.getFishEyeCoordinate();
        // Rectangles are drawn before curves, so the curves appear above the outlines.
        onDrawWinCoordinateMap(canvas, colorIdMap, subWinCoordinateMap);
        onDrawFishEyeCoordinate(canvas, colorIdMap, fishEyeCoordinate);
    }
}
