/*
 * Lets a user write or edit a rating comment for one netbar: an overall star rating, four
 * sub-ratings, a price, text and up to nine images, then publish it. The form is filled from the
 * NetbarCommentBean in the intent or, when there is none, from loadComment's server fetch.
 * populate skips every field group recorded in editedFields, so a late load never overwrites what
 * the user typed. selectedImages is the shared list behind the image grid; the picker result and
 * populate add to it, and the delete button removes from it. Publishing runs submit's checks, then
 * publishComment uploads images that have no remote URL, gathers all URLs and sends the comment,
 * finishing the activity on success.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.GraphUploadApi;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.picker.PickerIntents;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.ImageUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import uk.co.senab.photoview.PhotoView;

/**
 * Relies on BaseActivity2 for showProgress, dismissProgress, bindUntilEvent and the
 * storage-permission callbacks overridden below.
 */
public class Comment2NetbarActivity extends BaseActivity2 {

    /**
     * Set in onCreateOptionsMenu. It is disabled while a publish runs and re-enabled on every
     * failure so the user can retry; on success it stays disabled because the activity finishes.
     */
    private MenuItem publishItem;

    /**
     * Read from the "id" extra, 0 when absent, and sent as netbar_id both when loading and when
     * publishing.
     */
    private long netbarId;
    private String netbarName;

    /**
     * Made visible by rateListener the first time the overall rating goes from 0 to a non-zero
     * value.
     */
    @BindView(R.id.layout_rate_values)
    protected View rateValues;
    @BindView(R.id.et_price)
    protected EditText etPrice;
    @BindView(R.id.layout_rate_whole)
    protected View layoutRateWhole;
    @BindView(R.id.layout_rate_service)
    protected View layoutRateService;
    @BindView(R.id.layout_rate_environment)
    protected View layoutRateEnvironment;
    @BindView(R.id.layout_rate_hardware)
    protected View layoutRateHardware;
    @BindView(R.id.layout_rate_network)
    protected View layoutRateNetwork;
    @BindView(R.id.post_content)
    protected EditText etPostContent;
    @BindView(R.id.rv_images)
    protected RecyclerView rvImages;
    @BindView(R.id.scroll_container)
    protected ScrollView scrollView;

    /**
     * Created in onCreate before populate can run, since populate and the image callbacks call
     * notifyDataSetChanged on it.
     */
    private ImageAdapter imageAdapter;

    /**
     * Only wholeRate gets a change listener. The other four are read on submit and written by
     * populate, and one edit flag, layout_rate_whole, guards all five.
     */
    private RateHelper wholeRate = new RateHelper();
    private RateHelper serviceRate = new RateHelper();
    private RateHelper environmentRate = new RateHelper();
    private RateHelper hardwareRate = new RateHelper();
    private RateHelper networkRate = new RateHelper();

    /**
     * localPath is set for images picked on the device, and remoteUrl for images from an existing
     * comment or after an upload succeeds. Upload is skipped whenever remoteUrl is non-empty.
     */
    class ImageItem {
        private String localPath;
        private String remoteUrl;
    }

    /**
     * Position i of ImageAdapter shows element i of this list. The reference is final, so holders
     * and callbacks always work on the same list.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * The fields that are edited by user
     */
    private SparseArray<Boolean> editedFields = new SparseArray<>();

    /**
     * Packs the three extras that onCreate reads back. commentBean may be null, and then onCreate
     * loads the existing comment from the server instead.
     */
    public static Intent newIntent(Context context, long netbarId, String netbarName, NetbarCommentBean commentBean) {
        Intent intent = new Intent(context, Comment2NetbarActivity.class);
        intent.putExtra("id", netbarId);
        intent.putExtra("name", netbarName);
        intent.putExtra("bean", commentBean);
        return intent;
    }


    /**
     * Checks run in a fixed order, so at most one toast appears: a zero overall rating blocks
     * first, and the content check runs only if the rating passed. Price and the four sub-ratings
     * are not checked; an empty price and sub-ratings of 0 are sent as they are.
     */
    void submit() {
        boolean focusRequested = false;
        View focusView = null;

        String price = etPrice.getText().toString();
        int avgStar = wholeRate.getRating();
        int serviceStar = serviceRate.getRating();
        int envStar = environmentRate.getRating();
        int configStar = hardwareRate.getRating();
        int speedStar = networkRate.getRating();
        String content = etPostContent.getText().toString();

        /**
         * if not set rate, show error message
         */
        if (avgStar == 0) {
            Toast.makeText(this, R.string.netbar_comment_check_star_tip, Toast.LENGTH_SHORT).show();
            focusRequested = true;
        }

        /**
         * if not input any content, show error message
         */
        if (!focusRequested && (TextUtils.isEmpty(content))) {
            Toast.makeText(this, R.string.netbar_comment_check_content_tip, Toast.LENGTH_SHORT).show();
            focusRequested = true;
            focusView = etPostContent;
        }

        if (focusRequested) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            publishComment(price, avgStar, serviceStar, envStar, configStar, speedStar, content);
        }
    }

    /**
     * Copies a comment into the form one field group at a time and skips each group the user has
     * already changed.
     */
    protected void populate(NetbarCommentBean commentBean) {
        if (!Boolean.TRUE.equals(editedFields.get(R.id.et_price))) {
            // A price of 0 shows as an empty box, while 15 becomes "15"; the cursor is then moved
            // to the end of that text.
            String text = commentBean.getPrice() == 0 ? "" : String.valueOf(commentBean.getPrice());
            etPrice.setText(text);
            etPrice.setSelection(text.length());
        }

        if (!Boolean.TRUE.equals(editedFields.get(R.id.post_content))) {
            etPostContent.setText(commentBean.getContent());
        }

        if (!Boolean.TRUE.equals(editedFields.get(R.id.layout_rate_whole))) {
            wholeRate.setRating(commentBean.getAvgStar());
            serviceRate.setRating(commentBean.getServiceStar());
            environmentRate.setRating(commentBean.getEnvStar());
            hardwareRate.setRating(commentBean.getConfigStar());
            networkRate.setRating(commentBean.getSpeedStar());
        }

        // Remote images are appended after any images already in selectedImages; the list is not
        // cleared first.
        if (!Boolean.TRUE.equals(editedFields.get(R.id.rv_images)) && commentBean.getImg() != null) {
            for (String imgPath : commentBean.getImg()) {
                ImageItem imageItem = new ImageItem();
                imageItem.remoteUrl = imgPath;
                selectedImages.add(imageItem);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Assembles the publish pipeline: uploadImage turns each ImageItem into a URL, reducer gathers
     * the URLs into one list, and sendComment posts the form with that list. onSuccess or onError
     * then closes the progress UI. Field values are passed in rather than read again, so edits
     * made during the request do not change what is sent.
     */
    void publishComment(final String price, final int avgStar, final int serviceStar, final int envStar, final int configStar, final int speedStar, final String content) {
        Function<ImageItem, Observable<String>> uploadImage = new Function<ImageItem, Observable<String>>() {
            @Override
            public Observable<String> apply(final ImageItem imageItem) {
                Observable<String> uploadObservable;
                if (!TextUtils.isEmpty(imageItem.remoteUrl)) {
                    uploadObservable = Observable.just(imageItem.remoteUrl);
                } else {
                    final String rawImgFilePath = imageItem.localPath;
                    // The compressed copy is written beside the original with a _temp suffix, so
                    // /x/a.jpg becomes /x/a.jpg_temp, and that copy is what gets uploaded.
                    final String tempImgFilePath = rawImgFilePath + "_temp";
                    uploadObservable = Single.fromCallable(new Callable<String>() {
                                @Override
                                public String call() {
                                    ImageUtils.compressImageFile(rawImgFilePath, tempImgFilePath, 1280.0F, 720.0F, 1024 / 8);
                                    return tempImgFilePath;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<String, Single<GraphUploadApi.GraphResponse>>() {
                                @Override
                                public Single<GraphUploadApi.GraphResponse> apply(String path) {
                                    return WebHelper.uploadPhoto(path, SessionManager.getImid(), 4).retry(2L);
                                }
                            })
                            .flatMap(new Function<GraphUploadApi.GraphResponse, Single<String>>() {
                                @Override
                                public Single<String> apply(GraphUploadApi.GraphResponse graphResponse) {
                                    // The URL is stored on the item, so a retried publish after a
                                    // later failure reuses it instead of uploading again. Any
                                    // response other than code 0 with data becomes a
                                    // GraphException, which fails the whole chain and ends in
                                    // onError.
                                    if (graphResponse.getCode() == 0 && graphResponse.getData() != null) {
                                        imageItem.remoteUrl = graphResponse.getData().getUrl();
                                        if (TextUtils.isEmpty(imageItem.remoteUrl)) {
                                            imageItem.remoteUrl = "";
                                        }
                                        return Single.just(imageItem.remoteUrl);
                                    }
                                    return Single.error(new GraphUploadApi.GraphException());
                                }
                            })
                            .toObservable();
                }

                return uploadObservable;
            }
        };

        // Adds each URL to the seed list and returns that same list. The seed is a new ArrayList
        // built on each publishComment call, so URLs never carry over between attempts.
        BiFunction<ArrayList<String>, String, ArrayList<String>> reducer = new BiFunction<ArrayList<String>, String, ArrayList<String>>() {
            @Override
            public ArrayList<String> apply(ArrayList<String> list, String s) {
                list.add(s);
                return list;
            }
        };

        Function<ArrayList<String>, Single<GenericsBeans.BaseResponse<NetbarCommentBean>>> sendComment = new Function<ArrayList<String>, Single<GenericsBeans.BaseResponse<NetbarCommentBean>>>() {
            @Override
            public Single<GenericsBeans.BaseResponse<NetbarCommentBean>> apply(ArrayList<String> urls) {
                // These keys and value types make up the request body: the ratings go as Integer
                // objects and the price as the raw text of etPrice.
                WebParamsBuilder webParamsBuilder = new WebParamsBuilder();
                webParamsBuilder.put("netbar_id", Long.valueOf(netbarId));
                webParamsBuilder.put("content", (Object) content);
                webParamsBuilder.put("avg_star", (Object) Integer.valueOf(avgStar));
                webParamsBuilder.put("service_star", (Object) Integer.valueOf(serviceStar));
                webParamsBuilder.put("env_star", (Object) Integer.valueOf(envStar));
                webParamsBuilder.put("config_star", (Object) Integer.valueOf(configStar));
                webParamsBuilder.put("speed_star", (Object) Integer.valueOf(speedStar));
                webParamsBuilder.put("price", (Object) price);
                webParamsBuilder.put("img", urls);

                return WebHelper.addNetbarComments(webParamsBuilder.buildParams());
            }
        };

        Consumer<GenericsBeans.BaseResponse<NetbarCommentBean>> onSuccess = new Consumer<GenericsBeans.BaseResponse<NetbarCommentBean>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<NetbarCommentBean> baseResponse) {
                Comment2NetbarActivity.this.dismissProgress();
                // Only status 0 with a non-null bean counts as success. Any other response
                // re-enables publishing and shows the server's error, or the generic failure text
                // as a fallback.
                if (baseResponse.getStatus() == 0 && baseResponse.getData() != null) {
                    EventBus.getDefault().post(baseResponse.getData());
                    Toast.makeText(Comment2NetbarActivity.this, R.string.netbar_comment_success, Toast.LENGTH_SHORT).show();
                    Comment2NetbarActivity.this.finish();
                } else {
                    publishItem.setEnabled(true);
                    String msg = ResponseBeans.error(baseResponse, getString(R.string.netbar_comment_failed));
                    Toast.makeText(Comment2NetbarActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Network errors and failed image uploads both get the same generic message.
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Comment2NetbarActivity.this.dismissProgress();
                publishItem.setEnabled(true);
                Toast.makeText(Comment2NetbarActivity.this, R.string.netbar_comment_failed, Toast.LENGTH_SHORT).show();
            }
        };

        // Disabled before the request starts so repeated taps cannot start a second publish.
        // Results arrive on the main thread and are dropped once the activity reaches DESTROY.
        publishItem.setEnabled(false);
        showProgress(R.string.wait_please);

        /* upload the images one by one, collect their urls, then send the comment */
        Observable.fromIterable(selectedImages)
                .concatMap(uploadImage)
                .reduce(new ArrayList<String>(), reducer)
                .flatMap(sendComment)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GenericsBeans.BaseResponse<NetbarCommentBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * Fetches the existing comment for netbarId and passes it to populate. A non-zero status or
     * missing data leaves the form untouched, just as an error does.
     */
    void loadComment() {
        Consumer<GenericsBeans.BaseResponse<NetbarCommentBean>> onSuccess = new Consumer<GenericsBeans.BaseResponse<NetbarCommentBean>>() {
            @Override
            public void accept(GenericsBeans.BaseResponse<NetbarCommentBean> response) {
                if (response.getStatus() == 0 && response.getData() != null) {
                    populate(response.getData());
                }
            }
        };

        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                /* a failed load leaves the form empty */
            }
        };

        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("netbar_id", Long.valueOf(netbarId));
        WebHelper.getMyNetbarComment(builder.buildParams())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GenericsBeans.BaseResponse<NetbarCommentBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(onSuccess, onError);
    }

    /**
     * The trailing grid cell. Tapping it starts a storage-permission request through
     * CommentStoragePermissionHelper instead of opening the picker directly.
     */
    class AddImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AddImageHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void bind() {
            /* the add cell has nothing to bind */
        }

        @Override
        public void onClick(View v) {
            CommentStoragePermissionHelper.requestStoragePermission(Comment2NetbarActivity.this);
        }
    }

    /**
     * item keeps the ImageItem last bound, so a delete removes the entry this recycled cell is
     * showing now.
     */
    class ImageSelectedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        PhotoView image;

        private ImageItem item;

        public ImageSelectedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ImageItem imageItem) {
            this.item = imageItem;
            // A local file takes priority over a remote URL, and an item with neither loads
            // nothing.
            if (!TextUtils.isEmpty(imageItem.localPath)) {
                ImageLoader2.loadDefault(Comment2NetbarActivity.this, imageItem.localPath, image);
            } else if (!TextUtils.isEmpty(imageItem.remoteUrl)) {
                ImageLoader2.loadDefault(Comment2NetbarActivity.this, imageItem.remoteUrl, image);
            }
        }

        @OnClick(R.id.btn_del)
        void onDelClick() {
            // Removes by item reference, then refreshes the whole grid, which brings the add cell
            // back when the count drops below nine.
            selectedImages.remove(item);
            imageAdapter.notifyDataSetChanged();
        }
    }

    class ImageAdapter extends RecyclerView.Adapter {
        private int imageType = 1;
        private int addType = 2;

        @Override
        public int getItemViewType(int position) {
            // Positions inside the list are images; the single position past its end is the add
            // cell.
            return position < selectedImages.size() ? imageType : addType;
        }

        @Override
        public int getItemCount() {
            // 0 images give 1 cell (add only), 8 give 9 cells with the add cell last, and 9 give 9
            // image cells with no add cell; that is how the nine-image limit shows.
            return Math.min(selectedImages.size() + 1, 9);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == imageType) {
                ((ImageSelectedHolder) holder).bind(selectedImages.get(position));
            } else {
                ((AddImageHolder) holder).bind();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(Comment2NetbarActivity.this);
            RecyclerView.ViewHolder viewHolder;
            if (viewType == imageType) {
                View view = inflater.inflate(R.layout.item_create_post_image, parent, false);
                sizeImageCell(view);
                viewHolder = new ImageSelectedHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_comment_netbar_add, parent, false);
                sizeImageCell(view);
                viewHolder = new AddImageHolder(view);
            }

            return viewHolder;
        }
    }

    /**
     * Sets the cell height to a quarter of the grid width after 30dp is taken off, to match the
     * four columns. A 1080px grid where 30dp is 90px gives (1080 - 90) / 4 = 247px. It reads the
     * measured width, so it depends on rvImages having been measured.
     */
    void sizeImageCell(View image) {

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height = (rvImages.getMeasuredWidth() - DensityUtils.dpToPx(this, 30.0F)) / 4;
        image.setLayoutParams(layoutParams);
    }

    /**
     * Asks the picker only for the free slots: with 3 images selected, 6 more are allowed. Request
     * code 1 is matched in onActivityResult.
     */
    protected void pickImages() {
        Intent intent = PickerIntents.createPickIntent(this, 9 - selectedImages.size());
        startActivityForResult(intent, 1);
    }

    /**
     * Denied and never-ask both end in the same toast, and no image is picked.
     */
    void onWriteStorageDenied() {
        Toast.makeText(this, R.string.send_pic_no_permission_write_external_storage, Toast.LENGTH_SHORT).show();
    }

    void onWriteStorageNeverAsk() {
        Toast.makeText(this, R.string.send_pic_no_permission_write_external_storage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the picker request with RESULT_OK. Picked paths are added as local images
        // and the image group is marked as edited, so a later populate will not add remote images
        // on top of them.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("PICK_PATH");
            for (String pickPath : paths) {
                ImageItem item = new ImageItem();
                item.localPath = pickPath;
                this.selectedImages.add(item);
            }
            this.imageAdapter.notifyDataSetChanged();
            editedFields.put(R.id.rv_images, true);
        }
    }

    /**
     * Marks the ratings as edited. Because it detaches after its first call, rateValues is
     * revealed only if that first change comes from 0.
     */
    RateHelper.OnRateChangeListener rateListener = new RateHelper.OnRateChangeListener() {
        @Override
        public void onRateChanged(RateHelper helper, int oldRate, int newRate) {
            if (helper == wholeRate) {
                if (oldRate == 0 && newRate != 0) {
                    rateValues.setVisibility(View.VISIBLE);
                }

                editedFields.put(R.id.layout_rate_whole, true);
            }

            /**
             * The listener will be remove when it is called once.
             */
            helper.setOnRateChangeListener(null);
        }
    };

    /**
     * One watcher serves both text boxes. afterTextChanged tells them apart by comparing the
     * Editable with each box's current text, records the first edit, then detaches from that box.
     */
    final TextWatcher editWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == etPrice.getText()) {
                editedFields.put(R.id.et_price, true);
                etPrice.removeTextChangedListener(this);
            } else if (s == etPostContent.getText()) {
                editedFields.put(R.id.post_content, true);
                etPostContent.removeTextChangedListener(this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         /* get intent parameter */
        this.netbarId = getIntent().getLongExtra("id", 0);
        this.netbarName = getIntent().getStringExtra("name");
        NetbarCommentBean commentBean = (NetbarCommentBean) getIntent().getSerializableExtra("bean");

        setContentView(R.layout.activity_comment_netbar);
        setTitle(netbarName);

        imageAdapter = new ImageAdapter();
        rvImages.setNestedScrollingEnabled(false);
        rvImages.setAdapter(imageAdapter);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));

        /**
         * bind the rate helpers to their views
         */
        wholeRate.setup(layoutRateWhole, R.string.whole_rate_title, R.drawable.star_big_red, R.drawable.star_big);
        serviceRate.setup(layoutRateService, R.string.service_rate_title, R.drawable.star_middle_red, R.drawable.star_middle);
        environmentRate.setup(layoutRateEnvironment, R.string.env_rate_title, R.drawable.star_middle_red, R.drawable.star_middle);
        hardwareRate.setup(layoutRateHardware, R.string.hardware_rate_title, R.drawable.star_middle_red, R.drawable.star_middle);
        networkRate.setup(layoutRateNetwork, R.string.network_rate_title, R.drawable.star_middle_red, R.drawable.star_middle);

        /**
         * init ratings
         */
        wholeRate.setRating(0);
        serviceRate.setRating(0);
        environmentRate.setRating(0);
        hardwareRate.setRating(0);
        networkRate.setRating(0);

        // The ratings were zeroed above before rateListener is attached, so that reset never
        // counts as a user edit.
        wholeRate.setOnRateChangeListener(rateListener);
        etPrice.addTextChangedListener(editWatcher);
        etPostContent.addTextChangedListener(editWatcher);

        // A touch on the content box asks its parent not to intercept, so the box can scroll its
        // own text; a touch on the scroll view allows intercepting again. Both return false, so
        // normal touch handling continues.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPostContent.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        etPostContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etPostContent.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // A bean from the intent saves a server round trip; without one, the comment is fetched.
        if (commentBean != null) {
            populate(commentBean);
        } else {
            loadComment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comment_netbar, menu);

        publishItem = menu.findItem(R.id.menu_publish);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int itemId = item.getItemId();

        if (itemId == R.id.menu_publish) {
            submit();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Forwards grant results to CommentStoragePermissionHelper, which answers the request started
     * from AddImageHolder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CommentStoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
