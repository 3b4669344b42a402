/*
 * Lists the stored draw entries from DBManager's cursor, showing its "string" column in plain
 * one-line rows. A long press deletes an entry after a confirmation dialog, and the action bar
 * opens a text dialog to add one. After each change a fresh cursor is fetched and swapped into the
 * adapter, so the list shows the database as it now stands. MainActivity picks the changes up on
 * its next onResume.
 */
package com.valvano.random;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valvano.random.util.DBManager;

public class NameListActivity extends ListActivity{
	private SimpleCursorAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		adapter = new SimpleCursorAdapter(this, 
                android.R.layout.simple_list_item_1, 
                DBManager.getCursor(this),
                new String[] {"string"}, 
                new int[] {android.R.id.text1});
		setListAdapter(adapter);
		getActionBar().setTitle("名单编辑");
		Toast.makeText(this, "提示：长按可以删除一项", Toast.LENGTH_SHORT).show();
		// Returning true marks the long press as handled, so no ordinary item click follows it.
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				new AlertDialog.Builder(NameListActivity.this)
		        .setTitle("提示")
		        .setPositiveButton("确定",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						DBManager.remove(NameListActivity.this, adapter.getCursor(), position);
						// changeCursor swaps in a new query so the deleted row disappears from the
						// list.
						adapter.changeCursor(DBManager.getCursor(NameListActivity.this));}})
			    .setNegativeButton("取消",null)
			    .setMessage("确定要删除该项吗？").show();
				return true;
			}
			});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// changeCursor closes the cursor the list was showing.
		adapter.changeCursor(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_action_item, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("InflateParams")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item opens this add dialog, since the item id is not checked.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("添加抽签项");
		LinearLayout layout= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.edit_cell, null);
		dialog.setView(layout);
		final EditText editText= (EditText) layout.findViewById(R.id.editText1);
		dialog.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface d, int which) {
				System.out.println(editText.getText().toString());
				// Empty input is refused with a toast; text made only of spaces still counts as
				// non-empty and is stored.
				if(editText.getText().length()!=0){
					DBManager.insert(NameListActivity.this,editText.getText().toString());
					adapter.changeCursor(DBManager.getCursor(NameListActivity.this));
					Toast.makeText(NameListActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
				}else Toast.makeText(NameListActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();}});
		dialog.setNegativeButton("取消", null);
		dialog.show();
		return super.onOptionsItemSelected(item);
	}
}
