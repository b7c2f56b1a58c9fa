/*
 * Supplies the three fixed pages of a paged view, inflating one layout per page, and gives each
 * page a title for a TitleProvider indicator.
 */
package com.example.seal_characters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.taptwo.android.widget.TitleProvider;

public class MainAdapter extends BaseAdapter implements TitleProvider {
	private LayoutInflater myInflater;
	private static final int
			View1 = 0,
			View2 = 1,
			View3 = 2;
	/**
	 * Indexed by position in getTitle, so its order must match view1 to view3; a position outside
	 * 0 to 2 throws.
	 */
	private final String[] names = { "篆书", "反书", "印章" };

	public MainAdapter(Context context) {
		myInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return 3;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each position is its own view type, so a recycled convertView already holds that position's
	 * layout and is returned unchanged; only a null one is inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View hView = convertView;
		int type = getItemViewType(position);
		if (hView == null) {
			switch (type) {
			case View1:
				hView = myInflater.inflate(R.layout.view1, null);
				break;
			case View2:
				hView = myInflater.inflate(R.layout.view2, null);
				break;
			case View3:
				hView = myInflater.inflate(R.layout.view3, null);
				break;
			}
		}

		return hView;
	}

	@Override
	public String getTitle(int position) {
		return names[position];
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
}
