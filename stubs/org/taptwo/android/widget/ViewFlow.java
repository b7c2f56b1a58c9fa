/*
 * Stand-in for the ViewFlow library's ViewFlow (the library is not served by Maven Central): every
 * page of the adapter is a child at the view's full size, side by side, and one is shown at a
 * time; a horizontal swipe of more than a third of the width shows the next or previous page and
 * tells the indicator.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Adapter;

public class ViewFlow extends ViewGroup {
	private int shown;
	private float downX;
	private TitleFlowIndicator indicator;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++)
			addView(adapter.getView(i, null, this));
		show(0);
	}

	public void setFlowIndicator(TitleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.onSwitched(shown);
	}

	public int getSelectedItemPosition() {
		return shown;
	}

	private void show(int page) {
		shown = page;
		scrollTo(page * getWidth(), 0);
		if (indicator != null)
			indicator.onSwitched(page);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (dx < -getWidth() / 3f && shown < getChildCount() - 1)
				show(shown + 1);
			else if (dx > getWidth() / 3f && shown > 0)
				show(shown - 1);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true; // keeps the rest of a swipe that no page took
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		scrollTo(shown * (r - l), 0);
	}
}
