/*
 * Lists chat users in a RecyclerView, reading every row from the presenter by position instead of
 * keeping its own list. A position whose user is null becomes a loading row with a spinning
 * progress bar, so a null user is how the presenter asks for that row. User rows show a name, an
 * avatar, a teacher or assistant tag, and a highlight when that user is the current private-chat
 * partner. A click passes the row's position, user and view to the ItemClickListener.
 */
package com.baijiayun.liveuibase.chat.privatechat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.ColorUtil;
import com.baijiayun.liveuibase.utils.DatabindingUtils;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.widgets.RoundImageView;

public class ChatUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: USER for a non-null user, LOADING for null.
     */
    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private ChatUsersContract.Presenter presenter;
    private ItemClickListener itemClickListener;
    private Context context;

    public ChatUserAdapter(Context context, ChatUsersContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the two types produced by getItemViewType arrive here.
        if (viewType == VIEW_TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_item_chat_user, parent, false);
            return new ChatUserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_item_chat_user_loadmore, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChatUserViewHolder) {
            // Non-null here, because this holder type is only created for positions where getUser
            // returned a user, provided the presenter's data has not changed without a notify.
            final IUserModel user = presenter.getUser(position);
            String teacherLabel = presenter.getTeacherLabel();
            String assistantLabel = presenter.getAssistantLabel();

            final ChatUserViewHolder userviewholder = (ChatUserViewHolder) holder;
            // Compared by user ID; the else branch is required because recycled holders keep the
            // previous row's background.
            if (presenter.getPrivateChatUser() != null && user.getUserId().equals(presenter.getPrivateChatUser().getUserId())) {
                userviewholder.privateChatUser.setBackgroundColor(context.getResources().getColor(R.color.base_main_color_layer_20));
            } else {
                userviewholder.privateChatUser.setBackgroundColor(context.getResources().getColor(R.color.base_transparent));
            }
            // Both branches set visibility for the same recycling reason; an empty presenter label
            // falls back to the default teacher or assistant string.
            if (user.getType() == LPConstants.LPUserType.Teacher) {
                userviewholder.teacherTag.setVisibility(View.VISIBLE);
                userviewholder.teacherTag.setText(TextUtils.isEmpty(teacherLabel) ? context.getString(R.string.live_teacher) : teacherLabel);
            } else {
                userviewholder.teacherTag.setVisibility(View.GONE);
            }
            if (user.getType() == LPConstants.LPUserType.Assistant) {
                userviewholder.assistantTag.setVisibility(View.VISIBLE);
                userviewholder.assistantTag.setText(TextUtils.isEmpty(assistantLabel) ? context.getString(R.string.live_assistant) : assistantLabel);
            } else {
                userviewholder.assistantTag.setVisibility(View.GONE);
            }
            // A user ID of "@" is the everyone entry: it gets the at-all text and icon, and if it
            // is an LPUserModel, its number and name are rewritten in place to "all" and that
            // text, so the click listener receives a model carrying them.
            if ("@".equals(user.getUserId())) {
                userviewholder.name.setText(context.getString(R.string.bjy_base_at_all));
                Glide.with(context)
                        .load(R.drawable.bjy_base_ic_at_all)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(userviewholder.avatar);
                if (user instanceof LPUserModel) {
                    ((LPUserModel) user).number = "all";
                    ((LPUserModel) user).name = context.getString(R.string.bjy_base_at_all);
                }
            } else {
                userviewholder.name.setText(CommonUtils.getEncodePhoneNumber(user.getName()));
                String avatar = user.getAvatar();
                if (avatar.startsWith("//")) {
                    avatar = "https:" + avatar;
                }
                DatabindingUtils.loadImg(userviewholder.avatar, avatar);
                // The user's number picks the circle colour through ColorUtil.getColor, whose
                // result is read as an HSV triple.
                userviewholder.avatar.setCircleBackgroundColor(Color.HSVToColor(ColorUtil.getColor(user.getNumber())));
            }

            // The listener keeps the position from this bind; the row is highlighted on click only
            // when a listener is set, and the highlight stays until the row is rebound.
            userviewholder.privateChatUser.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    v.setBackgroundColor(context.getResources().getColor(R.color.base_main_color_layer_20));
                    itemClickListener.onItemClick(position, user, userviewholder.privateChatUser);
                }
            });
            // Long press only highlights the row and returns false, leaving the long press
            // unconsumed.
            userviewholder.privateChatUser.setOnLongClickListener(v -> {
                        v.setBackgroundColor(context.getResources().getColor(R.color.base_main_color_layer_20));
                        return false;
                    }
            );
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode makes the footer spin without any progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return presenter.getUser(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_USER;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the presenter and includes any loading rows.
        return presenter.getCount();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds one user row's views; the tag backgrounds are themed once here rather than on every
     * bind.
     */
    private static class ChatUserViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RoundImageView avatar;
        TextView teacherTag;
        TextView assistantTag;
        RelativeLayout privateChatUser;

        ChatUserViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_chat_user_name);
            avatar = itemView.findViewById(R.id.item_chat_user_avatar);
            teacherTag = itemView.findViewById(R.id.item_chat_user_teacher_tag);
            teacherTag.setBackground(ThemeDataUtil.getUserTagBg(itemView.getContext()));
            assistantTag = itemView.findViewById(R.id.item_chat_user_assist_tag);
            assistantTag.setBackground(ThemeDataUtil.getUserTagBg(itemView.getContext()));
            privateChatUser = itemView.findViewById(R.id.item_private_chat_user);
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        private LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.item_chat_user_progress);
        }
    }

    /**
     * Receives the bind-time position, the user model (possibly rewritten for the "@" entry) and
     * the row's container view.
     */
    public interface ItemClickListener {
        void onItemClick(int index, IUserModel model, View view);
    }

}
