/*
 * Lets the user pick an address either by typing a place query or by locating the device. Typed
 * text is debounced through a Handler into requestData, which calls the Baidu suggestion and place
 * search services in parallel and merges their responses. Entries without a name or coordinates
 * are dropped, and the rest appear in the address list. Clearing the input brings back the history
 * list and the location row. Tapping a result saves it to history, caches it, posts it on EventBus
 * and closes the screen, as does a successful manually requested location event.
 */
package com.ixtevo.ff.ui.search;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans.Response;
import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans.Result;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.location.LocationManager;
import com.ixtevo.ff.location.LocationStateEvent;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.util.PermissionUtils;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.EventLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索地址界面
 */

public class SearchAddressActivity extends BaseActivity {

  @BindView(R.id.layout_main)
  LinearLayout layoutMain;

  @BindView(R.id.et_input)
  EditText etInput;

  @BindView(R.id.tv_cancel)
  AppCompatTextView tvCancel;

  @BindView(R.id.layout_location)
  LinearLayout layoutLocation;

  @BindView(R.id.recycler_view_history)
  RecyclerView recyclerViewHistory;

  @BindView(R.id.recycler_view_address)
  RecyclerView recyclerViewAddress;

  /**
   * Shows the saved address history while the input is empty.
   */
  private SearchResultAdapter historyAdapter;

  /**
   * Shows the filtered search results for the current key.
   */
  private SearchResultAdapter addressAdapter;

  /**
   * Key and mode of the last submitted search. requestRunnable reads them when the delay ends, and
   * autoSearch decides whether errors show a toast.
   */
  private String searchKey;

  private boolean autoSearch;

  /**
   * Subscription of the request in flight. It is disposed before each new request so an older
   * response is not delivered after a newer search starts.
   */
  private Disposable requestDisposable;

  /**
   * Created with the activity on the main thread, and used to delay and replace pending searches
   * through requestRunnable.
   */
  private Handler mHandler = new Handler();

  /**
   * Builds a fresh list, skipping duplicates by Result.equals and any entry with an empty name, no
   * location, or a latitude or longitude of exactly 0. A null response or a null result list gives
   * an empty list.
   */
  private List<Result> filterResults(Response response) {
    List<Result> results;
    if (response == null || response.getResult() == null) {
      results = new ArrayList<>();
    } else {
      results = new ArrayList<>();
      for (Result result : response.getResult()) {
        if (results.contains(result)) {
          continue;
        }
        if (!TextUtils.isEmpty(result.getName())
            && result.getLocation() != null
            && result.getLocation().getLat() != 0
            && result.getLocation().getLng() != 0) {
          // 只保留有经纬度的地点
          results.add(result);
        }
      }
    }
    return results;
  }

  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, SearchAddressActivity.class));
  }

  /**
   * Used by both the history list and the result list. It keeps its own copy of the rows, so
   * callers must call notifyDataSetChanged after setResults.
   */
  class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Result> results = new ArrayList<>();
    LayoutInflater inflater = LayoutInflater.from(SearchAddressActivity.this);

    public SearchResultAdapter() {
    }

    /**
     * Replaces the rows with a copy of the given list; null leaves the list empty.
     */
    public void setResults(List<Result> results) {
      this.results.clear();
      if (results != null) {
        this.results.addAll(results);
      }
    }

    @Override
    public int getItemCount() {
      return results == null ? 0 : results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SearchViewHolder vh = (SearchViewHolder) holder;
      final Result result = results.get(position);
      vh.textView.setText(result.getShowName());

      // Picking a row stores it in history and makes it the cached location result. It then posts
      // it on EventBus, so any subscriber to Result receives the choice before the screen closes.
      vh.mLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Logger.debug("SearchAddressActivity", "onClick search");
          SearchHistory.saveAddressHistory(result);
          LocationHelper.setCachedResult(result);
          EventBus.getDefault().post(result);
          finish();
        }
      });
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }
  }

  class SearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name) TextView textView;

    @BindView(R.id.layout_content) RelativeLayout mLayout;

    SearchViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count,
        int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      Logger.debug("SearchAddressActivity", "onTextChanged s=" + s);
      // Empty input brings back the location row and the history list, clears the results, and
      // cancels both the pending and the in-flight request.
      if (TextUtils.isEmpty(s)) {
        layoutLocation.setVisibility(View.VISIBLE);
        historyAdapter.setResults(SearchHistory.getAddressHistory());
        historyAdapter.notifyDataSetChanged();
        recyclerViewAddress.setVisibility(View.GONE);
        addressAdapter.setResults(null);
        addressAdapter.notifyDataSetChanged();
        mHandler.removeCallbacks(requestRunnable);
        cancelRequest();
      } else {
        // Typing starts an automatic search, which waits the longer delay and suppresses error
        // toasts.
        String key = etInput.getText().toString();
        submitSearch(key, true);
      }
    }

    @Override public void afterTextChanged(Editable editable) {

    }
  };

  private TextView.OnEditorActionListener editorActionListener =
      new TextView.OnEditorActionListener() {
        // The keyboard search action starts an explicit search. Returning false keeps the default
        // IME handling.
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Logger.debug("SearchAddressActivity", "onEditorAction search");
            String key = etInput.getText().toString();
            submitSearch(key, false);
          }
          return false;
        }
      };

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LocationStateEvent event) {
    Logger.debug("SearchAddressActivity",
        "onEventMainThread LocationStateEvent state=" + event.state + ", manualFlag=" + event.manualFlag);
    // Only location requests the user started manually are handled here. State 3 shows the failure
    // toast, and state 2 shows the success toast and closes the screen. Other states are ignored.
    if (event.manualFlag) {
      switch (event.state) {
        case 3:
          UiUtils.showToastRes(SearchAddressActivity.this, R.string.location_state_failed);
          break;
        case 2:
          UiUtils.showToastRes(SearchAddressActivity.this, R.string.location_state_success);
          finish();
          break;
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_address);
    ButterKnife.bind(this);

    etInput.setHint(R.string.location_search_hint);
    // The watcher uses both adapters, which are created just below, so no text may be set on
    // etInput before they exist.
    etInput.addTextChangedListener(textWatcher);
    etInput.setOnEditorActionListener(editorActionListener);

    historyAdapter = new SearchResultAdapter();
    historyAdapter.setResults(SearchHistory.getAddressHistory());
    recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
    recyclerViewHistory.setAdapter(historyAdapter);

    addressAdapter = new SearchResultAdapter();
    recyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
    recyclerViewAddress.setAdapter(addressAdapter);
  }

  @Override protected void onDestroy() {
    // Removes the pending search so requestRunnable cannot run after destroy. The in-flight
    // request is bound to DESTROY separately.
    mHandler.removeCallbacks(requestRunnable);
    super.onDestroy();
  }

  @OnClick(R.id.tv_cancel) void onCancelClick(View view) {
    finish();
  }

  /**
   * Stores the key and mode, switches to the results list and restarts the delay: 1000 ms for
   * typing and 500 ms for the search key. Only the last call within the window reaches
   * requestData; for example, keystrokes 300 ms apart give one request 1000 ms after the last one.
   * An empty key changes nothing, and explicit searches hide the keyboard.
   */
  private void submitSearch(String key, boolean auto) {
    Logger.debug("SearchAddressActivity", "submitSearch key=" + key + ", auto=" + auto);
    if (TextUtils.isEmpty(key)) {
      return;
    }
    if (!auto) {
      hideSoftKeyboard();
    }
    this.searchKey = key;
    this.autoSearch = auto;
    layoutLocation.setVisibility(View.GONE);
    recyclerViewAddress.setVisibility(View.VISIBLE);
    mHandler.removeCallbacks(requestRunnable);
    mHandler.postDelayed(requestRunnable, auto ? 1000 : 500);
  }

  private Runnable requestRunnable = new Runnable() {
    @Override
    public void run() {
      Logger.debug("SearchAddressActivity", "run mRequestRunnable");
      // Any earlier request is disposed first so its response cannot replace the newer one.
      cancelRequest();
      requestData();
    }
  };

  private void requestData() {
    Logger.debug("SearchAddressActivity", "requestData mKey=" + searchKey + ", mAuto=" + autoSearch);
    if (TextUtils.isEmpty(searchKey)) {
      return;
    }

    // The suggestion call and the place search call each get their own query parameters built from
    // the same key.
    Map<String, String> textSearch = SearchParams.mapQueryParams(searchKey);
    Map<String, String> placeSearch = SearchParams.mapPlaceSearchParams(searchKey);

    Single<Response> mObservable = WebHelper.getBaiduSuggestions(textSearch);

    Single<Response> mObservable1 = WebHelper.searchBaiduPlaces(placeSearch);

    Consumer<Response> observer = new Consumer<Response>() {
      @Override public void accept(Response response) throws Exception {
        Logger.debug("SearchAddressActivity", "onNext response=" + response);
        // A merged status other than 0 means neither source returned status 0.
        if (response.getStatus() != 0) {
          showLoadError();
          return;
        }

        List<Result> results = filterResults(response);

        addressAdapter.setResults(results);
        addressAdapter.notifyDataSetChanged();
      }
    };
    Consumer errorObserver = new Consumer() {
      @Override public void accept(Object o) throws Exception {
        Logger.debug("SearchAddressActivity", "onError");
        // A CancellationException is not reported to the user; any other error goes through
        // showLoadError.
        if (o instanceof CancellationException) {
          return;
        }
        showLoadError();
      }
    };
    // zip waits for both calls, so if either one errors the whole request fails and errorObserver
    // runs. Results are delivered on the main thread, and the subscription ends when the activity
    // is destroyed.
    requestDisposable =
        Single.zip(mObservable, mObservable1, new BiFunction<Response, Response, Response>() {
          // The merged status is 0 if at least one source returned 0, otherwise -1. Results from
          // both sources are appended, suggestions first, and filterResults removes duplicates
          // later.
          @Override public Response apply(Response bean, Response bean2) {
            Logger.debug("SearchAddressActivity", "call");
            Response response = new Response();
            if ((bean != null && bean.getStatus() == 0) || (bean2 != null && bean2.getStatus() == 0)) {
              response.setStatus(0);
            } else {
              response.setStatus(-1);
            }
            if (bean != null && bean.getResult() != null) {
              response.getResult().addAll(bean.getResult());
            }
            if (bean2 != null && bean2.getResult() != null) {
              response.getResult().addAll(bean2.getResult());
            }
            return response;
          }
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer, errorObserver);
  }

  private void cancelRequest() {
    // Disposing an already disposed request has no further effect, so this may be called
    // repeatedly.
    if (requestDisposable != null) {
      requestDisposable.dispose();
    }
  }

  private void showLoadError() {
    // Automatic searches clear the list silently; only explicit searches show the load error
    // toast.
    if (!autoSearch) {
      //非自动搜索提示错误
      UiUtils.showToastRes(SearchAddressActivity.this, R.string.load_error);
    }

    addressAdapter.setResults(null);
    addressAdapter.notifyDataSetChanged();
  }

  protected void startLocating() {
    UiUtils.showToastRes(this, R.string.location_state_start);
    LocationManager.getInstance().start(true);
  }

  /**
   * Both this method and showLocationTip show the same location permission dialog.
   */
  void showLocationTipOnDenied() {
    PermissionUtils.showPermissionDialog(this, R.string.tip_location_state_permission);
  }

  void showLocationTip() {
    PermissionUtils.showPermissionDialog(this, R.string.tip_location_state_permission);
  }

  @EventLog(btnName = "定位到当前", btnLocation = "网吧搜索")
  @OnClick(R.id.tv_location) void onLocationClick(View view) {
    Logger.debug("SearchAddressActivity", "onLocationClick");
    // The permission check and request are handed to SearchAddressPermissions.
    SearchAddressPermissions.checkAndRequestPermissions(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Forwards the grant result so SearchAddressPermissions can act on its own request code.
    SearchAddressPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
  }
}
