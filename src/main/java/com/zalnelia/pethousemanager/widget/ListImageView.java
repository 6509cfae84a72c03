/*
 * An ImageView used as a check mark: setSelected swaps its image between the highlighted and
 * normal check drawables and keeps its own flag, which isSelected returns. The View's built-in
 * selected state is not passed to super.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnelia.pethousemanager.main.R;

public class ListImageView extends ImageView {
	
	private boolean isSelected = false;
	
	public ListImageView(Context context) {
		super(context);
	}
	
	public ListImageView(Context context, AttributeSet attrs) {
		super(context,attrs);

		boolean selected = false;

		// Since selected is false here, inflating from XML sets the normal check drawable as the
		// background. No image is set until setSelected runs.
		setBackgroundResource(selected ? R.drawable.btn_check_hl : R.drawable.btn_check_nor);
	}
	
	@Override   
	public void setSelected(boolean selected) {
		if(selected){
			setImageResource(R.drawable.btn_check_hl);
		}else{
			setImageResource(R.drawable.btn_check_nor);
		}
		isSelected = selected;
	}  
	
	@Override
	public boolean isSelected(){
		return isSelected;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
}
