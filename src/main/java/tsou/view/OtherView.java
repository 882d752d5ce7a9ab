/*
 * Builds a home-style screen with an ad carousel, a grid of channel icons, one news banner and a
 * two-column list of group-buy items. The constructor starts CompanyInfo, which fetches two JSON
 * lists into list1 and list2 on a background thread and then, on the UI thread, inflates the
 * banner and item cards into ll21 and ll22. Separately, onDataAttached takes a channel result,
 * configures the ad carousel and fills ll1 with two channel grids. list1 is shared state:
 * CompanyInfo fills it, and the adapters' click handlers read it by position. All sizes are design
 * units on a 640-wide canvas, scaled to the screen by lengthConvert.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tsou.activity.panzhoushenghuoquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView {
	/**
	 * Holds result.msg from the last onDataAttached.
	 */
	private String type;
	private ADLayout adLayout;
	private List<ChannelBean> channelBeans;
	/**
	 * Group-buy items filled by CompanyInfo and read by position in the click handlers and card
	 * builders below.
	 */
	private List<ImageListBean> list1 = new ArrayList<ImageListBean>();
	/**
	 * News items filled by CompanyInfo; only the first entry is shown, as the banner.
	 */
	private List<NewsListBean> list2 = new ArrayList<NewsListBean>();
	TextView mWeatherText;
	TextView mWeatherDate;
	ImageView mWeatherImage;
	LinearLayout llItem2_1;
	
	public OtherView(Context context) {
		super(context);

		// Starts the background fetch as soon as the view is built, independently of
		// onDataAttached.
		new CompanyInfo().execute();
	}
	ImageView tab1, tab2;
	/**
	 * Shows today's weather: the status text, today's date as yyyy/MM/dd, and an icon found by
	 * taking the weather logo name as a resource in this package's raw folder and loading it
	 * through an android.resource URI.
	 */
	private void loadNewWeatherInfo() {

		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {
			@Override
			public void back(WeatherJsonBean bean) {
				mWeatherText.setText(bean.getWeather0().getStatus());

				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				mWeatherDate.setText(df.format(new Date()));

				int resourceId = mContext.getResources().getIdentifier(
						bean.getWeather0().getLogo(), "raw",
						mContext.getPackageName());

				Uri uri = Uri.parse("android.resource://"
						+ mContext.getPackageName() + "/" + resourceId);
				mWeatherImage.setImageURI(uri);
				mWeatherImage.invalidate();
			}

		});
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);
	}
	
	private void initData() {
	}
	
	
	/**
	 * 广告
	 * 
	 * @return
	 * @throws Exception
	 */
	public View typeAD() throws Exception {

		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> object, Async.LoadedFrom fromType) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {

								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}

								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}

								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}

								// Inside the AD_COMPATIBLE branch the point layout's params are
								// cast to FrameLayout params, so the points must sit inside a
								// FrameLayout.
								FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								flParams.gravity = TsouConfig.AD_POINTS_POSITION;
							}

							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}
							adLayout.setSelectRescource(R.drawable.tb2,
									R.drawable.tb1);
							// Arguments are top, bottom, left, right, so this puts 15 design units
							// below the points.
							setFLMargins(adLayout.getADPointLayout(), 0, 15, 0,
									0);

							setParams(findViewById(R.id.ad_lay),
									TsouConfig.AD_WIDTH, TsouConfig.AD_HEIGHT);

						}
					}
				});

		return adLayout;
	}
	
	/**
	 * Shows cb items from start (inclusive) to end (exclusive) in a grid with setNumColumns
	 * columns. Each cell is width x height in design units. Both ends are clamped to cb's size, so
	 * a short list shows fewer cells.
	 */
	private View getview(int setNumColumns,int start,int end,AsyncResult<? extends TsouBean> result, int width, int height,List cb) {
		// Builds a grid inside multi_recommend_item0 and hides its image0 header with INVISIBLE,
		// so the header keeps its space.
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		LinearLayout layout = (LinearLayout) view4.findViewById(R.id.ll_mygrid);
		XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(setNumColumns);
		image7.setVisibility(View.INVISIBLE);
		// Clamping both ends keeps subList in range: with 10 channels, getview(3, 8, 14, ...)
		// shows items 8 and 9, and with fewer than 8 the second grid is empty. The adapter takes
		// height before width, matching the argument order here.
		mGridView4.setAdapter(new GridAdapter(getContext(), cb.subList(Math.min(start, cb.size()), Math.min(end, cb.size())),
				lengthConvert(height),lengthConvert(width)).setType(result.msg, ""));
		// Grid width is the cell width times the column count, e.g. 4 × 160 = 640 design units,
		// the full design width.
		setParams(mGridView4, width*setNumColumns, LinearLayout.LayoutParams.WRAP_CONTENT);
		return view4;
	}
	/**
	 * Like getview but for ImageListBean items and without setting the grid width. Only end is
	 * clamped to the list size and start is clamped to that result, so start must not exceed end.
	 */
	private View getview2(int setNumColumns,int start,int end,int width, int height,List<? extends TsouBean> cb) {
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		LinearLayout layout = (LinearLayout) view4.findViewById(R.id.ll_mygrid);
		XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(setNumColumns);
		image7.setVisibility(View.INVISIBLE);
		int clampedEnd = end;
		if (end>cb.size()){
			clampedEnd = cb.size();
		}
		mGridView4.setAdapter(new CompanyGridAdapter(getContext(), cb.subList(Math.min(start, clampedEnd),clampedEnd),
				lengthConvert(height),lengthConvert(width)).setType(null, ""));
		return view4;
	}
	/**
	 * Scales a design length to pixels as sWidth × length / 640, multiplying first so integer
	 * division truncates only once; with sWidth 1080, 160 becomes 270.
	 */
	private int lengthConvert(int length) {
		return StaticConstant.sWidth*length/640;
	}
	/**
	 * Only positive sizes are scaled; zero and negative constants such as MATCH_PARENT (-1) and
	 * WRAP_CONTENT (-2) are passed through so they keep their meaning.
	 */
	private void setParams(View view,int width,int height){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width > 0?lengthConvert(width):width;
		params.height = height > 0?lengthConvert(height):height;
		view.setLayoutParams(params);
	}
	/**
	 * Varargs form of setParams that applies one size to every view given.
	 */
	private void setParams(int width,int height,View ... view){
		for (View view2 : view) {
			ViewGroup.LayoutParams params = view2.getLayoutParams();
			params.width = width > 0?lengthConvert(width):width;
			params.height = height > 0?lengthConvert(height):height;
			view2.setLayoutParams(params);
		}
		
	}
	/**
	 * Margin order is top, bottom, left, right. The view's params must be LinearLayout params or
	 * the cast throws ClassCastException. The FrameLayout and RelativeLayout variants below follow
	 * the same rules for their own parent types.
	 */
	private void setLLMargins(View view,int top,int bottom,int left,int right){
		
		((LinearLayout.LayoutParams)view.getLayoutParams()).topMargin=lengthConvert(top);
		((LinearLayout.LayoutParams)view.getLayoutParams()).bottomMargin=lengthConvert(bottom);
		((LinearLayout.LayoutParams)view.getLayoutParams()).leftMargin=lengthConvert(left);
		((LinearLayout.LayoutParams)view.getLayoutParams()).rightMargin=lengthConvert(right);
	}
	private void setFLMargins(View view,int top,int bottom,int left,int right){
	
		((FrameLayout.LayoutParams)view.getLayoutParams()).topMargin=lengthConvert(top);
		((FrameLayout.LayoutParams)view.getLayoutParams()).bottomMargin=lengthConvert(bottom);
		((FrameLayout.LayoutParams)view.getLayoutParams()).leftMargin=lengthConvert(left);
		((FrameLayout.LayoutParams)view.getLayoutParams()).rightMargin=lengthConvert(right);
	}
	private void setRLMargins(View view,int top,int bottom,int left,int right){
		
		((RelativeLayout.LayoutParams)view.getLayoutParams()).topMargin=lengthConvert(top);
		((RelativeLayout.LayoutParams)view.getLayoutParams()).bottomMargin=lengthConvert(bottom);
		((RelativeLayout.LayoutParams)view.getLayoutParams()).leftMargin=lengthConvert(left);
		((RelativeLayout.LayoutParams)view.getLayoutParams()).rightMargin=lengthConvert(right);
	}
	private void setPadding(View view,int top,int bottom,int left,int right){
		// Reorders the top, bottom, left, right arguments into Android's left, top, right, bottom
		// padding order after scaling each one.
		view.setPadding(lengthConvert(left),lengthConvert(top),lengthConvert(right),lengthConvert(bottom));
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {

		this.type = result.msg;
		// Unchecked cast: the result list is expected to hold ChannelBean items.
		channelBeans = (List<ChannelBean>) result.list;
		typeAD();
		//初始化
		LinearLayout ll1 = (LinearLayout) findViewById(tsou.lib.R.id.ll1);
		LinearLayout ll2 = (LinearLayout) findViewById(tsou.lib.R.id.ll2);
		LinearLayout ll3 = (LinearLayout) findViewById(tsou.lib.R.id.ll3);
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
		
		LinearLayout ll5 = (LinearLayout) findViewById(R.id.ll5);
		LinearLayout ll6 = (LinearLayout) findViewById(R.id.ll6);
		// ll1 spans the full 640 design width and is 660 units tall.
		setParams(ll1, 640,660);
		//设置
		ll1.addView(getview(4,0,8,result,160,160,channelBeans));
		ll1.addView(getview(3,8,14,result,213,135,channelBeans));
		
		
		// Adds 20 design units of bottom padding to ll2.
		setPadding(ll2, 0, 20, 0, 0);
	}
	@Override
	public void onClick(View v) {
		// The clicked view's tag must be a ChannelBean, or the cast fails.
		ChannelBean bean = (ChannelBean) v.getTag();
		new Skip(mContext).skipToListActivity( bean);
	}
/**
 * Caches the image view of a grid cell so recycled cells skip findViewById.
 */
class HolderView {
		
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		
	}
	
/**
 * Caches the widgets of a group-buy card: image, title, price, sold count and the card's
 * RelativeLayout.
 */
class HolderView1 {
		
		
		XImageView imageView, imageViewUp;
		TextView title;
		TextView price;
		TextView sold;
		RelativeLayout rl;
	}
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private int width, height;
		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holderView = null;

			// The image size is set only when a cell is first inflated; a recycled cell already
			// has it.
			if (convertView == null) {
				holderView = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holderView.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);

				ViewGroup.LayoutParams params = holderView.imageView.getLayoutParams();
				params.height = height;
				params.width = width;
				holderView.imageView.setLayoutParams(params);

				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}

			// An item whose logo is exactly "0.gif" gets no image URL set.
			if (!getItem(position).getLogo().equals("0.gif")) {
				holderView.imageView.setImageURL(getItem(position).getLogo());
			}
			// The listener is replaced on every bind so that it always uses the current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity( bean);

				}
			});
			return convertView;
		}
	}
	public class CompanyGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		private int width, height;
		private LayoutInflater inflater;
		
		public CompanyGridAdapter(Context context, List<T> list, int height, int width) {
		super(context, list);
		inflater = LayoutInflater.from(context);
		this.height = height;
		this.width = width;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		HolderView holderView = null;
		
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(mContext, R.layout.multi_item0, null);
			holderView.imageView = (XImageView) convertView.findViewById(R.id.item_image);
			
			ViewGroup.LayoutParams params = holderView.imageView.getLayoutParams();
			params.height = height;
			params.width = width;
			holderView.imageView.setLayoutParams(params);
			
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
	
		// Unlike GridAdapter, every logo is loaded here, with no "0.gif" check.
		holderView.imageView.setImageURL(getItem(position).getLogo());
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click target comes from list1 at this position, not from the adapter's own
				// item.
				String mChid = list1.get(position).getIid();
				new Skip(mContext).skipToProductContentActivity(mChid, TypeConstant.PRODUCT, "0", "",list1.get(position) ,list1.get(position));
				
			}
		});
		return convertView;
	}
	}
		/**
		 * Its constructor takes width before height, the reverse of the other two adapters. It
		 * sizes the image on every bind and reads all shown fields from list1 by position.
		 */
		public class GridAdapter8<T extends ImageListBean> extends TsouAdapter<T> {
			private int width, height;
			private LayoutInflater inflater;
			public GridAdapter8(Context context, List<T> list, int width, int height) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				
				HolderView1 holderView1 = null;
				if (convertView == null) {

					holderView1 = new HolderView1();
					convertView = View.inflate(mContext, R.layout.special_item, null);
					holderView1.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					holderView1.title = (TextView) convertView.findViewById(R.id.item_title);
					holderView1.price = (TextView) convertView.findViewById(R.id.item_pirce);
					holderView1.sold = (TextView) convertView.findViewById(R.id.item_count);
					holderView1.rl = (RelativeLayout) convertView.findViewById(R.id.llItem);
					convertView.setTag(holderView1);
					
				} else {
					holderView1 = (HolderView1) convertView.getTag();
				}
				ViewGroup.LayoutParams params = holderView1.imageView.getLayoutParams();
				params.height = height;
				params.width = width;
				holderView1.imageView.setLayoutParams(params);
				holderView1.imageView.setImageURL(list1.get(position).getLogo());
				holderView1.title.setText(list1.get(position).getTitle());
				holderView1.price.setText("￥" + list1.get(position).getPrice2());
				holderView1.sold.setText("已售:"+list1.get(position).getNumsale());
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String mChid = list1.get(position).getIid();
						new Skip(mContext).skipToGroupContentActivity(mChid, TypeConstant.GROUP, "0", "",list1.get(position) ,list1.get(position));
					}
				});
				
				return convertView;
			}
		}
	 public class CompanyInfo extends AsyncTask<Void, Void, Void> {
			@SuppressLint("NewApi")
			@Override
			protected Void doInBackground(Void... params) {

				String json;
				try {
					// Each fetch has its own try, so a failure in the group-buy request still lets
					// the news request run.
					json = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Group_List("128450",6));
					// A list is replaced only when the response is non-empty and not "[]";
					// otherwise it keeps what it held before. clear runs before fromJson is
					// evaluated, so a parse failure leaves the list empty.
					if (json != null && !json.equals("") && !json.equals("[]")) {
						Type type = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
						Gson gson = new Gson();
						list1.clear();
						list1.addAll(gson.fromJson(json, type));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					json = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("128904",1));
					if (json != null && !json.equals("") && !json.equals("[]")) {
						Type type = new TypeToken<ArrayList<NewsListBean>>() {}.getType();
						Gson gson = new Gson();
						list2.clear();
						list2.addAll(gson.fromJson(json, type));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				
				return null;
			}
			
			/**
			 * Runs on the UI thread after doInBackground has finished, so it reads the lists the
			 * fetch just filled.
			 */
			@Override
			protected void onPostExecute(Void result) {

				LinearLayout ll21 = (LinearLayout) findViewById(R.id.ll21);
				LinearLayout ll22 = (LinearLayout) findViewById(R.id.ll22);
				// The news banner is only shown when the news list loaded
				if (list2.size() > 0) {
					// The banner is 290×93 design units with a top margin of 20, a left margin of
					// 20 and a right margin of 10. It goes into ll21 before any item card.
					View convertView1 = View.inflate(mContext, R.layout.multi_item, null);
					XImageView img1 = (XImageView) convertView1.findViewById(R.id.item_image);
					img1.setImageURL(list2.get(0).getLogo());
					setParams(img1, 290, 93);
					setLLMargins(img1, 20, 0, 20, 10);
					convertView1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String mChid = list2.get(0).getIid();
							new Skip(mContext).skipToNewsContentActivity(mChid, TypeConstant.NEWS, "0", "",list2.get(0));
						}
					});
					ll21.addView(convertView1);
				}
			
				// Items alternate between the columns: with 5 items, ll21 gets 0, 2 and 4 below
				// the banner, and ll22 gets 1 and 3.
				if (list1.size()>0){
					for (int i = 0; i < list1.size(); i++) {
					if (i%2 ==0){
						ll21.addView(getView(i));
					}else {
						ll22.addView(getView(i));
					}
				}
				}
			}
			/**
			 * Builds a fresh card for list1[position] with no recycling. Its margins depend on
			 * which column the card goes into.
			 */
			public View getView(final int position) {
				HolderView1 holderView1 = new HolderView1();
				View convertView = View.inflate(mContext, R.layout.special_item, null);
				holderView1.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				holderView1.title = (TextView) convertView.findViewById(R.id.item_title);
				holderView1.price = (TextView) convertView.findViewById(R.id.item_pirce);
				holderView1.sold = (TextView) convertView.findViewById(R.id.item_count);
				holderView1.rl = (RelativeLayout) convertView.findViewById(R.id.llItem);
				convertView.setTag(holderView1);
				
				// WRAP_CONTENT is passed through unscaled.
				setParams(holderView1.rl, 290,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Both columns come to 320 units: even cards are 20 + 290 + 10, odd ones 11 + 290
				// + 19, which fills the 640 design width.
				if(position%2 ==0){
					setLLMargins(holderView1.rl, 20, 0, 20, 10);
				}else {
					setLLMargins(holderView1.rl, 20, 0, 11, 19);
				}
				
				// The image is a 290-unit square, matching the card width.
				setParams(holderView1.imageView, 290,290);
				holderView1.imageView.setImageURL(list1.get(position).getLogo());
				holderView1.title.setText(list1.get(position).getTitle());
				holderView1.price.setText("￥" + list1.get(position).getPrice2());
				// The sold count here comes from getBuyuser, while GridAdapter8 shows getNumsale.
				holderView1.sold.setText("已售:"+list1.get(position).getBuyuser());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String mChid = list1.get(position).getIid();
						new Skip(mContext).skipToGroupContentActivity(mChid, TypeConstant.GROUP, "0", "",list1.get(position) ,list1.get(position));
					}
				});
				
				return convertView;
			}
			
		 }
}
