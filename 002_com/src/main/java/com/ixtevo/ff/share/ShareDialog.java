/*
 * Shows a grid dialog of six share targets for a link described by a ShareModel, then carries out
 * the tapped one. The static share entry checks the model, starts the thumbnail load, fills a new
 * instance with model, source and report key, and calls show. show inflates the grid and builds
 * the AlertDialog. Each tile click builds a lazy Single that reports the share and fetches a
 * follow-up result, hands it to the WeChat or QQ senders, and dismisses the dialog. Only the grid
 * position picks the target, so labels and icons must keep the same order.
 */
package com.ixtevo.ff.share;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.EventLogger;
import com.ixtevo.ff.data.api.MapSearchClient;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.util.ClipboardUtils;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.ui.baseui.NoScrollGridView;
import io.reactivex.schedulers.Schedulers;

public class ShareDialog {

	private ShareModel model;
	private AlertDialog dialog;
	private Activity activity;
	private String[] labels;
	/**
	 * Read by grid position, like labels, so there must be an icon for every label index the
	 * adapter shows.
	 */
	private int[] iconResIds = new int[]{
			R.drawable.share_wx,
			R.drawable.share_wx_timeline,
			R.drawable.share_qq,
			R.drawable.share_qzone,
			R.drawable.share_other,
			R.drawable.share_copy
	};
	/**
	 * Used as the fetch key in buildShareObservable. It is null when the two-argument share is
	 * used.
	 */
	private String source;
	/**
	 * Reported in place of the model id when that id is 0. If it is null or empty, nothing is
	 * reported in that case.
	 */
	private String shareKey;

	public ShareDialog(Activity activity) {
		this.activity = activity;
		labels = activity.getResources().getStringArray(R.array.share_info);
	}

	/**
	 * 分享成功后的事件处理函数
	 */
	private Single buildShareObservable(final ShareModel model, final String key) {
		// Nothing runs until something subscribes, and subscribeOn moves the report and the fetch
		// onto the io scheduler. If fetch throws, the Single still succeeds, with an empty string.
		return Single.create(new SingleOnSubscribe() {
			@Override
			public void subscribe(SingleEmitter e) throws Exception {
				String result = "";
				// Reporting needs a positive type. The model id takes priority, and shareKey is
				// used only when the id is 0. For example, type 3 with id 0 and shareKey "abc"
				// reports (3, "abc"). Type 0 reports nothing.
				if (model.getType() > 0) {
					if (model.getId() != 0L) {
						EventLogger.reportEvent(model.getType(), model.getId());
					} else if (!TextUtils.isEmpty(shareKey)) {
						EventLogger.reportEvent(model.getType(), shareKey);
					}
				}
				try {
					result = MapSearchClient.fetch(key);
				} catch (Exception e1) {
				}
				e.onSuccess(result);
			}
		}).subscribeOn(Schedulers.io());
	}

	public static void share(Activity activity, ShareModel model) {
		share(activity, model, null, null);
	}

	/**
	 * 分享统一的入口
	 *
	 * @param from     分享成功后请求所用的参数
	 * @param key      ShareModel中未设置id时上报的id
	 */
	public static void share(Activity activity, ShareModel model, String from, String key) {
		// A null model or an empty target URL shows a failure toast and opens no dialog.
		if (model == null || TextUtils.isEmpty(model.getTargetUrl())) {
			UiUtils.showToastRes(activity, R.string.share_failed_by_net);
			return;
		}

		ImageLoader2.loadShareThumb(activity, model);

		ShareDialog dialog = new ShareDialog(activity);
		dialog.setModel(model);
		dialog.setSource(from);
		dialog.setShareKey(key);
		dialog.show();
	}

	public void setShareKey(String shareKey) {
		this.shareKey = shareKey;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setModel(ShareModel model) {
		this.model = model;
	}

	/**
	 * setModel must be called first. The adapter reads model only when a tile is clicked, so with
	 * a null model the clicks do nothing.
	 */
	public void show() {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
		NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.grid);
		ShareAdapter adapter = new ShareAdapter();
		gridView.setAdapter(adapter);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		// Kept in a field so that the cancel button and the tile clicks can dismiss it.
		dialog = builder.create();
		dialog.show();

		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}

	class ShareAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The number of tiles follows the label array, and iconResIds is indexed by the same
			// positions.
			return labels == null ? 0 : labels.length;
		}

		@Override
		public Object getItem(int pos) {
			return labels != null && pos < labels.length ? labels[pos] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyViewHolder holder;
			// A recycled view carries the holder stored in its tag at first inflation, so the
			// ButterKnife binding runs once per view.
			if (convertView != null) {
				holder = (MyViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_share, parent, false);
				holder = new MyViewHolder(convertView);
				convertView.setTag(holder);
			}

			holder.imageIcon.setImageResource(iconResIds[position]);
			holder.tvName.setText(labels[position]);


			// A new listener is set on each bind so that it captures this row's position.
			holder.imageCover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (model != null) {
						String title = model.getTitle();
						String description = model.getDescription();
						String targetUrl = model.getTargetUrl();
						String imageUrl = model.getImageUrl();
						Bitmap bitmap = model.getThumbBmp();

						// Built fresh for each click, with source as the fetch key. Only positions
						// 0 to 3 receive it, so positions 4 and 5 neither report nor fetch.
						Single shareObservable = buildShareObservable(model, source);

						switch (position) {
							case 0:
								// Positions 0 and 1 differ only in the boolean passed to
								// shareWebpage.
								WeChatShare.getInstance().shareWebpage(activity, title, description, targetUrl, imageUrl, bitmap, false, shareObservable);
								break;

							case 1:
								WeChatShare.getInstance().shareWebpage(activity, title, description, targetUrl, imageUrl, bitmap, true, shareObservable);
								break;

							case 2:
								ShareManager.getInstance().shareToQQ(activity, title, description, targetUrl, imageUrl, shareObservable);
								break;

							case 3:
								// 没有图片时使用默认的分享图标
								String icon = TextUtils.isEmpty(imageUrl) ? AppConfig.getString("INVITE_SHARE_ICON_URL") : imageUrl;
								ShareManager.getInstance().shareToQzone(activity, title, description, targetUrl, icon, shareObservable);
								break;

							case 4:
								// Passes only targetUrl, without the title or description.
								FileUtils.shareText(activity, activity.getString(R.string.share_to), targetUrl);
								break;

							case 5:
								ClipboardUtils.copy(activity, targetUrl);
								break;

							default:
								break;
						}

						// Dismisses after every click made while the model is non-null, including
						// positions outside 0 to 5.
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * ButterKnife fills these fields through the generated binding class, and the Unbinder it
	 * returns is not kept.
	 */
	class MyViewHolder {

		@BindView(R.id.iv_icon)
		ImageView imageIcon;
		@BindView(R.id.iv_cover)
		ImageView imageCover;
		@BindView(R.id.tv_name)
		TextView tvName;

		public MyViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}
}
