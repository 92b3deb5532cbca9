/*
 * Static about screen that shows a fixed version label and a tappable web link.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class about_us_activity extends Activity{
	
	TextView version1,link;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		final String version = "1.3.1";
		
		version1=(TextView)findViewById(R.id.textView20);
		version1.setText("Version "+version);
		
		link = (TextView)findViewById(R.id.link);
		// Without LinkMovementMethod, the anchor set below would render styled but would not
		// respond to taps.
		link.setMovementMethod(LinkMovementMethod.getInstance());
		String href = "<a href=\"http://doorlock-vendor.example\">doorlock-vendor.example</a>";
        // fromHtml turns the anchor markup into a link span that shows only the visible text.
        link.setText(Html.fromHtml(href));
		
	}

}
