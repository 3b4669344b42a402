/*
 * Builds the settings screen from the pref_main resource and offers static readers that
 * MainActivity uses for the draw range, font size and draw mode. Two checkboxes act as a pair of
 * radio buttons: clicking one checks it, unchecks the other, enables its own category and disables
 * the other's. The choice is stored under the "option" key as OPTION_NUM or OPTION_LIST. Numeric
 * fields are filled with their current or default values, and the list entry opens
 * NameListActivity.
 */
package com.valvano.random;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.InputType;

public class PreferencesActivity extends PreferenceActivity{
	
	/**
	 * Stored as the strings "0" and "1" and matched in MainActivity's switch to choose number or
	 * list draws.
	 */
	public static final int OPTION_NUM = 0;
	public static final int OPTION_LIST = 1;
	
	private Preference about;
	private PreferenceCategory listSetting,numSetting;
	private CheckBoxPreference checkNum,checkList;
	private EditTextPreference edtFont,edtMax,edtMin;
	private Preference setList;
	
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_main);
		checkNum = (CheckBoxPreference) findPreference("num_mode");
		checkList=(CheckBoxPreference) findPreference("list_mode");
		edtMax = (EditTextPreference) findPreference("max_num");
		edtMin = (EditTextPreference) findPreference("min_num");
		edtFont = (EditTextPreference) findPreference("font_size");
		setList=findPreference("list_setting");
		numSetting = (PreferenceCategory) findPreference("num");
		listSetting = (PreferenceCategory) findPreference("list");
		about = findPreference("about");
		setInfo();
		edtFont.setPersistent(true);
		edtMax.setPersistent(true);
		edtMin.setPersistent(true);
		// TYPE_CLASS_NUMBER gives a digit keyboard without sign or decimal point, so typed values
		// are non-negative whole numbers.
		edtFont.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        edtMax.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        edtMin.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        
        checkNum.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				// The checkbox has already toggled when this runs. If it is now checked, it
				// becomes the mode and the other is cleared. If the click unchecked it, it is
				// checked again so the mode cannot be switched off.
				if(checkNum.isChecked()){
					checkList.setChecked(false);
					listSetting.setEnabled(false);	
					numSetting.setEnabled(true);
					setOption(OPTION_NUM);
				}else checkNum.setChecked(true);
				// Returning false leaves the click to the default preference handling.
				return false;
			}
		});
        checkList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			public boolean onPreferenceClick(Preference preference) {
				if(checkList.isChecked()){
					checkNum.setChecked(false);
					numSetting.setEnabled(false);
					listSetting.setEnabled(true);
					setOption(OPTION_LIST);	
				}else checkList.setChecked(true);
				return false;
			}
        });
        
        about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Intent intent =new Intent(PreferencesActivity.this, AboutActivity.class);
				startActivity(intent);
				return false;
			}
		});
        
        setList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
				Intent intent =new Intent(PreferencesActivity.this, NameListActivity.class);
				startActivity(intent);
				return false;
			}
		});
	}
	
	private  void setInfo(){
		int Max=getMax(this);
		int Min=getMin(this);
		int Option=getOption(this);
		edtMin.setText(String.valueOf(Min));
		edtMax.setText(String.valueOf(Max));
		edtFont.setText(String.valueOf(getFontsize(this)));
		switch(Option){
		case OPTION_NUM:
			checkNum.setChecked(true);
			checkList.setChecked(false);
			listSetting.setEnabled(false);	
			numSetting.setEnabled(true);
			break;
		case OPTION_LIST:
			checkNum.setChecked(false);
			checkList.setChecked(true);
			listSetting.setEnabled(true);	
			numSetting.setEnabled(false);
			break;
		}
	}
	
	private void setOption(int option){
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=sp.edit();
		// Saved as a string like the other preferences, which is the form getOption parses.
		editor.putString("option", String.valueOf(option));
		// commit writes synchronously, so the value is in place before MainActivity's onResume
		// reads it.
		editor.commit();
	}
	
	public static int getFontsize(Context context){
		return getNumber(context, "font_size", "150");
	}
	
	public static int getMax(Context context){
		return getNumber(context, "max_num", "63");
	}
	
	public static int getMin(Context context){
		return getNumber(context, "min_num", "1");
	}	
	
	/**
	 * Defaults apply when the key is absent, and also when the stored value is empty or not an
	 * int, as a cleared field or a number too large leaves it.
	 */
	private static int getNumber(Context context,String key,String defValue){
		try{
			// Example: a stored "" makes valueOf throw, and for max_num the default "63" is
			// returned instead.
			return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue));
		}catch(NumberFormatException e){
			return Integer.valueOf(defValue);
		}
	}
	
	public static int getOption(Context context){
		// Defaults to "0", the number mode, when no choice has been saved yet.
		return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("option", "0"));
	}	
}
