package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class second_activity extends Activity {
	public static Button lock;
	public static Button setting;
	public static Button about;
	public static Button profile;
	public static Button btnLogin,btnCancel;
	public static EditText username,  password;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_layout);

		// requesting for portrait orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		

		// associating the buttons of second_layout with java buttons
		lock = (Button) findViewById(R.id.button1);
		setting = (Button) findViewById(R.id.button2);
		about = (Button) findViewById(R.id.button3);
		profile = (Button) findViewById(R.id.button_profile);
		
		
		
		//this will go to profile of current user .
		profile.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent prof_intent = new Intent(getApplicationContext(),profile_activity.class);
				startActivity(prof_intent);
			}
		});

		// this will go to about us page giving description of the door lock system
		about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent6 = new Intent(v.getContext(),about_us_activity.class);
				startActivity(intent6);
			}
		});

		// when clicked Lock button the lock activity is invoked
		lock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), lock_activity.class);
				intent.putExtra("buttonStatus1", "invisible1");
				startActivity(intent);
			}
		});
		
		
		final Dialog login=new Dialog(this);
		
		// when clicked setting button a Login dialog box is invoked
		
		setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				login.setContentView(R.layout.login_dialog);
				login.setTitle("Login to Continue");
			
				btnLogin=(Button) login.findViewById(R.id.btnLogin);
				btnCancel=(Button)login.findViewById(R.id.btnCancel);
				username=(EditText)login.findViewById(R.id.username);
				password=(EditText)login.findViewById(R.id.password);
				
				// inside dialog box on clicking login button credentials are compared with the fixed admin credentials, if correct then move to
				// settings_activity if not toast is shown.
				btnLogin.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if((username.getText().toString().equals("admin")) && (password.getText().toString().equals("4321")))
						{
							Intent intent1 = new Intent(v.getContext(),setting_activity.class);
							startActivity(intent1);
							login.dismiss();
							
						}
						else
						{
							Toast.makeText(second_activity.this, "Incorrect Credentials", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
				
				// if cancel button is clicked than the dialog box will dismiss 
				
				btnCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						login.dismiss();
					}
				});
				
				login.show();
			}
		});
		

	}
	
	public void clearText() {
		MainActivity.username.setText("");
		MainActivity.password.setText("");
		MainActivity.username.requestFocus();
	}

	
}
