/*
 * Edits a user's network settings: username, IP, port and lock number. The values live in the
 * "loginPrefs2" SharedPreferences; onCreate prefills the fields from there, and every save writes
 * them back. When all four fields are filled and the username exists, save also copies ip, port
 * and lock number into that User0 row. The show button lists every User0 row in a dialog through
 * showMessage, and date_time opens time_select.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class setting_activity extends Activity {
	private Button save;
	private Button  date_time,show;
	SQLiteDatabase db2;
	public SharedPreferences loginPreferences2;
	/**
	 * The editor is created once in onCreate and reused by every save click.
	 */
	public SharedPreferences.Editor loginPrefsEditor2;
	public Boolean setting;
	/**
	 * These static fields are reassigned on each onCreate and on each save.
	 */
	public static EditText ip,user1,port,lock1;
	public static String user,ip1,port1,lock2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);

		// requesting for portrait orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		save = (Button) findViewById(R.id.button_save);
		date_time= (Button) findViewById(R.id.date_time);
		show=(Button) findViewById(R.id.show_all);
		
		
		ip = (EditText) findViewById(R.id.edit_ip);
		user1 = (EditText) findViewById(R.id.username_check);
		port = (EditText) findViewById(R.id.edit_port);
		lock1 = (EditText) findViewById(R.id.editText5);
	
		
		loginPreferences2 = getSharedPreferences("loginPrefs2", MODE_PRIVATE);
		loginPrefsEditor2 = loginPreferences2.edit();
		// Defaults to false until a save has stored true.
		setting = loginPreferences2.getBoolean("setting", false);
	
		
		// Each getString defaults to "" when nothing has been saved yet, so the first visit shows
		// empty fields.
		user1.setText(loginPreferences2.getString("user", ""));
		ip.setText(loginPreferences2.getString("ip", ""));
		port.setText(loginPreferences2.getString("port", ""));
		lock1.setText(loginPreferences2.getString("lock_number", ""));
		
	
		// No CREATE TABLE here; the queries below depend on register_activity having created
		// User0.
		db2 = openOrCreateDatabase("User0", Context.MODE_PRIVATE, null);
		
		user1.requestFocus();
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The token of any view in this window works for hiding the keyboard; user1 is
				// simply one such view.
				imm.hideSoftInputFromWindow(user1.getWindowToken(), 0);
				
				user=user1.getText().toString();
				ip1=ip.getText().toString();//here ip1 to convert ip into string from EditText
				port1=port.getText().toString();
				lock2=lock1.getText().toString();
				
				// Preferences are committed before the blank check below. A save that shows
				// "Please complete all fields" therefore still stores whatever the four fields
				// held.
				loginPrefsEditor2.putBoolean("setting",true);
				loginPrefsEditor2.putString("user",user );
				loginPrefsEditor2.putString("ip", ip1);
				loginPrefsEditor2.putString("port", port1);
				loginPrefsEditor2.putString("lock_number", lock2);

				// commit() writes synchronously and returns whether it succeeded; that result is
				// ignored here.
				loginPrefsEditor2.commit();
			// The query runs before the check, so the single close() at the end covers both
			// branches.
			Cursor c1= db2.rawQuery("SELECT * FROM User0 WHERE username=?", new String[]{user1.getText().toString()});
				if((ip.getText().toString().trim().length() !=0) && (user1.getText().toString().trim().length() !=0)&& (port.getText().toString().trim().length() !=0)&&(lock1.getText().toString().trim().length()!=0))
				{	
						// An unknown username updates nothing and shows no toast.
						if(c1.moveToFirst())
						{
							// Every row with this username gets the new ip, port and locks values.
							db2.execSQL("UPDATE User0 SET ip=?,port=?,locks=? WHERE username=?", new Object[]{ip.getText().toString(), port.getText().toString(), lock1.getText().toString(), user1.getText().toString()});
							Toast.makeText(getApplicationContext(), "Successfully Updated", Toast.LENGTH_SHORT).show();
						}		
				}
				else
				{
						Toast.makeText(getApplicationContext(),	"Please complete all fields", Toast.LENGTH_SHORT).show();
				}
				c1.close();
			
				
			}
		});

		// when show button on click then all the users are shown along with their password , ip , port and locks.
		show.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) {

					// Indices 0 to 4 follow register_activity's column order: username, password,
					// ip, port, locks.
					Cursor c1=db2.rawQuery("SELECT * FROM User0", null);
					StringBuffer buffer=new StringBuffer();
					
					while(c1.moveToNext())
					{
						buffer.append("Username:"+c1.getString(0)+"\n");
						buffer.append("Password:"+c1.getString(1)+"\n");
						buffer.append("IP:"+c1.getString(2)+"\n");
						buffer.append("Port:"+c1.getString(3)+"\n");
						// The extra newline leaves a blank line between users.
						buffer.append("Locks:"+c1.getString(4)+"\n\n");
						
					}
					c1.close();
					
					showMessage("User Details", buffer.toString());
					
			}
		});
		
		
		// on clicking date_time button the time_select activity is called for choosing the end date/time
		date_time.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				Intent intent_date=new Intent(getApplicationContext(),time_select.class);
				startActivity(intent_date);
				
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		db2.close();
		super.onDestroy();
	}

	public void showMessage(String title,String message)
	{
		// setCancelable(true) lets the dialog be closed by back or an outside tap, since it has no
		// buttons.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}

	public void clearText() {
		user1.setText("");
		ip.setText("");
		port.setText("");
		lock1.setText("");
		user1.requestFocus();
	}
}
