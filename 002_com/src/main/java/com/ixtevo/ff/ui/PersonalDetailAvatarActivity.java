/*
 * Confirms a new avatar: it shows the image at the given path in a clip layout, and on "use" it
 * saves the clipped bitmap to a temporary file, uploads it, and sends the returned file value as
 * the owner's "user_icon". After a successful update the local profile icon is set to the saved
 * file and the screen closes. The "again" button and back in the pick case close the screen with
 * result code 4 or 5, which the calling screen uses to reopen the gallery or the camera. The
 * RxJava chain runs saving and network work on the io scheduler and delivers results on the main
 * thread.
 */
package com.ixtevo.ff.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.GraphUploadApi.FileData;
import com.ixtevo.ff.data.api.GraphUploadApi.GraphResponse;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.StoragePaths;
import com.ixtevo.ff.ui.avatarcut.ClipImageLayout;
import com.ixtevo.ff.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 确认 个人 头像 页 界面。
 *
 */
public class PersonalDetailAvatarActivity extends BaseActivity2 {

    /**
     * The "pick" extra tells whether the image came from the gallery (true) or the camera (false);
     * it chooses the "again" label and the result code returned by onAgainClick.
     */
    public static Intent createIntent(Context context, String sourcePath, boolean isPick) {
        Intent intent = new Intent(context, PersonalDetailAvatarActivity.class);
        intent.putExtra("source_path", sourcePath);
        intent.putExtra("pick", isPick);
        return intent;
    }

    @BindView(R.id.tv_again)
    TextView tvAgain;

    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;

    /**
     * Read from the intent in onCreate; an empty value closes the screen and stops onResume from
     * decoding.
     */
    private String sourcePath;

    @OnClick(R.id.tv_again)
    void onAgainClick() {
        // Result 4 after a gallery pick, 5 after a camera shot; PersonalDetailsActivity reopens
        // the gallery on 4 and calls takePhoto on 5.
        if (getIntent().getBooleanExtra("pick", false)) {
            setResult(4);
        } else {
            setResult(5);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back acts like "again" only for a picked image with a path, so it returns 4 and reopens
        // the gallery; for a camera image it is a plain back with the default result.
        if (TextUtils.isEmpty(sourcePath) || !getIntent().getBooleanExtra("pick", false)) {
            super.onBackPressed();
        } else {
            onAgainClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail_avatar);

        if (getIntent().getBooleanExtra("pick", false)) {
            tvAgain.setText(R.string.person_detail_avatar_pick);
        } else {
            tvAgain.setText(R.string.person_detail_avatar_take);
        }

        sourcePath = getIntent().getStringExtra("source_path");
        if (TextUtils.isEmpty(sourcePath)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(sourcePath)) {
            // 加载 原始 图片
            Bitmap bitmap = FileUtils.decodeBitmap(sourcePath, 640, 640);
            if (bitmap != null) {
                clipImageLayout.setBitmap(bitmap);
            }
        }
    }

    @OnClick(R.id.tv_use)
    void onUseClick() {
        // 保存 头像文件，上传。如果成功，关闭界面
        String name = "avatar_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File tmp = StoragePaths.getTmpFile(name);
        final String filePath = tmp.getAbsolutePath();
        showProgressDialog(R.string.wait_please);
        // The dialog is shown before subscribing and is dismissed in both the success and the
        // error consumer; bindUntilEvent(DESTROY) stops callbacks after the activity is destroyed.
        Single.create(new SingleOnSubscribe<String>() {

            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                FileUtils.saveBitmap(clipImageLayout.getClippedBitmap(), filePath, 640.0F, 640.0F, 128);
                emitter.onSuccess(filePath);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<String, Single<GraphResponse>>() {
            @Override
            public Single<GraphResponse> apply(String avatarPath)  {
                return WebHelper.uploadPhoto(avatarPath, SessionManager.getImid(), 2);
            }
        }).flatMap(new Function<GraphResponse, Single<CommonResponse>>() {
            @Override
            public Single<CommonResponse> apply(GraphResponse graphResponse) {
                // Only code 0 with non-null data goes on to the profile update; the uploaded file
                // value, not the local path, is sent.
                if (graphResponse != null && graphResponse.getCode() == 0 && graphResponse.getData() != null) {
                    FileData data = graphResponse.getData();
                    WebParamsBuilder builder = new WebParamsBuilder();
                    builder.put("user_icon", (Object) data.getFile());
                    Single<CommonResponse> observable = WebHelper.updateOwnerInfo(builder.buildParams());
                    return observable;
                }
                // Any other upload response becomes an error carrying its message, which ends in
                // the error consumer below.
                return Single.error(new Exception(graphResponse.getErrorMsg()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommonResponse>() {
            @Override
            public void accept(CommonResponse response) throws Exception {
                PersonalDetailAvatarActivity.this.dismissProgressDialog();
                // Status 0 means the update succeeded; a null response or any other status keeps
                // the screen open with a failure message.
                if (response == null || response.getStatus() != 0) {
                    Snackbar.make(clipImageLayout, R.string.person_detail_avatar_failed, Snackbar.LENGTH_LONG).show();
                } else {
                    // The profile keeps the local temporary path as its icon, and the screen
                    // finishes without setting a result.
                    SessionManager.getOwnerProfile().setIcon(filePath);
                    SessionManager.saveOwnerProfile();
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                PersonalDetailAvatarActivity.this.dismissProgressDialog();
                Snackbar.make(clipImageLayout, R.string.person_detail_avatar_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

}
