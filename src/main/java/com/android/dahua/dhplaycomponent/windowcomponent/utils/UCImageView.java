/*
 * Shows one of two images, a normal one and a focus one, and swaps them as the view is touched.
 * Each state can come from a resource ID or a Bitmap, read from the XML attributes "normal_src"
 * and "focus_src" or set later through the setters. A resource ID, when non-zero, wins over a
 * bitmap, and a state with no image of its own borrows the other state's image. bFocus records
 * which state was last shown.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class UCImageView extends ImageView{
	Context mContext = null;
	
	/**
	 * 普通状态对应的 资源ID
	 */
	int nNormalSrcID = 0;
	
	/**
	 * 焦点状态 下对应的 资源ID
	 */
	int nFocusSrcID = 0;
	
	
	/**
	 * 普通状态下，对应的Bitmap
	 */
	Bitmap btNoramlSrc = null;
	
	/**
	 * 焦点状态下，对应的Bitmap
	 */
	Bitmap btFocusSrc = null;
	
	/**
	 * 触摸事件是否有效
	 */
	boolean bTouchEnable = true;
	
	
	
	
	boolean bFocus = false;
	public boolean isFocus() {
		return bFocus;
	}


	/**
	 * When touch is disabled, returns false without calling super, so the view ignores the
	 * gesture. Otherwise DOWN and MOVE show the focus image, every other action (UP, CANCEL, etc.)
	 * shows the normal image, and the event is always reported as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!bTouchEnable){
			return false;
		}
		
		int nActionID = event.getAction();
		if(nActionID == MotionEvent.ACTION_DOWN || nActionID == MotionEvent.ACTION_MOVE){
		
			doFocusImage();
			
		}
		
		else {
			
			doNormalImage();
			
		}
		postInvalidate();
		super.onTouchEvent(event);
		return true;
	}
	
	
	public void setTouchEnable(boolean bEnable){
		
		this.bTouchEnable =bEnable;
		
	}
	
	
	/**
	 * Lookup order: focus ID, focus bitmap, normal ID, normal bitmap; if none is set the current
	 * image is left unchanged, but bFocus still becomes true.
	 */
	void doFocusImage(){
		if(nFocusSrcID != 0){
			this.setImageResource(nFocusSrcID);
		}
		
		else if(btFocusSrc!=null){
			this.setImageBitmap(btFocusSrc);
		}
		
		else { //未设置焦点状态的资源时, 焦点分支使用普通状态的图片
			if (nNormalSrcID!=0){
				this.setImageResource(nNormalSrcID);
			}
			else if(btNoramlSrc!=null){
				this.setImageBitmap(btNoramlSrc);
			}
		}
		
		bFocus = true;
	}
	
	
	/**
	 * Mirror of doFocusImage: normal ID, normal bitmap, focus ID, focus bitmap.
	 */
	void doNormalImage(){
		if(nNormalSrcID != 0){
			this.setImageResource(nNormalSrcID);
		}
		
		else if(btNoramlSrc!=null){
			this.setImageBitmap(btNoramlSrc);
		}
		
		else{ 
			//未设置普通状态的资源时, 非焦点分支使用焦点状态的图片
			if(nFocusSrcID != 0){
				this.setImageResource(nFocusSrcID);
			}
			else if(btFocusSrc!=null){
				this.setImageBitmap(btFocusSrc);
			}
		}
		
		bFocus = false;
	}
	
	
	/**
	 * This constructor reads no attributes, so images must be supplied through the setters.
	 */
	public UCImageView(Context context) {
		super(context, null, 0);
		
		
		mContext = context;
	}
	
	/**
	 * Clears the focus resource ID so the bitmap is used, but unlike the other setters does not
	 * redraw; the change shows on the next state switch.
	 */
	public void setFocusSrc(Bitmap btFocusSrc){
		
		this.btFocusSrc  = btFocusSrc;
		this.nFocusSrcID = 0;
	}
	
	/**
	 * Clearing the bitmap makes the ID the only focus source; the view is then reset to the normal
	 * state.
	 */
	public void setFocusSrc(int nResID){
		
		this.nFocusSrcID = nResID;
		btFocusSrc       = null;
		
		doNormalImage();
	}
	
	public void setFocusState(){
		
		doFocusImage();
		
	}
	
	
	public void setNormalSrc(Bitmap btNormalSrc){
		
		this.nNormalSrcID = 0;
		btNoramlSrc       = btNormalSrc;
		doNormalImage();
		
	}
	
	public void setNormalSrc(int nResID){
		
		this.nNormalSrcID = nResID;
		btNoramlSrc       = null;
		
		doNormalImage();
	}
	
	public void setNormalState(){
		
		doNormalImage();
	}

	
	/**
	 * For each state, a non-zero resource ID from CommonUtils is kept; only when it is 0 is a
	 * bitmap loaded from the path that checkAtrriValueByPNG returns. Ends by showing the normal
	 * image.
	 */
	private void setAtrributes(AttributeSet attrs){
		
		String strNormalSrcValue = CommonUtils.getAttrValue(attrs, "normal_src");
		nNormalSrcID = CommonUtils.getResourceID(strNormalSrcValue, mContext);
		
		if(nNormalSrcID == 0){
			
			String strTempPath = CommonUtils.checkAtrriValueByPNG(strNormalSrcValue);
			
			btNoramlSrc = CommonUtils.loadBitmap(mContext, strTempPath);
			
		}
		
		
		
		String strFocusSrcValue = CommonUtils.getAttrValue(attrs, "focus_src");
		nFocusSrcID = CommonUtils.getResourceID(strFocusSrcValue, mContext);
		
		if(nFocusSrcID == 0){
			
			String strTempPath = CommonUtils.checkAtrriValueByPNG(strFocusSrcValue);
			
			btFocusSrc = CommonUtils.loadBitmap(mContext, strTempPath);
			
		}
		
		
		doNormalImage();
		
	}
	
	
	public UCImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext = context;
		setAtrributes(attrs);
	}
	
	/**
	 * Also calls setWillNotDraw(false), which the two-argument constructor does not.
	 */
	public UCImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		setAtrributes(attrs);
		
		setWillNotDraw(false);
	}
	
}
