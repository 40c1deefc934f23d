/*
 * Draws a horizontal progress track near the bottom of the view and, while not finished, a rounded
 * bubble above the current point that shows the percentage. onSizeChanged builds the base line
 * path and binds pathMeasure to it. onDraw then uses that measure both to cut out the filled
 * segment and to place the bubble. setProgress stores the fraction and its truncated percent text,
 * which both drawing paths read, and setProgressWithAnim animates that same setter from 0.
 */
package com.talberel.jaltenia.progressbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import u4.ColorRes2;

public class BubbleProgressView extends View {
	private Paint strokePaint;
	private Paint fillPaint;
	private Paint textPaint;
	private int textColor = Color.WHITE;//气泡文字颜色
	private float offsetY = 5f;//气泡高度
	/**
	 * A fraction of the track length; 0.5 puts the end of the fill and the bubble at the midpoint.
	 */
	private float progress = 0;

	private Path basePath;//基础进度
	private Path progressPath;//进度
	private Path bubblePath;//气泡

	private int baseColor;
	private int progressColor;

	private float arrowSize = 5;//气泡箭头大小
	private float padding = 15;//气泡上下左右距文字位置

	private float cornerRadius = 10;//气泡圆角大小
	private String progressText = "0%";
	private float textSize = 20;//文字大小

	private PathMeasure pathMeasure;//路径计算

	private Boolean finished = false;

	private Paint.FontMetricsInt fontMetrics;


	public interface BubbleProgressListener{
	}

	public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	/**绘制气泡*/
	private void drawBubble(Canvas canvas){
		// Hides the bubble whenever the truncated percent reads 100, e.g. for progress 1.0 or
		// 1.004.
		if (progressText.equals("100%")){
			return;
		}
		Rect textRect = new Rect();
		textPaint.getTextBounds(progressText,0,progressText.length(),textRect);//获取文字区域Rect

		int bubbleWidth = (int) (textRect.width() + padding);//气泡宽度
		int bubbleHeight = (int) (textRect.height() + padding);//气泡高度

		bubblePath.reset();
		float[] pos = new float[2];//点坐标
		float[] tan = new float[2];//点的正切值
		// Distance along the track for this progress; with a 300-pixel line and progress 0.2 this
		// is 60.
		float dis = pathMeasure.getLength() * progress;//进度对应的路径长度
		pathMeasure.getPosTan(dis,pos,tan);//获取路径位置相应的点tan方向
		// These three points form a downward triangle whose tip sits offsetY above the track
		// point, making the bubble's arrow.
		bubblePath.moveTo(pos[0],pos[1] - offsetY);//bubblePath初始点
		bubblePath.lineTo(pos[0] + arrowSize,pos[1] - arrowSize - offsetY);//bubblePath下一个点
		bubblePath.lineTo(pos[0] - arrowSize,pos[1] - arrowSize - offsetY);
		bubblePath.close();//由给定点返回初始点

		/**气泡跟着进度移动*/
		RectF rectF = new RectF(pos[0] - arrowSize - cornerRadius/2 - progress*bubbleWidth, pos[1] - arrowSize - offsetY - bubbleHeight,
				pos[0] + arrowSize + cornerRadius/2 + (1-progress)*bubbleWidth, pos[1] - arrowSize - offsetY);

		// The rect shifts left by progress*bubbleWidth and reaches right by the rest, so the
		// bubble slides from the right of the arrow at 0 to its left at 1; with arrowSize 5,
		// cornerRadius 10, width 40 and progress 0.5 it spans x-30 to x+30. It is added to the
		// same path, so one fill draws both arrow and body.
		bubblePath.addRoundRect(rectF,cornerRadius,cornerRadius,Path.Direction.CW);
		canvas.drawPath(bubblePath,fillPaint);

		// Offset from the rect's vertical centre down to the text baseline; ascent is negative, so
		// ascent -19 and bottom 5 give (5+19)/2-5 = 7.
		int baseLineY = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;

		canvas.drawText(progressText, rectF.centerX(), rectF.centerY() + baseLineY,textPaint);
	}

	/**绘制基础进度条和进度*/
	private void drawBaseAndProgress(Canvas canvas){
		progressPath.reset();//恢复初始状态
		strokePaint.setColor(baseColor);
		canvas.drawPath(basePath, strokePaint);//画进度条

		float currentSize = progress * pathMeasure.getLength();

		// Writes the first currentSize pixels of the track into progressPath, which was reset
		// above so segments from earlier frames do not pile up.
		pathMeasure.getSegment(0,currentSize, progressPath,true);
		strokePaint.setColor(Color.RED);
		canvas.drawPath(progressPath, strokePaint);
	}

	/**绘制进度条*/
	private void drawProgressTrack(Canvas canvas){
		progressPath.reset();//恢复初始状态
		strokePaint.setColor(baseColor);
		canvas.drawPath(basePath, strokePaint);//画进度条
		float currentSize = progress * pathMeasure.getLength();//进度

		pathMeasure.getSegment(0,currentSize, progressPath,true);//path截取
		// The fill turns green at the same point where drawBubble stops drawing the bubble.
		strokePaint.setColor(progressText.equals("100%") ? Color.GREEN : progressColor);
		canvas.drawPath(progressPath, strokePaint);//画进度
	}


	private void initPaints() {
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
		strokePaint.setStrokeCap(Paint.Cap.ROUND);//进度为圆角
		strokePaint.setStyle(Paint.Style.STROKE);//描边模式
		strokePaint.setStrokeWidth(offsetY);//线宽

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
		fillPaint.setStrokeCap(Paint.Cap.ROUND);//进度为圆角
		fillPaint.setStyle(Paint.Style.FILL);//填充模式
		fillPaint.setStrokeJoin(Paint.Join.ROUND);//连接处为圆角

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStrokeWidth(1);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(textColor);//颜色
		textPaint.setTextSize(textSize);//字体大小
		textPaint.setTextAlign(Paint.Align.CENTER);// 绘制文本时的对齐方式  居中对齐

		basePath = new Path();
		progressPath = new Path();
		bubblePath = new Path();
		pathMeasure = new PathMeasure();

		baseColor = Color.GRAY;
		// The progress stroke and the bubble fill both take their colour from this one resource.
		progressColor = getResources().getColor(ColorRes2.defaultColor);

		fillPaint.setColor(getResources().getColor(ColorRes2.defaultColor));

		// Read after the text size is set, so these metrics match textSize; drawBubble uses them
		// to centre the text vertically.
		fontMetrics = textPaint.getFontMetricsInt();//文本的尺寸 top ascent buttom descent
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When finished is true, only the track and fill are drawn, without the bubble.
		if(finished){
			drawBaseAndProgress(canvas);
		}else{
			drawProgressTrack(canvas);
			drawBubble(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The track is a straight line inset 30 pixels from each side at y = h - 2*offsetY; with w
		// 400 it runs from x 30 to 370, a length of 340.
		basePath.reset();
		basePath.moveTo(30, h - 2*offsetY);
		basePath.lineTo(w - 30, h - 2*offsetY);
		// getLength, getPosTan and getSegment all read this path, so the measure is rebound after
		// each rebuild.
		pathMeasure.setPath(basePath, false);//关联路径
		invalidate();
	}

	public void setOnProgressListener(BubbleProgressListener listener) {
	}

	/**设置进度*/
	public void setProgress(float progress) {
		this.progress = progress;
		// The percent is truncated, not rounded: 0.456 gives "45%".
		progressText = ((int)(progress * 100)) + "%";
		invalidate();
	}

	/**设置进度动画*/
	public void setProgressWithAnim(float endProgress) {
		// ObjectAnimator drives the "progress" property through setProgress(float) on each frame,
		// so the text and the redraw update together; it always starts from 0 and runs for 2000
		// ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, endProgress);
		animator.setDuration(2000);//持续时间
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// no listener is ever kept, so there is nobody to notify
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}
}
