/*
 * Turns a list of conversations into RecyclerView rows. setItems replaces the adapter's own list
 * and refreshes everything. onBindViewHolder fills a row with the other participant's picture and
 * name, the last message, an unread badge and a date or time, and wires a tap to the
 * MessageInterface callback. myUserKey decides which associated user counts as the other one, so
 * it should be set before rows are bound.
 */
package prirevia.page.message;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import prirevia.util.Date.DateUtil;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import message.common.data.Conversation;
import message.common.data.User;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>  {
    private List<Conversation> mItem;
    private Context mCtx;
    private LayoutInflater mInflater;
    private MessageInterface mCallback;
    /**
     * Local user's id; every associated user whose id differs from it is treated as the other
     * party. While it is null, no id equals it, so every user qualifies.
     */
    private String myUserKey;

    MessageAdapter(Context context) {
        this.mCtx = context;
        this.mItem = new ArrayList<>();
        this.mInflater = LayoutInflater.from(this.mCtx);
    }

    public void setCallBack(MessageInterface callback) {
        mCallback = callback;
    }

    public void setMyUserKey(String myUserKey){
        this.myUserKey = myUserKey;
    }

    /**
     * Copies the references into mItem, so later changes to the caller's list do not reach the
     * adapter until setItems is called again.
     */
    public void setItems(List<Conversation> list){
        mItem.clear();
        mItem.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the conversation id's hash code, so two different ids can map to the same
        // value; RecyclerView only relies on it when stable ids are turned on.
        return mItem.get(position).getConversationId().hashCode();
    }

    @Override
    public int getItemCount(){
        return mItem.size();
    }

    @Override
    @NonNull
    public MessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_conversation, parent, false);

        return new ViewHolder(view);

    }
    
    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, int position) {
        final Conversation conversation = mItem.get(position);
        // Each user other than the local user overwrites the picture and name, so with several
        // other users the last one in the list is shown.
        for(User user: conversation.getAssociated()) {
            if(!user.getId().equals(myUserKey)) {
                Glide.with(mCtx).load(user.getProfileImage()).centerCrop().into(holder.imgProfile);
                holder.txtNickname.setText(user.getUserName());
            }
        }


        // The rounded background with outline clipping needs API 21; on older devices the picture
        // keeps its square edges.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable drawable = (GradientDrawable)mCtx.getDrawable(R.drawable.img_message_round);
            holder.imgProfile.setBackground(drawable);
            holder.imgProfile.setClipToOutline(true);
        }

        holder.txtContent.setText(conversation.getLastMessage());

        if(conversation.getUnreadCount() == 0) {
            // INVISIBLE keeps the badge's space, so the row layout does not shift between read and
            // unread conversations.
            holder.layUnreadCnt.setVisibility(View.INVISIBLE);
        } else {
            holder.layUnreadCnt.setVisibility(View.VISIBLE);
            holder.tv_unread_count.setText(String.valueOf(conversation.getUnreadCount()));
        }


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Reads the nickname from the view at tap time, so it sends whatever name the
                    // user loop last set for this row.
                    mCallback.onClick(conversation.getConversationId(), holder.txtNickname.getText().toString());
                }

            }
        });
        long timestamp = DateUtil.convert(conversation.getStrLastMessageTime()).getTime();
        holder.txtDate.setText(getDisplayTimeOrDate(mCtx, timestamp));
    }

    // Shows the date for messages older than a day, otherwise the time
    private String getDisplayTimeOrDate(Context context, long timestamp) {

        Date date = new Date(timestamp);

        // 86,400,000 ms is one day. A message 25 hours old shows the locale date and one 2 hours
        // old shows the locale time; a future timestamp gives a negative difference and shows the
        // time.
        if(System.currentTimeMillis() - timestamp > 1000*60*60*24) {
            java.text.DateFormat dFormat = DateFormat.getDateFormat(context);

            return dFormat.format(date);
        } else {
            java.text.DateFormat tFormat = DateFormat.getTimeFormat(context);
            return tFormat.format(date);

        }
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.imgProfile)
        ImageView imgProfile;
        @BindView(R.id.txtNickname)
        TextView txtNickname;
        @BindView(R.id.txtContent)
        TextView txtContent;
        @BindView(R.id.tv_unread_count)
        TextView tv_unread_count;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.layUnreadCnt)
        RelativeLayout layUnreadCnt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

}
