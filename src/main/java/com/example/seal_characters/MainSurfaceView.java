/*
 * Draws the user's text onto a transparent surface placed above the window, in one of three forms
 * chosen by the page selected in SealMainActivity.viewFlow, and saves snapshots as PNG files.
 * doDraw reads and updates static state in Ve: it compares the page recorded in Ve.WhichView_s
 * with the selected one to raise shade flags, then draws mirrored text, plain text or the seal at
 * alpha Ve.shade. A ViewThread is started when the surface is created and stopped when it is
 * destroyed. shot redraws the same scene into an off-screen bitmap.
 */
package com.example.seal_characters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

	public Paint paint;
	public Paint paint_signet;
	private ViewThread vt;
	
	public MainSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.getHolder().addCallback(this);
        
		paint = new Paint();
        paint_signet = new Paint();
 
        paint.setColor(Color.BLACK);
        paint_signet.setColor(Ve.SIGNET_COLOR);
        paint_signet.setAntiAlias(true);
        paint.setAntiAlias(true);
        paint.setTypeface(Ve.type);
        
        this.setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
        System.out.println("----------build");
	}
	public void doDraw(Canvas canvas) {
		// Fills the opaque background first, since the surface format is transparent.
		canvas.drawARGB(255, 229, 219, 207);
    	
    	// Pages count from 1, while the selected position counts from 0. Example: WhichView_s 3
    	// with position 1 gives 3 ≠ 2, raising isshade, and 3 > 2 also raises isshade3_2, so case
    	// 2 draws the seal while shadecount is under 18.
    	if(Ve.WhichView_s != (SealMainActivity.viewFlow.getSelectedItemPosition() + 1))
    	{
    		System.out.println(Ve.WhichView_s+"----------------------");
    		Ve.isshade=true;
    		if(Ve.WhichView_s > (SealMainActivity.viewFlow.getSelectedItemPosition() + 1))
    		{
    			Ve.isshade3_2=true;
    		}
    	}
    	paint.setAlpha(Ve.shade);
    	paint.setTextSize(Ve.textsize);
    	
        paint_signet.setAlpha(Ve.shade);
        paint_signet.setTextSize(Ve.textsize_s);
        
        Ve.WhichView = SealMainActivity.viewFlow.getSelectedItemPosition() + 1;
        
        		switch (Ve.WhichView) {
    			case 1:
    			{    				
    				if(Ve.isshade==true&&Ve.shadecount<18)
    				{
    				canvas.save();
    				// Mirrors horizontally around the line x = 6 * Ve.ux; restore undoes it so
    				// later drawing is unflipped.
    				canvas.scale(-1f, 1f, 6 * Ve.ux, 6 * Ve.uy);
    				
    				Ve.formotText(canvas, paint);
    				canvas.restore();
    				}
    				else
    				{
    					Ve.formotText(canvas, paint);
    				}    				
    				break;  				
    			}
    			case 2:
    			{   				
    				if(Ve.isshade==true&&Ve.shadecount<18)
    				{
        				if(!Ve.isshade3_2)
        				{
				    		Ve.formotText(canvas, paint);
        				}
    					else
            			{	
    						Ve.drawsignet(canvas, paint_signet);

            			}
    					
    				}
    				else
    				{
				    		canvas.save();
				    		canvas.scale(-1f, 1f, 6 * Ve.ux, 6 * Ve.uy);
				    		Ve.formotText(canvas, paint);
				    		canvas.restore();
    				}
    				break;
    			}
    			case 3:
    			{
    				// The seal colour is picked on each page 3 frame from IsBaiwen.
    				if (Ve.IsBaiwen)
    					paint_signet.setColor(Ve.SIGNET_COLOR2);
    				else
    					paint_signet.setColor(Ve.SIGNET_COLOR);
    				if(Ve.isshade==true&&Ve.shadecount<18)
    				{
    					canvas.save();
	    				canvas.scale(-1f, 1f, 6 * Ve.ux, 6 * Ve.uy);
	    				
	    				Ve.formotText(canvas, paint);
	    				canvas.restore();	
    				}
    				else 
    				{
            			Ve.drawsignet(canvas, paint_signet);

    				}
    				break;
    			}
    			}

	}
	@Override
	public void surfaceChanged(SurfaceHolder seholder, int format, int width,
			int height) {
		System.out.println("----------changed");
			
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("----------created");
		this.setBackgroundColor(Color.argb(255, 229, 219, 207));
		vt = new ViewThread(this);
        vt.setRun(true);
        vt.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("----------kill");
		// Clears the run flag so the thread can end; surfaceCreated builds a fresh one next time.
		vt.setRun(false);
		vt = null;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("-----------touch-");
		SealMainActivity.hidesoftprint();

		return super.onTouchEvent(event);
	}

public void shot(){
	Ve.IsShot = false;
	// On page 3 only the top three quarters are captured: an 800-pixel-tall view yields a
	// 600-pixel bitmap.
	float s = 1.0f;
	if (Ve.WhichView == 3)
		s = 0.75f;
	if (isSDCard()) {
		Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), (int) (this.getHeight() * s),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		doDraw(canvas);
		// The name is the current time in milliseconds, so shots taken in different milliseconds
		// get different files.
		File _file = new File(Ve.path + "/"
				+ System.currentTimeMillis() + ".png");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(_file);
			
			// make every pixel whose red channel is below 232 fully transparent
			if(Ve.IsSignet)	{
				// The flag is cleared so only this shot is filtered. The background from doDraw
				// has red 229, below 232, so it turns transparent along with black text, leaving
				// only pixels whose red is 232 or more.
				Ve.IsSignet = false;
				for (int i = 0; i < bitmap.getWidth(); ++i)
				{
					for (int j = 0; j < bitmap.getHeight(); ++j)
					{
						int pixel = bitmap.getPixel(i,j);

						int red = Color.red(pixel);
						if(red < 232)
						{
							bitmap.setPixel(i, j, Color.argb(0, 255, 255, 255));
						}
					}
				}
			}
			System.out.println("截图----------------");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			Log.e("Shot", "FileNotFoundException", e);

		} catch (IOException e) {
			Log.e("Shot", "IOEception", e);
		}
	}
}
/**
 * Reports whether the folder Ve.path exists, creating it and any parents if not; false means
 * mkdirs failed, and shot then saves nothing.
 */
private boolean isSDCard() {
	File file = new File(	Ve.path);
	boolean b = file.exists();
	if (!b) {
		b = file.mkdirs();
	}

	return b;
}

}
