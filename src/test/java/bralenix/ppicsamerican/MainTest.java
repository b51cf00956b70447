/*
 * Drives the Main picture screen under Robolectric. Each test builds Main from an intent carrying
 * round and previ extras, clicks one of its three buttons, and checks the intent, wallpaper or
 * picture that results. A picture is identified by comparing the top-left pixel of imageView1's
 * bitmap with the same pixel of a decoded drawable, so the expected drawables must differ at that
 * pixel. The last test adds a shadow of the ad SDK that records, in a static list, the lifecycle
 * and touch calls Main passes to it.
 */
package bralenix.ppicsamerican;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.iinmobi.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Extras go in before buildActivity because setup runs create, start and resume, which read
	 * them. The tests below expect round 2 with previ 3 to show p14, and round 1 with previ 4 to
	 * show p5.
	 */
	private static Main start(int round, int previ) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class);
		intent.putExtra("round", round);
		intent.putExtra("previ", previ);
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	private static int shown(Activity activity) {
		ImageView iv1 = activity.findViewById(R.id.imageView1);
		return ((BitmapDrawable) iv1.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private static int colour(int drawable) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
	}

	@Test
	public void launcherStartsMainAtP1() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent carries no round or previ extras, so Main's defaults must land on p1.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(Main.class, launch).setup().get();
		assertEquals(colour(R.drawable.p1), shown(main));
		assertTrue(main.findViewById(R.id.button1).isShown());
		assertTrue(main.findViewById(R.id.button2).isShown());
		assertTrue(main.findViewById(R.id.button3).isShown());
	}

	@Test
	public void nextOpensMainWithPreviOneHigherInTheSameRound() {
		Main main = start(2, 3);
		assertEquals(colour(R.drawable.p14), shown(main));
		main.findViewById(R.id.button1).performClick();
		// getNextStartedActivity removes and returns the oldest intent the shadow recorded, so
		// each call sees a started activity only once.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("previ", -1));
		assertEquals(2, next.getIntExtra("round", -1));
		assertTrue(main.isFinishing());
		assertEquals(colour(R.drawable.p15), shown(Robolectric.buildActivity(Main.class, next).setup().get()));
	}

	@Test
	public void roundEndOpensMidPageAndShowsTheRoundsLastPicture() {
		Main main = start(3, 10);
		// No click happens here: with previ at 10, setup alone makes Main start midPage while it
		// still shows p30.
		Intent mid = shadowOf(main).getNextStartedActivity();
		assertEquals(midPage.class.getName(), mid.getComponent().getClassName());
		assertEquals(3, mid.getIntExtra("round", -1));
		assertEquals(colour(R.drawable.p30), shown(main));
	}

	@Test
	public void wallpaperButtonSetsThePictureOnScreen() {
		Main main = start(1, 4);
		main.findViewById(R.id.button2).performClick();
		WallpaperManager wallpaper = WallpaperManager.getInstance(main);
		// The shadow keeps, for each flag, the bitmap it was given.
		assertEquals(colour(R.drawable.p5), shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
	}

	@Test
	public void shareButtonOffersTheAppAsText() {
		Main main = start(1, 0);
		main.findViewById(R.id.button3).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT. Only the start of the store link is
		// checked.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Check out these HOT GIRLS", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
	}

	/** Records what Main tells the ad SDK; takesTouch says whether the SDK keeps a touch. */
	@Implements(AdSdk.class)
	public static class ShadowAdSdk {
		/**
		 * Static because Robolectric creates the shadow instances itself; since the list is shared
		 * across tests, the test clears it first.
		 */
		static final List<String> calls = new ArrayList<>();
		static boolean takesTouch;

		@Implementation
		protected void activityStart(Activity activity) {
			calls.add("start");
		}

		@Implementation
		protected void activityStop(Activity activity) {
			calls.add("stop");
		}

		@Implementation
		protected boolean onTouchEvent(MotionEvent event) {
			calls.add("touch");
			return takesTouch;
		}
	}

	/**
	 * instrumentedPackages makes Robolectric instrument the ad SDK's classes so the shadow can
	 * replace their methods.
	 */
	@Test
	@Config(shadows = ShadowAdSdk.class, instrumentedPackages = "com.iinmobi.adsdk")
	public void adSdkSeesStartStopAndTouchesBeforeTheScreen() {
		ShadowAdSdk.calls.clear();
		for (boolean takes : new boolean[] {false, true}) {
			ShadowAdSdk.takesTouch = takes;
			// Each pass builds a fresh Main, so the final check expects one start, touch, stop
			// triple per pass.
			ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
			Main main = controller.get();
			// A touch outside finishes the screen only if the screen gets it.
			main.setFinishOnTouchOutside(true);
			// onTouchEvent must report the touch as handled in both passes, whichever way the SDK
			// answers.
			assertTrue(main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0)));
			// When takes is false, the SDK declines the touch and the screen finishes. When takes
			// is true, the SDK keeps the touch and Main stays open.
			assertEquals(!takes, main.isFinishing());
			// Stopping is what records the stop call. Pausing comes first to follow the lifecycle
			// order.
			controller.pause().stop();
		}
		assertEquals(List.of("start", "touch", "stop", "start", "touch", "stop"), ShadowAdSdk.calls);
	}
}
