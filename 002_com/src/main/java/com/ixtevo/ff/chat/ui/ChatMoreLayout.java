/*
 * A panel that forwards album and camera taps to a listener, then starts the picker or the camera
 * on the host activity and turns the returned picture paths into chat messages. The host must call
 * setActivity before pause or resume and setChatTarget before a result arrives, and it must
 * forward its onActivityResult here. cameraPath carries the photo's path from resume to that
 * result.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.picker.PickerIntents;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * The "more" panel of the chat input: pictures from the album or the camera, sent to the chat
 * target once picked. pause opens the album and resume the camera, as the activity calls them
 * when the permission they need is granted.
 */
public class ChatMoreLayout extends LinearLayout implements View.OnClickListener {

    public interface OnMoreListener {
        void onAlbumClick();

        void onCameraClick();
    }

    /**
     * Matched in onActivityResult, so the host must pass its results through with these codes
     * unchanged.
     */
    private static final int REQUEST_ALBUM = 11;
    private static final int REQUEST_CAMERA = 12;
    /** Pictures picked at once. */
    private static final int MAX_PICK = 9;

    private Activity activity;
    private OnMoreListener listener;
    private int threadType;
    private long targetUid;
    /**
     * Set by resume and read when the camera result comes back.
     */
    private String cameraPath;

    public ChatMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_more, this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnMoreListener listener) {
        this.listener = listener;
    }

    public void setChatTarget(int threadType, long targetUid) {
        this.threadType = threadType;
        this.targetUid = targetUid;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the album and camera buttons get this listener, so any other view id means camera.
        if (v.getId() == R.id.btn_album) {
            listener.onAlbumClick();
        } else {
            listener.onCameraClick();
        }
    }

    public void pause() {
        activity.startActivityForResult(PickerIntents.createPickIntent(activity, MAX_PICK), REQUEST_ALBUM);
    }

    public void resume() {
        // The file is named by the current time in milliseconds, so photos taken at different
        // moments get different files, and the camera writes into it through EXTRA_OUTPUT.
        File file = new File(StoragePaths.externalDir, System.currentTimeMillis() + ".jpg");
        cameraPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result sends nothing, and so does any request code other than
        // these two.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<String> paths = null;
        if (requestCode == REQUEST_ALBUM && data != null) {
            // The picker returns its paths in the PICK_PATH string list; an album result without
            // data sends nothing.
            paths = data.getStringArrayListExtra("PICK_PATH");
        } else if (requestCode == REQUEST_CAMERA) {
            paths = new ArrayList<>();
            paths.add(cameraPath);
        }
        ChatController chatManager = SessionManager.getChatManager();
        if (paths != null && chatManager != null) {
            // All paths go to the loader in one call for the target from setChatTarget, and then
            // the panel hides; after logout nothing is sent and the panel stays visible.
            chatManager.getLoader().loadMessages(targetUid, threadType, paths, false);
            setVisibility(GONE);
        }
    }
}
