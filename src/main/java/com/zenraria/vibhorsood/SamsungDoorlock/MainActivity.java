/*
 * Login screen that checks the typed credentials against a local SQLite table. On a match it opens
 * the next screen and copies that row's gateway address, port and lock count into Global_Var. The
 * remember-me box writes the typed username and password to the loginPrefs preferences, and
 * onCreate refills the fields from them when saveLogin is set. The back key is intercepted, so
 * leaving goes through a confirmation dialog that either saves the credentials again or clears
 * every saved preference before finishing.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class MainActivity extends Activity {
	
	
	private Button login;
	private TextView register;
	public static EditText username;
	public static EditText password; 
	private CheckBox check;
	/**
	 * db2 is opened in onCreate and stays open for the activity's life so the login click handler
	 * can query it.
	 */
	SQLiteDatabase db_date_time,db2;
	Context context ;
	private String username1,password1;
	public SharedPreferences loginPreferences;
	public SharedPreferences.Editor loginPrefsEditor;
	public Boolean saveLogin ;

    /** Called when the activity is first created. */
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       
    
        
        username=(EditText) findViewById(R.id.editText1);
        password=(EditText) findViewById(R.id.editText2);
        login=(Button) findViewById(R.id.button1);
        check=(CheckBox) findViewById(R.id.checkBox1);
        register= (TextView) findViewById(R.id.textView11);
        
        db2 = openOrCreateDatabase("User0", Context.MODE_PRIVATE, null);
        // Column order username, password, ip, port, locks matters: the login check reads the
        // columns by index 0 to 4 through SELECT *.
        db2.execSQL("CREATE TABLE IF NOT EXISTS User0(username VARCHAR,password VARCHAR,ip VARCHAR,port VARCHAR,locks VARCHAR);");
        
        
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // The default is false, so on first launch, or after the exit dialog cleared the
        // preferences, the fields start empty.
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        if (saveLogin == true) {
            username.setText(loginPreferences.getString("username", ""));
            password.setText(loginPreferences.getString("password", ""));
            check.setChecked(true);
        }

        
        login.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				
				
				 Calendar cal = Calendar.getInstance();     String sdfd = String.valueOf(cal.get(Calendar.DAY_OF_MONTH))+"-"+String.valueOf(cal.get(Calendar.MONTH))+"-"+String.valueOf(cal.get(Calendar.YEAR)) ;    
     	    	 
     	    	int hour = cal.get(Calendar.HOUR_OF_DAY);   int minute = cal.get(Calendar.MINUTE);     
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE) ; 
                
               imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
				
                username1= username.getText().toString();
    	       	password1= password.getText().toString();
    	       	
    	       	// Credentials are stored before validation, so empty or wrong input is remembered
    	       	// too when the box is ticked. Unticking does not erase earlier values here; only
    	       	// the exit dialog's Yes does that.
    	       	if(check.isChecked()){
    	       	loginPrefsEditor.putBoolean("saveLogin", true);
    	       	loginPrefsEditor.putString("username", username1);
    	       	loginPrefsEditor.putString("password", password1);
    	       	loginPrefsEditor.commit();
    	       	
    	       	
    	       	}
				
				 // Only empty or whitespace-only fields are rejected here. The match below
				 // compares the untrimmed text, so a trailing space makes an otherwise correct
				 // entry fail.
				 if(username.getText().toString().trim().length() == 0 || password.getText().toString().trim().length() == 0){
                          
                         
                         Toast.makeText(getApplicationContext(), "Please enter Username and Password ", Toast.LENGTH_SHORT).show();
                            
                  } 
                 else {
            
            	// Scans every row with no filter. The first row whose username and password both
            	// equal the typed text exactly ends the loop, so with duplicate usernames the
            	// first matching pair wins.
            	Cursor cs = db2.rawQuery("SELECT * FROM User0",null);  
                
            	
            	  int stat=0;
                  while(cs.moveToNext())
                  {
                          if(username.getText().toString().equals(cs.getString(0))&&password.getText().toString().equals(cs.getString(1)))
                     {
                         stat=1;
                         
                         // Breaking here leaves the cursor on the matching row, which lets the
                         // calls below read its ip, port and locks columns.
                         break;
                         }
                     }
         
                  
                 if(stat==1)
                  {

                	 Intent log = new Intent(getApplicationContext(), second_activity.class);
             		startActivity(log);
             		
             		// the matching row holds the gateway address and the lock count
             		Global_Var.server_ip = cs.getString(2);
             		// Port and lock count are stored as text and must parse as decimal integers,
             		// or parseInt throws NumberFormatException. For example, a row with port 5000
             		// and locks 3 sets server_port to 5000 and number_lock to 3.
             		Global_Var.server_port = Integer.parseInt(cs.getString(3));
             		Global_Var.number_lock = Integer.parseInt(cs.getString(4));
                     
                  } else{
                         Toast.makeText(getApplicationContext(), "Incorrect Username or Password", Toast.LENGTH_SHORT).show();
                         }
                 // The cursor is closed in both branches, and only after the globals have been
                 // read from it.
                 cs.close();
                  
                 }	
			}
		});
        
        
        register.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				Intent intent11 = new Intent(getApplicationContext(), register_activity.class);
				startActivity(intent11);
				
			}
		});
        
        check.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				StringBuffer result = new StringBuffer();
				result.append("Done").append(check.isChecked());
				
			}
		});
        
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    // ask for confirmation before leaving
    exitByBackKey();
    // Returning true consumes the back key, so the default back handling never finishes the
    // activity directly. All other keys keep the framework's behaviour.
    handled = true;
    } else {
    handled = super.onKeyDown(keyCode, event);
    }
    
    
    return handled;
    
    }
    
    /**
     * Only Yes changes preferences or closes the screen; No just dismisses the dialog.
     */
    protected void exitByBackKey() {
    new AlertDialog.Builder(this)
    .setTitle("Samsung SMART Doorlock")
    .setMessage("Are you sure you want to quit?")

    .setPositiveButton("Yes",
    new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface arg0, int arg1) 
    {
 	
    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE) ; 
        
        imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
 	
    	username1= username.getText().toString();
      	password1= password.getText().toString();
    	
    	// When ticked, the current field text overwrites the saved credentials. When unticked,
    	// clear removes every key in loginPrefs, including saveLogin, so the next launch starts
    	// with blank fields.
    	if(check.isChecked()){
  	       	loginPrefsEditor.putBoolean("saveLogin", true);
  	       	loginPrefsEditor.putString("username", username1);
  	       	loginPrefsEditor.putString("password", password1);
  	       	loginPrefsEditor.commit();
  	       	
  
  	       	}else{
  	       		loginPrefsEditor.clear();
  	 	       	loginPrefsEditor.commit();
  	 	       	
  	       	}
  	       
    	 // commit writes synchronously, so the preferences are already saved when this activity
    	 // closes.
    	 finish();
    	
    	    }

    }).setNegativeButton("No",
    new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface arg0, int arg1) {
    // Do nothing.
    }
    }).show();
    }

}
