/*
 * Shows the detail of one match: start time, duration, skill level and game mode, with the two
 * teams drawn into the upper and lower halves. onCreate reads the account and match id from the
 * intent, builds a MatchSideHelper for each half, then requests the match. The reply either fills
 * the page and hides the tip text, or puts an error message in the tip. The share menu item
 * renders the scroll content into a bitmap and hands it to the share dialog, but only once the tip
 * is hidden.
 */
package com.ixtevo.ff.ui.dota2;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.dota2.Dota2MatchBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.share.SharePicDialog;
import com.ixtevo.ff.ui.BaseActivity2;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class Dota2MatchActivity extends BaseActivity2 {
  public static Intent createIntent(Context context, String account, String matchId) {
    Intent intent = new Intent(context, Dota2MatchActivity.class);
    intent.putExtra("account", account);
    intent.putExtra("match", matchId);
    return intent;
  }

  @BindView(R.id.content)
  ScrollView content;

  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_duration)
  TextView tvDuration;
  @BindView(R.id.tv_level)
  TextView tvLevel;
  @BindView(R.id.tv_mode)
  TextView tvMode;
  @BindView(R.id.side_upper)
  View layoutUpper;
  @BindView(R.id.side_down)
  View layoutDown;
  @BindView(R.id.tv_tip)
  TextView tvTip;

  MatchSideHelper upperSide, lowerSide;

  String account;
  String matchId;

  Bitmap screenshot;

  private void bindMatch(Dota2MatchBeans.Data match) {
    // The start time is parsed with this pattern and shown as hours and minutes only, so 18:07:42
    // becomes 18:07; a parse failure keeps "-:-".
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String startTime = "-:-";
    try {
      Date date = df.parse(match.getStartTime());
      startTime = String.format("%02d:%02d", date.getHours(), date.getMinutes());
    } catch (Exception e) {
    }
    tvTime.setText(startTime);
    tvDuration.setText(
        getString(R.string.dota2_duration_format, match.getDuration() / 60));
    tvLevel.setText(ValueFormatter.orDashIfEmpty(match.getSkillName()));
    tvMode.setText(match.getGameModeName());
    // Radiant fills the upper half and Dire the lower, matching the sides 1 and 2 set up in
    // onCreate.
    upperSide.bindTeam(match.getTeamRadiant());
    lowerSide.bindTeam(match.getTeamDire());
  }

  private void shareScreenshot(View view) {
    if (screenshot != null) {
      // Frees the previous capture before making a new one, so repeated shares keep only one
      // bitmap.
      screenshot.recycle();
    }
    screenshot =
        Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(screenshot);
    view.draw(c);
    SharePicDialog.sharePic(Dota2MatchActivity.this, screenshot);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dota2_match);
    account = getIntent().getStringExtra("account");
    matchId = getIntent().getStringExtra("match");
    setTitle(getString(R.string.dota2_match_title, matchId));

    upperSide = new MatchSideHelper();
    upperSide.init(layoutUpper, 1, account);
    lowerSide = new MatchSideHelper();
    lowerSide.init(layoutDown, 2, account);

    loadMatch();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_game_record_detail, menu);
    // The shared menu resource also has an explain item, which this screen drops.
    menu.removeItem(R.id.menu_explain);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (screenshot != null) {
      screenshot.recycle();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_share:
        // The tip is hidden only after a successful load, so sharing does nothing while the match
        // is loading or after an error.
        if (tvTip.getVisibility() == View.GONE) {
          // The ScrollView's single child spans the whole content, so the capture includes the
          // parts scrolled out of view.
          shareScreenshot(content.getChildAt(0));
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  void loadMatch() {
    Consumer<GenericsBeans.BaseResponse<Dota2MatchBeans.Data>> success =
        new Consumer<GenericsBeans.BaseResponse<Dota2MatchBeans.Data>>() {
          @Override
          public void accept(GenericsBeans.BaseResponse<Dota2MatchBeans.Data> response) {
            String errorText;
            // Status 0 with data is the only success. Otherwise the tip stays visible and shows
            // the server's error or the generic fallback text.
            if (response.getStatus() == 0 && response.getData() != null) {
              bindMatch(response.getData());
              tvTip.setVisibility(View.GONE);
            } else {
              errorText = ResponseBeans.error(response, getString(R.string.error_unkonwn));
              tvTip.setText(errorText);
            }
          }
        };

    Consumer<Throwable> error =
        new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // Any error from the request leaves the tip visible with the generic message.
            tvTip.setText(R.string.error_unkonwn);
          }
        };

    WebHelper.getMatchDetail(account, matchId).observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(success, error);
  }
}
