/*
 * A plain ScrollView subclass: its three constructors only pass their arguments to the matching
 * ScrollView constructors, and nothing is overridden.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithListview extends ScrollView {

  public ScrollViewWithListview(Context context){
  	super(context);
  }
  public ScrollViewWithListview(Context context, AttributeSet attrs) {
      super(context, attrs);
  }
  public ScrollViewWithListview(Context context, AttributeSet attrs, int defStyle){
  	super(context,attrs,defStyle);
  }
}
