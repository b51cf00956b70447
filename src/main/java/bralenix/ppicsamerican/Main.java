/*
 * Shows one picture of a numbered series and lets the user set it as wallpaper, move on, or share
 * the app. Each screen reads previ (pictures already seen in this round, default 0) and round
 * (default 1) from its intent and maps them to a picture number from 1 to 40. Next starts a fresh
 * screen with previ raised by one. Once previ reaches totalq the screen hands off to midPage,
 * which later starts this activity again at the next round. onStart, onStop and onTouchEvent pass
 * the screen's lifecycle and touches to AdSdk.
 */
package bralenix.ppicsamerican;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.iinmobi.adsdk.AdSdk;

import java.io.IOException;
import java.io.InputStream;

public class Main extends Activity {

	/**
	 * Pictures per round; with four rounds of ten pictures the series runs p1 to p40.
	 */
	int totalq=10;
	int totalr=4;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// A missing previ extra gives 0, so the first screen of a round shows that round's first
		// picture.
		int i = getIntent().getIntExtra("previ", 0);
		int r = getIntent().getIntExtra("round", 1);
		ImageView iv1 = (ImageView) findViewById (R.id.imageView1);
		
		// When the round's pictures are used up, midPage is started on top, but this screen still
		// finishes building itself below it.
		if(i>=totalq){
			Intent midIntent = new Intent(Main.this,midPage.class);
			midIntent.putExtra("round", r);
	 		startActivity(midIntent);
		}
		
		// Global picture number: round r covers (r-1)*10+1 to r*10, so r=2 with i=3 gives
		// 10+3+1=14.
		int j=((r-1)*totalq)+i+1;
		// Past the end of the round, j is pinned to the round's last picture, so r=2 with i=10
		// shows 20 rather than 21 from the next round.
		if(i>=totalq){
			j=r*totalq;
		}
		
		// Any number outside 1 to 40 falls to p1.
		switch(j) {
			case 1: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p1));break;
			case 2: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p2));break;
			case 3: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p3));break;
			case 4: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p4));break;
			case 5: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p5));break;
			case 6: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p6));break;
			case 7: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p7));break;
			case 8: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p8));break;
			case 9: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p9));break;
			case 10: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p10));break;
			case 11: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p11));break;
			case 12: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p12));break;
			case 13: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p13));break;
			case 14: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p14));break;
			case 15: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p15));break;
			case 16: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p16));break;
			case 17: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p17));break;
			case 18: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p18));break;
			case 19: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p19));break;
			case 20: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p20));break;
			case 21: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p21));break;
			case 22: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p22));break;
			case 23: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p23));break;
			case 24: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p24));break;
			case 25: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p25));break;
			case 26: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p26));break;
			case 27: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p27));break;
			case 28: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p28));break;
			case 29: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p29));break;
			case 30: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p30));break;
			case 31: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p31));break;
			case 32: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p32));break;
			case 33: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p33));break;
			case 34: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p34));break;
			case 35: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p35));break;
			case 36: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p36));break;
			case 37: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p37));break;
			case 38: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p38));break;
			case 39: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p39));break;
			case 40: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p40));break;
			default: iv1.setImageDrawable(getResources().getDrawable(R.drawable.p1));break;
		} 

		// The picture is looked up again by its name, p plus j; for j from 1 to 40 this picks the
		// same drawable the switch chose.
		String pictureName = "p"+j;
		int resID = getResources().getIdentifier(pictureName , "drawable", getPackageName());
		iv1.setImageResource(resID);
        // The picture is decoded into a Bitmap once here, so the wallpaper button reuses it on
        // every press; the stream is closed straight after decoding.
        InputStream raw = getResources().openRawResource(resID);
        final Bitmap viewBitmap = BitmapFactory.decodeStream(raw);
        try {
			raw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

        
		// Sets the decoded picture as the device wallpaper; a failure is only printed and the
		// screen stays as it was.
		View.OnClickListener setWall = new View.OnClickListener() {  
	        public void onClick(View v) {  
	        	try {
					getApplicationContext().setWallpaper( viewBitmap );
					} catch (IOException e) {
					e.printStackTrace();
					}
	        }  
	    };  
	    Button setb = (Button) findViewById(R.id.button2);
		setb.setOnClickListener(setWall);
		
		View.OnClickListener next_listener = new View.OnClickListener() {  
	        // Each press opens a new Main screen with previ one higher and the same round, and
	        // finishes this one so the screens and their pictures don't pile up.
	        public void onClick(View v) {
	        	Intent theIntent = new Intent(Main.this, Main.class);
				theIntent.putExtra("previ",i+1);
				theIntent.putExtra("round",r);
				startActivity(theIntent);
				finish();
	        }  
	    };  
	    Button nextb = (Button) findViewById(R.id.button1);
	    nextb.setOnClickListener(next_listener);
	    
	    
	    // One send intent serves the whole screen; each press puts the same type and extras on it
	    // again, so repeated shares overwrite rather than add, and the chooser lets the user pick
	    // the app that sends the text.
	    final Intent sh = new Intent(android.content.Intent.ACTION_SEND);
		View.OnClickListener share_listener = new View.OnClickListener() {  
	        public void onClick(View v) {
	        	sh.setType("text/plain");
			    sh.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out these HOT GIRLS");
			    sh.putExtra(android.content.Intent.EXTRA_TEXT, "I just found this amazing app with the hottest girls - \nhttps://play.google.com/store/apps/details?id=com.example.app\nDownload NOW and watch the hottest babes!");
			    startActivity(Intent.createChooser(sh, "Share this app"));
	        }  
	    };
	    Button sharebutton1 = (Button) findViewById(R.id.button3);
		sharebutton1.setOnClickListener(share_listener);
		
	}
	/**
	 * AdSdk is told when this screen becomes visible and, in onStop, when it stops, so each screen
	 * gives it a matching start and stop.
	 */
	protected void onStart() {
        super.onStart();
        AdSdk.getInstance().activityStart(this);
    }

    protected void onStop() {
        super.onStop();
        AdSdk.getInstance().activityStop(this);
    }

    /**
     * The ad SDK sees each touch first; only when it does not consume the event does the
     * activity's own handling run.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (AdSdk.getInstance().onTouchEvent(event)) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
	
}
