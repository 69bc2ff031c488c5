package com.ixtevo.ff.ui;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChatInputEditText;
import com.ixtevo.ff.chat.ui.EmojiPanel;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.ui.resizeLayout.OnKeyboardShowListener;
import com.ixtevo.ff.ui.resizeLayout.ResizeRelativeLayout;

import java.util.ArrayList;

/**
 * Manages the reply input bar. The soft keyboard, the emoji panel and the image panel share the
 * space below the bar, and the window's soft-input mode is switched so that swapping between them
 * does not resize the content.
 */
class ReplyInputImp {
  private final static String TAG = ReplyInputImp.class.getSimpleName();
  protected Activity activity;
  protected ResizeRelativeLayout resizeLayout;
  protected View scrollView;
  protected Refreshable callback;
  private Handler handler;
  @BindView(R.id.layout_input)
  View layoutInput;
  @BindView(R.id.et_reply)
  ChatInputEditText etReply;
  @BindView(R.id.tv_publish)
  TextView tvPublish;
  @BindView(R.id.layout_cover)
  View layoutCover;
  @BindView(R.id.btn_image)
  ImageButton mImageBtn;
  @BindView(R.id.iv_image)
  ImageView ivImage;
  @BindView(R.id.ib_remove)
  ImageButton ibRemove;
  @BindView(R.id.ib_add)
  ImageButton ibAdd;
  @BindView(R.id.layout_image)
  RelativeLayout mImagelayout;
  @BindView(R.id.tv_image_count)
  TextView tvImageCount;
  @BindView(R.id.grid_smiley)
  LinearLayout mEmotionGridLayout;
  @BindView(R.id.btn_emoji)
  ImageButton mEmojiBtn;
  private EmojiPanel emotionHelper;
  private InputMethodManager inputMethodManager;
  private View anchorView;
  private int anchorBottom;
  private String imagePath;

  public ReplyInputImp(Activity activity, ResizeRelativeLayout layout, View scrollView,
      Refreshable callback) {
    this.activity = activity;
    this.resizeLayout = layout;
    this.scrollView = scrollView;
    this.callback = callback;
    // The listener is attached before binding, but it only reaches bound views through a posted
    // runnable, so it does not touch them before they exist.
    layout.setOnKeyboardShowListener(keyboardListener);
    ButterKnife.bind(this, layout);
    // The handler is created on the constructing thread, which is the thread the posted scroll and
    // hide runnables run on.
    handler = new Handler();

    etReply.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updatePublishState();
      }
    });
    etReply.setKeyboardBackListener(new ChatInputEditText.OnKeyboardBackListener() {

      @Override
      public boolean onKeyboardBack() {
        return hideInput();
      }
    });
    // This needs etReply and mEmotionGridLayout, so it must come after ButterKnife.bind.
    initEmotionHelper();
    inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
  }

  private void setEmotionPanelVisible(int visibility) {
    mEmotionGridLayout.setVisibility(visibility);
    if (visibility == View.VISIBLE) {
      mEmojiBtn.setImageResource(R.drawable.post_add_emoji_pressed);
    } else {
      mEmojiBtn.setImageResource(R.drawable.post_add_emoji_normal);
    }
  }

  private void setImagePanelVisible(int visibility) {
    mImagelayout.setVisibility(visibility);
    if (visibility == View.VISIBLE) {
      mImageBtn.setImageResource(R.drawable.post_add_image_pressed);
    } else {
      mImageBtn.setImageResource(R.drawable.post_add_image_normal);
    }
  }

  private void refreshImagePreview() {
    if (TextUtils.isEmpty(imagePath)) {
      ivImage.setVisibility(View.GONE);
      ibRemove.setVisibility(View.GONE);
      ibAdd.setVisibility(View.VISIBLE);

      tvImageCount.setVisibility(View.GONE);
    } else {
      ivImage.setVisibility(View.VISIBLE);
      ibRemove.setVisibility(View.VISIBLE);
      ibAdd.setVisibility(View.GONE);
      tvImageCount.setVisibility(View.VISIBLE);
      ImageLoader2.loadImage(activity, imagePath, ivImage);
    }
    updatePublishState();
  }

  private void updatePublishState() {
    // Publishing is enabled when there is either text or an image. An empty text with an image
    // attached still counts as valid.
    boolean inputValid = etReply.getText().length() > 0
        || !TextUtils.isEmpty(imagePath);
    tvPublish.setEnabled(inputValid);
  }

  @OnClick(R.id.layout_cover)
  void onCoverClick() {
    hideInput();
  }

  /**
   * Returns whether the cover was visible beforehand, so the back key counts as handled only if
   * something was actually dismissed. The callback refresh runs on every call, even when nothing
   * was showing.
   */
  private boolean hideInput() {
    if (callback != null) {
      callback.refresh();
    }
    boolean visible = layoutCover.getVisibility() == View.VISIBLE;
    layoutCover.setVisibility(View.GONE);
    setEmotionPanelVisible(View.GONE);
    setImagePanelVisible(View.GONE);
    inputMethodManager.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
    // Returns to resize mode after a panel has been closed, so the content shrinks again for the
    // keyboard.
    setAdjustResize();
    return visible;
  }

  private void setAdjustResize() {
    Logger.debug(TAG, "setInputAdjustResize");
    activity.getWindow()  //设置内容区域大小受输入法的影响
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  private void setAdjustPan() {
    Logger.debug(TAG, "setInputAdjustPan");
    activity.getWindow()  //设置键盘不占用空间
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @OnClick(R.id.btn_emoji)
  void onEmojiClick() {
    toggleEmotionPanel();
  }

  private void initEmotionHelper() {
    emotionHelper = new EmojiPanel(mEmotionGridLayout);
    ArrayList<Integer> types = new ArrayList<>();
    // The type list passed to EmojiPanel.setup holds 1 and 2.
    types.add(1);
    types.add(2);
    emotionHelper.setup(activity, etReply, types);
  }

  private void toggleEmotionPanel() {
    // A height of 0 means the keyboard height is not known yet. In that case the panel keeps its
    // layout height and the window mode is left unchanged.
    int keyboardHeight = this.resizeLayout.getKeyboardHeight();
    if (keyboardHeight != 0) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmotionGridLayout.getLayoutParams();
      // Giving the panel the keyboard's height makes the panel and keyboard swap without the
      // content jumping. Pan mode is set so that hiding the keyboard does not resize the layout.
      layoutParams.height = keyboardHeight;
      mEmotionGridLayout.setLayoutParams(layoutParams);
      setAdjustPan();
    }
    if (mEmotionGridLayout.getVisibility() != View.VISIBLE) {
      setEmotionPanelVisible(View.VISIBLE);
      setImagePanelVisible(View.GONE);
      inputMethodManager.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
    } else {
      inputMethodManager.showSoftInput(etReply, 0);
      // Back in keyboard mode, resize is restored so the keyboard pushes the content up again.
      setAdjustResize();
      setEmotionPanelVisible(View.GONE);
    }
  }

  @OnClick(R.id.btn_image)
  void onImageClick() {
    toggleImagePanel();
  }

  private void toggleImagePanel() {
    // The same keyboard-height sizing is applied to the image panel as to the emoji panel.
    int keyboardHeight = this.resizeLayout.getKeyboardHeight();
    if (keyboardHeight != 0) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImagelayout.getLayoutParams();
      layoutParams.height = keyboardHeight;
      mImagelayout.setLayoutParams(layoutParams);
      setAdjustPan();
    }
    if (mImagelayout.getVisibility() != View.VISIBLE) {
      setEmotionPanelVisible(View.GONE);
      setImagePanelVisible(View.VISIBLE);
      inputMethodManager.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
    } else {
      inputMethodManager.showSoftInput(etReply, 0);
      setAdjustResize();
      setImagePanelVisible(View.GONE);
    }
  }

  @OnClick(R.id.ib_remove)
  void onRemoveClick() {
    this.imagePath = null;
    refreshImagePreview();
  }

  @OnClick(R.id.ib_add)
  void onAddClick() {
    // Picking an image is only possible from a PostBaseActivity. From any other activity this
    // click does nothing.
    if (activity instanceof PostBaseActivity) {
      PostBasePermissions.requestStorage((PostBaseActivity) activity);
    }
  }

  public String getImagePath() {
    return this.imagePath;
  }

  /**
   * The anchor view may be null, in which case no scrolling is scheduled. The anchor's bottom edge
   * is recorded now, in screen coordinates.
   */
  void showReply(View postiony, View focusView) {
    this.anchorView = postiony;
    if (this.anchorView != null) {
      int[] location = new int[2];
      this.anchorView.getLocationOnScreen(location);
      this.anchorBottom = location[1] + this.anchorView.getMeasuredHeight();
      Log.d(TAG, String.format("postiony %d", this.anchorBottom));
      // The 400 ms delay gives the keyboard time to appear and the layout time to settle before
      // the input bar's position is measured.
      handler.postDelayed(this.scrollRunnable, 400);
    }
    layoutCover.setVisibility(View.VISIBLE);
    if (focusView == etReply) {
      setEmotionPanelVisible(View.GONE);
      setImagePanelVisible(View.GONE);
      etReply.requestFocus();
      inputMethodManager.showSoftInput(etReply, 0);
    }
    refreshImagePreview();
  }

  public void setImagePath(String path) {
    this.imagePath = path;
    refreshImagePreview();
  }

  private OnKeyboardShowListener keyboardListener = new OnKeyboardShowListener() {
    @Override
    public void onKeyboardHeightChanged() {
      // Posting the hide step defers it until the current layout pass is finished, so a panel does
      // not stay under the keyboard.
      handler.post(hidePanelsRunnable);
    }

    @Override
    public void onKeyboardHidden() {
    }
  };
  // Scrolls the content so the input bar lines up with the bottom of the anchor view
  private Runnable scrollRunnable = new Runnable() {
    @Override
    public void run() {
      int[] location = new int[2];
      layoutInput.getLocationOnScreen(location);
      Log.d(TAG, String.format("layout %d", location[1]));
      // Offsets of 10 dp or less are ignored to avoid tiny scroll jitters. For example, with an
      // anchor bottom of 900 and the bar at 1200, the content scrolls by -300.
      if (Math.abs(anchorBottom - location[1]) > DensityUtils.dpToPx(activity, 10.0F)) {
        scrollView.scrollBy(0, anchorBottom - location[1]);
        Log.d(TAG, String.format("scroll by %d", anchorBottom - location[1]));
      }
    }
  };
  private Runnable hidePanelsRunnable = new Runnable() {
    @Override
    public void run() {
      setEmotionPanelVisible(View.GONE);
      setImagePanelVisible(View.GONE);
    }
  };

  /**
   * Consumes the back key only while the cover is showing and hideInput reports that it dismissed
   * something.
   */
  public boolean handleBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK
        && layoutCover.getVisibility() == View.VISIBLE) {
      return this.hideInput();
    }
    return false;
  }

  public boolean isCoverVisible() {
    return this.layoutCover.getVisibility() == View.VISIBLE;
  }
}
