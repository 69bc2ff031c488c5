/*
 * Shows the same six-tile share grid for a bitmap instead of a link, with the last tile saving the
 * bitmap to the picture folder. sharePic rejects a null bitmap, then builds an instance, sets the
 * bitmap and calls show. Each tile click builds a Single that only reports a fixed event and
 * succeeds with an empty string. The click passes that Single to the WeChat or QQ senders and then
 * dismisses the dialog.
 */
package com.ixtevo.ff.share;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.EventLogger;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.ui.baseui.NoScrollGridView;
import io.reactivex.schedulers.Schedulers;

public class SharePicDialog {

	private AlertDialog dialog;
	private Activity activity;
	private Bitmap bitmap;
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
			R.drawable.share_save
	};

	public SharePicDialog(Activity activity) {
		this.activity = activity;
		labels = activity.getResources().getStringArray(R.array.share_pic_info);
	}

	/**
	 * 分享统一的入口
	 */
	public static void sharePic(Activity activity, Bitmap bitmap) {
		// A null bitmap shows a failure toast and opens no dialog.
		if (bitmap == null) {
			UiUtils.showToastRes(activity, R.string.share_failed);
			return;
		}

		SharePicDialog dialog = new SharePicDialog(activity);
		dialog.setBitmap(bitmap);
		dialog.show();
	}

	private Single buildSaveObservable() {
		// Lazy: the report runs on the io scheduler only when a sender subscribes. When
		// ShareManager hands it to handleShareResult, the empty result posts nothing, so no
		// confirm dialog follows a picture share.
		return Single.create(new SingleOnSubscribe() {
			@Override
			public void subscribe(SingleEmitter e) throws Exception {
				EventLogger.reportEvent(206, 0L);
				e.onSuccess("");
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Built the same way as ShareDialog.show, from the shared layout_share layout and its cancel
	 * button.
	 */
	public void show() {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
		NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.grid);
		SharePicAdapter adapter = new SharePicAdapter();
		gridView.setAdapter(adapter);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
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

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	class SharePicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The number of tiles follows the share_pic_info array, and iconResIds is indexed by
			// the same positions.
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
					// Clicks do nothing while bitmap is null. sharePic never builds a dialog with
					// a null bitmap.
					if (bitmap != null) {
						// Built for each click. Positions 4 and 5 never receive it, so saving and
						// the generic share do not report.
						final Single saveObservable = buildSaveObservable();
						switch (position) {
							case 0:
								WeChatShare.getInstance().shareBitmap(activity, bitmap, false, saveObservable);
								break;

							case 1:
								WeChatShare.getInstance().shareBitmap(activity, bitmap, true, saveObservable);
								break;

							case 2:
								// The QQ and Qzone image shares first save the bitmap to
								// ShareManager's temp file, then share that path.
								ShareManager.getInstance().shareImage(activity, bitmap, saveObservable);
								break;

							case 3:
								ShareManager.getInstance().shareImageToQzone(activity, bitmap, saveObservable);
								break;

							case 4:
								FileUtils.shareBitmap(activity, activity.getString(R.string.share_to), bitmap);
								break;

							case 5:
								// The file is named after the current time in milliseconds, so
								// separate saves get separate files unless two fall in the same
								// millisecond.
								String path = StoragePaths.pictureDir + System.currentTimeMillis() + ".jpg";
								FileUtils.saveBitmap(bitmap, path);
								FileUtils.refreshGallery(activity, path);
								// The snackbar text includes the full path of the saved file.
								Snackbar.make(activity.getWindow().getDecorView(), activity.getString(R.string.save_image_success, path), Snackbar.LENGTH_LONG).show();
								break;

							default:
								break;
						}

						// Dismisses after every click made while the bitmap is non-null, including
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
