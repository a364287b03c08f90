/*
 * A plain ConstraintLayout with only the (Context, AttributeSet) constructor, which XML inflation
 * needs.
 */
package com.evtebex.main.ui.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BottomMenuLayout extends ConstraintLayout {

  public BottomMenuLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
