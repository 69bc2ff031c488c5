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

public class PersonalDetailAreaActivity extends BaseActivity2 implements CityChoose.OnCityChooseListener {
	@BindView(R.id.city_choose)
	CityChoose cityChoose;

	@Override
	public void onCityChosen(final CityLocation location) {
		WebParamsBuilder params = new WebParamsBuilder();
		params.put("city", (Object) location.getCity());
		// Only status 0 counts as success; it updates and saves the cached profile city, then
		// closes the screen.
		a.a.d.f<CommonResponse> success = new a.a.d.f<CommonResponse>() {
			@Override
			public void a(CommonResponse response) {
				hideLoadingDialog();
				if (response != null && response.getStatus() == 0) {
					// update to session manager
					SessionManager.getOwnerProfile().setCity(location.getCity());
					SessionManager.saveOwnerProfile();
					finish();
				} else {
					Snackbar.make(cityChoose, R.string.person_detail_failed, Snackbar.LENGTH_LONG).show();
				}
			}
		};

		// A request failure shows the same message as a rejected status and leaves the screen
		// open.
		a.a.d.f error = new a.a.d.f() {
			@Override
			public void a(Object o) {
				hideLoadingDialog();
				Snackbar.make(cityChoose, R.string.person_detail_failed, Snackbar.LENGTH_LONG).show();
			}
		};
		showLoading(R.string.wait_please);
		// The request is tied to the DESTROY lifecycle event, so the callbacks should not run
		// after the screen is destroyed.
		WebHelper.updateOwnerInfo(params.buildParams()).a(((a.a.a.b.a_2) null).a()).a(this.a(com.b.a.a.a_2.DESTROY)).a(success, error);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail_location);

		setTitle(R.string.area);

		cityChoose.setOnCityChooseListener(this);

		// Starts a location refresh only when the stored location is stale, so the city picker can
		// use a current fix.
		LocationManager.getInstance().startIfStale();
	}
}
