/*
 * Shows the owner's profile and routes each row to an editor. Labels are refilled from
 * SessionManager in every onResume, so edits saved by child screens appear on return. The avatar
 * flow runs through PersonalDetailsPermissions, an optional bottom menu, the gallery or the
 * camera, then PersonalDetailAvatarActivity for cropping and upload. That screen's result codes 4
 * and 5 send the user back to the gallery or the camera.
 */
package com.ixtevo.ff.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.RebindPhoneActivity;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.baseui.ListedClickPopup;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 显示 个人 详细信息 页 界面。
 *
 */
public class PersonalDetailsActivity extends BaseActivity2 {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @OnClick(R.id.avatar_layout)
    protected void onAvatarClick() {
        // Storage permission handling goes through PersonalDetailsPermissions, which also receives
        // the permission results forwarded in onRequestPermissionsResult.
        PersonalDetailsPermissions.requestStorage(this);
    }

    @OnClick(R.id.nickname_layout)
    void onNicknameClick() {
        // The editor screens finish without setting a result, so onActivityResult takes no branch
        // for them; the refresh in onResume shows the change.
        startActivityForResult(new Intent(this, PersonalDetailNameActivity.class), 4);
    }

    @OnClick(R.id.sex_layout)
    void onSexClick() {
        startActivityForResult(new Intent(this, PersonalDetailSexActivity.class), 1);
    }

    @OnClick(R.id.area_layout)
    void onAreaClick() {
        PersonalDetailsPermissions.requestPhoneLocation(this);
    }

    @OnClick(R.id.mobile_layout)
    void onMobileClick() {
        // Tapping the mobile row does something only when no mobile number is bound.
        if (TextUtils.isEmpty(SessionManager.getOwnerProfile().getMobile())){
            startActivityForResult(RebindPhoneActivity.createIntent(this),5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        setTitle(R.string.personal_detail_title);
    }

    /**
     * The popup is built on first use and reused; the listener dismisses it after any of the three
     * items, cancel included.
     */
    protected void showAvatarMenu() {
        hideSoftKeyboard();
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_pick) {
                    // The gallery pick uses request code 2; onActivityResult branches only on the
                    // result code.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (v.getId() == R.id.tv_take) {
                    takePhoto();
                }
                if (avatarMenu != null) {
                    avatarMenu.dismiss();
                }
            }
        };
        ArrayList<Integer> clickables = new ArrayList<Integer>() {
            {
                add(R.id.tv_pick);
                add(R.id.tv_take);
                add(R.id.tv_cancel);
            }
        };
        if (avatarMenu == null) {
            avatarMenu = new ListedClickPopup(this, R.layout.layout_avatar_bottom_menu, clickables, menuClickListener);
        }
        avatarMenu.showAtBottom(this);
    }

    private ListedClickPopup avatarMenu;
    /**
     * Set by takePhoto and read back when a camera result arrives without a data uri.
     */
    String avatarTakePath;

    /**
     * Every capture overwrites the same avatar_take.jpg in the app's pictures directory. Nothing
     * happens if that directory cannot be created or no camera activity resolves.
     */
    private void takePhoto() {
        File picPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picPath != null && (picPath.exists() || picPath.mkdirs())) {
            avatarTakePath = picPath.getPath() + File.separator + "avatar_take.jpg";
            File file = new File(avatarTakePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ComponentName compname = intent.resolveActivity(getPackageManager());
            if (compname != null) {
                // The authority passed to FileProvider must match the provider declared for the
                // app. The resolved camera package is granted read and write access to the uri.
                Uri uri = FileProvider.getUriForFile(this, "com.ixtevo.ff.fileprovider", file);
                grantUriPermission(compname.getPackageName(), uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 3);
            }
        }
    }

    private String selectedPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the gallery or the camera leads to the crop screen; a result carrying a
        // data uri counts as a gallery pick.
        if (resultCode == RESULT_OK) {
            boolean fromAlbum = false;
            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Reads the MediaStore DATA column for a filesystem path; without a cursor or
                    // a readable row the uri path is used directly.
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // Falls back to the uri's own path when the cursor has no row or no DATA
                        // column.
                        selectedPath = cursor.moveToFirst() && columnIndex >= 0
                                ? cursor.getString(columnIndex) : selectedImage.getPath();
                    } finally {
                        cursor.close();
                    }
                } else {
                    selectedPath = selectedImage.getPath();
                }
                fromAlbum = true;
            } else {
                selectedPath = avatarTakePath;
            }
            // The crop screen gets request code 2 and the pick flag, which decides whether it
            // later returns 4 or 5.
            startActivityForResult(PersonalDetailAvatarActivity.createIntent(this, selectedPath, fromAlbum), 2);
        } else if(resultCode == 4){
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 2);
        }else if(resultCode == 5){
            takePhoto();
        }
    }

    void goToArea() {
        startAreaActivity();
    }

    /**
     * The rationale dialog's button opens the area screen.
     */
    void showLocationPermissionRationale() {
        PermissionUtils.showPermissionDialogWithListener(this, R.string
                .tip_location_state_permission, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAreaActivity();
            }
        });
    }

    protected void startAreaActivity() {
        startActivity(new Intent(this, PersonalDetailAreaActivity.class));
    }

    void onExternalPermissionDenied() {
        Toast.makeText(this, R.string.tip_external_permission, Toast.LENGTH_SHORT).show();
    }

    void showExternalPermissionRationale() {
        PermissionUtils.showPermissionDialog(this, R.string.tip_external_permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PersonalDetailsPermissions can act on the grant results.
        PersonalDetailsPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserBean ownerProfile = SessionManager.getOwnerProfile();
        ImageLoader2.loadAvatar(this, ownerProfile.getIcon(), ivAvatar);
        if (!TextUtils.isEmpty(ownerProfile.getNickname())) {
            tvNickname.setText(ownerProfile.getNickname());
        } else {
            tvNickname.setText(R.string.set_please);
        }
        // A missing mobile number is shown in the alert color with a bind prompt.
        if(!TextUtils.isEmpty(ownerProfile.getMobile())){
            tvMobile.setTextColor(ContextCompat.getColor(this,R.color.join_team_edit_text_color));
            tvMobile.setText(ownerProfile.getMobile());
        }else{
            tvMobile.setTextColor(ContextCompat.getColor(this, R.color.font_ff6060_raw));
            tvMobile.setText(R.string.tip_bind_phone);
        }
        if (BeanConstants.Sex.MALE.equals(ownerProfile.getSex())) {
            tvSex.setText(R.string.male);
        } else if (BeanConstants.Sex.FEMALE.equals(ownerProfile.getSex())) {
            tvSex.setText(R.string.female);
        } else {
            tvSex.setText(R.string.set_please);
        }
        if (!TextUtils.isEmpty(ownerProfile.getCity())) {
            tvArea.setText(ownerProfile.getCity());
        } else {
            tvArea.setText(R.string.set_please);
        }
    }
}
