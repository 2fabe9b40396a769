/*
 * Shows status rows first, then the conversations that pass the filter. setConversations and
 * setPendingFilter both run applyFilter, which rebuilds shownConversations from the full copied
 * list. setPcSessions replaces only the status rows. Positions below the status count are status
 * rows, and the rest index into shownConversations after that count is subtracted. Conversation
 * rows open ConversationActivity through the owning fragment.
 */
package com.dalvetia.im.kit.conversationlist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.wildfirechat.client.Platform;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.dalvetia.im.kit.R;
import com.dalvetia.im.kit.conversation.ConversationActivity;

import status.PcSessionItem;
import status.StatusItem;

/**
 * The status rows (connection states, online PC sessions) followed by the conversations that pass
 * the filter. A conversation row shows the user's or group's name, the last message and the time;
 * a tap opens the conversation.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type depends only on position, never on the item.
     */
    private static final int TYPE_STATUS = 0;
    private static final int TYPE_CONVERSATION = 1;

    private final Fragment fragment;
    /**
     * Both input lists are copied when set, so later changes to the caller's lists show only after
     * the next set call.
     */
    private List<StatusItem> statusItems = new ArrayList<>();
    private List<ConversationInfo> conversations = new ArrayList<>();
    /**
     * The rows actually shown. The full list stays in conversations, so a new filter can be
     * applied without fetching again.
     */
    private final List<ConversationInfo> shownConversations = new ArrayList<>();
    /**
     * Null shows every conversation.
     */
    private ConversationFilter filter;

    public ConversationListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversations(List<ConversationInfo> conversations) {
        // A null list counts as empty.
        this.conversations = conversations != null ? new ArrayList<>(conversations) : new ArrayList<>();
        applyFilter();
    }

    /**
     * Counts only the conversations that passed the filter, not the status rows.
     */
    public int getConversationCount() {
        return shownConversations.size();
    }

    public void setPcSessions(List<StatusItem> items) {
        statusItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        // The filter never applies here; every status item is shown.
        notifyDataSetChanged();
    }

    public void setPendingFilter(ConversationFilter filter) {
        // Replaces any earlier filter; null shows everything again.
        this.filter = filter;
        applyFilter();
    }

    private void applyFilter() {
        // Rebuilt from scratch each time, keeping the order of conversations.
        shownConversations.clear();
        for (ConversationInfo info : conversations) {
            if (filter == null || filter.accept(info)) {
                shownConversations.add(info);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return statusItems.size() + shownConversations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 status items, positions 0 and 1 are status rows and position 2 is the first shown
        // conversation.
        return position < statusItems.size() ? TYPE_STATUS : TYPE_CONVERSATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_STATUS) {
            return new StatusViewHolder(inflater.inflate(R.layout.conversationlist_item_status, parent, false));
        }
        return new ConversationViewHolder(inflater.inflate(R.layout.conversationlist_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each view type creates one holder class, so checking the class agrees with
        // getItemViewType. A conversation's index is the position minus the status count: with 2
        // status rows, position 5 binds shownConversations[3].
        if (holder instanceof StatusViewHolder) {
            ((StatusViewHolder) holder).bind(statusItems.get(position));
        } else {
            ((ConversationViewHolder) holder).bind(shownConversations.get(position - statusItems.size()));
        }
    }

    private static class StatusViewHolder extends RecyclerView.ViewHolder {
        private final TextView statusTextView;

        StatusViewHolder(View itemView) {
            super(itemView);
            statusTextView = itemView.findViewById(R.id.statusTextView);
        }

        void bind(StatusItem item) {
            if (item instanceof PcSessionItem) {
                // A PC session shows its platform's display name inside the format string. Any
                // other status item shows its own message.
                String platform = Platform.fromCode(((PcSessionItem) item).getInfo().getPlatform()).getDisplayName();
                statusTextView.setText(itemView.getContext().getString(R.string.pc_session_online_format, platform));
            } else {
                statusTextView.setText(item.getMessage());
            }
        }
    }

    private class ConversationViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTextView;
        private final TextView contentTextView;
        private final TextView timeTextView;

        ConversationViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            contentTextView = itemView.findViewById(R.id.contentTextView);
            timeTextView = itemView.findViewById(R.id.timeTextView);
        }

        void bind(ConversationInfo info) {
            titleTextView.setText(titleOf(info.conversation));
            contentTextView.setText(info.lastMessage);
            // A timestamp of 0 or less shows no time. Otherwise it shows month, day, hour and
            // minute in the device locale.
            timeTextView.setText(info.timestamp > 0
                    ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(info.timestamp)) : "");
            // The listener is set on every bind, so a recycled row opens the conversation it
            // currently shows. The activity is started through the fragment.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(fragment.requireContext(), ConversationActivity.class);
                intent.putExtra("conversation", info.conversation);
                fragment.startActivity(intent);
            });
        }
    }

    /**
     * A group shows its name; a user shows the friend alias, else the display name; the target id
     * is the fallback.
     */
    private static String titleOf(Conversation conversation) {
        // Stays null when the group or user is not known locally, which leads to the target
        // fallback.
        String title = null;
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            if (groupInfo != null) {
                title = groupInfo.name;
            }
        } else {
            UserInfo userInfo = ChatManager.Instance().getUserInfo(conversation.target, false);
            if (userInfo != null) {
                // An alias wins over the display name. The account name is not tried here.
                title = !TextUtils.isEmpty(userInfo.friendAlias) ? userInfo.friendAlias : userInfo.displayName;
            }
        }
        // For example, a group not known locally, or with an empty name, shows its target id.
        return TextUtils.isEmpty(title) ? conversation.target : title;
    }
}
