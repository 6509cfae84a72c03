package com.allavan.compzxing.utils;

import android.app.Activity;

/** The universal scanner's beep and vibration on a read code: the scanner modules' BeepManager. */
public class BeepManager extends com.tallalix.zxing.utils.BeepManager {

	public BeepManager(Activity activity) {
		super(activity);
	}
}
