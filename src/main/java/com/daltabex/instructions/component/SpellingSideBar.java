/*
 * A vertical index bar that draws its letters stacked evenly and reports the letter under the
 * finger. Each touch event maps its y position to a letter index. When that index changes to a
 * valid one, the listener and the optional overlay TextView get the letter, and the bar redraws
 * with that letter highlighted. Lifting the finger clears the highlight and hides the overlay.
 * setFirstCases can replace the default list of "#" plus A to Z.
 */
package com.daltabex.instructions.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daltabex.instructions.s1563.R;

public class SpellingSideBar extends View {
	private TextView textView;
	private String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener listener;
	/**
	 * -1 means no letter is highlighted.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();

	public SpellingSideBar(Context context) {
		super(context);
	}

	public SpellingSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpellingSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldIndex = selectedIndex;
		// The index is y as a fraction of the height, times the letter count. With 27 letters on a
		// 540 px bar, y = 110 gives 110 / 540 * 27 = 5.5, which truncates to 5, "E".
		int newIndex = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			selectedIndex = -1;
			invalidate();
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			// Moves within the same letter do nothing. Positions above or below the bar give an
			// out-of-range index and are ignored, so the last letter stays selected.
			if (oldIndex != newIndex) {
				if (newIndex >= 0 && newIndex < letters.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(letters[newIndex]);
					}
					if (textView != null) {
						textView.setText(letters[newIndex]);
						textView.setVisibility(View.VISIBLE);
					}
					selectedIndex = newIndex;
					invalidate();
				}
			}
			break;
		}
		// Always consumes the event, so the bar keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final float scale = getResources().getDisplayMetrics().density;
		// 12 dp converted to pixels.
		float textSize = 12 * scale;

		int height = getHeight();
		int width = getWidth();

		// Integer division, so any leftover pixels at the bottom stay empty.
		int singleHeight = height / letters.length;

		// Measured before any text size is set, so these widths use the paint's default size.
		float xPos = width / 2 - paint.measureText(letters[0]) / 2;
		float offset = (paint.measureText(letters[0]) - paint
				.measureText(letters[1])) / 2 * scale;

		float yPos = 0;
		float edeg = 5;
		// Baseline of the first letter: a 5 px top margin, plus half the spare room in a row, plus
		// the text size, because drawText places text at its baseline.
		yPos += edeg + (singleHeight - textSize) / 2 + textSize;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(getResources().getColor(R.color.ins_font_grey));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);

			if (i == selectedIndex) {
				paint.setColor(getResources().getColor(R.color.ins_c_blue));
				paint.setFakeBoldText(true);
			}

			// x坐标等于中间-字符宽度的一半.
			float xPosition = i > 0 ? offset : 0;

			// Every letter after the first is shifted by offset, which is half the width
			// difference of the first two letters, scaled by density.
			canvas.drawText(letters[i], xPos + xPosition, (i * singleHeight)
					+ yPos, paint);

			// Reset so the highlight color and fake bold do not carry over to the next letter; the
			// loop sets the other attributes again.
			paint.reset();
		}
	}

	public void setFirstCases(String[] firstCases) {
		// A null or empty array is ignored, keeping the current letters.
		if (firstCases != null && firstCases.length > 0) {
			this.letters = firstCases;
		}
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
		this.listener = l;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}
}
