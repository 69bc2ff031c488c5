/*
 * Shows the user's offline videos as a list built from DownloadManager's tasks, keeps each row's
 * download look current, and plays finished files in an embedded video layout. onCreate binds the
 * views, builds the adapter and binds the download service. The service's connect and disconnect
 * callbacks redraw the whole list. Download events arrive on the main thread and go through
 * holderMap to the one row showing that task. A row tap plays the local file, pauses the task, or
 * passes it to OfflineVideoPermissions.openWithPermission, and the playingFromLocal flag set by
 * that tap picks the message shown when storage permission is denied.
 */
package com.ixtevo.ff.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.download.DownloadEvents;
import com.ixtevo.ff.download.DownloadManager;
import com.ixtevo.ff.download.DownloadModels;
import com.ixtevo.ff.download.PathTask;
import com.ixtevo.ff.download.TaskHolder;
import com.ixtevo.ff.download.VideoUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.video.VideoController;
import com.ixtevo.ff.video.VideoLayout;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineVideoActivity extends BaseActivity2 implements VideoController.FullScreenChangeListener, VideoLayout.VideoPlayListener {

	@BindView(R.id.layout_root)
	RelativeLayout layoutRoot;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.video_layout)
	VideoLayout videoLayout;
	@BindView(R.id.tv_tip)
	TextView tvTip;

	OfflineVideoAdapter adapter;
	/**
	 * Filled during binding so download events can find the row showing a task; entries are
	 * removed on delete and when a holder is rebound to another task.
	 */
	Map<PathTask, OfflineVideoHolder> holderMap = new HashMap<>();
	/**
	 * True when the last tap that went to a permission check was on a complete task;
	 * showWritePermissionSnackbar reads it to choose between the play message and the download
	 * message.
	 */
	boolean playingFromLocal;

	/**
	 * The one service connect listener this activity registered, kept so it can be replaced later
	 * or removed in onDestroy.
	 */
	private FileDownloadConnectListener downloadListener;

	private void registerDownloadListener(final WeakReference<OfflineVideoActivity> activityRef) {
		// The previous listener is removed first, so this activity has at most one registered and
		// the list is not refreshed twice per callback.
		if (downloadListener != null) {
			FileDownloader.getImpl().removeServiceConnectListener(downloadListener);
		}

		// Both callbacks redraw every row, because bindHolder uses isDownloadServiceRunning to
		// choose between the progress view and the placeholder text, and that value changes with
		// the connection.
		downloadListener = new FileDownloadConnectListener() {
			@Override
			public void connected() {
				if (activityRef != null && activityRef.get() != null) {
					activityRef.get().refreshList();
				}
			}

			@Override
			public void disconnected() {
				if (activityRef != null && activityRef.get() != null) {
					activityRef.get().refreshList();
				}
			}
		};
		FileDownloader.getImpl().addServiceConnectListener(downloadListener);
	}

	/**
	 * An empty or null task list shows the tip text, and the adapter is still built with that
	 * list; getItemCount treats a null list as empty.
	 */
	private void setupList() {
		List<TaskHolder> tasks = DownloadManager.getInstance().getTasks();
		if (tasks == null || tasks.size() == 0) {
			tvTip.setVisibility(View.VISIBLE);
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new OfflineVideoAdapter(tasks);
		recyclerView.setAdapter(adapter);

		// The video layout reports play and full-screen changes back to this activity through the
		// two listeners set here.
		videoLayout.setActivity(this);
		videoLayout.setFullScreenChangeListener(this);
		videoLayout.setVideoPlayListener(this);
	}

	private void startDownloadService() {
		// Binding and listener registration happen only when the service is not yet connected; if
		// it already is, no connect listener is added.
		if (!FileDownloader.getImpl().isServiceConnected()) {
			FileDownloader.getImpl().bindService();
			registerDownloadListener(new WeakReference<>(this));
		}
	}

	private void showWritePermissionSnackbar() {
		if (playingFromLocal) {
			Snackbar.make(layoutRoot, R.string.play_video_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
		} else {
			Snackbar.make(layoutRoot, R.string.download_video_no_permission_write_external_storage, Snackbar.LENGTH_LONG).show();
		}
	}

	/**
	 * Can be called from any thread, because the redraw is posted with runOnUiThread; the adapter
	 * is checked again inside the Runnable, which runs later.
	 */
	public void refreshList() {
		if (adapter != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	public void playVideo(View parent, String videoPath, String title, String videoFormat) {
		videoLayout.prepareToPlay(parent, videoPath, title, videoFormat, true);
	}

	public void startPlayback(PathTask task) {
		VideoUtils.startWithNetworkCheck(this, task);
	}

	@Override
	public void onPlayingChanged(boolean isFullScreen) {
		// When play changes while not in full screen, the embedded player is hidden; a true value
		// leaves it as it is.
		if (!isFullScreen) {
			videoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFullScreenChanged(boolean isFullScreen) {
		// The toolbar comes from the base activity and may be null, so each branch checks it
		// before hiding it for full screen or showing it again.
		if (isFullScreen) {
			if (toolbar != null) {
				toolbar.setVisibility(View.GONE);
			}
		} else {
			if (toolbar != null) {
				toolbar.setVisibility(View.VISIBLE);
			}
		}
	}

	// 判断下载服务的状态
	public boolean isDownloadServiceRunning() {
		return FileDownloader.getImpl().isServiceConnected();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The video layout gets each key first, so a key it consumes never reaches the default
		// handling.
		if (videoLayout.dispatchKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The denied and refused callbacks show the same snackbar, with its text chosen by
	 * playingFromLocal.
	 */
	@Override
	void onWritePermissionDenied() {
		showWritePermissionSnackbar();
	}

	@Override
	void onWritePermissionRefused() {
		showWritePermissionSnackbar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_video);
		ButterKnife.bind(this);
		setTitle(R.string.offline_video_title);

		setupList();
		startDownloadService();
	}

	/**
	 * Each download event handler looks up the event's task in holderMap. A task with no bound
	 * row, such as a deleted task or one whose holder was rebound, has no entry, so the event is
	 * only logged. A StartEvent gives the row the completed look.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadEvents.StartEvent event) {
		OfflineVideoActivity.OfflineVideoHolder holder = holderMap.get(event.getTask());
		if (holder != null) {
			holder.onCompleted();
		} else {
			Logger.error(OfflineVideoActivity.class.getName(), "error completed event ");
		}
	}

	/**
	 * An error event shows the paused look and leaves the progress bar's visibility unchanged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadEvents.ErrorEvent event) {
		OfflineVideoActivity.OfflineVideoHolder holder = holderMap.get(event.getTask());
		if (holder != null) {
			holder.onError();
		} else {
			Logger.error(OfflineVideoActivity.class.getName(), "error error event ");
		}
	}

	/**
	 * A size event passes its byte count to onPaused, which shows it as progress under the paused
	 * look.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadEvents.SizeEvent event) {
		OfflineVideoActivity.OfflineVideoHolder holder = holderMap.get(event.getTask());
		if (holder != null) {
			holder.onPaused(event.getSize());
		} else {
			Logger.error(OfflineVideoActivity.class.getName(), "error pause event ");
		}
	}

	/**
	 * A finish event gives the row the downloading look through onPending.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadEvents.FinishEvent event) {
		OfflineVideoActivity.OfflineVideoHolder holder = holderMap.get(event.getTask());
		if (holder != null) {
			holder.onPending();
		} else {
			Logger.error(OfflineVideoActivity.class.getName(), "error pending event ");
		}
	}

	/**
	 * A progress event updates only the bar and the size text; the status label stays as it was.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadEvents.ProgressEvent event) {
		OfflineVideoActivity.OfflineVideoHolder holder = holderMap.get(event.getTask());
		if (holder != null) {
			holder.onProgress(event.getProgress());
		} else {
			Logger.error(OfflineVideoActivity.class.getName(), "error progress event ");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		videoLayout.releaseOnPauseLegacy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results go to OfflineVideoPermissions together with this activity.
		OfflineVideoPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public void onStop() {
		super.onStop();
		videoLayout.releaseOnStop();
	}

	@Override
	protected void onDestroy() {
		// Removing the listener stops the download service from calling refreshList on this
		// destroyed activity.
		if (downloadListener != null) {
			FileDownloader.getImpl().removeServiceConnectListener(downloadListener);
		}
		super.onDestroy();
	}

	/**
	 * Row view for one task. bind must run before any state method or tap, because those methods
	 * read raiderItem and task.
	 */
	class OfflineVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.image)
		ImageView image;
		@BindView(R.id.video_title)
		TextView videoTitle;
		@BindView(R.id.download_status)
		TextView downloadStatus;
		@BindView(R.id.download_progress)
		ProgressBar downloadProgress;
		@BindView(R.id.download_size)
		TextView downloadSize;

		TaskHolder task;
		ForumBeans.RaiderItem raiderItem;

		OfflineVideoHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The whole row is clickable; the delete control has its own listener, set by the view
			// binding.
			itemView.setOnClickListener(this);
		}

		private void loadLogo(boolean isDownloaded) {
			String logo = raiderItem.getLogo();
			// An empty logo falls back to the item's picture; the flag tells the image loader
			// whether the file is downloaded.
			logo = TextUtils.isEmpty(logo) ? raiderItem.getPicture() : logo;
			ImageLoader2.loadImage(OfflineVideoActivity.this, logo, image, isDownloaded);
		}

		public void onPending() {
			loadLogo(false);
			downloadStatus.setVisibility(View.VISIBLE);
			downloadProgress.setVisibility(View.VISIBLE);

			//显示正在下载的样式
			showDownloadingStatus();
		}

		public void onProgress(long current) {
			updateProgressText(current);
		}

		public void bind(TaskHolder task, ForumBeans.RaiderItem raiderItem) {
			this.task = task;
			this.raiderItem = raiderItem;
		}

		public void onCompleted() {
			loadLogo(true);
			downloadStatus.setVisibility(View.GONE);
			downloadProgress.setVisibility(View.GONE);
			// Sizes are shown in megabytes to one decimal, truncated, because the division is done
			// on whole numbers before the float cast. For 5,767,168 bytes, 57,671,680 / 1024 /
			// 1024 gives 55, and 55 / 10 gives 5.5.
			String downloadSizeStr = String.valueOf((float) (raiderItem.getVideoSize() * 10 / 1024 / 1024) / 10) + "MB";
			downloadSize.setText(downloadSizeStr);
		}

		public void onPaused(long current) {
			loadLogo(false);
			downloadStatus.setVisibility(View.VISIBLE);
			downloadProgress.setVisibility(View.VISIBLE);
			//显示暂定下载的样式
			showPausedStatus();
			updateProgressText(current);
		}

		public void onError() {
			loadLogo(false);
			downloadStatus.setVisibility(View.VISIBLE);

			showPausedStatus();
		}


		//更新进度条形图中的文字信息
		public void updateProgressText(long current) {
			// Both sizes use the same truncating tenth-of-megabyte formula. The percent is a whole
			// number: 2,621,440 of 5,242,880 bytes gives 50. A zero total skips the bar update,
			// which would otherwise divide by zero, but the text is still written.
			long total = raiderItem.getVideoSize();
			float totalSize = (float) (total * 10 / 1024 / 1024) / 10;
			float currentSize = (float) (current * 10 / 1024 / 1024) / 10;

			if (total != 0) {
				downloadProgress.setProgress((int) (current * 100 / total));
			}
			downloadSize.setText(String.valueOf(currentSize) + "MB" + "/" + String.valueOf(totalSize) + "MB");
		}

		//显示暂定下载的样式
		public void showPausedStatus() {
			downloadStatus.setText(R.string.offline_video_pause);
			// The bounds must be set by hand, because setCompoundDrawables draws the drawable with
			// whatever bounds it already has.
			Drawable drawable = getResources().getDrawable(R.drawable.video_download_pause_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			downloadStatus.setCompoundDrawables(drawable, null, null, null);
		}

		//显示正在下载的样式
		public void showDownloadingStatus() {
			downloadStatus.setText(R.string.offline_video_downloading);
			Drawable drawable = getResources().getDrawable(R.drawable.video_download_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			downloadStatus.setCompoundDrawables(drawable, null, null, null);
		}

		@Override
		public void onClick(View v) {
			// There are three cases. A complete task plays its local file. A task that passes
			// VideoUtils.isFinishedStatus, the same check bindHolder uses to show the downloading
			// look, is paused. Any other task goes to openWithPermission. playingFromLocal is set
			// before each permission request so a later denial shows the matching message; the
			// pause branch leaves it unchanged.
			PathTask pathTask = task.getTask();
			if (pathTask.isComplete()) {
				playingFromLocal = true;

				String videoPath = DownloadManager.getInstance().getLocalPath(DownloadModels.RecordType.RAIDER_ITEM, raiderItem);
				OfflineVideoPermissions.playVideoWithPermission(OfflineVideoActivity.this, v, videoPath, raiderItem.getTitle(), raiderItem.getVideoFormat());
			} else if (VideoUtils.isFinishedStatus(pathTask.getPercent())){
				pathTask.pause();
			} else {
				playingFromLocal = false;
				OfflineVideoPermissions.openWithPermission(OfflineVideoActivity.this, pathTask);
			}
		}

		@OnClick(R.id.video_delete)
		public void onVideoDeleteClick(View v) {
			ConfirmDialog.show(OfflineVideoActivity.this, getString(R.string.offline_video_delete_confirm),
					getString(R.string.yes), getString(R.string.no), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onConfirm() {
							// The map entry is dropped before the cancel so later events for this
							// task find no row. The list is then reloaded from DownloadManager,
							// and the tip is shown when nothing is left.
							holderMap.remove(task.getTask());
							DownloadManager.getInstance().cancel(task);
							List<TaskHolder> tasks = DownloadManager.getInstance().getTasks();
							if (tasks == null || tasks.size() == 0) {
								tvTip.setVisibility(View.VISIBLE);
							}
							adapter.updateTasks(tasks);
							adapter.notifyDataSetChanged();
						}
					});
		}
	}

	/**
	 * Raw-typed adapter whose rows are OfflineVideoHolder; a null task list counts as zero rows.
	 */
	class OfflineVideoAdapter extends RecyclerView.Adapter {
		List<TaskHolder> tasks;

		public OfflineVideoAdapter(List<TaskHolder> tasks) {
			this.tasks = tasks;
		}

		public OfflineVideoHolder createHolder(ViewGroup parent, int viewType) {
			View view = getLayoutInflater().inflate(R.layout.item_offline_video, null);
			return new OfflineVideoHolder(view);
		}

		public void bindHolder(OfflineVideoHolder holder, int position) {
			TaskHolder task = tasks.get(position);
			// Before the holder is reused, its old task's entry is removed, but only if that entry
			// still points to this holder, so another row now showing that task keeps its entry.
			if (holder.task != null && holderMap.get(holder.task.getTask()) == holder) {
				holderMap.remove(holder.task.getTask());
			}
			holderMap.put(task.getTask(), holder);
			// The record's item is cast to RaiderItem, so a task holding any other item type
			// throws here.
			ForumBeans.RaiderItem raiderItem = (ForumBeans.RaiderItem) task.getRecord().getItem();
			holder.bind(task, raiderItem);

			holder.videoTitle.setText(raiderItem.getTitle());

			// A complete task shows only its total size; for any other task, the look depends on
			// whether the download service is connected.
			boolean isDownloaded = task.getTask().isComplete();
			// 使用 Logo 替换
			String logo = raiderItem.getLogo();
			logo = TextUtils.isEmpty(logo) ? raiderItem.getPicture() : logo;
			ImageLoader2.loadImage(OfflineVideoActivity.this, logo, holder.image, isDownloaded);
			long totalBytes = raiderItem.getVideoSize();
			float totalSize = (float) (totalBytes * 10 / 1024 / 1024) / 10;

			if (isDownloaded) {
				String downloadSizeStr = String.valueOf(totalSize) + "MB";
				holder.downloadSize.setText(downloadSizeStr);
				holder.downloadStatus.setVisibility(View.GONE);
				holder.downloadProgress.setVisibility(View.GONE);
			} else {
				holder.downloadStatus.setVisibility(View.VISIBLE);
				holder.downloadProgress.setVisibility(View.VISIBLE);
				//显示正在下载的样式和进度
				if (isDownloadServiceRunning()) {
					// The task's getTotalBytes value is shown as the downloaded amount and drives
					// the percent; a zero total leaves the bar as it was.
					long current = task.getTask().getTotalBytes();
					float currentSize = (float) (current * 10 / 1024 / 1024) / 10;

					String downloadSizeStr = String.valueOf(currentSize) + "MB" + "/" + String.valueOf(totalSize) + "MB";
					holder.downloadSize.setText(downloadSizeStr);

					holder.downloadProgress.setMax(100);
					if (totalBytes != 0) {
						holder.downloadProgress.setProgress((int) (current * 100 / totalBytes));
					}

					// A task that passes isFinishedStatus gets the downloading look and any other
					// gets the paused look, matching how onClick handles taps.
					if (VideoUtils.isFinishedStatus(task.getTask().getPercent())) {
						holder.showDownloadingStatus();
					} else {
						holder.showPausedStatus();
					}
				} else {
					//没有启动下载服务的情况下,显示暂停的样式
					holder.downloadSize.setText(R.string.offline_video_loading);
					holder.downloadProgress.setMax(100);
					holder.downloadProgress.setProgress(0);
					holder.showPausedStatus();
				}
			}
		}

		/**
		 * Only replaces the list; the caller must then call notifyDataSetChanged, as the delete
		 * handler does.
		 */
		public void updateTasks(List<TaskHolder> tasks) {
			this.tasks = tasks;
		}

		@Override
		public int getItemCount() {
			return tasks == null ? 0 : tasks.size();
		}

		/**
		 * The framework's bind and create calls just forward to bindHolder and createHolder.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((OfflineVideoHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}
	}

}
