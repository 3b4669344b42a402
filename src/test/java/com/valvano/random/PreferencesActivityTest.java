/*
 * Builds a fresh PreferencesActivity for each test, as JUnit makes a new instance per test method,
 * and works its settings list as a user would. tap finds the row that holds a preference and
 * clicks it, and edit types into a text field's dialog and confirms it. Tests then read
 * SharedPreferences, the enabled and checked states, the started activity, or a newly launched
 * MainActivity that uses the stored font size.
 */
package com.valvano.random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

	private final PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

	@SuppressWarnings("deprecation")
	private Preference find(String key) {
		return activity.findPreference(key);
	}

	/** Taps the settings row of the given key, as a finger does. */
	private void tap(String key) {
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		// Rows are matched by identity against the Preference object, since the adapter's items
		// are the preferences themselves; a key with no row fails the test.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == find(key)) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no row " + key);
	}

	private String startedActivity() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void fieldsShowDefaults() {
		assertEquals("1", ((EditTextPreference) find("min_num")).getText());
		assertEquals("63", ((EditTextPreference) find("max_num")).getText());
		assertEquals("150", ((EditTextPreference) find("font_size")).getText());
		assertTrue(((CheckBoxPreference) find("num_mode")).isChecked());
		// In number mode the list editing entry starts disabled.
		assertFalse(find("list_setting").isEnabled());
	}

	/** Types text into the field's dialog and confirms it. */
	private void edit(String key, String text) {
		tap(key);
		EditTextPreference field = (EditTextPreference) find(key);
		// The field's dialog exists only after tap has opened it, so tap must come first.
		field.getEditText().setText(text);
		((AlertDialog) field.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static float mainTextSize() {
		// Each call launches a new MainActivity, so it reads whatever is stored at that moment.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return ((TextView) main.findViewById(R.id.textView)).getTextSize();
	}

	@Test
	public void editedFontSizeIsStoredAndUsedByMainScreen() {
		edit("font_size", "40");
		assertEquals("40", prefs.getString("font_size", null));
		assertEquals(40f, mainTextSize(), 0.5f);
	}

	@Test
	public void clearedOrTooLargeNumbersFallBackToDefaults() {
		// An empty font size falls back to 150 on the main screen. 99999999999 is beyond the int
		// range, and reopening settings rewrites max_num to the default 63.
		edit("font_size", "");
		edit("max_num", "99999999999");
		assertEquals(150f, mainTextSize(), 0.5f);
		Robolectric.buildActivity(PreferencesActivity.class).setup();
		assertEquals("63", prefs.getString("max_num", null));
	}

	@Test
	public void modesExcludeEachOtherAndStayChosen() {
		tap("list_mode");
		assertEquals("1", prefs.getString("option", null));
		assertFalse(((CheckBoxPreference) find("num_mode")).isChecked());
		assertFalse(find("min_num").isEnabled());
		assertTrue(find("list_setting").isEnabled());

		// Tapping the checked mode again leaves it checked and option unchanged, so the two modes
		// act like radio buttons.
		tap("list_mode");
		assertTrue(((CheckBoxPreference) find("list_mode")).isChecked());
		assertEquals("1", prefs.getString("option", null));

		tap("list_setting");
		assertEquals(NameListActivity.class.getName(), startedActivity());

		// Switching back to number mode reverses each change that list mode made.
		tap("num_mode");
		assertEquals("0", prefs.getString("option", null));
		assertFalse(((CheckBoxPreference) find("list_mode")).isChecked());
		assertTrue(find("min_num").isEnabled());
		assertFalse(find("list_setting").isEnabled());
	}

	@Test
	public void aboutOpensAboutScreen() {
		tap("about");
		assertEquals(AboutActivity.class.getName(), startedActivity());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The layout's first child's first child holds the title text.
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		assertEquals("抽签助手", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
