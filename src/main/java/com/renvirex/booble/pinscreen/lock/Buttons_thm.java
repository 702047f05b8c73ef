/*
 * Provides a Button whose background is wrapped so that it dims when pressed and fades when
 * disabled, without separate pressed or disabled images.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class Buttons_thm extends Button {
	public Buttons_thm(Context context) {
		super(context);
	}

	public Buttons_thm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Buttons_thm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * Every drawable passed here is wrapped in SAutoBgButtonBackgroundDrawable before the base
	 * class stores it.
	 */
	@Override
	public void setBackgroundDrawable(Drawable d) {
		super.setBackgroundDrawable(new SAutoBgButtonBackgroundDrawable(d));
	}

	protected class SAutoBgButtonBackgroundDrawable extends LayerDrawable {

		/**
		 * Scales each channel to 204/255 of its value and adds 1 to blue only, since the add
		 * colour 1 is 0x000001. White therefore becomes 204, 204, 205.
		 */
		protected ColorFilter _pressedFilter = new LightingColorFilter(Color.LTGRAY, 1);

		/**
		 * Alpha out of 255, which is about 39 percent opacity.
		 */
		protected int _disabledAlpha = 100;

		public SAutoBgButtonBackgroundDrawable(Drawable d) {
			super(new Drawable[]{d});
		}

		@Override
		protected boolean onStateChange(int[] states) {
			boolean enabled = false;
			boolean pressed = false;

			for (int state : states) {
				if (state == android.R.attr.state_enabled)
					enabled = true;
				else if (state == android.R.attr.state_pressed)
					pressed = true;
			}

			// mutate keeps the filter and alpha from spreading to other drawables that share the
			// same constant state.
			mutate();
			if (enabled && pressed) {
				setColorFilter(_pressedFilter);
				setAlpha(255);
			} else if (!enabled) {
				setColorFilter(null);

				setAlpha(_disabledAlpha);
			} else {
				setColorFilter(null);
				setAlpha(255);
			}
			invalidateSelf();

			return super.onStateChange(states);
		}

		/**
		 * Returning true makes the view pass state changes in; otherwise onStateChange would not
		 * be called.
		 */
		@Override
		public boolean isStateful() {
			return true;
		}
	}
}
