/*
 * Stand-in for the ViewFlow library's TitleFlowIndicator (the library is not served by Maven
 * Central): a text view that shows the title of the page the ViewFlow shows.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleFlowIndicator extends TextView {
	private TitleProvider titleProvider;

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleProvider(TitleProvider provider) {
		titleProvider = provider;
	}

	void onSwitched(int position) {
		setText(titleProvider.getTitle(position));
	}
}
