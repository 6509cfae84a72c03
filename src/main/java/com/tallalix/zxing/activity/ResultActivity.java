/*
 * Shows a generated barcode or QR image with its text, using the intent extras "width", "height",
 * "result" and "barcode_bitmap". The image view is sized to width by height pixels with
 * density-scaled margins, and the compressed bytes are decoded into the bitmap it shows. If there
 * are no extras, both views keep their layout defaults.
 */
package com.tallalix.zxing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;

/**
 * 显示二维码，条形码的生成结果 控件，以及扫描结果
 */
public class ResultActivity extends Activity {

	private ImageView mResultImage;				//生成的条形码或二维码
	private TextView mResultText;				//二维码或条形码的信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		Bundle extras = getIntent().getExtras();

		mResultImage = (ImageView) findViewById(R.id.result_image);
		mResultText = (TextView) findViewById(R.id.result_text);
		if (extras != null) {
			// getInt returns 0 for a missing key, which would give the image view zero width or
			// height.
			int width = extras.getInt("width");
			int height = extras.getInt("height");
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
			// Converts dp to pixels for the screen density. At density 2.0, 30dp becomes 60px and
			// 20dp becomes 40px, and the int cast truncates any fraction.
			linearParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
			linearParams.leftMargin =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			linearParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			mResultImage.setLayoutParams(linearParams);
			
			//String
			String result = extras.getString("result");
			mResultText.setText(result);

			//bitmap
			Bitmap bitmap = null;
			byte[] compressedBitmap = extras.getByteArray("barcode_bitmap");
			if (compressedBitmap != null) {
				bitmap = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
				// Replaces the decoded bitmap with a mutable RGB_565 copy, which has no alpha
				// channel and uses two bytes per pixel.
				bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
			}
			// When no byte array was passed, bitmap is still null here, which leaves the image
			// view empty.
			mResultImage.setImageBitmap(bitmap);
		}
	}
}
