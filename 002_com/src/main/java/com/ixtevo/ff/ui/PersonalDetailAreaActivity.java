/*
 * Lets the user pick a city and saves it to their profile on the server. When CityChoose reports a
 * choice, a loading dialog is shown and updateOwnerInfo is called with the city name. On a zero
 * status, the cached owner profile gets the same city and is saved before the screen closes; any
 * other result, or an error, shows a failure message.
 */
package com.ixtevo.ff.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.location.CityLocation;
import com.ixtevo.ff.location.LocationManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.baseui.CityChoose;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PersonalDetailAreaActivity extends BaseActivity2 implements CityChoose.OnCityChooseListener {
	@BindView(R.id.city_choose)
	CityChoose cityChoose;

	@Override
	public void onCityChosen(final CityLocation location) {
		WebParamsBuilder params = new WebParamsBuilder();
		params.put("city", (Object) location.getName());
		Consumer<CommonResponse> success = new Consumer<CommonResponse>() {
			@Override
			public void accept(CommonResponse response) {
				hideLoadingDialog();
				// A null response counts as a failure, just like a nonzero status.
				if (response != null && response.getStatus() == 0) {
					// update to session manager
					SessionManager.getOwnerProfile().setCity(location.getName());
					SessionManager.saveOwnerProfile();
					finish();
				} else {
					Snackbar.make(cityChoose, R.string.person_detail_failed, Snackbar.LENGTH_LONG).show();
				}
			}
		};

		Consumer error = new Consumer() {
			@Override
			public void accept(Object o) {
				hideLoadingDialog();
				Snackbar.make(cityChoose, R.string.person_detail_failed, Snackbar.LENGTH_LONG).show();
			}
		};
		showLoading(R.string.wait_please);
		// Results are handled on the main thread, and the subscription ends when the activity is
		// destroyed, so neither consumer runs after that.
		WebHelper.updateOwnerInfo(params.buildParams()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(success, error);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail_location);

		setTitle(R.string.area);

		// Registering this activity as the listener is what starts the save path in onCityChosen.
		cityChoose.setOnCityChooseListener(this);

		LocationManager.getInstance().startIfStale();
	}
}
