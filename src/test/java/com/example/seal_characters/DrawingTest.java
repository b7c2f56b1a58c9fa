/*
 * Drives the first page's MainSurfaceView through the SealStart.Surface shadow, whose holder
 * paints each frame into a bitmap and counts posts, then checks pixels of those frames. Each test
 * resets static fields of Ve, launches a fresh activity and calls surfaceCreated by hand so frames
 * get posted; stop() pairs that with surfaceDestroyed. frame() waits for three further posts
 * before taking a bitmap, and swipeTo sends a down and up pair to the ViewFlow, then waits for
 * Ve.WhichView_s to reach the target page. The pixel helpers count colours in grid cells or over a
 * whole frame.
 */
package com.example.seal_characters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Drawing, page changes, seal options and screenshots, through the real surface thread of page 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SealStart.Surface.class)
public class DrawingTest {
	/**
	 * The colour of every pixel where nothing is drawn: a cleared frame must be wholly this
	 * colour, and ink counts any other colour as drawn.
	 */
	private static final int BACKGROUND = Color.rgb(229, 219, 207);
	private SealMainActivity activity;
	private MainSurfaceView view;
	private SealStart.Surface surface;

	@Before
	public void startFirstPage() {
		// Ve's fields are static and outlive a test in the same JVM, so they are reset before
		// launching; WhichView_s starts at 1, the first page that swipeTo counts from.
		Ve.str = "篆书快查";
		Ve.COMPOSE = 0;
		Ve.IsBaiwen = Ve.IsShot = Ve.IsSignet = Ve.isshade = Ve.isshade3_2 = false;
		Ve.shade = 255;
		Ve.shadecount = 0;
		Ve.WhichView_s = 1;
		activity = SealStart.launch().get();
		view = SealStart.page(0);
		surface = SealStart.surface(0);
		view.surfaceCreated(view.getHolder());
	}

	@After
	public void stop() {
		view.surfaceDestroyed(view.getHolder());
	}

	/**
	 * Polls every 20 ms up to 250 times, about five seconds, then asserts. A condition that never
	 * turns true fails the test instead of hanging it.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
			Thread.sleep(20);
		assertTrue(done.getAsBoolean());
	}

	/** A frame drawn wholly after the call (text size follows the text one frame late). */
	private Bitmap frame() throws InterruptedException {
		// Three more posts are needed because the post under way may have begun before the call,
		// and the next may still use the old text size. With posts at 10, it returns a frame from
		// post 13 or later.
		int posts = surface.posts;
		await(() -> surface.posts >= posts + 3);
		return surface.posted;
	}

	/**
	 * The ViewFlow moves one page when dx is beyond a third of its width, so ±300 works for any
	 * width under 900. A swipe past the last or first page leaves the page alone and times out in
	 * await.
	 */
	private void swipeTo(int page, float dx) throws InterruptedException {
		SealMainActivity.viewFlow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 300, 0));
		SealMainActivity.viewFlow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240 + dx, 300, 0));
		await(() -> Ve.WhichView_s == page);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** Pixels not of the background in the middle of a grid cell. */
	private static int ink(Bitmap frame, int column, int row, int cell) {
		// Scans only the middle half of the cell each way, away from cell borders. For cell 240,
		// column 1 and row 0, it covers x 300 to 419 and y 60 to 179.
		int count = 0;
		for (int x = column * cell + cell / 4; x < column * cell + cell * 3 / 4; x++)
			for (int y = row * cell + cell / 4; y < row * cell + cell * 3 / 4; y++)
				if (frame.getPixel(x, y) != BACKGROUND)
					count++;
		return count;
	}

	/**
	 * Decodes a saved PNG from its bytes so its size and pixels can be compared with the view.
	 */
	private static Bitmap png(File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Counts exact matches of one colour over every pixel of the frame.
	 */
	private static int count(Bitmap frame, int color) {
		int count = 0;
		for (int x = 0; x < frame.getWidth(); x++)
			for (int y = 0; y < frame.getHeight(); y++)
				if (frame.getPixel(x, y) == color)
					count++;
		return count;
	}

	@Test
	public void drawsGridThenMirrorThenSeal() throws Exception {
		// Clearing first makes the next frame hold nothing but background.
		click(R.id.clear);
		Bitmap empty = frame();
		assertEquals(empty.getWidth() * empty.getHeight(), count(empty, BACKGROUND));

		((EditText) activity.findViewById(R.id.edittext)).setText("篆书快");
		click(R.id.create);
		Bitmap grid = frame(); // 2 a row, 240 pixels each
		// Three characters in rows of two fill cells (0,0), (1,0) and (0,1) and leave (1,1) blank.
		assertTrue(ink(grid, 0, 0, 240) > 0 && ink(grid, 1, 0, 240) > 0 && ink(grid, 0, 1, 240) > 0);
		assertEquals(0, ink(grid, 1, 1, 240));

		swipeTo(2, -300);
		Bitmap mirror = frame();
		// The second page draws the same text mirrored left to right, so ink moves to (1,0), (0,0)
		// and (1,1), and (0,1) is blank.
		assertTrue(ink(mirror, 1, 0, 240) > 0 && ink(mirror, 0, 0, 240) > 0 && ink(mirror, 1, 1, 240) > 0);
		assertEquals(0, ink(mirror, 0, 1, 240));

		swipeTo(3, -300);
		Bitmap seal = frame(); // the 400-pixel frame at (40, 17)
		// (44, 21) lies 4 pixels inside the top-left corner of the frame at (40, 17), so it
		// carries the seal colour.
		assertEquals(Ve.SIGNET_COLOR, seal.getPixel(44, 21));
		assertEquals(BACKGROUND, seal.getPixel(40 + 390, 17 + 390)); // bgkk over the frame
		// 4 × 16 × 400 is 25,600 pixels.
		assertTrue(count(seal, Ve.SIGNET_COLOR) > 4 * 16 * 400); // ring and characters
	}

	@Test
	public void swipeMovesPageAndFadesOverThirtyFourFrames() throws Exception {
		TextView indicator = activity.findViewById(R.id.viewflowindic);
		List<Integer> shades = Collections.synchronizedList(new ArrayList<>());
		// onPost runs on the drawing thread after each post, so it records one shade per frame
		// while the fade is on. The list is synchronized because the test thread reads it.
		surface.onPost = () -> {
			if (Ve.isshade)
				shades.add(Ve.shade);
		};
		swipeTo(2, -300);
		assertEquals("反书", indicator.getText().toString());
		// The fade lasts exactly 34 frames, reaches 0 and ends with shade back at 255.
		assertEquals(34, shades.size());
		assertEquals(0, (int) Collections.min(shades));
		assertEquals(255, Ve.shade);

		// A positive dx goes back one page, and the indicator title follows.
		swipeTo(1, 300);
		assertEquals("篆书", indicator.getText().toString());
	}

	@Test
	public void baiwenAndSpacingChangeTheSeal() throws Exception {
		swipeTo(2, -300);
		swipeTo(3, -300);
		Bitmap zhuwen = frame();
		// signet4 toggles Ve.IsBaiwen: the second click restores the first style, and the frame
		// then matches the earlier one pixel for pixel.
		click(R.id.signet4);
		Bitmap baiwen = frame();
		assertTrue(Ve.IsBaiwen);
		assertTrue(count(baiwen, Ve.SIGNET_COLOR) > 400 * 400 / 2); // frame_b
		// Subtracting every pixel outside the 400 × 400 seal means at least 577 pixels of
		// SIGNET_COLOR2 must lie inside it, whatever colour the outside has.
		int outside = baiwen.getWidth() * baiwen.getHeight() - 400 * 400;
		assertTrue(count(baiwen, Ve.SIGNET_COLOR2) - outside > 24 * 24); // characters, beyond bgkk
		click(R.id.signet4);
		assertFalse(Ve.IsBaiwen);
		assertTrue(frame().sameAs(zhuwen));

		((SeekBar) activity.findViewById(R.id.fontseekbar)).setProgress(30);
		assertEquals(30f, Ve.FONT_XDIS, 0f);
		assertEquals(-3f, Ve.FONT_YDIS, 0f);
		assertFalse(frame().sameAs(zhuwen));

		// loadPic reads the ratios, so they are saved, then restored and loaded again in finally.
		// This keeps later tests at normal sizes even when an assertion fails.
		float x = Ve.xMainRatio, y = Ve.yMainRatio;
		Ve.xMainRatio = Ve.yMainRatio = 1.5f; // a 720x1281 screen: all three seal images follow frame
		try {
			Ve.loadPic(activity.getResources());
			assertEquals(Ve.frame.getWidth(), Ve.frame_b.getWidth());
			assertEquals(Ve.frame.getHeight(), Ve.bgkk.getHeight());
		} finally {
			Ve.xMainRatio = x;
			Ve.yMainRatio = y;
			Ve.loadPic(activity.getResources());
		}
	}

	@Test
	public void shotSavesOneFullFrameAndSignetOnlyTheRedSeal() throws Exception {
		// Empties the screenshot folder so each file count sees only what this test writes.
		File folder = new File(Ve.path);
		folder.mkdirs();
		for (File old : folder.listFiles())
			old.delete();
		shadowOf(activity).clickMenuItem(R.id.shot);
		assertEquals("截图保存至" + Ve.path, ShadowToast.getTextOfLatestToast());
		// The toast comes before the file exists, so the test waits for it. A further frame must
		// not add a second file.
		await(() -> folder.listFiles().length == 1);
		frame();
		assertEquals(1, folder.listFiles().length);
		Bitmap shot = png(folder.listFiles()[0]);
		assertEquals(view.getWidth(), shot.getWidth());
		assertEquals(view.getHeight(), shot.getHeight());
		folder.listFiles()[0].delete();

		swipeTo(2, -300);
		swipeTo(3, -300);
		click(R.id.signet3);
		await(() -> folder.listFiles().length == 1);
		frame();
		Bitmap signet = png(folder.listFiles()[0]);
		assertEquals((int) (view.getHeight() * 0.75f), signet.getHeight());
		// Every pixel is fully transparent or strongly red, with a red channel of at least 232, so
		// none of the background is kept.
		for (int x = 0; x < signet.getWidth(); x++)
			for (int y = 0; y < signet.getHeight(); y++)
				assertTrue(Color.alpha(signet.getPixel(x, y)) == 0 || Color.red(signet.getPixel(x, y)) >= 232);
		assertEquals(Ve.SIGNET_COLOR, signet.getPixel(44, 21));
		assertEquals(0, Color.alpha(signet.getPixel(5, 5)));
	}

	@Test
	public void shotWritesNothingWhenThePathCannotBeMade() throws Exception {
		String path = Ve.path;
		// A regular file can't have children, so no folder can be made under it. After IsShot
		// clears, drawing goes on and no file appears.
		File file = File.createTempFile("seal", ".png");
		Ve.path = file.getPath() + "/screenshot";
		try {
			shadowOf(activity).clickMenuItem(R.id.shot);
			await(() -> !Ve.IsShot);
			frame(); // the thread goes on drawing
			assertFalse(new File(Ve.path).exists());
		} finally {
			Ve.path = path;
		}
	}

	@Test
	public void gridAndTextSizeFollowLengthAndCompose() {
		// formotText runs against a Canvas that only records each drawText position; the expected
		// positions below hold with Ve.ux at 40.
		Ve.ux = 40;
		List<float[]> at = new ArrayList<>();
		Canvas canvas = new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				at.add(new float[] { x, y });
			}
		};
		// {length, compose, x and y of the third character, text size}
		int[][] cases = { { 4, 0, 0, 480, 240 }, { 4, 1, 240, 480, 240 }, { 4, 2, 0, 240, 240 },
				{ 9, 0, 320, 160, 160 }, { 9, 1, 0, 160, 160 }, { 9, 2, 320, 480, 160 },
				{ 10, 0, 240, 120, 120 }, { 10, 1, 120, 120, 120 }, { 10, 2, 360, 360, 120 } };
		// The text size is 480 divided by the column count: 4 characters give 2 columns and 240, 9
		// give 3 and 160, 10 give 4 and 120. Each y is the baseline at the bottom of its cell.
		for (int[] c : cases) {
			Ve.str = "篆书快查印章反书篆书".substring(0, c[0]);
			Ve.COMPOSE = c[1];
			at.clear();
			Ve.formotText(canvas, new Paint());
			assertEquals(c[0], at.size());
			assertEquals(c[2], at.get(2)[0], 0f);
			assertEquals(c[3], at.get(2)[1], 0f);
			assertEquals(c[4], Ve.textsize);
		}
		// An empty text draws nothing and leaves Ve.array null.
		Ve.str = "";
		at.clear();
		Ve.formotText(canvas, new Paint());
		assertTrue(at.isEmpty());
		assertNull(Ve.array);
	}
}
