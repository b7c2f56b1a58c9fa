/*
 * Shows a dialog offering three layout modes. Each choice stores its mode code (0, 1 or 2) in
 * Ve.COMPOSE, passes that mode's label to the owning SealMainActivity through setText, and
 * dismisses the dialog; rightButton only dismisses it. onCreate must inflate composedialog before
 * the findViewById lookups, because all four views come from that layout. Each choice also has a
 * touch listener that turns its label white while pressed and restores grey text and its image on
 * release, or once the finger leaves the view's bounds.
 */
package com.example.seal_characters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ComposeDialog extends Dialog{
		/**
		 * Set once by the constructor; every choice's click listener reports its label here.
		 */
		private SealMainActivity s_activity;
		private ImageView rightButton;
		private RelativeLayout Compose1btn, Compose2btn, Compose3btn;
	public ComposeDialog(Context context, int theme,SealMainActivity activity) {
		super(context, theme);
		this.s_activity = activity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.composedialog);
		rightButton = (ImageView) findViewById(R.id.rightButton);
		Compose1btn = (RelativeLayout) findViewById(R.id.Compose1btn);
		Compose2btn = (RelativeLayout) findViewById(R.id.Compose2btn);
		Compose3btn = (RelativeLayout) findViewById(R.id.Compose3btn);
		rightButton.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ComposeDialog.this.dismiss();
				
			}
		});
		Compose1btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Ve.COMPOSE = 0;
				s_activity.setText("普通排版");
				ComposeDialog.this.dismiss();
				
			}
		});
		Compose1btn.setOnTouchListener(new View.OnTouchListener() {
			// Per-gesture flag, true from ACTION_DOWN until the finger first leaves the view, so
			// the reset below runs at most once per gesture.
			boolean isContinue;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				TextView textView1 = (TextView)v.findViewById(R.id.textView1);
        		ImageView imageView1 = (ImageView)v.findViewById(R.id.imageView1);
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						isContinue = true;
						// Only the text changes on press; the image is set back on release or
						// exit.
						textView1.setTextColor(Color.WHITE);
						break;
					case MotionEvent.ACTION_UP:
						textView1.setTextColor(Color.rgb(102, 102, 102));
				        imageView1.setImageResource(R.drawable.comp1);
						break;
					case MotionEvent.ACTION_MOVE:
						if (isContinue == true )
							{
								// getX and getY are relative to v, so the view's own box is 0 to
								// width by 0 to height, widened by dist on each side. With dist at
								// 0, a move to x = -1 already counts as leaving, and resets the
								// colour and the comp1 image.
								int  x = (int) event.getX(), y = (int) event.getY();
								if(!(x >= -dist
										&& x <= v.getMeasuredWidth() + dist
										&& y >= -dist
										&& y <= v.getMeasuredHeight()
												+ dist))
								{
							        textView1.setTextColor(Color.rgb(102, 102, 102));
							        imageView1.setImageResource(R.drawable.comp1); 	
							        isContinue = false;
								}		
							}
				}
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs and the onClick above fires on release.
				return false;
			}
		});
		Compose2btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Ve.COMPOSE = 1;
				s_activity.setText("印文横排");
				ComposeDialog.this.dismiss();
			}
		});
		// Same press feedback as Compose1btn, restoring comp2 instead.
		Compose2btn.setOnTouchListener(new View.OnTouchListener() {
			boolean isContinue;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				TextView textView1 = (TextView)v.findViewById(R.id.textView1);
        		ImageView imageView1 = (ImageView)v.findViewById(R.id.imageView1);
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						isContinue = true;
						textView1.setTextColor(Color.WHITE);
						break;
					case MotionEvent.ACTION_UP:
						textView1.setTextColor(Color.rgb(102, 102, 102));
				        imageView1.setImageResource(R.drawable.comp2);
						break;
					case MotionEvent.ACTION_MOVE:
						if (isContinue == true )
							{
								int  x = (int) event.getX(), y = (int) event.getY();
								if(!(x >= -dist
										&& x <= v.getMeasuredWidth() + dist
										&& y >= -dist
										&& y <= v.getMeasuredHeight()
												+ dist))
								{
							        textView1.setTextColor(Color.rgb(102, 102, 102));
							        imageView1.setImageResource(R.drawable.comp2); 	
							        isContinue = false;
								}		
							}
				}
				return false;
			}
		});	
		
		Compose3btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Ve.COMPOSE = 2;
				s_activity.setText("印文竖排");
				ComposeDialog.this.dismiss();
				
			}
		});
		// Same press feedback as Compose1btn, restoring comp3 instead.
		Compose3btn.setOnTouchListener(new View.OnTouchListener() {
			
			boolean isContinue;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				TextView textView1 = (TextView)v.findViewById(R.id.textView1);
        		ImageView imageView1 = (ImageView)v.findViewById(R.id.imageView1);
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						isContinue = true;
						textView1.setTextColor(Color.WHITE);
						break;
					case MotionEvent.ACTION_UP:
						textView1.setTextColor(Color.rgb(102, 102, 102));
				        imageView1.setImageResource(R.drawable.comp3);
						break;
					case MotionEvent.ACTION_MOVE:
						if (isContinue == true )
							{
								int  x = (int) event.getX(), y = (int) event.getY();
								if(!(x >= -dist
										&& x <= v.getMeasuredWidth() + dist
										&& y >= -dist
										&& y <= v.getMeasuredHeight()
												+ dist))
								{
							        textView1.setTextColor(Color.rgb(102, 102, 102));
							        imageView1.setImageResource(R.drawable.comp3); 	
							        isContinue = false;
								}		
							}
				}
				return false;
			}
		});	
	}
	/**
	 * Extra margin in pixels for the three touch bounds tests. Nothing here assigns it, so it
	 * keeps the default 0.
	 */
	private int  dist;	
}
