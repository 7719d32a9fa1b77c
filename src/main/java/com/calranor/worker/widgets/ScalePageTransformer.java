/*
 * Scales and fades each ViewPager page by its distance from the centre.
 */
package com.calranor.worker.widgets;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

	public static final float MAX_SCALE = 1.2f;
	public static final float MIN_SCALE = 0.6f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1f) { // [-Infinity,-1)
			position = -1f;
		} else if (position > 1f) { // (1,+Infinity]
			position = 1f;
		}
		// Position is clamped to -1..1 and tempScale is 1 minus its magnitude, so scale is 0.6 +
		// 0.6 * tempScale: 1.2 centred, 0.9 halfway, 0.6 at one page away; alpha is 0.6 of that,
		// 0.72 down to 0.36.
		float tempScale = position < 0f ? 1f + position : 1f - position;
		float slope = MIN_SCALE;
		float scaleValue = MIN_SCALE + tempScale * slope;
		page.setScaleX(scaleValue);
		page.setScaleY(scaleValue);

		page.setAlpha(scaleValue * 0.6f);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			page.getParent().requestLayout();
		}
	}

}
