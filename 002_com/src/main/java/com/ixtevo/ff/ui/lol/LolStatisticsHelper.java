package com.ixtevo.ff.ui.lol;

import android.view.View;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.lol.PlayerBeans;

/**
 * The LoL statistics panel of a user's home page: the character panel of LolCharacterHelper, shown
 * with whatever role data has loaded; without data only the tier is filled.
 */
public class LolStatisticsHelper extends LolCharacterHelper {

    public void bindView(View view) {
        initViews(view);
    }

    public void showStatistics(PlayerInfo playerInfo, PlayerBeans.Data data) {
        setPlayerInfo(playerInfo);
        if (data != null) {
            showCharacterData(data);
        }
    }
}
