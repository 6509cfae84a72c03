/*
 * Compound view that inflates a layout with a title, four arrow views and an icon. Arrows are
 * picked by a bitmask of the flag constants; showing arrows hides the icon, and showing an icon
 * hides all arrows.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.R;

public class SortButton extends RelativeLayout {
	
	TextView tvTitle;
	
	View arrowUp;
	View arrowDown;
	
	View arrowUpSelected;
	View arrowDownSelected;
	
	ImageView button_icon;
	
	/**
	 * Each flag is its own bit so they can be OR-ed: ARROW_UP | ARROW_DOWN_SELECTED = 0x09 shows
	 * the up arrow and the selected down arrow.
	 */
	public static final int ARROW_UP = 0x01; 
	public static final int ARROW_DOWN = 0x02;
	
	public static final int ARROW_UP_SELECTED = 0x04;
	public static final int ARROW_DOWN_SELECTED = 0x08;  

	public SortButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.sort_button, this);
		tvTitle = (TextView) findViewById(android.R.id.title);
		
		arrowUp = findViewById(R.id.arrow_up);
		arrowDown = findViewById(R.id.arrow_down);
		
		arrowUpSelected = findViewById(R.id.arrow_up_selected);
		arrowDownSelected = findViewById(R.id.arrow_down_selected);
		
		button_icon = (ImageView) findViewById(R.id.button_icon);
		
		// Without attrs, the title, colour, arrows and icon keep what the layout defines.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SortButton);

			setTitle(a.getString(R.styleable.SortButton_sortButtonText));

			setTitleColor(a.getColor(R.styleable.SortButton_sortButtonTextColor,
					context.getResources().getColor(R.color.ui_text)));
			
			// With no attribute set, only the plain down arrow shows.
			showArrow(a.getInt(R.styleable.SortButton_sortButtonArrow, ARROW_DOWN));
			
			a.recycle();
		}
	}

	public void setTitle(CharSequence title) {
		tvTitle.setText(title);
	}

	public void setTitle(int ResId) {
		tvTitle.setText(ResId);
	}

	public void setTitleColor(int color) {
		tvTitle.setTextColor(color);
	}

	/**
	 * Each view shows only when its own bit is set; other bits are ignored.
	 */
	public void showArrow(int arrow) {
		arrowUp.setVisibility((arrow & ARROW_UP) == ARROW_UP? VISIBLE : GONE);
		arrowDown.setVisibility((arrow & ARROW_DOWN) == ARROW_DOWN ? VISIBLE : GONE);
		
		arrowUpSelected.setVisibility((arrow & ARROW_UP_SELECTED) == ARROW_UP_SELECTED? VISIBLE : GONE);
		arrowDownSelected.setVisibility((arrow & ARROW_DOWN_SELECTED) == ARROW_DOWN_SELECTED ? VISIBLE : GONE);
		button_icon.setVisibility(GONE);
	}
	
	public void showIcon(int resId) {
		// Passing 0 hides all four arrows before the icon appears.
		showArrow(0);
		button_icon.setVisibility(VISIBLE);
		button_icon.setImageResource(resId);
	}

}
