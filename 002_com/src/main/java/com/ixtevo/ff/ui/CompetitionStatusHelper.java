/*
 * Holds the shared rules for how competition rows open and how their status badge looks.
 * openCompetition sends matchType 3 rows to a share page in BrowserTitleActivity and every other
 * row to CompetitionInfoDetailActivity. setStatusText and setStatusStyle each map status 1, 2 and
 * 3 to a visible label and background, hide the view for any other value, and treat a null status
 * as 1.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.util.Defaults;

public class CompetitionStatusHelper {

    public static void openCompetition(Activity context, CompetitionInfoListBeans.Row row){
        // Rows without a match id are ignored, since both targets need it.
        if (row == null || row.getMatchId() == null) {
            return;
        }
        if(Defaults.intOrZero(row.getMatchType())==3){
            openShare(context, row);
        }else{
            openDetail(context, row);
        }
    }

    public static void setStatusText(Integer status, int matchType, TextView tvStatus) {
        // A null status is shown as status 1.
        if (status == null) {
            status = 1;
        }
        switch (status) {
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.competition_status_valid);
                // Only statuses 1 and 3 have separate wording for matchType 3; status 2 uses the
                // competition wording for every type.
                if(matchType == 3){
                    tvStatus.setText(R.string.activity_status_signing);
                }else{
                    tvStatus.setText(R.string.competition_status_signing);
                }
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.competition_status_invalid);
                tvStatus.setText(R.string.competition_status_sign_finish);
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.competition_status_invalid);

                if(matchType == 3){
                    tvStatus.setText(R.string.activity_status_end);
                }else{
                    tvStatus.setText(R.string.competition_status_end);
                }
                break;
            // Any status outside 1 to 3, such as 0 or 4, hides the badge.
            default:
                tvStatus.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Unlike setStatusText, this takes no matchType and always uses competition wording, also
     * colouring the text from application resources: the focus colour for status 1 and the normal
     * colour for 2 and 3.
     */
    public static void setStatusStyle(Integer status, AppCompatTextView tvStatus) {
        if (status == null) {
            status = 1;
        }
        switch (status) {
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.round_red_border);
                tvStatus.setText(R.string.competition_status_signing);
                tvStatus.setTextColor(FFApplication.getInstance().getResources().getColor(R.color.tab_text_focus));
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.round_gray);
                tvStatus.setText(R.string.competition_status_sign_finish);
                tvStatus.setTextColor(FFApplication.getInstance().getResources().getColor(R.color.tab_text_normal));
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.round_gray);
                tvStatus.setText(R.string.competition_status_end);
                tvStatus.setTextColor(FFApplication.getInstance().getResources().getColor(R.color.tab_text_normal));
                break;
            default:
                tvStatus.setVisibility(View.GONE);
                break;
        }
    }

    private static void openDetail(Activity context, CompetitionInfoListBeans.Row row){
        // The match id is unboxed to long; openCompetition has already made sure it is not null.
        CompetitionInfoDetailActivity.launchFromInfoRow(context, row.getMatchId().longValue(), row);
    }

    private static void openShare(Activity context, CompetitionInfoListBeans.Row row){
        ShareModel shareModel = row.getShareModel();
        // Nothing opens when the row has no share model.
        if(shareModel != null){
            // Before launching, the row's share model is changed in place to type 202 with this
            // match's id, so the row keeps those values afterwards.
            shareModel.setType(202);
            shareModel.setId(row.getMatchId());
            BrowserTitleActivity.startWithShareModel(context, Defaults.stringOrEmpty(row.getMatchTitle()), shareModel);
        }
    }

}
