/*
 * Shows one netbar's detail page. The header is filled at once from a NetbarBean passed in the
 * intent, if there is one. A detail request then refreshes the header, rating, hardware, comment
 * preview and collect state. The page launches either with a whole bean or with only an id, and
 * onCreate runs initViews before loadDetail so that a bean's id replaces the intent id. Favoring
 * and commenting send the user to login when SessionManager reports no id. Comments posted
 * elsewhere come back through an EventBus subscriber that patches the preview list in place.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.HardwareModel;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.data.api.model.NetbarInfoDetailBeans;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.ui.collection.CollectionEvents;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.EventLog;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class NetbarDetailActivity extends BaseActivity2 {

	@BindView(R.id.layout_main)
	View layoutMain;

	@BindView(R.id.tv_pc_info)
	TextView tvPcInfo;

	@BindView(R.id.recycler_view_pc_info)
	RecyclerView recyclerViewPcInfo;

	@BindView(R.id.layout_rate)
	protected View layoutRate;

	@BindView(R.id.tv_comment_title)
	protected TextView tvCommentTitle;

	@BindView(R.id.tv_comment_tip)
	protected TextView tvCommentTip;

	@BindView(R.id.rv_comments)
	protected RecyclerView rvComments;

	@BindView(R.id.iv_image)
	ImageView ivImage;
	@BindView(R.id.iv_image_count)
	TextView ivImageCount;
	@BindView(R.id.netbar_name)
	TextView netbarName;
	@BindView(R.id.netbar_price)
	TextView netbarPrice;
	@BindView(R.id.netbar_address)
	TextView netbarAddress;
	@BindView(R.id.netbar_distance)
	TextView netbarDistance;

	@BindView(R.id.layout_call)
	FrameLayout layoutCall;


	/**
	 * Drives the star row inside layoutRate; initViews must initialise it before showDetail calls
	 * setRating.
	 */
	private RateHelper rateHelper = new RateHelper();
	private NetbarDetailHardwareAdapter hardwareAdapter;
	private NetbarCommentAdapter commentAdapter;

	/**
	 * Collect state for the favor icon and toggle: 1 means collected and any other value means not
	 * collected, so the starting -1 shows the unfavor icon and a first tap sends "add".
	 */
	int collectStatus = -1;

	/**
	 * Image URLs from the detail response; the logo click opens the gallery only when this list is
	 * non-empty.
	 */
	private ArrayList<String> pics;
	private String contactPhone;
	/**
	 * Raw hardware text from the detail response; showHardware shows it as a list when it parses
	 * as JSON, otherwise as plain text.
	 */
	private String hardwareJson;
	/**
	 * Null until onCreateOptionsMenu runs, which is why updateFavorIcon checks it.
	 */
	private MenuItem favorMenuItem;
	/**
	 * Id sent with the detail and collect requests; it comes from the "netbar_id" extra (0 if
	 * absent) and initViews replaces it with the bean's id.
	 */
	long netbarId;

	private NetbarBean netbarBean;
	private ShareModel shareModel;

	/** The form the other screens call; the same as launch. */
	public static void start(Activity activity, NetbarBean netbarBean) {
		launch(activity, netbarBean);
	}

	public static void start(Activity activity, long netbarId) {
		launch(activity, netbarId);
	}

	/**
	 * Starts the page with a full bean, so the header can show before the detail request returns.
	 */
	public static void launch(Activity activity, NetbarBean netbarBean) {
		Intent intent = new Intent(activity, NetbarDetailActivity.class);
		intent.putExtra("netbar_info", netbarBean);
		activity.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_netbar_detail);
		setTitle(R.string.netbar_detail_title);

		// Only one of these two extras is set, depending on which launch overload was used.
		netbarId = getIntent().getLongExtra("netbar_id", 0);
		netbarBean = (NetbarBean) getIntent().getSerializableExtra("netbar_info");

		// initViews may overwrite netbarId from the bean, so it must run before loadDetail builds
		// the request.
		initViews();
		loadDetail();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_competition_info_detail, menu);
		favorMenuItem = menu.findItem(R.id.menu_favor);
		// The detail may load before the menu exists, so the icon is synced here as well as in
		// showDetail.
		updateFavorIcon();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.menu_share:
				doShare();
				break;
			case R.id.menu_favor:
				// layoutMain is passed only to reach a Context for the login redirect.
				submitCollectNetbar(layoutMain);
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@EventLog(btnName = "网吧分享", btnLocation = "网吧详情")
	private void doShare() {
		// shareModel stays null until a detail response carrying a share model arrives.
		ShareDialog.share(this, shareModel);
	}

	@EventLog(btnName = "网吧详情", btnLocation = "推送")
	public static void launch(Activity activity, long netbarId) {
		Intent intent = new Intent(activity, NetbarDetailActivity.class);
		intent.putExtra("netbar_id", netbarId);
		activity.startActivity(intent);
	}


	@OnClick(R.id.tv_total)
	void onTotalClick(View v) {
		// Opens the full comment list; the name is known only once netbarBean is set.
		startActivity(NetbarCommentsActivity.createIntent(this, netbarId, netbarBean == null ? null : netbarBean.getFname()));
	}

	@OnClick(R.id.ib_pen)
	void onPenClick(View v) {
		// Commenting requires a signed-in user
		Activity host = UiUtils.toActivity(v.getContext());
		if (SessionManager.getImid() == 0L) {
			host.startActivity(LoginActivity.createIntent(host, null, true));
			return;
		}
		long userId = SessionManager.getImid();
		// If the signed-in user already has a comment in the preview list, that comment is handed
		// to the editor; otherwise null is passed.
		NetbarCommentBean commentBean = null;
		if (commentAdapter.comments != null) {
			for (NetbarCommentBean comment : commentAdapter.comments) {
				if (comment.getUserId() == userId) {
					commentBean = comment;
					break;
				}
			}
		}
		startActivity(Comment2NetbarActivity.newIntent(this, netbarId, netbarBean == null ? null : netbarBean.getFname(), commentBean));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NetbarCommentBean bean) {
		if (bean.getNetbarId() == netbarId) {
			if (commentAdapter != null) {
				if (commentAdapter.comments != null) {
					// Any earlier comment by the same user is removed first, so the new one
					// replaces it instead of appearing twice.
					for (NetbarCommentBean comment : commentAdapter.comments) {
						if (comment.getUserId() == bean.getUserId()) {
							commentAdapter.comments.remove(comment);
							break;
						}
					}
				} else {
					commentAdapter.comments = new ArrayList<>();
				}
				// The new comment goes to the top and the preview keeps at most five. Example: 5
				// entries plus the new one make 6, and index 5, the oldest shown, is removed.
				commentAdapter.comments.add(0, bean);
				if (commentAdapter.comments.size() > 5) {
					commentAdapter.comments.remove(5);
				} else {
					// With five or fewer entries the title count is taken from the list size, e.g.
					// 3 entries give "3".
					int commentTitleSum = commentAdapter.comments.size();
					String commentTitle = rvComments.getContext().getString(R.string.netbar_comment_title_format, String.valueOf(commentTitleSum));
					tvCommentTitle.setText(commentTitle);
				}
				commentAdapter.notifyDataSetChanged();
				rvComments.setVisibility(View.VISIBLE);
				tvCommentTip.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Prepares both lists and the placeholder text; when a bean was passed it also fills the
	 * header immediately.
	 */
	private void initViews() {
		if (netbarBean != null) {
			netbarId = netbarBean.getFnetbarid();

			ImageLoader2.loadNetbarImage(this, netbarBean.getFlogo(), ivImage);
			netbarName.setText(Defaults.stringOrEmpty(netbarBean.getFname()));
			netbarPrice.setText(Html.fromHtml(netbarBean.getPricePerHour()));
			netbarAddress.setText(Defaults.stringOrEmpty(netbarBean.getFaddress()));
			showDistance(netbarBean);
		}

		recyclerViewPcInfo.setLayoutManager(new LinearLayoutManager(this));
		// Nested scrolling is off so the list scrolls with the surrounding page instead of on its
		// own.
		recyclerViewPcInfo.setNestedScrollingEnabled(false);
		hardwareAdapter = new NetbarDetailHardwareAdapter(this);
		recyclerViewPcInfo.setAdapter(hardwareAdapter);

		rvComments.setLayoutManager(new LinearLayoutManager(this));
		rvComments.setNestedScrollingEnabled(false);
		commentAdapter = new NetbarCommentAdapter();
		rvComments.setAdapter(commentAdapter);

		rateHelper.init(layoutRate, R.drawable.star_selected, R.drawable.star_unselected);
		// Comments stay hidden and the tip shows a wait message until the detail response decides
		// what to show.
		rvComments.setVisibility(View.GONE);
		tvCommentTip.setText(R.string.wait_please);

		// "- -" fills the comment count until the response supplies it.
		tvCommentTitle.setText(getString(R.string.netbar_comment_title_format, "- -"));
	}

	private void showDistance(NetbarBean netbarBean) {
		// Missing coordinates are passed as zero.
		double dis = LocationHelper.distanceToCurrent(Defaults.doubleOrZero(netbarBean.getFlat()),
				Defaults.doubleOrZero(netbarBean.getFlon()));
		// A positive distance is shown with two decimals, e.g. 1.2345 becomes "1.23" and 0.5
		// becomes "0.50"; zero or negative hides the field.
		if (dis > 0) {
			String format = new DecimalFormat("##0.00").format(dis);
			netbarDistance.setVisibility(View.VISIBLE);
			netbarDistance.setText(getResources().getString(R.string.netbar_distance, format));
		} else {
			netbarDistance.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests the full detail for netbarId and passes the result to showDetail; on failure it
	 * shows an error and sets the comment tip to the error text.
	 */
	private void loadDetail() {
		WebParamsBuilder builder = new WebParamsBuilder();
		builder.put("netbar_id", netbarId);
		Consumer<NetbarInfoDetailBeans.Response> listener = new Consumer<NetbarInfoDetailBeans.Response>() {
			@Override
			public void accept(NetbarInfoDetailBeans.Response response) throws Exception {
				Logger.debug("NetbarDetailActivity", "onNext response=" + response);
				// Status 0 means success; any other status shows the server's error and leaves the
				// header as it was.
				if (response.getStatus() == 0) {
					showDetail(response);
				} else {
					UiUtils.showToast(NetbarDetailActivity.this, ResponseBeans.error(response, getString(R.string.load_netbar_detail_fail)));
					tvCommentTip.setText(R.string.load_error);
				}
			}

		};
		Consumer<Throwable> errorListener = new Consumer<Throwable>() {
			@Override
			public void accept(Throwable e) throws Exception {
				Logger.debug("NetbarDetailActivity", "onError");
				UiUtils.showToastRes(NetbarDetailActivity.this, R.string.load_netbar_detail_fail);
				tvCommentTip.setText(R.string.load_error);
			}
		};
		// The subscription is tied to DESTROY, so no callback touches views after the activity is
		// gone.
		WebHelper.getNetbarInfo(builder.buildParams())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(NetbarDetailActivity.this.<NetbarInfoDetailBeans.Response>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(listener, errorListener);


	}

	/**
	 * Applies the detail response: share model, header, collect state, hardware, rating, comment
	 * count and the comments returned.
	 */
	private void showDetail(NetbarInfoDetailBeans.Response response) {
		if (response != null && response.getData() != null) {
			NetbarInfoDetailBeans.Data data = response.getData();

			shareModel = data.getShareModel();
			if (shareModel != null) {
				// The share type is fixed to 201, and below its id is set to the netbar's id
				// before ShareDialog receives it.
				shareModel.setType(201);
			}

			// netbarInfo
			NetbarBean netbarBean = data.getInfo();
			if (netbarBean != null) {
				// The fresh bean replaces the one from the intent, so later clicks and the
				// adapter's names use the server data.
				this.netbarBean = netbarBean;
				if (shareModel != null) {
					shareModel.setId(netbarBean.getFnetbarid());
				}

				collectStatus = Defaults.intOrZero(netbarBean.getHasCollect());

				contactPhone = Defaults.stringOrEmpty(netbarBean.getFcontact());
				hardwareJson = Defaults.stringOrEmpty(netbarBean.getFhardware());

				updateFavorIcon();
				showHardware();

				ImageLoader2.loadNetbarImage(this, netbarBean.getFlogo(), ivImage);
				netbarName.setText(Defaults.stringOrEmpty(netbarBean.getFname()));
				netbarPrice.setText(Html.fromHtml(netbarBean.getPricePerHour()));
				netbarAddress.setText(Defaults.stringOrEmpty(netbarBean.getFaddress()));
				showDistance(netbarBean);

				pics = netbarBean.getPics();
				if (pics != null && pics.size() > 0) {
					// The badge shows the picture count; with no pictures it is made invisible but
					// keeps its space.
					ivImageCount.setText(pics.size() + "");
				} else {
					ivImageCount.setVisibility(View.INVISIBLE);
				}
			}

			// stars
			rateHelper.setRating(data.getAvgStar());

			// comment title
			String commentTitle = getString(R.string.netbar_comment_title_format,
					data.getCommentsNum());
			tvCommentTitle.setText(commentTitle);

			// comment list
			List<NetbarCommentBean> comments = data.getComments();
			// The fetched list becomes the adapter's backing list, which onEventMainThread later
			// edits in place.
			if (comments != null && comments.size() != 0) {
				tvCommentTip.setVisibility(View.GONE);
				commentAdapter.comments = comments;
				rvComments.setVisibility(View.VISIBLE);
			} else {
				tvCommentTip.setVisibility(View.VISIBLE);
				// An empty or missing list shows an invitation to post first.
				tvCommentTip.setText(R.string.tip_first_post);
			}
		}
	}

	@OnClick(R.id.layout_call)
	void onCallClick(View layoutCall) {
		// Dials whatever contactPhone holds, which is unset until the detail loads.
		UiUtils.dialPhone(this, contactPhone);
	}

	@OnClick(R.id.netbar_address)
	void onAddressClick(View layoutCall) {
		if (netbarBean != null) {
			NetbarMapActivity.launch(this, netbarBean);
		}
	}

	@OnClick(R.id.iv_image)
	void onLogoClick(View v) {
		// Does nothing when the response had no pictures.
		if (pics != null && pics.size() > 0) {
			NetbarGalleryActivity.launch(this, pics);
		}
	}

	/**
	 * Tries to read hardwareJson as a JSON array of HardwareModel; if parsing fails or gives
	 * nothing, the raw string goes into tvPcInfo instead. Example: a plain line of text is not a
	 * JSON array, so it is shown word for word.
	 */
	private void showHardware() {
		if (TextUtils.isEmpty(hardwareJson)) {
			return;
		}
		List<HardwareModel> list = null;
		try {
			Type hardwareType = new TypeToken<List<HardwareModel>>() {
			}.getType();
			list = gson.fromJson(hardwareJson, hardwareType);
		} catch (JsonSyntaxException gsonIllegalException) {
			Logger.debug("NetbarDetailActivity", "initHardware e=" + gsonIllegalException.getMessage());
		}
		if (list == null || list.size() == 0) {
			// 网吧硬件不是json
			recyclerViewPcInfo.setVisibility(View.GONE);
			tvPcInfo.setVisibility(View.VISIBLE);
			tvPcInfo.setText(hardwareJson);
		} else {
			// 网吧硬件是json
			recyclerViewPcInfo.setVisibility(View.VISIBLE);
			tvPcInfo.setVisibility(View.GONE);
			hardwareAdapter.setHardwareList(list);
			hardwareAdapter.notifyDataSetChanged();
		}

	}

	private void submitCollectNetbar(View view) {
		// Collecting requires a signed-in user
		Activity host = UiUtils.toActivity(view.getContext());
		if (SessionManager.getImid() == 0L) {
			host.startActivity(LoginActivity.createIntent(host, null, true));
			return;
		}
		String action;
		if (collectStatus == 1) { // 当前已收藏，用户点击，则取消收藏
			action = "cancel";
		} else {
			action = "add";
		}
		// The action is chosen from the state before the request; the listener flips collectStatus
		// only on a status-0 reply, so a failed request leaves the icon and the state unchanged.
		Map<String, String> params = SearchParams.netbarCollectParams(netbarId, action);

		final String finalAction = action;
		final Activity activity = this;
		Consumer<CommonResponse> listener = new Consumer<CommonResponse>() {
			@Override
			public void accept(CommonResponse commonResponse) throws Exception {
				Logger.debug("NetbarDetailActivity", "submitCollectNetbar onNext " + gson.toJson(commonResponse));
				if (commonResponse.getStatus() == 0) {
					if (collectStatus == 1) {
						collectStatus = 0;
					} else {
						collectStatus = 1;
					}
					updateFavorIcon();
					UiUtils.showCollectResult(activity, finalAction, true, commonResponse);
					// Other screens learn of the change through this event.
					EventBus.getDefault().post(new CollectionEvents.NetbarEvent(netbarId, finalAction, true));
				} else {
					UiUtils.showCollectResult(activity, finalAction, false, commonResponse);
				}
			}
		};

		Consumer<Object> errorListener = new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				Logger.debug("NetbarDetailActivity", "submitCollectNetbar onError");
				UiUtils.showCollectResult(activity, finalAction, false, null);
			}
		};
		WebHelper.collectNetbar(params)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(listener, errorListener);
	}

	/**
	 * Sets the menu icon from collectStatus; it does nothing before the menu exists.
	 */
	final void updateFavorIcon() {
		if (favorMenuItem != null) {
			if (collectStatus == 1) {
				favorMenuItem.setIcon(R.drawable.favor_selector);
			} else {
				favorMenuItem.setIcon(R.drawable.unfavor_selector);
			}
		}
	}

	/**
	 * Backs the comment preview; showDetail, onPenClick and onEventMainThread read and change its
	 * comments list directly.
	 */
	class NetbarCommentAdapter extends RecyclerView.Adapter {

		List<NetbarCommentBean> comments;

		@Override
		public int getItemCount() {
			return comments == null ? 0 : comments.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(NetbarDetailActivity.this)
					.inflate(R.layout.item_netbar_comment, parent, false);
			final NetbarCommentHolder holder = new NetbarCommentHolder(view, false);
			// Each holder takes the name from netbarBean at creation time.
			holder.setNetbarName(netbarBean.getFname());
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Ignores positions past the end of the list.
			if (comments != null && comments.size() > position) {
				final NetbarCommentHolder commentHolder = (NetbarCommentHolder) holder;
				commentHolder.bindComment(comments.get(position));
			}
		}
	}

}
