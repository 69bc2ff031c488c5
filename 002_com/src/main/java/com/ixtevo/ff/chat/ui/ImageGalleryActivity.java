/*
 * Shows the images of one chat thread as a swipeable full-screen pager, starting at the message it
 * was launched with. onCreate reads that message from the intent. loadChatItems then pulls every
 * message of the same thread and direction from the chat cache, and the pager adapter builds one
 * page per message. Each page first shows the small local copy if it exists. The selected page
 * then shows the large copy, or asks TTApi to download it while a spinner shows. A DownloadEvent
 * for the current message records any failure and rebuilds every page, so the new file or the
 * failure state is picked up.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.d.ChatEvents;
import com.ixtevo.ff.picker.ImageLoaderUtils;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.ui.baseui.ViewPagerFixed;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.log.Logger;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torvavan.TTApi;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageGalleryActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerFixed viewPager;
    private LayoutInflater inflater;
    private BaseMessage chatItem;
    /**
     * Messages shown by the pager in cache order; a page index is the same as the list index.
     */
    private List<BaseMessage> chatItems;
    private ImageGalleryActivity.GalleryPagerAdapter adapter;
    /**
     * Size of chatItems, captured in loadChatItems. getCount returns it, so it must be set before
     * the adapter is attached, and it does not follow later changes to the list.
     */
    private int itemCount;
    /**
     * Index of the page the user is on. It starts at the launch message, onPageSelected updates
     * it, and onStart and the download handler read it.
     */
    private int currentPosition;
    private Intent launchIntent;
    /**
     * Peer uid of the last message whose download reported failure, or -1 when there is none.
     * displayItem2 does not request the image again for a message with this peer uid.
     */
    private long failedItemId = -1;

    /**
     * Tag that links a page view to its position; for example, position 3 gives "viewTag-3".
     * instantiateItem sets the tag and onPageSelected finds the view by it.
     */
    private String buildViewTag(int position) {
        return String.format("viewTag-%s", position);
    }

    /**
     * Local file path of a message's image. With large true it is the full-size copy used by
     * displayItem2; instantiateItem builds the small one with false.
     */
    private String getImagePath(BaseMessage chatItem, boolean large) {
        return ChatUtil.buildMediaPath(chatItem.getExtraJson(), large);
    }

    /**
     * Fills a page with the full-size image of the message at position, or starts fetching that
     * image when the file is not on disk yet.
     */
    private void displayItem2(int position, View layout) {

        PhotoView imageView = (PhotoView) layout.findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress);
        BaseMessage chatItem = chatItems.get(position);
        String filePath = getImagePath(chatItem, true);
        Logger.debug("ImageGalleryActivity", "displayItem() larger filePath=" + filePath);
        if (FileUtils.exists(filePath)) {
            Logger.debug("ImageGalleryActivity", "displayPreview");
            progressBar.setVisibility(View.GONE);
            // Cancels any thumbnail or earlier load still pending on this view, so it cannot
            // overwrite the large image when it finishes.
            ImageLoaderUtils.cancelDisplay(imageView);
            ImageLoaderUtils.displayPreview(ImageDownloader.Scheme.FILE.wrap(filePath), imageView);
            layout.invalidate();
        } else {

            // A failed download for this peer uid is not retried here. The spinner is hidden and
            // only the thumbnail, if any, stays.
            if(failedItemId == chatItem.getPeerUid()) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // While the download is pending, tapping the spinner closes the gallery.
                progressBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // The result arrives as a ChatEvents.DownloadEvent in onEventMainThread. That
                // handler rebuilds the pages, so this method runs again and finds the file.
                TTApi.downloadImage(chatItem.getReceiverUid(),chatItem.getPeerUid(),0,2,chatItem.getContent());
            }
        }
    }

    /**
     * Opens the gallery for one message. The message is stored as the "chatItem" extra, which
     * onCreate reads back with getSerializableExtra.
     */
    public static void launch2(Activity activity, BaseMessage chatItem) {
        Logger.debug("ImageGalleryActivity", "launch() activity=" + activity + ", chatItem=" + chatItem);
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra("chatItem", chatItem);
        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.grow_fade_in_center, R.anim.shrink_fade_out_center);
    }

    private void initViewPager() {

        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only the selected page gets the full-size image. Its view is looked up by tag and
            // can be null if the pager has not built it yet; in that case instantiateItem loads
            // the image when it builds the page.
            @Override
            public void onPageSelected(int position) {
                Logger.debug("ImageGalleryActivity", "onPageSelected() position=" + position);
                currentPosition = position;
                View view = viewPager.findViewWithTag(buildViewTag(position));
                if (view != null) {
                    displayItem2(position, view);
                }
            }
        });
    }

    /**
     * Sets chatItems, currentPosition and itemCount from the chat cache. It closes the gallery
     * when there is no launch message, no chat manager, or when the launch message is not in the
     * thread's list.
     */
    private void loadChatItems() {
        if (chatItem == null) {
            closeGallery();
        } else {
            ChatController chatManager = SessionManager.getChatManager();
            if (chatManager == null) {
                closeGallery();
            } else {
                chatItems = chatManager.getCache().listMessagesByUid(chatItem.getThreadId(), chatItem.getDirection());
                // indexOf matches by equals, so the message read from the intent must compare
                // equal to the cached entry for the gallery to stay open.
                currentPosition = chatItems.indexOf(chatItem);
                itemCount = chatItems.size();
                if (currentPosition == -1) {
                    closeGallery();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Uses the same grow and shrink animation pair that launch2 uses on entry.
     */
    public void closeGallery() {
        finish();
        overridePendingTransition(R.anim.grow_fade_in_center, R.anim.shrink_fade_out_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_gallery);

        launchIntent = getIntent();
        chatItem = (BaseMessage) launchIntent.getSerializableExtra("chatItem");
        inflater = LayoutInflater.from(this);
        initViewPager();
        // initViewPager only wires the page listener. The adapter is attached after loadChatItems
        // so that getCount already sees itemCount.
        loadChatItems();

        adapter = new GalleryPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * Acts only when the download belongs to the message on the current page, matched by both
     * receiver uid and peer uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.DownloadEvent event) {
        BaseMessage item = chatItems.get(currentPosition);
        if(item == null) {
            return;
        }
        if(item.getReceiverUid() == event.getReceiverUid() && item.getPeerUid() == event.getPeerUid()) {
            if(event.isSuccess() == false) {
                failedItemId = event.getPeerUid();
                Toast.makeText(this, R.string.msg_pic_download_failed, Toast.LENGTH_LONG).show();
            } else {
                failedItemId = -1;
            }
            // Because getItemPosition returns POSITION_NONE, this discards and rebuilds every live
            // page. displayItem2 then shows the new file, or hides the spinner after a failure.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Moves the pager to currentPosition: the launch message's index on the first start, and
        // afterwards the last selected page.
        viewPager.setCurrentItem(currentPosition);
    }

    private class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds
            // all of them instead of keeping their views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Logger.debug("ImageGalleryActivity", "instantiateItem() position=" + position);
            View layout = inflater.inflate(R.layout.item_chat_image_gallery, container, false);
            // This tag is what onPageSelected uses to find the page with findViewWithTag.
            layout.setTag(buildViewTag(position));
            container.addView(layout);

            PhotoView imageView = (PhotoView) layout.findViewById(R.id.image);
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    closeGallery();
                }
            });
            final BaseMessage chatItem = chatItems.get(position);
            String filePath = ChatUtil.buildMediaPath(chatItem.getExtraJson(), false);
            // The small copy is shown first when it exists, so the page is not blank while the
            // large image loads or downloads.
            if (FileUtils.exists(filePath)) {
                ImageLoaderUtils.displayThumbnail("file://" + filePath, imageView);
            }
            // Only the current page loads the large image when it is built. Neighbouring pages
            // built ahead of time get it through onPageSelected when the user swipes to them.
            if (position == viewPager.getCurrentItem()) {
                displayItem2(position, layout);
            }

            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
