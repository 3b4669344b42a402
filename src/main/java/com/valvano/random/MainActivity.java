/*
 * Shows a random draw in one text view. The start button starts a timer that every 50 ms posts a
 * runnable to the main thread, which writes either a number between the saved minimum and maximum
 * or a random entry from the stored name list; a second press stops it. Settings and the list are
 * reloaded in onResume, so changes made in the settings or list screens apply on return, and an
 * invalid range sends the user back to settings. The back key asks for confirmation before
 * finishing.
 */
package com.valvano.random;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valvano.random.util.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	
	/**
	 * Created in onCreate on the main thread, so runnables posted to it from the timer thread run
	 * there and may touch the views.
	 */
	private Handler handler=null;
	/**
	 * Null means no draw is running; onClick uses this as its start/stop toggle state.
	 */
	private Timer timer=null;
	private TimerTask task=null;
	
	private List<String> list = new ArrayList<String>();

	private int min_num,max_num,font_size,option;

	private Button startButton;
	private TextView mainText;

	@Override
	protected void onResume(){
		super.onResume();
		max_num=PreferencesActivity.getMax(this);
		min_num=PreferencesActivity.getMin(this);
		font_size=PreferencesActivity.getFontsize(this);
		option=PreferencesActivity.getOption(this);
		list=DBManager.queryAll(this);
		// Equal bounds are rejected here too, so a draw is only started from a range of at least
		// two numbers.
		if(max_num<=min_num){
			Toast.makeText(this, "最大最小值错误，请重新设置", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent(this,PreferencesActivity.class);
			startActivity(intent);
		}
		mainText.setTextSize(font_size);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// A draw still running when the screen closes is stopped, so its timer no longer posts here.
		if(timer!=null) timer.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler=new Handler();
		setContentView(R.layout.activity_main);
		startButton=(Button)findViewById(R.id.button);
		mainText=(TextView)findViewById(R.id.textView);

		startButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				if(timer ==null){
					timer =new Timer();
					startButton.setText("停止");
					task =new TimerTask() {
						public void run() {
							handler.post(rnb);
						}
					};
					// Delay 0 shows a value at once; a period of 50 ms gives about twenty changes
					// per second until stopped.
					timer.schedule(task,0,50);
				}else{
					timer.cancel();
					task.cancel();
					startButton.setText("开始");
					// A cancelled Timer cannot be scheduled again, so both references are dropped
					// and the next press builds new ones.
					task =null;
					timer =null;
				}
			}
			
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
            .setTitle("抽签助手")
            .setMessage("确定要退出吗？")
            .setNegativeButton("取消",new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
				}})
			.setPositiveButton("确定",new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					MainActivity.this.finish();
				}})
			.show();
            // Returning true consumes the key, so the activity only closes through the dialog's
            // confirm button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }   

	Runnable rnb=new Runnable(){
		public void run() {
			switch(option){
			case PreferencesActivity.OPTION_NUM:
				// A running draw outlives settings; an inverted range is sent back there by onResume
				// and is not drawn from meanwhile.
				if(max_num<min_num) break;
				Random random= new Random();
				// Bounds are inclusive: with the defaults 1 and 63, nextInt(63) yields 0 to 62 and
				// adding 1 gives 1 to 63.
				int rnd =random.nextInt(max_num-min_num+1)+min_num;
				mainText.setText(String.valueOf(rnd));
				break;
			case PreferencesActivity.OPTION_LIST:
				if(!list.isEmpty()){
					Random random2= new Random();
					int rnd2=random2.nextInt(list.size());
					mainText.setText(list.get(rnd2));
				}
				break;
			}
		}		
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action_item, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent=new Intent(this,PreferencesActivity.class);
		startActivity(intent);
		return super.onOptionsItemSelected(item);
	}
}
