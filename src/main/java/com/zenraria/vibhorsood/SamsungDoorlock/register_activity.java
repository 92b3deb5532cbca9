/*
 * Creates a new user account. onCreate opens two databases and creates their tables if missing:
 * User0 with columns username,password,ip,port,locks, and date02 with date,hour,minute. The save
 * click checks that all three fields are non-blank and that the password and its re-entry match
 * exactly. It then inserts a user row with fixed values for the network columns, plus one date02
 * row. Both database handles are closed in onDestroy.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class register_activity extends Activity {
	private Button save1;
	private EditText usernme;
	private EditText pswrd;
	private EditText reenter;
	private TextView not_match;
	/**
	 * Opaque white in ARGB form; used as the message colour in alertbox.
	 */
	public final int white = 0xFFFFFFFF;
	SQLiteDatabase db2,db_date_time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);

		// requesting for portrait orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		
		save1 = (Button) findViewById(R.id.button7);
		usernme = (EditText) findViewById(R.id.editText);
		pswrd = (EditText) findViewById(R.id.editText3);
		reenter = (EditText) findViewById(R.id.editText4);
		not_match = (TextView) findViewById(R.id.textView13);
		
		// IF NOT EXISTS keeps existing rows when this screen is opened again. time_select writes
		// the same date02 table.
		db_date_time=openOrCreateDatabase("date02", Context.MODE_PRIVATE, null);
		db_date_time.execSQL("CREATE TABLE IF NOT EXISTS date02(date VARCHAR,hour VARCHAR,minute VARCHAR);");
		
		db2 = openOrCreateDatabase("User0", Context.MODE_PRIVATE, null);
		// profile_activity and setting_activity read columns by index, so they depend on this
		// column order: 0 username, 1 password, 2 ip, 3 port, 4 locks.
		db2.execSQL("CREATE TABLE IF NOT EXISTS User0(username VARCHAR,password VARCHAR,ip VARCHAR,port VARCHAR,locks VARCHAR);");
		
		save1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{	
				if((usernme.getText().toString().trim().length()!=0) && (pswrd.getText().toString().trim().length()!=0) && (reenter.getText().toString().trim().length()!=0))
				{	
					
				// The comparison is exact, case-sensitive and untrimmed. On a mismatch only the
				// label text is set, and the screen stays open.
				if (pswrd.getText().toString().equals(reenter.getText().toString())) 
				{
				
					Toast.makeText(getApplicationContext(), "Success",	Toast.LENGTH_SHORT).show();
				// finish() only asks for the activity to close; the insert and clearing below
				// still run in this same click.
				finish();
				
				// Username and password are bound parameters. The ip column gets the text of the
				// double 0.0, which is "0.0", and port and locks get '0'. Nothing checks for an
				// existing username, so registering the same name twice adds a second row.
				db2.execSQL("INSERT INTO User0 VALUES(?,?,'"+0.0+"','0','0');", new Object[]{usernme.getText().toString(), pswrd.getText().toString()});
				// Each successful registration appends one more date02 row of fixed literals.
				// time_select's UPDATE later overwrites all rows at once.
				db_date_time.execSQL("INSERT INTO date02 VALUES('31133000','25','70');");
				// clearText empties the username and password fields but not the re-entry field.
				clearText();
				}
				else 
				{
					not_match.setText("Passwords don't match!");
				}
				}
				
				else 
				{
					Toast.makeText(getApplicationContext(),"Please enter all fields", Toast.LENGTH_SHORT).show();
				}
			}
		});
	
}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity explicitly, and the event is still passed on to
		// super.
		if(keyCode == KeyEvent.KEYCODE_BACK)
	       {
			finish();
	       }
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onDestroy() {
		db2.close();
		db_date_time.close();
		super.onDestroy();
	}

	public void clearText() {
		usernme.setText("");
		pswrd.setText("");
		usernme.requestFocus();
	}
	
	public void dialogBox() 
	{
		// Pressing Okay finishes the activity and then clears the fields.
		new AlertDialog.Builder(this).setMessage("Sucess")
			.setNeutralButton("Okay", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) 
				{
					finish();
					clearText();
				}
			}).show();
	}
	
	/**
	 * Builds a dialog whose message is a custom centred TextView in white, 20 units in size.
	 */
	public void alertbox() {
		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
		TextView myMsg = new TextView(this);
		myMsg.setText("Sucess");
		myMsg.setTextSize(20);
	    myMsg.setTextColor(white);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		popupBuilder.setView(myMsg);
		popupBuilder.setNeutralButton("Okay",
				new DialogInterface.OnClickListener() {
					// The empty listener means Okay does nothing beyond the dialog's own
					// dismissal.
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		popupBuilder.show();
	}
}
