/*
 * Robolectric tests of the page against the Stub server: a test may edit Stub.data, opens
 * MainActivity through Launch.open, which waits for the background loads, then checks the view
 * tree.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.panzhoushenghuoquan.R;
import tsou.lib.activity.ContentActivity;
import tsou.lib.config.StaticConstant;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Stub.start rereads data.json, so a test's edits to Stub.data don't reach the next test.
	 */
	@Before
	public void startStub() throws Exception {
		Stub.start();
	}

	private static GridView grid(Activity activity, int index) {
		return ((ViewGroup) activity.findViewById(R.id.ll1)).getChildAt(index).findViewById(R.id.gv_normal);
	}

	private static ImageView image(View item) {
		return item.findViewById(R.id.item_image);
	}

	private static CharSequence text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText();
	}

	/**
	 * An item image is 160 of 640 design units tall: on a 1080-pixel-wide screen, 1080 * 160 / 640
	 * = 270 pixels. A logo that can't be served or decoded leaves a null drawable, as XImageView
	 * sets a null bitmap.
	 */
	@Test
	public void startsOnTheScrollingPageWithBothChannelGrids() throws Exception {
		Activity activity = Launch.open();
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ScrollView);
		assertEquals(4, grid(activity, 0).getNumColumns());
		assertEquals(8, grid(activity, 0).getChildCount());
		assertEquals(3, grid(activity, 1).getNumColumns());
		assertEquals(6, grid(activity, 1).getChildCount());
		assertEquals(StaticConstant.sWidth * 160 / 640, image(grid(activity, 0).getChildAt(7)).getLayoutParams().height);
		assertNotNull(image(grid(activity, 1).getChildAt(1)).getDrawable());
		// channel 10's logo is "0.gif"
		assertNull(image(grid(activity, 1).getChildAt(2)).getDrawable());
	}

	/**
	 * Five channels fill five items of the first grid and none of the second, so the first grid
	 * fills first.
	 */
	@Test
	public void shortChannelListFillsTheGridsAsFarAsItGoes() throws Exception {
		JsonArray channels = Stub.data.getAsJsonArray("channel");
		while (channels.size() > 5) channels.remove(5);
		Activity activity = Launch.open();
		assertEquals(5, grid(activity, 0).getChildCount());
		assertEquals(0, grid(activity, 1).getChildCount());
	}

	/**
	 * Child 1 is ADLayout's title, showing ad 0. Point 0 has tb2 and point 2 has tb1, so tb2 is
	 * the selected drawable. The height keeps the 280 by 640 ratio: a 1080-pixel width gives
	 * 302400 / 640 = 472 pixels by integer division.
	 */
	@Test
	public void adBannerShowsThePagesAdsStyled() throws Exception {
		ADLayout ad = Launch.open().findViewById(R.id.ad_lay);
		assertEquals("Spring fair", ((TextView) ad.getChildAt(1)).getText());
		assertNotNull(((ImageView) ad.getChildAt(0)).getDrawable());
		assertEquals(3, ad.getADPointLayout().getChildCount());
		assertEquals(R.drawable.tb2, shadowOf(((ImageView) ad.getADPointLayout().getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.tb1, shadowOf(((ImageView) ad.getADPointLayout().getChildAt(2)).getDrawable()).getCreatedFromResId());
		assertEquals(StaticConstant.sWidth * 280 / 640, ad.getLayoutParams().height);
	}

	/**
	 * Without "ad" the stub answers 404, the load reports FAIL and setData never runs, yet the
	 * channel grids still load.
	 */
	@Test
	public void failedAdLoadLeavesTheBannerUnstyledAndThePageShown() throws Exception {
		Stub.data.remove("ad");
		Activity activity = Launch.open();
		ADLayout ad = activity.findViewById(R.id.ad_lay);
		assertEquals(0, ad.getADPointLayout().getChildCount());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ad.getLayoutParams().height);
		assertEquals(6, grid(activity, 1).getChildCount());
	}

	/**
	 * ll21 holds the news banner and three cards; ll22 holds three cards.
	 */
	@Test
	public void newsBannerAndSixGroupCardsInTwoColumns() throws Exception {
		Activity activity = Launch.open();
		ViewGroup left = activity.findViewById(R.id.ll21), right = activity.findViewById(R.id.ll22);
		assertEquals(4, left.getChildCount());
		assertEquals(3, right.getChildCount());
		assertNotNull(image(left.getChildAt(0)).getDrawable());
		View card = right.getChildAt(2);
		assertEquals("Hair cut", text(card, R.id.item_title));
		assertEquals("￥20", text(card, R.id.item_pirce));
		assertEquals("已售:65", text(card, R.id.item_count));
		assertNotNull(image(card).getDrawable());
	}

	/**
	 * An empty array parses to an empty list, which counts as FAIL, so ll21 keeps only its three
	 * cards.
	 */
	@Test
	public void emptyNewsListShowsNoBannerButTheCards() throws Exception {
		Stub.data.add("news", new JsonArray());
		Activity activity = Launch.open();
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.ll21)).getChildCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.ll22)).getChildCount());
	}

	/**
	 * Returns the text of the started ContentActivity's first child, its title TextView.
	 */
	private static CharSequence opened(Activity activity, View item) {
		item.performClick();
		Activity screen = Robolectric.buildActivity(ContentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		return ((TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText();
	}

	/**
	 * A channel item, a card and the news banner each open their own bean.
	 */
	@Test
	public void channelGroupCardAndNewsBannerOpenTheirItem() throws Exception {
		Activity activity = Launch.open();
		assertEquals("Hotels", opened(activity, grid(activity, 0).getChildAt(1)));
		assertEquals("Cinema ticket", opened(activity, ((ViewGroup) activity.findViewById(R.id.ll22)).getChildAt(0)));
		assertEquals("Town fair opens", opened(activity, ((ViewGroup) activity.findViewById(R.id.ll21)).getChildAt(0)));
	}
}
