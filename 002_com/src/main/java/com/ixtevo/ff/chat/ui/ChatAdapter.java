/*
 * Turns a chat's message list into RecyclerView rows. getItemViewType picks a type number from the
 * message kind and isToCurrentUser, onCreateViewHolder inflates the LAYOUTS entry at that same
 * index and wraps it in the matching holder, and onBindViewHolder hands the message to that
 * holder. When showLoading is on, position 0 is the loading row and every message sits one
 * position lower.
 */
package com.ixtevo.ff.chat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.ui.holder.ChatHolder;
import com.ixtevo.ff.chat.ui.holder.ChatSystemHolder;
import com.ixtevo.ff.chat.ui.holder.ChatTipHolder;
import com.ixtevo.ff.chat.ui.holder.PicRevHolder;
import com.ixtevo.ff.chat.ui.holder.PicSendHolder;
import com.ixtevo.ff.chat.ui.holder.TextRevHolder;
import com.ixtevo.ff.chat.ui.holder.TextSendHolder;
import com.ixtevo.ff.chat.ui.holder.VoiceRevHolder;
import com.ixtevo.ff.chat.ui.holder.VoiceSendHolder;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;

import java.util.List;

/**
 * Rows of a chat: the loading header while older messages can be loaded, then one row per
 * message, chosen by its kind (1 text, 4 voice, 5 picture, 255 card, 260 and 263 tip) and by
 * whether the owner sent it.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String LOADING_TAG = "loading";
    /**
     * Indexed by view type, so entry n is the layout for type n; the order here must match both
     * switches below.
     */
    private static final int[] LAYOUTS = {R.layout.item_chat_loading, R.layout.item_chat_text_rev,
            R.layout.item_chat_text_send, R.layout.item_chat_pic_rev, R.layout.item_chat_pic_send,
            R.layout.item_chat_audio_rev, R.layout.item_chat_audio_send, R.layout.item_chat_system,
            R.layout.item_chat_tip};
    /** A time label is shown above a message sent more than 5 minutes after the one before. */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    private final ChattingActivity activity;
    /**
     * The list is held by reference and the same list goes to ChatMessageUtils, so both see later
     * changes to it.
     */
    private List<BaseMessage> messages;
    private boolean showLoading;

    public ChatAdapter(ChattingActivity activity) {
        this.activity = activity;
    }

    public void setMessages(List<BaseMessage> messages) {
        this.messages = messages;
        ChatMessageUtils.setMessages(messages);
    }

    /**
     * This shifts the row count and positions but notifies nothing, so the caller must refresh the
     * adapter.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    private int getOffset() {
        return showLoading ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With no list and the loading row on, the count is 1.
        return (messages == null ? 0 : messages.size()) + getOffset();
    }

    @Override
    public int getItemViewType(int position) {
        if (showLoading && position == 0) {
            return 0;
        }
        // Kinds not listed below, 1 included, fall to the text types. For kinds 5 and 4 and for
        // the default, isToCurrentUser true picks the type whose layout is named send; for
        // example, kind 4 gives 6.
        BaseMessage message = messages.get(position - getOffset());
        switch (message.getKind()) {
            case 255:
                return 7;
            case 260:
            case 263:
                return 8;
            case 5:
                return message.isToCurrentUser() ? 4 : 3;
            case 4:
                return message.isToCurrentUser() ? 6 : 5;
            default:
                return message.isToCurrentUser() ? 2 : 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(LAYOUTS[viewType], parent, false);
        switch (viewType) {
            case 1:
                return new TextRevHolder(view, activity);
            case 2:
                return new TextSendHolder(view, activity);
            case 3:
                return new PicRevHolder(view, activity);
            case 4:
                return new PicSendHolder(view, activity);
            case 5:
                return new VoiceRevHolder(view, activity);
            case 6:
                return new VoiceSendHolder(view, activity);
            case 7:
                return new ChatSystemHolder(view, activity);
            case 8:
                return new ChatTipHolder(view, activity);
            default:
                // Type 0, the loading row, is tagged so it can be found by LOADING_TAG and kept
                // invisible; it has no holder class and binds nothing.
                view.setTag(LOADING_TAG);
                view.setVisibility(View.INVISIBLE);
                return new RecyclerView.ViewHolder(view) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - getOffset();
        // The index is negative only for the loading row.
        if (index < 0) {
            return;
        }
        BaseMessage message = messages.get(index);
        // The value passed to setDeleted is true for the first loaded message and whenever the gap
        // to the message before exceeds TIME_GAP: 300000 ms apart gives false, 300001 gives true.
        // It is recomputed on each bind, so it follows whichever message comes before at that
        // moment.
        message.setDeleted(index == 0 || message.getTimestamp() - messages.get(index - 1).getTimestamp() > TIME_GAP);
        if (holder instanceof ChatHolder) {
            ((ChatHolder) holder).bindMessage(message);
        } else if (holder instanceof ChatTipHolder) {
            ((ChatTipHolder) holder).bindMessage(message);
        }
    }
}
