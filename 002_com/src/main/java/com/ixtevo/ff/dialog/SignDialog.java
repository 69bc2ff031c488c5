/*
 * Daily sign-in dialog that shows a three-column grid of reward days followed by a full-width
 * rules cell, and a single action button. The button's meaning is held in chestState. It signs in
 * (0), closes the dialog (1) or opens the returned URL (2). Sign data comes from newInstance or,
 * on a SignChecker.SignEvent, from the SignChecker singleton. A successful sign request updates
 * the day count, redraws the grid, and either shows a toast or plays a three-stage chest animation
 * chained through listeners. Each dismissal records the data's time string under "checkin_cancel"
 * in both storages.
 */
package com.ixtevo.ff.dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CheckSignBeans;
import com.ixtevo.ff.data.api.model.SignBeans;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.ui.BrowserNoTitleActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SignDialog extends BaseDialog {


    //按钮状态 0:签到 1:关闭窗口 2:跳转到url
    int chestState = 0;

    /**
     * Indexed by the reward type stored in signData.getList(). The 13 entries cover types 0 to 12,
     * and onBindViewHolder maps any other type to entry 0.
     */
    final int[] rewardImages = new int[]{
            R.drawable.sign_reward_copper,
            R.drawable.sign_reward_1,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_2,
            R.drawable.sign_reward_copper,
            R.drawable.sign_reward_silver,
            R.drawable.sign_reward_gold};


    /**
     * Indexed by the type in the sign response. The only non-zero entries are at 2, 5, 6 and 8,
     * the same set as openableTypes in requestSign, so a chest is only shown with a real drawable.
     */
    final int[] rewardOpenImages = new int[]{0, 0, R.drawable.sign_reward_open2, 0, 0, R.drawable.sign_reward_open5, R.drawable.sign_reward_open6, 0, R.drawable.sign_reward_open8};
    /**
     * Loaded in onCreateView and indexed by the same clamped type as rewardImages, so the string
     * array needs at least 13 entries.
     */
    String[] rewardNames;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sign_in_btn)
    ImageButton signInBtn;
    @BindView(R.id.img_chest)
    ImageView imgChest;


    /**
     * Can be null, in which case refreshChestState dismisses the dialog and the adapter shows only
     * the rules cell.
     */
    CheckSignBeans.Data signData;
    SignAdapter adapter;


    //签到返回的跳转链接
    String url;


    /**
     * The data is stored on the instance through the setter; no Bundle arguments are used.
     */
    public static SignDialog newInstance(CheckSignBeans.Data data) {
        SignDialog f = new SignDialog();
        f.setSignData(data);
        return f;
    }

    /**
     * Resets the view to the closed box and starts the first stage. The chain runs as follows: the
     * end of stage 1 sets stage 2, the end of stage 2 swaps in the reward image and sets stage 3,
     * and the end of stage 3 shows the toast.
     */
    private void showRewardChest(int rewardRes, String rewardName) {
        imgChest.setVisibility(View.VISIBLE);
        imgChest.setImageResource(R.drawable.sign_box);
        Animation anim_box1 = AnimationUtils.loadAnimation(getActivity(), R.anim.reward_box_anim1);
        Animation anim_box2 = AnimationUtils.loadAnimation(getActivity(), R.anim.reward_box_anim2);
        Animation anim_box3 = AnimationUtils.loadAnimation(getActivity(), R.anim.reward_box_anim3);
        imgChest.startAnimation(anim_box1);
        anim_box1.setAnimationListener(new ChainAnimationListener(imgChest, anim_box2));
        anim_box2.setAnimationListener(new ChestRevealListener(imgChest, rewardRes, anim_box3));
        anim_box3.setAnimationListener(new RewardToastListener(rewardName));
    }

    /**
     * Null or empty text shows nothing.
     */
    private void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(getActivity(), toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then calls the sign API. Results are handled on the
     * main thread, and the subscription is dropped when the fragment reaches DESTROY.
     */
    private void requestSign() {
        showProgress(R.string.wait_please, false);
        Consumer<SignBeans.Response> onSuccess = new Consumer<SignBeans.Response>() {
            @Override
            public void accept(final SignBeans.Response r) throws Exception {
                dismissProgress();
                // Success means a status of 0 with a data body; anything else falls to the failure
                // toast.
                if (r.getStatus() == 0 && r.getData() != null) {
                    int days = r.getData().getDays();
                    // A returned day count of 0 is treated as a failed sign-in.
                    if (days == 0) {
                        showSignFailed();
                        return;
                    }

                    chestState = 1;
                    signData.setSign(true);
                    // If the server returns the day count already held, no new day was earned: the
                    // user gets the "already signed" toast and a close button, with no animation
                    // and no grid change.
                    if (days == signData.getDays()) {
                        showAlreadySigned();
                        signInBtn.setBackgroundResource(R.drawable.sign_in_btn_close_normal);
                        return;
                    }

                    signData.setDays(days);
                    adapter.notifyDataSetChanged();
                    //奖励在10到12之间且类型有对应图片时打开宝箱
                    int[] rewards = signData.getList();
                    // Arrays.binarySearch needs this array to stay sorted in ascending order.
                    int[] openableTypes = new int[]{2, 5, 6, 8};
                    String toast = r.getData().getName();
                    // days is a 1-based count, so rewards[days - 1] is today's reward type.
                    // Example: with days 3 and rewards[2] = 11, response type 5 plays the chest
                    // with rewardOpenImages[5]. Response type 4 shows only the toast, as does any
                    // reward type outside 10 to 12.
                    if (rewards != null && days > 0 && days <= rewards.length) {
                        if (rewards[days > 0 ? days - 1 : days] < 10 || rewards[days > 0 ? days-1 : days] > 12 || Arrays.binarySearch(openableTypes, r.getData().getType()) < 0) {
                            showToast(toast);
                        } else {
                            showRewardChest(rewardOpenImages[r.getData().getType()], toast);
                        }
                    } else {
                        showToast(toast);
                    }


                    // A non-empty URL turns the button into a link (state 2); otherwise chestState
                    // stays at 1 and the button closes the dialog.
                    if (!TextUtils.isEmpty(r.getData().getUrl())) {
                        //状态为跳转到url按钮
                        chestState = 2;
                        url = r.getData().getUrl();
                        signInBtn.setBackgroundResource(R.drawable.sign_in_btn_url_normal);
                    } else {
                        //状态为关闭窗口按钮
                        signInBtn.setBackgroundResource(R.drawable.sign_in_btn_close_normal);
                    }


                } else {
                    showSignFailed();
                }
            }


        };


        // Any error from the request shows the failure toast and hides the progress dialog.
        Consumer<Object> onException = new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                showSignFailed();
                dismissProgress();
            }
        };
        WebHelper.signIn()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(onSuccess, onException);
    }


    private void showSignFailed() {
        Toast.makeText(getActivity(), R.string.sign_fail, Toast.LENGTH_LONG).show();
    }

    private void showAlreadySigned() {
        Toast.makeText(getActivity(), R.string.already_signed, Toast.LENGTH_LONG).show();
    }


    /**
     * Uses three columns. The span lookup gives each reward cell one column and the trailing rules
     * cell all three.
     */
    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SignAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.spanSizeFor(position);
            }
        });
    }

    /**
     * With no data, the dismiss is posted so it runs after the current call, such as onCreateView,
     * returns. Otherwise the button follows the sign flag. After 300 ms, the list scrolls to
     * position days, which is the first unclaimed day; for example, days 4 scrolls to the fifth
     * cell.
     */
    private void refreshChestState() {
        if (signData == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        } else {
            chestState = signData.getSign() ? 1 : 0;
            signInBtn.setBackgroundResource(signData.getSign() ? R.drawable.sign_in_btn_close_normal : R.drawable.sign_in_btn_normal);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checked because the fields may have changed by the time the delayed task
                    // runs.
                    if (signData != null && recyclerView != null) {
                        recyclerView.scrollToPosition(signData.getDays());
                    }
                }
            }, 300);
        }
    }


    public void setSignData(CheckSignBeans.Data signData) {
        this.signData = signData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the style in onCreate, before the dialog and its view are built.
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Binding comes first because setupRecyclerView and refreshChestState
        // use the bound views, and rewardNames must be loaded before the adapter binds reward
        // cells. The EventBus registration is undone in onDestroyView.
        View view = inflater.inflate(R.layout.dialog_sign, container, false);
        ButterKnife.bind(this, view);
        rewardNames = getResources().getStringArray(R.array.sign_rewards);
        setupRecyclerView();
        refreshChestState();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Runs on every dismissal, whether after signing, via the close button or when there is no
     * data. It stores the time string before super clears the shown flag.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (signData != null) {
            OwnerStorage.putString("checkin_cancel", signData.getTimeStr());
            PublicStorage.putString("checkin_cancel", signData.getTimeStr());
        }
        super.onDismiss(dialog);
    }

    /**
     * Replaces signData with the singleton's copy. refreshChestState may dismiss the dialog if
     * that copy is null, and the grid is redrawn either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignChecker.SignEvent event) {
        signData = SignChecker.getInstance().getSignData();
        refreshChestState();
        adapter.notifyDataSetChanged();
    }

    /**
     * State 1 just closes. States 0 and 2 require a logged-in user with a bound mobile number.
     * Without login, the login screen opens and the dialog stays up.
     */
    @OnClick(R.id.sign_in_btn)
    public void onSignInBtnClick() {
        if (chestState == 1) {
            //关闭窗口状态
            dismiss();
        } else {
            //签到或者跳转url状态
            if (SessionManager.isLoggedIn()) {
                // An empty mobile number opens the bind-phone dialog instead, which requires the
                // host activity to be a BaseActivity.
                if (TextUtils.isEmpty(SessionManager.getOwnerProfile().getMobile())) {
                    ((BaseActivity) getActivity()).showBindPhoneDialog();
                } else {
                    if (chestState == 0) {
                        requestSign();
                    } else if (chestState == 2) {
                        // Opens the saved URL with mode 2 and closes this dialog.
                        BrowserNoTitleActivity.start(getActivity(), url, 2);
                        dismiss();
                    }
                }
            } else {
                startActivity(LoginActivity.createIntent(getActivity(), null, false));
            }

        }

    }

    @OnClick(R.id.sign_in_close)
    public void onSignInCloseClick() {
        dismiss();
    }

    /**
     * 上一个动画结束后，给宝箱设置下一个动画
     */
    class ChainAnimationListener implements Animation.AnimationListener {
        ImageView chestImage;
        Animation nextAnimation;


        public ChainAnimationListener(ImageView chestImage, Animation nextAnimation) {
            this.chestImage = chestImage;
            this.nextAnimation = nextAnimation;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            chestImage.setAnimation(nextAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * 掀开宝箱，替换为奖励图片并设置下一个动画
     */
    class ChestRevealListener implements Animation.AnimationListener {
        ImageView chestImage;
        int imageResId;
        Animation nextAnimation;

        public ChestRevealListener(ImageView chestImage, int imageResId, Animation nextAnimation) {
            this.chestImage = chestImage;
            this.imageResId = imageResId;
            this.nextAnimation = nextAnimation;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Swaps the box for the reward image and sets the top margin to about 40% of the
            // dialog's root view height. Example: a 1000 px root gives (int) 399.999996 = 399 px.
            chestImage.setImageResource(imageResId);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chestImage.getLayoutParams();
            params.setMargins(0,(int)(getView().getMeasuredHeight()*0.399999996),0,0);
            chestImage.setLayoutParams(params);
            chestImage.setAnimation(nextAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * The last stage: it shows the reward name from the sign response once the chest animation
     * ends.
     */
    class RewardToastListener implements Animation.AnimationListener {
        String message;

        RewardToastListener(String message) {
            this.message = message;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showToast(message);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * Builds one cell per entry of signData.getList() plus a final rules cell. For example, a
     * 7-entry list gives 8 items, with positions 0 to 6 as rewards and 7 as the rules cell.
     */
    class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected final Activity activity;
        protected final LayoutInflater inflater;

        final int viewTypeReward = 1;
        final int viewTypeDescription = 2;


        public SignAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(this.activity);
        }

        /**
         * Used by the grid's span lookup: reward cells take one of the three columns, and the last
         * item takes the full row.
         */
        public int spanSizeFor(int position) {
            return position < getItemCount() - 1 ? 1 : 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeReward) {
                return new RewardHolder(inflater.inflate(R.layout.item_sign_reward, parent, false));
            } else {
                return new DescriptionHolder(inflater.inflate(R.layout.item_sign_description, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            if (holder1 instanceof RewardHolder) {
                RewardHolder holder = (RewardHolder) holder1;
                // The list is not null here, because a null list makes getItemCount return 1, and
                // then position 0 is the rules cell.
                int r = signData.getList()[position];
                // Types outside 0 to 12 fall back to type 0 for both the image and the name.
                r = r < 0 || r >= rewardImages.length ? 0 : r;
                holder.image.setImageResource(rewardImages[r]);
                holder.tvReward.setText(rewardNames[r]);

                // Shows the opened marker for claimed days only: with days 3, positions 0, 1 and 2
                // get it.
                if (position > signData.getDays() - 1) {
                    holder.ivOpen.setVisibility(View.GONE);
                } else {
                    holder.ivOpen.setVisibility(View.VISIBLE);
                }
                // The day label is 1-based, so position 0 reads as day 1.
                holder.tvDay.setText(getString(R.string.sign_day_format, position + 1));

            } else if (holder1 instanceof DescriptionHolder) {
                DescriptionHolder holder = (DescriptionHolder) holder1;
                holder.descriptionTitle.setText(R.string.sign_description_title);

                // Falls back to the built-in rules text when there is no data or the server rules
                // are empty.
                if (signData == null || TextUtils.isEmpty(signData.getRules())) {
                    holder.descriptionContent.setText(R.string.sign_description_content);
                } else {
                    holder.descriptionContent.setText(signData.getRules());
                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            return position < getItemCount() - 1 ? viewTypeReward : viewTypeDescription;
        }

        @Override
        public int getItemCount() {
            // With no data or no list, the grid holds only the rules cell.
            if (signData == null || signData.getList() == null) {
                return 1;
            }

            return signData.getList().length + 1;
        }

        class RewardHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.iv_open)
            ImageView ivOpen;
            @BindView(R.id.tv_day)
            TextView tvDay;
            @BindView(R.id.tv_reward)
            TextView tvReward;

            RewardHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }


        }

        class DescriptionHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.description_title)
            TextView descriptionTitle;
            @BindView(R.id.description_content)
            TextView descriptionContent;

            DescriptionHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
