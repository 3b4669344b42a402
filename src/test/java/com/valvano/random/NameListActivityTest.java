/*
 * Drives NameListActivity under Robolectric. Tests seed rows with DBManager.insert, then add
 * entries through the menu dialog and delete them by long press. They check the list rows, the
 * toasts and the rows stored in the database.
 */
package com.valvano.random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvano.random.util.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NameListActivityTest {

	private NameListActivity launch() {
		return Robolectric.buildActivity(NameListActivity.class).setup().get();
	}

	private static String row(NameListActivity a, int position) {
		// Builds the row view for a position from the adapter, as the list would draw it.
		ListAdapter adapter = a.getListView().getAdapter();
		return ((TextView) adapter.getView(position, null, a.getListView())).getText().toString();
	}

	/** Types text into the add dialog that the menu opens and confirms it. */
	private static void add(NameListActivity a, String text) {
		a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.add_item, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog click posted, so the list and toast are current before the
		// caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsStoredEntries() {
		DBManager.insert(RuntimeEnvironment.getApplication(), "张三");
		NameListActivity a = launch();
		assertEquals("名单编辑", a.getActionBar().getTitle().toString());
		// Opening the screen shows a hint toast about deleting by long press.
		assertEquals("提示：长按可以删除一项", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.getListView().getAdapter().getCount());
		assertEquals("张三", row(a, 0));
	}

	@Test
	public void addStoresTextAndRefusesEmpty() {
		NameListActivity a = launch();
		add(a, "张三");
		add(a, "李四");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, a.getListView().getAdapter().getCount());
		assertEquals("李四", row(a, 1));

		// An empty entry is refused with a toast and adds no row to the database.
		add(a, "");
		assertEquals("文本为空，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("张三", "李四"), DBManager.queryAll(a));
	}

	@Test
	public void longPressDeletesThatRow() {
		for (String name : new String[] {"张三", "李四", "王五"})
			DBManager.insert(RuntimeEnvironment.getApplication(), name);
		NameListActivity a = launch();
		ListView list = a.getListView();
		// Calls the long-click listener directly for the middle row, passing the adapter's id for
		// that position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, list.getAdapter().getItemId(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除该项吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		// The list shifts after the delete, so position 1 now shows the third entry, and the
		// database keeps the other two in insert order.
		assertEquals("王五", row(a, 1));
		assertEquals(Arrays.asList("张三", "王五"), DBManager.queryAll(a));
	}
}
