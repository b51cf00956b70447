/*
 * Shows the page between rounds: a layout and a downloaded picture chosen by the round number, a
 * picture that opens a web page for that round when tapped, and a button that starts Main at the
 * next round. round comes from the intent and defaults to 1. Values 2 to 4 get their own layout
 * and web page, and anything else falls back to round 1's. After round totalr the cycle wraps back
 * to round 1.
 */
package bralenix.ppicsamerican;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class midPage extends Activity {

	/**
	 * Number of rounds; the next button wraps to round 1 once round reaches this value.
	 */
	int totalr=4;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Round 1 and any value outside 2 to 4 use the mid1 layout.
		int round=getIntent().getIntExtra("round", 1);
		if (round==2)
			setContentView(R.layout.mid2);
		else if (round==3)
			setContentView(R.layout.mid3);
		else if (round==4)
			setContentView(R.layout.mid4);
		else
			setContentView(R.layout.mid1);
		Button next_b = (Button) findViewById(R.id.button2);
		
		ImageView iv1 = (ImageView) findViewById (R.id.imageView1);
		
		// The download runs off the main thread; the picture is shown on it when it arrives.
		new Thread(new Runnable() {
			public void run() {
		try {
			// The picture address ends in mid plus the round number, so each round downloads its
			// own image.
			String address="http://gallery.example/am/mid"+round+".jpg";
			URL urlImage = new URL(address);
            HttpURLConnection urlConnection = (HttpURLConnection)urlImage.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            // If the download fails, the exception is printed and the picture view keeps whatever
            // the layout gave it.
            Bitmap bimg = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            urlConnection.disconnect();
            // Views may only be changed on the UI thread, so the decoded bitmap is handed back
            // through runOnUiThread.
            runOnUiThread(new Runnable() {
            	public void run() {
            iv1.setImageBitmap(bimg);
            	}
            });
			
			} catch (MalformedURLException e) {
					e.printStackTrace();
			} catch (IOException e) {
					e.printStackTrace();
			}
			}
		}).start();
		
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			// Each round opens its own page in a browser through ACTION_VIEW; any other round
			// value opens round 1's page.
			switch(round) {
			   case 1 :
			    	Intent myIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://gallery.example/am/?k=ppicamerica_1"));
			    	startActivity(myIntent1);
			      break;
			   case 2 :
			    	Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://gallery.example/am/?k=ppicamerica_2"));
			    	startActivity(myIntent2);
			    break;
			   case 3 :
			    	Intent myIntent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://gallery.example/am/?k=ppicamerica_3"));
			    	startActivity(myIntent3);
			    break;
			   case 4 :
			    	Intent myIntent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://gallery.example/am/?k=ppicamerica_4"));
			    	startActivity(myIntent4);
			    break; 				    
			   default :
			    	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://gallery.example/am/?k=ppicamerica_1"));
			    	startActivity(myIntent);
			}
			
			 }
		});
		
		View.OnClickListener next_listener = new View.OnClickListener() {  
			   
			public void onClick(View v) {
				// Rounds advance 1, 2, 3, 4. After round totalr the game returns to round 1, and
				// every round starts again at previ 0. The new Main clears this page and the round's
				// last screen beneath it, so the screens don't pile up round after round.
				if(round<totalr){
					Intent theIntent = new Intent(midPage.this, Main.class);
					theIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					theIntent.putExtra("previ",0);
					theIntent.putExtra("round",round+1);
					startActivity(theIntent);
		        }
		        else{  
		        	Intent theIntent1 = new Intent(midPage.this, Main.class);
		        	theIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	theIntent1.putExtra("previ",0);
		        	theIntent1.putExtra("round",1);
		        	startActivity(theIntent1);
		        }  
			}  
		};  
		        
		 next_b.setOnClickListener(next_listener);
		
		
	}	
}
