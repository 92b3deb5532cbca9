/*
 * Lets a user change the password stored for a username in the User0 table of the User0 SQLite
 * database. onCreate binds the three text fields and opens the database. The update click handler
 * then reads the row for the entered username, compares the old password with that row's password
 * column, and rewrites the password when they are equal. The handle db2 is opened in onCreate and
 * closed in onDestroy.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class profile_activity extends Activity {
	Button update ;
	EditText username_check, old_pd,new_pd ;
	SQLiteDatabase db2;
	Button info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_layout);
		// requesting for portrait orientation 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		update =(Button)findViewById(R.id.save_pswrd);
		username_check=(EditText)findViewById(R.id.editText6);
		old_pd=(EditText)findViewById(R.id.edit_old_password);
		new_pd=(EditText)findViewById(R.id.editText7);
		// Only opens the database; the User0 table itself is created by register_activity's CREATE
		// TABLE IF NOT EXISTS.
		db2 = openOrCreateDatabase("User0", Context.MODE_PRIVATE, null);
		
		// updates the password of the entered username when the old password matches the stored one
		update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// A field holding only spaces counts as empty, because "   " trims to length 0.
				if(((username_check.getText().toString().trim().length() !=0)&&(old_pd.getText().toString().trim().length() !=0) && (new_pd.getText().toString().trim().length() !=0)))
				{
					// The username is matched untrimmed and exactly, so "bob " and "bob" select
					// different rows.
					Cursor c1= db2.rawQuery("SELECT * FROM User0 WHERE username=?", new String[]{username_check.getText().toString()});
					// Index 1 is the password given the column order
					// username,password,ip,port,locks. Only the first matching row is compared,
					// and the comparison is exact and untrimmed. An unknown username and a wrong
					// old password both fall into the same else branch.
					if(c1.moveToFirst() && (old_pd.getText().toString().equals(c1.getString(1))) && (old_pd.getText().toString().trim().length() !=0) &&( new_pd.getText().toString().trim().length() !=0)) 
					{
						// The UPDATE changes every row with this username, not only the row that
						// was checked.
						db2.execSQL("UPDATE User0 SET password=? WHERE username=?", new Object[]{new_pd.getText().toString(), username_check.getText().toString()});
						Toast.makeText(getApplicationContext(), "Password Updated", Toast.LENGTH_SHORT).show();
						// profile_clear keeps the username and empties only the two password
						// fields.
						profile_clear();
					}
					else
					{	Toast.makeText(getApplicationContext(), "Passwords don't match", Toast.LENGTH_SHORT).show();
						profile_clear();
					}
					// Reached on both the match and no-match paths, so the cursor is closed either
					// way.
					c1.close();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please complete all fields", Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		
		
			
	}
	public void showMessage(String title,String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}
		
	@Override
	protected void onDestroy() {
		db2.close();
		super.onDestroy();
	}

	public void profile_clear() 
	{
		old_pd.setText("");
		new_pd.setText("");
		username_check.requestFocus();
	}


}
