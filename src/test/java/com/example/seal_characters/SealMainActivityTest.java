/*
 * Launches SealMainActivity through SealStart.launch in each test and works it as a user would:
 * buttons, menu items, dialog rows, spinner choices, touches and key events. It then checks the
 * widgets, Ve's static fields, toasts, started intents and log lines. assertExits installs a
 * SecurityManager that turns System.exit into an exception, and the crash test swaps the default
 * uncaught-exception handler and restores it. The main looper is idled by hand where a spinner
 * choice or a time gap must take effect first.
 */
package com.example.seal_characters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The activity as a user drives it, from launch to the back key, statistics and crash handler. */
@RunWith(RobolectricTestRunner.class)
public class SealMainActivityTest {

	/** Runs an action that ends the process, with the exit turned into an exception. */
	private static void assertExits(Runnable action) {
		// checkExit throws so the test process survives the exit, and checkPermission is empty so
		// every other action is still allowed. The manager is removed in finally whether or not an
		// exit came.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			action.run();
			// Reaching here means the action returned without exiting. Only status 0 passes.
			fail("no exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	/**
	 * Selects the item whose label equals name, or nothing if none does. It then idles the main
	 * looper so the selection's work is done before the caller checks it.
	 */
	private static void select(Spinner spinner, String name) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (name.equals(spinner.getItemAtPosition(i)))
				spinner.setSelection(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsThreePagesTitlesAndFonts() {
		SealMainActivity activity = SealStart.launch().get();
		// The ViewFlow holds the three pages. Each page has its own MainSurfaceView, the indicator
		// shows the first page's title, and the spinner lists the two asset fonts.
		assertEquals(3, SealMainActivity.viewFlow.getChildCount());
		for (int i = 0; i < 3; i++)
			assertNotNull(SealStart.page(i));
		assertEquals("篆书", ((TextView) activity.findViewById(R.id.viewflowindic)).getText().toString());
		Spinner spinner = activity.findViewById(R.id.spinner);
		assertEquals("汉仪篆书", spinner.getItemAtPosition(0));
		assertEquals("典繁角篆", spinner.getItemAtPosition(1));
		assertTrue(Ve.SCREEN_WIDTH <= Ve.SCREEN_HEIGHT);
		assertNotNull(Ve.frame);
	}

	@Test
	public void textButtonsCopyOrClearTheTextAndHideTheKeyboard() {
		SealMainActivity activity = SealStart.launch().get();
		EditText edittext = activity.findViewById(R.id.edittext);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Each pair is a button and 1 when the keyboard should still show after the click. create
		// and create_m copy the text to Ve.str and hide it, while signet1 copies it and leaves it
		// shown.
		int[][] buttons = { { R.id.create, 0 }, { R.id.create_m, 0 }, { R.id.signet1, 1 } };
		for (int[] button : buttons) {
			imm.showSoftInput(edittext, 0);
			edittext.setText("篆" + button[0]);
			activity.findViewById(button[0]).performClick();
			assertEquals("篆" + button[0], Ve.str);
			assertEquals(button[1] == 1, shadowOf(imm).isSoftInputVisible());
		}
		// Each clear button empties both the field and Ve.str.
		for (int clear : new int[] { R.id.clear, R.id.clear_m, R.id.signet2 }) {
			edittext.setText("篆");
			Ve.str = "篆";
			activity.findViewById(clear).performClick();
			assertEquals("", edittext.getText().toString());
			assertEquals("", Ve.str);
		}
		imm.showSoftInput(edittext, 0);
		// A touch on the first page's drawing also hides the keyboard.
		SealStart.page(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void composeRowsSetTheLayoutAndCloseLeavesIt() {
		SealMainActivity activity = SealStart.launch().get();
		String[] labels = { "普通排版", "印文横排", "印文竖排" };
		int[] rows = { R.id.Compose1btn, R.id.Compose2btn, R.id.Compose3btn };
		int[] icons = { R.drawable.comp1, R.drawable.comp2, R.drawable.comp3 };
		// Each pass opens the compose dialog from the menu and presses row i, which turns its text
		// white. Releasing turns it grey and sets the icon, and a click sets Ve.COMPOSE to i,
		// writes the label to both text views and closes the dialog.
		for (int i = 0; i < 3; i++) {
			shadowOf(activity).clickMenuItem(R.id.compose);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof ComposeDialog && dialog.isShowing());
			assertEquals(R.style.composedialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
			View row = dialog.findViewById(rows[i]);
			TextView text = row.findViewById(R.id.textView1);
			ImageView icon = row.findViewById(R.id.imageView1);
			// The icon is cleared first, so the check after release proves the release itself set
			// it.
			icon.setImageDrawable(null);
			row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			assertEquals(Color.WHITE, text.getCurrentTextColor());
			row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			assertEquals(Color.rgb(102, 102, 102), text.getCurrentTextColor());
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			row.performClick();
			assertEquals(i, Ve.COMPOSE);
			assertEquals(labels[i], activity.textview.getText().toString());
			assertEquals(labels[i], activity.textview_.getText().toString());
			assertFalse(dialog.isShowing());
		}
		shadowOf(activity).clickMenuItem(R.id.compose);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The right button closes the dialog without a choice, so COMPOSE stays at 2 from the last
		// row.
		dialog.findViewById(R.id.rightButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, Ve.COMPOSE);
		assertEquals(labels[2], activity.textview.getText().toString());
	}

	@Test
	public void fontsComeFromAssetsAndFromKnownNamesOnExternalStorage() throws Exception {
		File fonts = new File(Ve.pathseal);
		fonts.mkdirs();
		File known = new File(fonts, "BZYX.TTF"), unknown = new File(fonts, "other.ttf");
		// The asset font is copied so both files are loadable fonts. Only the known name BZYX.TTF
		// adds a spinner entry, giving 3; both files are deleted in finally so later launches see
		// two fonts.
		Files.copy(new File("src/main/assets/fonts/hyzs.ttf").toPath(), known.toPath());
		Files.copy(known.toPath(), unknown.toPath());
		try {
			SealMainActivity activity = SealStart.launch().get();
			Spinner spinner = activity.findViewById(R.id.spinner);
			assertEquals(3, spinner.getCount());
			select(spinner, "典繁角篆");
			assertSame(activity.type_2, Ve.type);
			select(spinner, "白舟印相");
			assertNotNull(activity.type_bzyx);
			assertSame(activity.type_bzyx, Ve.type);
		} finally {
			known.delete();
			unknown.delete();
		}
	}

	@Test
	public void menuOpensForumsShowsAboutAndExits() {
		SealMainActivity activity = SealStart.launch().get();
		// The first two items start VIEW intents for two pages, about shows an alert dialog, and
		// exit ends the process with status 0.
		shadowOf(activity).clickMenuItem(R.id.more);
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://forum.example/script/forum/view.asp?article_id=1202248", more.getDataString());
		shadowOf(activity).clickMenuItem(R.id.recommend);
		assertEquals("http://forum.example/script/forum/view.asp?article_id=1199666",
				shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity).clickMenuItem(R.id.about);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("关于", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertExits(() -> shadowOf(activity).clickMenuItem(R.id.exit));
	}

	@Test
	public void backTwiceWithinTwoSecondsGoesHomeAndExits() {
		SealMainActivity activity = SealStart.launch().get();
		// The first press only shows a toast, returns false and starts nothing. A second press
		// 1500 ms later, inside the two-second window, starts the home screen and then exits.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertExits(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void backAfterTwoSecondsOnlyWarnsAgain() {
		SealMainActivity activity = SealStart.launch().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// At 2000 ms the window has passed, so the second press shows a second toast and starts
		// nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void resumeAndPauseReachStatService() {
		// setup resumes the activity and pause pauses it. Each StatService call logs under that
		// tag with the activity's class name, and just these two calls in this order are expected.
		ActivityController<SealMainActivity> controller = SealStart.launch();
		controller.pause();
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService"))
			calls.add(item.msg);
		assertEquals(List.of("onResume " + SealMainActivity.class.getName(),
				"onPause " + SealMainActivity.class.getName()), calls);
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn() throws Exception {
		// The earlier handler is saved and replaced by one that records what it gets. Launching
		// should install a DefaultExceptionHandler that captures the recording handler as its
		// predecessor, logs the crash and hands it on; finally puts back the saved handler.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		try {
			SealStart.launch();
			RuntimeException crash = new RuntimeException("crash");
			Thread thread = new Thread(() -> {
				throw crash;
			});
			thread.start();
			// join returns only after the thread has ended and its uncaught exception has been
			// handled, so the list and log can be read at once.
			thread.join();
			assertEquals(List.of(crash), handedOn);
			ShadowLog.LogItem logged = ShadowLog.getLogsForTag("DefaultExceptionHandler").get(0);
			assertEquals(Log.ERROR, logged.type);
			assertSame(crash, logged.throwable);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
