/*
 * Shows a modal dialog whose content is built once in the constructor by createView. That method
 * inflates the certify layout, finds the title, content area, three buttons and footer, and wires
 * each button to one ActionListener method. The window has no title bar, has a transparent
 * background and is not cancelable. Because createView runs from the constructor, hidePrimaryText
 * is still false at that point, so the left button text is set there. showContent later reveals
 * the content area and can hide the right button and footer.
 */
package com.talberel.certify.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.IdRes2;
import resources.LayoutRes;
import resources.StringRes2;

public class CertifyDialog extends Dialog {

  private TextView titleView;
  private TextView leftButton;
  private LinearLayout contentLayout;
  private TextView centerButton;
  private TextView rightButton;
  private View footerView;
  /**
   * Cached so a repeated createView reuses the same inflated tree instead of inflating again.
   */
  private View rootView;
  private ActionListener listener;

  boolean hidePrimaryText;

  /**
   * Center button calls onOptionOne, left calls onOptionTwo, right calls onOptionThree.
   */
  public interface ActionListener {
    void onOptionOne();
    void onOptionTwo();
    void onOptionThree();
  }

  public CertifyDialog(@NonNull Context context) {
    // Theme id 0 makes Dialog fall back to the dialog theme of the context.
    this(context,0);
  }

  public CertifyDialog(@NonNull Context context,  int themeResId) {
    super(context, themeResId);

    LayoutInflater inflater = LayoutInflater.from(context);
    View content = createView(inflater, null, null);
    setContentView(content);
  }


  public TextView getTitleView() {
    return titleView;
  }

  public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {

    // Must run before setContentView, which the constructor calls after createView returns.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCancelable(false);
    if (rootView == null) {
      rootView = inflater.inflate(LayoutRes.dialogCertify, container);
    }
    titleView = rootView.findViewById(IdRes2.dialogTitle);
    contentLayout = rootView.findViewById(IdRes2.dialogContent);

    leftButton = rootView.findViewById(IdRes2.dialogLeftButton);
    if(!hidePrimaryText){
      leftButton.setText(StringRes2.primaryButtonText);
    }
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, so it may be set after construction; while it is
        // null, clicks do nothing.
        if(listener!=null){
          listener.onOptionTwo();
        }
      }
    });

    rightButton= rootView.findViewById(IdRes2.dialogRightButton);
    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if(listener!=null){
          listener.onOptionThree();
        }
      }
    });
    footerView = rootView.findViewById(IdRes2.dialogFooter);

    centerButton = rootView.findViewById(IdRes2.dialogCenterButton);
    centerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(listener!=null){
          listener.onOptionOne();
        }
      }
    });


    if(hidePrimaryText){
    }

    titleView.setText(StringRes2.titleText);
    return rootView;
  }

  public void setHidePrimaryText(boolean hidePrimaryText) {
    this.hidePrimaryText = hidePrimaryText;
  }

  public void setListener(ActionListener listener) {
    this.listener = listener;
  }

  public void showContent(boolean showButtons) {

    contentLayout.setVisibility(View.VISIBLE);
    // True leaves the right button and footer as they were; nothing here makes them visible again.
    if(!showButtons) {
      rightButton.setVisibility(View.GONE);
      footerView.setVisibility(View.GONE);
    }
  }
}
