package com.example.seal_characters;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The app's host under Robolectric, run by the README's start command (its name keeps it out of a
 * plain mvn test): it starts SealMainActivity as the launcher would, gives each MainSurfaceView a
 * surface, lets the drawing threads run for a second, writes the shown page's last posted frame to
 * target/screen.png, prints that path and ends the activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SealStart.Surface.class)
public class SealStart {

	/** Robolectric's holder gives no canvas: this one draws into a bitmap of the view's size. */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		@RealObject
		SurfaceView view;
		public volatile Bitmap posted; // the last frame posted
		public volatile int posts;
		public volatile Runnable onPost; // run on the drawing thread after each post
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			private Bitmap drawing;

			@Override
			public Canvas lockCanvas() {
				drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				return new Canvas(drawing);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				posted = drawing;
				posts++;
				if (onPost != null)
					onPost.run();
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	static ActivityController<SealMainActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(SealMainActivity.class, intent).setup();
	}

	/** The MainSurfaceView of a page (0 to 2). */
	static MainSurfaceView page(int page) {
		return (MainSurfaceView) SealMainActivity.viewFlow.getChildAt(page).findViewById(R.id.myview);
	}

	static Surface surface(int page) {
		return Shadow.extract(page(page));
	}

	@Test
	public void start() throws Exception {
		ActivityController<SealMainActivity> controller = launch();
		for (int i = 0; i < 3; i++)
			page(i).surfaceCreated(page(i).getHolder());
		Thread.sleep(1000);
		for (int i = 0; i < 3; i++)
			page(i).surfaceDestroyed(page(i).getHolder());
		File png = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			surface(SealMainActivity.viewFlow.getSelectedItemPosition()).posted
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(png);
		controller.pause().stop().destroy();
	}
}
