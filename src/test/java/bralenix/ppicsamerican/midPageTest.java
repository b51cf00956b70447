/*
 * Checks the midPage screen shown between rounds: its title, the round picture it downloads, and
 * the intents started by its picture and its next-round button. Before each test, a local HTTP
 * server serves the stubs/gallery folder, and the JVM-wide proxy properties send midPage's HTTP
 * requests through it. After each test, both are undone. Tests that need the picture pump the main
 * looper until the picture appears, because the download must not block setup or the main thread.
 */
package bralenix.ppicsamerican;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import gallery.GalleryServer;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class midPageTest {

	private HttpServer gallery;

	/** midPage keeps its gallery address; the JVM's proxy settings lead it to the stand-in. */
	@Before
	public void startGallery() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the proxy setting.
		gallery = GalleryServer.start(0, Paths.get("stubs/gallery"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(gallery.getAddress().getPort()));
	}

	@After
	public void stopGallery() {
		// The proxy properties are process-wide, so leaving them set would send later tests' HTTP
		// traffic to a closed port.
		gallery.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * A null round leaves the extra out entirely, and the tests expect midPage to treat that as
	 * round 1.
	 */
	private static midPage start(Integer round) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), midPage.class);
		if (round != null)
			intent.putExtra("round", round);
		return Robolectric.buildActivity(midPage.class, intent).setup().get();
	}

	private static String title(Activity page) {
		return ((TextView) page.findViewById(R.id.textView2)).getText().toString();
	}

	/** Runs the main thread's tasks until the downloaded picture is on imageView1. */
	private static Bitmap picture(Activity page) throws InterruptedException {
		ImageView iv1 = page.findViewById(R.id.imageView1);
		// The loop waits at most 100 times for 20 ms each, about 2 seconds. If no picture has
		// arrived by then, the cast yields null and getBitmap throws.
		for (int i = 0; i < 100 && iv1.getDrawable() == null; i++) {
			Thread.sleep(20);
			// idle runs the tasks posted to the main looper, which is where the downloaded picture
			// is set.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) iv1.getDrawable()).getBitmap();
	}

	@Test
	public void roundPageShowsTheRoundsLayoutAndGalleryPicture() throws Exception {
		midPage page = start(3);
		assertEquals("Round 3 done", title(page));
		int pixel = picture(page).getPixel(16, 16);
		// mid3.jpg is blue 0x1976d2, within the JPEG's rounding.
		assertTrue(Math.abs(Color.red(pixel) - 0x19) < 8 && Math.abs(Color.green(pixel) - 0x76) < 8
				&& Math.abs(Color.blue(pixel) - 0xd2) < 8);

		// A slow gallery holds up neither the page nor the main thread.
		CountDownLatch answer = new CountDownLatch(1);
		HttpHandler files = GalleryServer.files(Paths.get("stubs/gallery"));
		// HttpServer picks the context whose path matches longest, so this handler takes over
		// mid1.jpg while other files still come from the root context. It holds each request until
		// the latch opens or 2 seconds pass.
		gallery.createContext("/am/mid1.jpg", exchange -> {
			try {
				answer.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			files.handle(exchange);
		});
		// Setup must finish with the title set and no picture while the server still holds the
		// request.
		midPage first = start(null);
		assertEquals("Round 1 done", title(first));
		assertNull(((ImageView) first.findViewById(R.id.imageView1)).getDrawable());
		answer.countDown();
		// Once the request is released, round 1's picture must differ from round 3's blue at the
		// same pixel.
		assertNotEquals(pixel, picture(first).getPixel(16, 16));

		// With the server down, connections to the proxy port fail. The page must still come up
		// with its title and no picture.
		gallery.stop(0);
		midPage offline = start(2);
		assertEquals("Round 2 done", title(offline));
		assertNull(((ImageView) offline.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void pictureClickOpensTheRoundsWebPage() {
		midPage page = start(4);
		page.findViewById(R.id.imageView1).performClick();
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://gallery.example/am/?k=ppicamerica_4", view.getDataString());

		// Round 7 is expected to fall back to round 1's address.
		midPage unknown = start(7);
		unknown.findViewById(R.id.imageView1).performClick();
		assertEquals("http://gallery.example/am/?k=ppicamerica_1", shadowOf(unknown).getNextStartedActivity().getDataString());
	}

	@Test
	public void nextRoundButtonStartsMainAtTheNextRound() {
		midPage page = start(2);
		page.findViewById(R.id.button2).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		// The next round starts at previ 0. CLEAR_TOP is checked through a mask so other flags may
		// also be set.
		assertEquals(0, next.getIntExtra("previ", -1));
		assertEquals(3, next.getIntExtra("round", -1));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		midPage last = start(4);
		last.findViewById(R.id.button2).performClick();
		Intent first = shadowOf(last).getNextStartedActivity();
		// After round 4, the next round wraps back to 1.
		assertEquals(1, first.getIntExtra("round", -1));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, first.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
