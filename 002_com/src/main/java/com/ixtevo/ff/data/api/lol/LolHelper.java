/*
 * Turns game ids and codes into drawable ids and icon images, with all state static and shared.
 * init must run first: it snapshots the file names under assets/lol, fills the judgement and honor
 * tables, and resolves base_url. Each load method builds a file name from an id and hands it to
 * loadRound. loadRound uses the bundled asset when that exact name is listed, otherwise the remote
 * base_url, and loads the image through Glide.
 */
package com.ixtevo.ff.data.api.lol;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.media.transform.RoundedTransform;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class LolHelper {

    /**
     * Prefix for remote image files; the file name is appended directly, so the value must already
     * end with any separator the URLs need.
     */
    public static String base_url;

    private static List<String> lolAssets;

    /**
     * Created empty in the static block and filled only by init, so every lookup made before init
     * returns 0.
     */
    private static SparseArray<Integer> lolHonorResId;
    private static SparseArray<Integer> lolJudgementLose;
    private static SparseArray<Integer> lolJudgementWin;

    static {
        lolJudgementWin = new SparseArray<>();
        lolJudgementLose = new SparseArray<>();
        lolHonorResId = new SparseArray<>();
    }

    /**
     * Honor flags 1 through 12 map to honor1..honor12; keys go in ascending order, which lets
     * SparseArray.append simply append.
     */
    private static void initHonorResId() {
        lolHonorResId.append(1, R.drawable.honor1);
        lolHonorResId.append(2, R.drawable.honor2);
        lolHonorResId.append(3, R.drawable.honor3);

        lolHonorResId.append(4, R.drawable.honor4);
        lolHonorResId.append(5, R.drawable.honor5);
        lolHonorResId.append(6, R.drawable.honor6);
        lolHonorResId.append(7, R.drawable.honor7);
        lolHonorResId.append(8, R.drawable.honor8);
        lolHonorResId.append(9, R.drawable.honor9);

        lolHonorResId.append(10, R.drawable.honor10);
        lolHonorResId.append(11, R.drawable.honor11);
        lolHonorResId.append(12, R.drawable.honor12);
    }

    /**
     * 获取招牌战绩对应的图标资源 id，无则返回 0
     */
    public static int judgementResId(int level, int wins) {
        // Example: level 64 with wins 1 gives judgement64_green, with wins 0 or any value other
        // than 1 gives judgement64_red; level 2 is in neither table, so get returns null and the
        // method returns 0.
        Integer resId;

        if (wins == 1) {
            resId = lolJudgementWin.get(level);
        } else {
            resId = lolJudgementLose.get(level);
        }

        if (resId == null) {
            return 0;
        }

        return resId;
    }

    public static int honorResid(int stateFlag) {
        return lolHonorResId.get(stateFlag, 0);
    }

    public static void init(Context context) {
        try {
            // On IOException lolAssets stays null and every image falls back to the remote
            // base_url.
            lolAssets = Arrays.asList(context.getAssets().list("lol"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        initJudgementResId();
        initHonorResId();

        // The configured LOL_PIC_URL is passed as the default to the stored tgpic_url lookup,
        // whose result becomes the final base_url.
        base_url = AppConfig.getString("LOL_PIC_URL");
        base_url = PublicStorage.getStringOrDefault("tgpic_url", base_url);
    }

    /**
     * 初始化招牌战绩
     */
    private static void initJudgementResId() {
        // Codes are 1 and the powers of two from 8 to 1024; the lose table maps each code to a red
        // drawable, and the win table maps the same codes to green ones.
        lolJudgementLose.append(1, R.drawable.judgement1_red);
        lolJudgementLose.append(8, R.drawable.judgement8_red);
        lolJudgementLose.append(16, R.drawable.judgement16_red);

        lolJudgementLose.append(32, R.drawable.judgement32_red);
        lolJudgementLose.append(64, R.drawable.judgement64_red);
        lolJudgementLose.append(128, R.drawable.judgement128_red);
        lolJudgementLose.append(256, R.drawable.judgement256_red);

        lolJudgementLose.append(512, R.drawable.judgement512_red);
        lolJudgementLose.append(1024, R.drawable.judgement1024_red);

        lolJudgementWin.append(1, R.drawable.judgement1_green);
        lolJudgementWin.append(8, R.drawable.judgement8_green);
        lolJudgementWin.append(16, R.drawable.judgement16_green);

        lolJudgementWin.append(32, R.drawable.judgement32_green);
        lolJudgementWin.append(64, R.drawable.judgement64_green);
        lolJudgementWin.append(128, R.drawable.judgement128_green);
        lolJudgementWin.append(256, R.drawable.judgement256_green);

        lolJudgementWin.append(512, R.drawable.judgement512_green);
        lolJudgementWin.append(1024, R.drawable.judgement1024_green);
    }

    public static void loadChampionAvatar(Context context, int championId, ImageView imageView) {
        // Example: championId 17 gives icon2-17.png, taken from assets/lol when listed, else
        // fetched from base_url.
        loadRound(context, String.format("icon2-%d.png", championId), imageView);
    }

    public static void loadEquipmentAvatar(Context context, int equipment, ImageView imageView) {
        loadRound(context, String.format("icon2-equip%d.png", equipment), imageView);
    }

    private static void loadRound(Context context, String file, ImageView imageView) {
        // Matching is on the exact file name, so any name not in the snapshot falls back to the
        // remote URL.
        boolean loadFromAssets = lolAssets != null ? lolAssets.contains(file) : false;

        String uri = "file:///android_asset/lol/" + file;

        if (!loadFromAssets) {
            uri = base_url + file;
        }

        // Shows a white placeholder, skips the fade-in and caches on disk, then center-crops
        // before rounding so the corners are cut on the cropped image.
        ImageLoader2.getRequestManager(context)
                .load(uri)
                .placeholder(android.R.color.white)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new CenterCrop(context),
                        new RoundedTransform(context, 4)})
                .into(imageView);
    }

    public static void loadSummonAvatar(Context context, int summonId, ImageView imageView) {
        loadRound(context, String.format("icon-summon%d.png", summonId), imageView);
    }

    public static void loadTier(Context context, int tierId, ImageView imageView) {
        loadRound(context, String.format("grade%d.png", tierId), imageView);
    }

    public static void loadUserAvatar(Context context, int iconId, ImageView imageView) {
        loadRound(context, String.format("ico3-user%d.png", iconId), imageView);
    }

    /**
     * Makes the same asset-or-remote choice as loadRound for user icons, but returns the Uri for
     * callers that load or pass it on themselves.
     */
    public static Uri getUserAvatarUri(int iconId) {
        String file = String.format("ico3-user%d.png", iconId);
        boolean loadFromAssets = lolAssets != null ? lolAssets.contains(file) : false;
        if (loadFromAssets) {
            return Uri.parse("file:///android_asset/lol/" + file);
        } else {
            return Uri.parse(base_url + file);
        }
    }
}
