/*
 * Control screen for up to four door locks, reached over a TCP gateway whose address, port and
 * lock count come from Global_Var. Every send, including the test command issued on creation, runs
 * through MyAsyncTask. The task opens a new socket and writes the current static command string,
 * then reveals the group of toggles matching number_lock or reports a gateway error. Each toggle
 * only sets command to a letter for its position in the group and starts a new task. The labels
 * beside the locks are saved to the loginPrefs2 preferences on back and restored in onCreate.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class lock_activity extends Activity {
	
	/**
	 * Suffixes name the layout group: edit1, lock1 and center_view serve one lock, the left pair
	 * serves two, _3_x serves three and _4_x serves four. For number_lock 1 to 4, exactly one
	 * group becomes visible.
	 */
	public static EditText edit_3_1,edit_3_2,edit_3_3;
	public static EditText edit_4_1,edit_4_2,edit_4_3,edit_4_4,edit1,edit_left_1,edit_left_2;
	public static ToggleButton lock_3_1,lock_3_2,lock_3_3;
	public static ToggleButton lock_4_1,lock_4_2,lock_4_3,lock_4_4,lock_left_1,lock_left_2,lock1;
	public static View center_view,view_3_1,view_3_2,view_3_3,view_left_1,view_left_2;
	public SharedPreferences loginPreferences;
	public SharedPreferences.Editor loginPrefsEditor;
	public Boolean lock_place;
	/**
	 * Copies of the ten label texts, taken in onBackPressed just before they are written to
	 * preferences.
	 */
	public static String  edit_1,edit_2,edit_3,edit_4,edit_5,edit_6,edit_7,edit_8,edit_9,edit_10;
	
	/**
	 * Holds only the most recent chunk read from the gateway and is replaced on each read.
	 */
	public static String response = "";
	/**
	 * Shared between the click handlers and the sender thread: a handler sets it right before
	 * starting a task, and the thread reads it when writing.
	 */
	public static String command;
	
	/**
	 * Static so that onPostExecute and onBackPressed can inspect the last connection attempt. It
	 * is null before any attempt and after a failed one.
	 */
	public static Socket socket;
	public static PrintWriter out; 
	public static BufferedReader in;
	/**
	 * Read size, in chars, for each chunk of the gateway reply.
	 */
	public static final int BUFFER_SIZE = 2048;
	public static Handler handler = new Handler();

	final Runnable updateUI = new Runnable() {
	    public void run() {
	    }

};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The test command's task also reveals the lock controls when it finishes, so every group
		// stays hidden until then. Starting the task before the views are looked up works because
		// onPostExecute runs on the main thread only after onCreate returns.
		command = "test";
	 	MyAsyncTask mytask = new MyAsyncTask();
 			mytask.execute();
		
				
				
				lock1 = (ToggleButton ) findViewById(R.id.lock_center);
				lock_left_1 = (ToggleButton ) findViewById(R.id.lock_left_1);
				lock_left_2 = (ToggleButton ) findViewById(R.id.lock_left_2);
				lock_3_1 = (ToggleButton ) findViewById(R.id.toggle_3_1);
				lock_3_2 = (ToggleButton ) findViewById(R.id.toggle_3_2);
				lock_3_3 = (ToggleButton ) findViewById(R.id.toggle_3_3);
				lock_4_1 = (ToggleButton ) findViewById(R.id.lock_4_1);
				lock_4_2 = (ToggleButton ) findViewById(R.id.lock_4_2);
				lock_4_3 = (ToggleButton ) findViewById(R.id.lock_4_3);
				lock_4_4 = (ToggleButton ) findViewById(R.id.lock_4_4);
				
				edit1 = (EditText)findViewById(R.id.edit_center);
				
				edit_left_1 = (EditText)findViewById(R.id.edit_left_1);
				edit_left_2 = (EditText)findViewById(R.id.edit_left_2);
				
				edit_3_1 = (EditText)findViewById(R.id.edit_3_1);
				edit_3_2 = (EditText)findViewById(R.id.edit_3_2);
				edit_3_3 = (EditText)findViewById(R.id.edit_3_3);
				
				edit_4_1 = (EditText)findViewById(R.id.edit_4_1);
				edit_4_2 = (EditText)findViewById(R.id.edit_4_2);
				edit_4_3 = (EditText)findViewById(R.id.edit_4_3);
				edit_4_4 = (EditText)findViewById(R.id.edit_4_4);
		

				center_view = findViewById(R.id.view_center);
			
				view_left_1 = findViewById(R.id.view_left_1);
				view_left_2 = findViewById(R.id.view_left_2);
				
				view_3_1= findViewById(R.id.view_3_1);
				view_3_2= findViewById(R.id.view_3_2);
				view_3_3= findViewById(R.id.view_3_3);
	
	
				// Every group is hidden first, so that only the one chosen by onPostExecute from
				// number_lock appears.
				lock1.setVisibility(View.INVISIBLE);
				center_view.setVisibility(View.INVISIBLE);
				edit1.setVisibility(View.INVISIBLE);
				lock_left_1.setVisibility(View.INVISIBLE);
				lock_left_2.setVisibility(View.INVISIBLE);
				view_left_1.setVisibility(View.INVISIBLE);
				view_left_2.setVisibility(View.INVISIBLE);
				edit_left_1.setVisibility(View.INVISIBLE);
				edit_left_2.setVisibility(View.INVISIBLE);
				
				lock_3_1.setVisibility(View.INVISIBLE);
				lock_3_2.setVisibility(View.INVISIBLE);
				lock_3_3.setVisibility(View.INVISIBLE);
				
				edit_3_1.setVisibility(View.INVISIBLE);
				edit_3_2.setVisibility(View.INVISIBLE);
				edit_3_3.setVisibility(View.INVISIBLE);
	
				view_3_1.setVisibility(View.INVISIBLE);
				view_3_2.setVisibility(View.INVISIBLE);
				view_3_3.setVisibility(View.INVISIBLE);
				
				lock_4_1.setVisibility(View.INVISIBLE);
				lock_4_2.setVisibility(View.INVISIBLE);
				lock_4_3.setVisibility(View.INVISIBLE);
				lock_4_4.setVisibility(View.INVISIBLE);
				
				edit_4_1.setVisibility(View.INVISIBLE);
				edit_4_2.setVisibility(View.INVISIBLE);
				edit_4_3.setVisibility(View.INVISIBLE);
				edit_4_4.setVisibility(View.INVISIBLE);
				
				
				// This preferences file is separate from the login screen's. Key lock1 maps to the
				// center label, lock2 and lock3 to the left pair, lock4 to lock6 to the three-lock
				// group, and lock7 to lock10 to the four-lock group.
				loginPreferences = getSharedPreferences("loginPrefs2", MODE_PRIVATE);
		        loginPrefsEditor = loginPreferences.edit();

		        lock_place = loginPreferences.getBoolean("lock_place", false);
		        // lock_place is set only by onBackPressed, so labels are restored only after the
		        // screen has been left once with back. Labels of hidden groups are restored too.
		        if (lock_place == true) {
		            edit1.setText(loginPreferences.getString("lock1", ""));
		            edit_left_1.setText(loginPreferences.getString("lock2", ""));
		            edit_left_2.setText(loginPreferences.getString("lock3", ""));
		            edit_3_1.setText(loginPreferences.getString("lock4", ""));
		            edit_3_2.setText(loginPreferences.getString("lock5", ""));
		            edit_3_3.setText(loginPreferences.getString("lock6", ""));
		            edit_4_1.setText(loginPreferences.getString("lock7", ""));
		            edit_4_2.setText(loginPreferences.getString("lock8", ""));
		            edit_4_3.setText(loginPreferences.getString("lock9", ""));
		            edit_4_4.setText(loginPreferences.getString("lock10", ""));
		            
		        }
		        
		   
				
				lock1.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
					
						try {
							
							// The letter is the toggle's position within its group, not a global
							// lock number. The center lock and the first lock of every group all
							// send A, and the fourth lock of the four-lock group sends D.
							command = "A";
							MyAsyncTask mytask = new MyAsyncTask();
		 		 			mytask.execute();
			
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});
	
				
				lock_left_1.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
							command = "A";
							MyAsyncTask mytask = new MyAsyncTask();
		 		 			mytask.execute();
			
					}
				});
				
				lock_left_2.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						command = "B";
						MyAsyncTask mytask = new MyAsyncTask();
			 			mytask.execute();
			
					}
				});
				
				lock_3_1.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						command = "A";
						MyAsyncTask mytask = new MyAsyncTask();
			 			mytask.execute();
			
		
					}});
				
				lock_3_2.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						command = "B";
						MyAsyncTask mytask = new MyAsyncTask();
			 			mytask.execute();
			
		
					}});
				
				lock_3_3.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						command = "C";
						MyAsyncTask mytask = new MyAsyncTask();
		 		 		mytask.execute();
			
		
					}});
				lock_4_1.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						command = "A";
						MyAsyncTask mytask = new MyAsyncTask();
		 		 		mytask.execute();
		
					}
				});
				
				lock_4_2.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
					
						
						command = "B";
						MyAsyncTask mytask = new MyAsyncTask();
		 		 		mytask.execute();

					}
				});
				
				lock_4_3.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
					
						
						command = "C";
						MyAsyncTask mytask = new MyAsyncTask();
		 		 		mytask.execute();

					}
				});
				lock_4_4.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
				
						
						command = "D";
						MyAsyncTask mytask = new MyAsyncTask();
		 		 		mytask.execute();

					}});
				

	}

	
	@Override
	public void onBackPressed(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE) ; 
        
        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		
			// All ten labels are saved on every back press, whichever group is visible, so hidden
			// groups keep the values restored in onCreate.
			edit_1= edit1.getText().toString();
			edit_2= edit_left_1.getText().toString();
			edit_3= edit_left_2.getText().toString();
			edit_4= edit_3_1.getText().toString();
			edit_5= edit_3_2.getText().toString();
			edit_6 = edit_3_3.getText().toString();
			edit_7= edit_4_1.getText().toString();
			edit_8= edit_4_2.getText().toString();
			edit_9= edit_4_3.getText().toString();
			edit_10= edit_4_4.getText().toString();
			
			
			loginPrefsEditor.putBoolean("lock_place", true);
				loginPrefsEditor.putString("lock1", edit_1);
				loginPrefsEditor.putString("lock2", edit_2);
				loginPrefsEditor.putString("lock3", edit_3);
				loginPrefsEditor.putString("lock4", edit_4);
				loginPrefsEditor.putString("lock5", edit_5);
				

				loginPrefsEditor.putString("lock6", edit_6);
				loginPrefsEditor.putString("lock7", edit_7);
				loginPrefsEditor.putString("lock8", edit_8);
				loginPrefsEditor.putString("lock9", edit_9);
				loginPrefsEditor.putString("lock10", edit_10);
				
				loginPrefsEditor.commit();
			
	
		
		// With no socket the screen finishes at once. A socket that ever connected still reports
		// isConnected after being closed, so this branch runs after any successful send and closes
		// the socket again, which has no effect on an already closed socket.
		if (socket == null) {
			
			finish();
			
		} else if (socket.isConnected()) {
			try {
				socket.close();
				finish();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		
		// Runs in every branch and itself finishes the activity.
		super.onBackPressed();
	}

	/**
	 * One gateway round trip: show a progress dialog, send command on a helper thread, then update
	 * visibility on the main thread. Its arguments and result carry nothing; data flows through
	 * the static fields command, socket and response.
	 */
	class MyAsyncTask extends AsyncTask<String, Void, String> {
		
		ProgressDialog loadingDialog2;

		
		@Override
		protected void onPreExecute() {
	
		super.onPreExecute();
		 // The dialog is cancelable, so back can dismiss it while the send continues;
		 // onPostExecute still dismisses it at the end.
		 loadingDialog2 =ProgressDialog.show(lock_activity.this, "Please wait", "Sending...");
		loadingDialog2.setCancelable(true);
		}


		protected String doInBackground(String... params) {
			
			// Raises the priority of the task's worker thread.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
			socket = null; // the socket of an earlier send must not hide a failed connection
			// send the command to the gateway on a separate thread
			Thread sender = new Thread(new Runnable() {
				public void run() {
					try {

						// The constructor both resolves the host and connects. If it throws,
						// socket keeps the null set above and onPostExecute reports Gateway Error;
						// for example, an unreachable gateway address ends here with an
						// IOException.
						socket = new Socket(Global_Var.server_ip, Global_Var.server_port);
						socket.setKeepAlive(true);

						in = new BufferedReader(new InputStreamReader(socket.getInputStream())); 
						out = new PrintWriter(socket.getOutputStream());
						
						// The command goes out as the bare letter or test, with no line
						// terminator, and flush pushes it before the streams are closed.
						out.write(command);
						
						out.flush();
						out.close();
						socket.close();
						char[] buffer = new char[BUFFER_SIZE];
						int charsRead=0;
						while((charsRead =in.read(buffer)) !=-1)
			             {
							
							// substring cuts to charsRead because the reused buffer may still hold
							// characters from a longer earlier chunk. For example, reading 5 chars
							// after a 12-char chunk keeps only the first 5.
							response = new String(buffer).substring(0,charsRead);
							handler.post(updateUI);
			                
			            }

					
					} catch (IOException e) {
						System.out.print("" + e);
					} catch (Exception e) {
						System.out.print("" + e);
				}
					
					}
				
			});
			sender.start();
			
			try {
				
				// join makes doInBackground wait for the helper thread, so onPostExecute sees the
				// socket value that thread left behind.
				sender.join();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			return null;
		}


		protected void onPostExecute(String s){
		super.onPostExecute(s);

		
			// A non-null socket only means the constructor connected; the socket is already closed
			// by this point.
			if(socket==null )
				{Toast.makeText(getApplicationContext(), "Gateway Error", Toast.LENGTH_SHORT).show();}


			// show the lock controls matching the configured number of locks
			
			if (Global_Var.number_lock == 0)
				{Toast.makeText(getApplicationContext(), "No Locks Configured", Toast.LENGTH_SHORT).show();}
			
			// Each range test matches exactly one integer because number_lock is an int. For
			// example, with number_lock 3 only the third block shows its three toggles, frames and
			// labels. Values above 4 or below 0 show nothing and raise no toast. This runs after
			// every send and re-shows the same group each time.
			if (Global_Var.number_lock>0 && Global_Var.number_lock<=1)
				{ lock1.setVisibility(View.VISIBLE);
				  edit1.setVisibility(View.VISIBLE);
				  center_view.setVisibility(View.VISIBLE);  }
			
			if (Global_Var.number_lock>1 && Global_Var.number_lock<=2)
				{lock_left_1.setVisibility(View.VISIBLE);
				lock_left_2.setVisibility(View.VISIBLE);
				view_left_1.setVisibility(View.VISIBLE);
				view_left_2.setVisibility(View.VISIBLE);
				edit_left_1.setVisibility(View.VISIBLE);
				edit_left_2.setVisibility(View.VISIBLE);
				
				}

			if (Global_Var.number_lock>2 && Global_Var.number_lock<=3)
				{lock_3_1.setVisibility(View.VISIBLE);
				lock_3_2.setVisibility(View.VISIBLE);
				lock_3_3.setVisibility(View.VISIBLE);
				
				
				view_3_1.setVisibility(View.VISIBLE);
				view_3_2.setVisibility(View.VISIBLE);
				view_3_3.setVisibility(View.VISIBLE);
				
				edit_3_1.setVisibility(View.VISIBLE);
				edit_3_2.setVisibility(View.VISIBLE);
				edit_3_3.setVisibility(View.VISIBLE);
				}

		
			if (Global_Var.number_lock>3 && Global_Var.number_lock<=4)
				{lock_4_1.setVisibility(View.VISIBLE);
				lock_4_2.setVisibility(View.VISIBLE);
				lock_4_3.setVisibility(View.VISIBLE);
				lock_4_4.setVisibility(View.VISIBLE);
				
				edit_4_1.setVisibility(View.VISIBLE);
				edit_4_2.setVisibility(View.VISIBLE);
				edit_4_3.setVisibility(View.VISIBLE);
				edit_4_4.setVisibility(View.VISIBLE);
				}
		
			
			// Dismissed last, after the visibility changes, whether or not the connection
			// succeeded.
			loadingDialog2.dismiss();
		}
		
	}

}
