/*
 * Runs MainActivity under Robolectric and checks it through its views. putPref seeds settings
 * before a launch, the button starts and stops a draw, and runDraw lets the draw's timer thread
 * post before running its work on the main looper. Tests write settings and entries first and
 * launch again after changing them.
 */
package com.valvano.random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDebug;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valvano.random.util.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Uses commit so the value is written before the next launch reads it.
	 */
	static void putPref(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	/** Lets the draw's timer thread post, then runs what it posted on the main looper. */
	static void runDraw() throws InterruptedException {
		// The 300 ms pause gives the timer thread time to post; without it idle may find nothing
		// queued.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(MainActivity a) {
		return ((TextView) a.findViewById(R.id.textView)).getText().toString();
	}

	@Test
	public void launchShowsButtonAndStoredFontSize() {
		MainActivity a = launch();
		assertEquals("开始", ((Button) a.findViewById(R.id.button)).getText().toString());
		// 150 matches the font_size default that the settings screen shows.
		assertEquals(150f, ((TextView) a.findViewById(R.id.textView)).getTextSize(), 0.5f);
	}

	@Test
	public void numberDrawStaysInRangeAndStopsOnLastValue() throws Exception {
		// A range of 5 to 7 leaves three possible values, so five draws test the bounds without
		// fixing the outcome.
		putPref("min_num", "5");
		putPref("max_num", "7");
		MainActivity a = launch();
		Button button = (Button) a.findViewById(R.id.button);
		button.performClick();
		assertEquals("停止", button.getText().toString());
		for (int i = 0; i < 5; i++) {
			runDraw();
			int value = Integer.parseInt(text(a));
			assertTrue(value >= 5 && value <= 7);
		}
		button.performClick();
		assertEquals("开始", button.getText().toString());
		// One more cycle after stopping lets an already posted update land; after that the text
		// must not change.
		runDraw();
		String last = text(a);
		runDraw();
		assertEquals(last, text(a));
	}

	@Test
	public void listDrawShowsOnlyStoredEntriesAndKeepsTextWhenEmpty() throws Exception {
		// Option 1 selects list mode, the value the settings screen writes when list mode is
		// tapped.
		putPref("option", "1");
		MainActivity a = launch();
		String before = text(a);
		Button button = (Button) a.findViewById(R.id.button);
		button.performClick();
		runDraw();
		button.performClick();
		assertEquals(before, text(a));

		DBManager.insert(a, "张三");
		DBManager.insert(a, "李四");
		// The relaunch lets the new screen pick up the two inserts; the loop then checks that no
		// connection to random.db is left open.
		a = launch();
		for (SQLiteDebug.DbStats db : SQLiteDebug.getDatabaseInfo().dbStats)
			assertNotEquals("queryAll left the database open", a.getDatabasePath("random.db").getPath(), db.dbName);
		button = (Button) a.findViewById(R.id.button);
		button.performClick();
		for (int i = 0; i < 5; i++) {
			runDraw();
			assertTrue(text(a), text(a).equals("张三") || text(a).equals("李四"));
		}
		button.performClick();
	}

	@Test
	public void invertedRangeOpensSettings() {
		// Equal bounds also count as an error: min 10 and max 10 give the error toast and open
		// settings.
		putPref("min_num", "10");
		putPref("max_num", "10");
		MainActivity a = launch();
		assertEquals("最大最小值错误，请重新设置", ShadowToast.getTextOfLatestToast());
		assertEquals(PreferencesActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void runningDrawSurvivesInvertedRangeAndEndsWithScreen() throws Exception {
		// The controller is kept so the test can pause, restart and destroy this same screen.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.button).performClick();
		runDraw();
		putPref("min_num", "10");
		putPref("max_num", "5");
		// The restart cycle makes the screen read the inverted 10 to 5 range while a draw runs,
		// and it must show the error toast.
		c.pause().stop().restart().start().resume();
		runDraw();
		assertEquals("最大最小值错误，请重新设置", ShadowToast.getTextOfLatestToast());

		// After destroy and a further wait, an idle main looper shows the timer posted nothing
		// more.
		c.pause().stop().destroy();
		runDraw();
		Thread.sleep(300);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void backKeyAsksBeforeClosing() {
		MainActivity a = launch();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the screen open; the positive one finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void menuOpensSettings() {
		MainActivity a = launch();
		// Selects the settings item as if it were picked from the options menu.
		a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.item_setting, 0);
		assertEquals(PreferencesActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
