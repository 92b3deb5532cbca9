/*
 * Lets the user pick an end date and time and stores it in the date02 table. onCreate opens the
 * database, makes sure the table exists and inserts a row of zeros. The date button fills a dialog
 * with date and time pickers, and Okay writes the chosen values into every row of date02. The
 * database handle is closed in onDestroy.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

public class time_select extends Activity {
	public static Button  date_time;
	public static Button okay,cancel;
	SQLiteDatabase  db_date_time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		date_time=(Button)findViewById(R.id.date_button);
		db_date_time=openOrCreateDatabase("date02", Context.MODE_PRIVATE, null);
		db_date_time.execSQL("CREATE TABLE IF NOT EXISTS date02(date VARCHAR,hour VARCHAR,minute VARCHAR);");
	   // This runs on every onCreate, so each visit adds another row. The UPDATE below has no
	   // WHERE clause, so all rows receive the same values.
	   db_date_time.execSQL("INSERT INTO date02 VALUES('0','0','0');");
		 final Dialog datetime;
		 // The dialog is created once and reused. Each click's setContentView replaces its views,
		 // so the pickers and buttons are looked up and wired again every time.
		 datetime=new Dialog(this,R.style.myBackgroundStyle);
		 
		 date_time.setOnClickListener(new OnClickListener() 
		  {
			
			@Override
			public void onClick(View arg0) 
			{
				datetime.setContentView(R.layout.date_time_layout);
				datetime.setTitle("Choose End Date/Time");
				final DatePicker current1=(DatePicker)datetime.findViewById(R.id.datePicker1);
				final TimePicker current2=(TimePicker)datetime.findViewById(R.id.timePicker1);
				okay=(Button)datetime.findViewById(R.id.okay);
				cancel=(Button)datetime.findViewById(R.id.cancel);
				
				okay.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// getMonth is zero-based, so day 5 of the third month gives "5-2-"
						// followed by the year.
						String str_date = String.valueOf(current1.getDayOfMonth())+"-"+String.valueOf(current1.getMonth())+"-"+String.valueOf(current1.getYear());
						// getCurrentHour returns 0 to 23 whatever the picker's display mode,
						// unboxed from Integer.
						int end_hour = current2.getCurrentHour();
						int end_minute = current2.getCurrentMinute(); 
						

						
						// The values are concatenated into the SQL and stored as text, e.g. hour
						// '14' and minute '5'.
						db_date_time.execSQL("UPDATE date02 SET date='"+str_date+"',hour='"+end_hour+"',minute='"+end_minute+"'");
						datetime.dismiss();
						Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_SHORT).show();
					}
				});
				
				
				cancel.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// Cancel closes the dialog without writing anything.
						datetime.dismiss();
						
					}
				});
				
				datetime.show();
			}
		});
		  
		  
		  
	}

	@Override
	protected void onDestroy() {
		db_date_time.close();
		super.onDestroy();
	}
}
