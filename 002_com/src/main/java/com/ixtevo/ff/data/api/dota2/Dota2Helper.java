/*
 * Loads Dota 2 hero, item and ability images into ImageViews, preferring a copy bundled under the
 * app's dota2 asset folder and falling back to the given remote url. init must run first to list
 * the bundled files into three static lists. Each load method builds the file name id + ".jpg",
 * asks assertUrl whether that file is in the matching list, and hands the chosen url to one Glide
 * request with crop and rounding, plus grayscale for loadItemGray.
 */
package com.ixtevo.ff.data.api.dota2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixtevo.ff.media.transform.GrayscaleTransform;
import com.ixtevo.ff.media.transform.RoundedTransform;
import com.ixtevo.ff.util.ImageLoader2;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class Dota2Helper {

    /**
     * Null until init succeeds; a null list sends every lookup in that catalog to the remote url.
     */
    private static List<String> heroAssets;
    private static List<String> itemAssets;
    private static List<String> abilityAssets;


    // Returns the bundled asset url when the file ships with the app, otherwise null
    private static String assertUrl(String catalog, String fileName){
        // The catalog must match exactly, trailing slash included; any other value leaves list
        // null, and the method returns null.
        List<String> list = null;
        if("hero/".equals(catalog)){
            list = heroAssets;
        } else if("item/".equals(catalog)){
            list = itemAssets;
        } else if("ability/".equals(catalog)){
            list = abilityAssets;
        }

        return (list==null)? null : list.contains(fileName) ? "file:///android_asset/dota2/" + catalog + fileName : null;
    }


    private static String finalUrl(String catalog, String fileName, String url){
        String assertedUrl = assertUrl(catalog, fileName);
        if(assertedUrl != null) return assertedUrl;
        else return url;
    }


    public static void init(Context context){
        try {
            // An IOException on one listing skips the listings after it, so earlier lists stay set
            // and later ones stay null.
            heroAssets = Arrays.asList(context.getAssets().list("dota2/hero"));
            itemAssets = Arrays.asList(context.getAssets().list("dota2/item"));
            abilityAssets = Arrays.asList(context.getAssets().list("dota2/ability"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadAbility(Context context, int abilityId, String url, ImageView imageView){
        // For abilityId 5 the name looked up is "5.jpg"; when it is not bundled, url is used
        // unchanged.
        String finalUrl = finalUrl("ability/", String.format("%d.jpg", abilityId), url);
        loadUrl(context, finalUrl, imageView);
    }

    public static void loadHero(Context context, int heroId, String url, ImageView imageView){
        String finalUrl = finalUrl("hero/", String.format("%d.jpg", heroId), url);
        loadUrl(context, finalUrl, imageView);
    }

    public static void loadItem(Context context, int itemId, String url, ImageView imageView){
        String finalUrl = finalUrl("item/", String.format("%d.jpg", itemId), url);
        loadUrl(context, finalUrl, imageView);
    }

    public static void loadItemGray(Context context, int itemId, String url, ImageView imageView){
        String finalUrl = finalUrl("item/", String.format("%d.jpg", itemId), url);
        // Same pipeline as the other loads, with GrayscaleTransform appended after the crop and
        // rounding transforms.
        loadUrl(context, finalUrl, imageView, new CenterCrop(context),  new RoundedTransform(context, 2), new GrayscaleTransform(context));
    }

    private static void loadUrl(Context context, String url, ImageView imageView){
        loadUrl(context, url, imageView, new CenterCrop(context),  new RoundedTransform(context, 2));
    }

    private static void loadUrl(Context context, String url, ImageView imageView, BitmapTransformation...
            transformations){
        // Uses a transparent placeholder while loading and no fade animation, and
        // DiskCacheStrategy.ALL makes Glide cache both the source and the transformed result on
        // disk.
        ImageLoader2.getRequestManager(context)
                .load(url)
                .placeholder(android.R.color.transparent)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformations)
                .into(imageView);
    }

}
