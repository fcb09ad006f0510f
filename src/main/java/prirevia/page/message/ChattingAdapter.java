/*
 * Renders a chat conversation in an Android ListView, picking one of six row layouts for each
 * message. The layout depends on whether the message belongs to the current user key and on the
 * type inside its JSON contents: IMAGE, CALL, or plain text otherwise. Callers set the user key
 * and call callback, then replace the list through set. The ListView then asks getItemViewType and
 * getView for each row. getView reuses a recycled row only when its holder reports the same type,
 * then binds text, GMT-converted timestamps, Glide-loaded images and click handlers. Neighbour
 * comparisons in the show* helpers hide repeated date headers, times and sender labels within runs
 * of similar rows.
 */
package prirevia.page.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.mikhaellopez.circularimageview.CircularImageView;

import prirevia.page.common.ImageActivity;
import prirevia.page.profile.UserProfileActivity;
import prirevia.util.Date.DateUtil;

import fr.welralin.androidrtc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import message.common.data.Message;
import message.query.data.ContentsData;

public class ChattingAdapter extends BaseAdapter {

    /**
     * Row type codes shared by getItemViewType and each holder's getViewType. getView compares the
     * two to decide whether a recycled row fits, so each holder must return the code of the layout
     * it was built from.
     */
    private static final int SELF_VIEW = 1;
    private static final int RECEIVED_VIEW = 2;
    private static final int SELF_IMAGE_VIEW = 3;
    private static final int RECEIVED_IMAGE_VIEW = 4;
    private static final int SELF_VIDEO_CALL_VIEW = 5;
    private static final int RECEIVED_VIDEO_CALL_VIEW = 6;

    /**
     * Owned by the adapter. set copies the caller's elements into it, so later edits to the
     * caller's list show up only after set is called again.
     */
    private List<Message> messages = new ArrayList<Message>();
    private LayoutInflater mInflater;
    private Context mCtx;

    /**
     * HH:mm drives both the time label and the same-minute grouping; yyyy-MM-dd drives both the
     * date header and the same-day grouping. Both format in the device's default locale and time
     * zone.
     */
    private final SimpleDateFormat sdfHHMM;
    private final SimpleDateFormat sdfYYYYMMDD;
    /**
     * Parses a message's contents string into ContentsData. For call rows it parses a second time,
     * turning that object's data string into CallData.
     */
    private final Gson gson;
    /**
     * 내 유저키
     */
    private String myUserKey;

    private final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

    };

    /**
     * The context is kept for inflating rows, loading images with Glide, fetching drawables and
     * starting the profile and image activities from click handlers.
     */
    public ChattingAdapter(Context ctx) {
        mCtx = ctx;
        gson = new GsonBuilder().create();
        sdfHHMM = new SimpleDateFormat("HH:mm");
        sdfYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Receives a room id when a received call row with a parsed call type is tapped. It is called
     * without a check, so it must be set before such a row can be tapped.
     */
    private ChattingInterface mCallback;

    public void setCallback(ChattingInterface callback) {
        mCallback = callback;
    }

    /**
     * Message 관련
     */

    public void set(List<Message> messages) {
        // Clearing and refilling keeps the same list instance. Nothing here notifies the ListView,
        // so the caller has to trigger the redraw.
        this.messages.clear();
        this.messages.addAll(messages);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the hash of the message id string, so getId must be non-null and equal ids
        // always give equal row ids.
        return messages.get(i).getId().hashCode();
    }

    /**
     * Ownership picks the self or received family, then the parsed contents type picks the
     * variant: IMAGE gives the image row and CALL the call row. Any other type, null or empty
     * contents, or an exception while parsing (swallowed by the catch) falls back to the text row.
     * For example, an own message whose contents parse to type CALL returns 5, and a received one
     * with unparseable contents returns 2.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message.isOwner(myUserKey)) {
            if (message.getContentsData() != null && !"".equals(message.getContentsData())) {
                try {
                    ContentsData contentsData = gson.fromJson(message.getContentsData(), ContentsData.class);
                    if ("IMAGE".equals(contentsData.getType())) {
                        return SELF_IMAGE_VIEW;
                    } else if ("CALL".equals(contentsData.getType())) {
                        return SELF_VIDEO_CALL_VIEW;
                    }
                } catch (Exception ex) {
                }
            }
            return SELF_VIEW;
        } else {
            if (message.getContentsData() != null && !"".equals(message.getContentsData())) {
                try {
                    ContentsData contentsData = gson.fromJson(message.getContentsData(), ContentsData.class);
                    if ("IMAGE".equals(contentsData.getType())) {
                        return RECEIVED_IMAGE_VIEW;
                    } else if ("CALL".equals(contentsData.getType())) {
                        return RECEIVED_VIDEO_CALL_VIEW;
                    }
                } catch (Exception ex) {
                }
            }
            return RECEIVED_VIEW;
        }
    }

    /**
     * Each case first sets an empty listener on lay, so a recycled row drops the handler bound for
     * an earlier message before the new one is applied.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // Holder 설정
        if (itemView == null || ((ListViewHolder) itemView.getTag()).getViewType() != getItemViewType(position)) {
            switch (getItemViewType(position)) {
                case SELF_VIEW:
                    itemView = mInflater.inflate(R.layout.listview_chat_message_me, parent, false);
                    itemView.setTag(new MessageMeViewHolder(itemView));
                    break;
                case RECEIVED_VIEW:
                    itemView = mInflater.inflate(R.layout.listview_chat_message_other, parent, false);
                    itemView.setTag(new MessageOtherViewHolder(itemView));
                    break;
                case SELF_IMAGE_VIEW:
                    itemView = mInflater.inflate(R.layout.listview_chat_image_me, parent, false);
                    itemView.setTag(new ImageMeViewHolder(itemView));
                    break;
                case RECEIVED_IMAGE_VIEW:
                    itemView = mInflater.inflate(R.layout.listview_chat_image_other, parent, false);
                    itemView.setTag(new ImageOtherViewHolder(itemView));
                    break;
                case SELF_VIDEO_CALL_VIEW:
                    itemView = mInflater.inflate(R.layout.listview_chat_video_call_me, parent, false);
                    itemView.setTag(new VideoCallMeViewHolder(itemView));
                    break;
                case RECEIVED_VIDEO_CALL_VIEW:
                    itemView = mInflater.inflate(R.layout.listview_chat_video_call_other, parent, false);
                    itemView.setTag(new VideoCallOtherViewHolder(itemView));
                    break;
                // getItemViewType only returns codes 1 to 6, so every position matches one of the
                // cases above.
                default:
                    break;
            }
        }

        // Set item
        Message message = messages.get(position);
        // getItemViewType parses the contents again here. It returns the same type chosen above as
        // long as the message at this position has not changed in between.
        switch (getItemViewType(position)) {
            case SELF_VIEW:
                final MessageMeViewHolder selfHolder = (MessageMeViewHolder) itemView.getTag();
                selfHolder.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                selfHolder.messageTextView.setText(message.getContent());
                // The stored time is converted through DateUtil before formatting, and the time
                // and date labels are formatted from the same converted instant.
                selfHolder.timeTextView.setText(sdfHHMM.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                selfHolder.dateTextView.setText(sdfYYYYMMDD.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                // Set after the time so it overrides it: an own message not yet sent shows
                // "sending" in place of its clock time.
                if (!message.getSent()) {
                    selfHolder.timeTextView.setText("sending");
                }
                // The visibility must be set on every bind, because a recycled row keeps the
                // visibility from the message it showed before.
                if (showDateTextView(position)) {
                    selfHolder.dateTextView.setVisibility(View.VISIBLE);
                } else {
                    selfHolder.dateTextView.setVisibility(View.GONE);
                }
                if (showTimeTextview(position)) {
                    selfHolder.timeTextView.setVisibility(View.VISIBLE);
                } else {
                    selfHolder.timeTextView.setVisibility(View.GONE);
                }
                break;
            case RECEIVED_VIEW:
                final MessageOtherViewHolder receivedHolder = (MessageOtherViewHolder) itemView.getTag();
                receivedHolder.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                receivedHolder.nicknameTextView.setText(message.getUser().getUserName());
                receivedHolder.messageTextView.setText(message.getContent());
                receivedHolder.timeTextView.setText(sdfHHMM.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                receivedHolder.dateTextView.setText(sdfYYYYMMDD.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                // The black background applies on all API levels. From Lollipop on, the rounded
                // drawable below replaces it.
                receivedHolder.profileImageView.setBackgroundColor(Color.BLACK);
                if (showDateTextView(position)) {
                    receivedHolder.dateTextView.setVisibility(View.VISIBLE);
                } else {
                    receivedHolder.dateTextView.setVisibility(View.GONE);
                }
                if (showTimeTextview(position)) {
                    receivedHolder.timeTextView.setVisibility(View.VISIBLE);
                } else {
                    receivedHolder.timeTextView.setVisibility(View.GONE);
                }
                // When the previous row has the same sender, the name is removed with GONE. The
                // avatar is only made INVISIBLE, so it keeps its space and consecutive bubbles
                // stay aligned.
                if (showNickname(position)) {
                    receivedHolder.nicknameTextView.setVisibility(View.VISIBLE);
                    receivedHolder.profileImageView.setVisibility(View.VISIBLE);
                } else {
                    receivedHolder.nicknameTextView.setVisibility(View.GONE);
                    receivedHolder.profileImageView.setVisibility(View.INVISIBLE);
                }

                String profileImage = message.getUser().getProfileImage();
                // Any URL containing "default" loads the bundled drawable instead of fetching over
                // the network. getProfileImage must be non-null here.
                if (profileImage.contains("default")) {
                    Glide.with(mCtx).load(R.drawable.test1).centerCrop().into(receivedHolder.profileImageView);
                } else {
                    Glide.with(mCtx).load(profileImage).centerCrop().into(receivedHolder.profileImageView);
                }

                // Context.getDrawable and setClipToOutline exist from API 21. On older devices the
                // avatar keeps the black background and is not clipped to the rounded shape.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    GradientDrawable drawable = (GradientDrawable) mCtx.getDrawable(R.drawable.img_chat_round);
                    receivedHolder.profileImageView.setBackground(drawable);
                    receivedHolder.profileImageView.setClipToOutline(true);
                }

                // The nickname is read from the text view at tap time, so it is always the name of
                // the message currently bound to this recycled row.
                receivedHolder.profileImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCtx, UserProfileActivity.class);
                        intent.putExtra("nickname", receivedHolder.nicknameTextView.getText().toString());
                        mCtx.startActivity(intent);
                    }
                });
                break;
            // Unlike the text and call rows, this case never toggles the time label's visibility.
            // Rows of this type only reuse views of the same type, so the label keeps the
            // visibility from its layout.
            case SELF_IMAGE_VIEW:
                final ImageMeViewHolder imageMeView = (ImageMeViewHolder) itemView.getTag();

                imageMeView.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Parsed again without a try block. getItemViewType already parsed these contents
                // successfully to choose this type. The data string serves both as the Glide
                // source and as the "profileUrl" extra for the full-screen ImageActivity.
                final ContentsData contentsData = gson.fromJson(message.getContentsData(), ContentsData.class);

                Glide.with(mCtx).load(contentsData.getData()).centerCrop().into(imageMeView.imageViewMessage);
                imageMeView.imageViewMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCtx, ImageActivity.class);
                        intent.putExtra("profileUrl", contentsData.getData());
                        mCtx.startActivity(intent);
                    }
                });

                imageMeView.timeTextView.setText(sdfHHMM.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                imageMeView.dateTextView.setText(sdfYYYYMMDD.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                if (!message.getSent()) {
                    imageMeView.timeTextView.setText("sending");
                }
                if (showDateTextView(position)) {
                    imageMeView.dateTextView.setVisibility(View.VISIBLE);
                } else {
                    imageMeView.dateTextView.setVisibility(View.GONE);
                }
                break;

            case SELF_VIDEO_CALL_VIEW:
                final VideoCallMeViewHolder videoCallMeViewHolder = (VideoCallMeViewHolder) itemView.getTag();
                videoCallMeViewHolder.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // The outer contents parse already succeeded when the type was chosen. Only the
                // inner parse of the data string as CallData is guarded: a JsonSyntaxException
                // there, or a null call type, shows the raw message content instead.
                ContentsData videoContentsData = gson.fromJson(message.getContentsData(), ContentsData.class);
                try {
                    CallData callData = gson.fromJson(videoContentsData.getData(), CallData.class);
                    if (callData.getCallType() != null) {
                        // START and END show the success icon and CANCEL shows the fail icon. Any
                        // other non-null call type leaves the text and icon as they were last
                        // bound on this view.
                        if ("START".equals(callData.getCallType())) {
                            videoCallMeViewHolder.messageTextView.setText("Video Call...");
                            videoCallMeViewHolder.imgType.setBackgroundResource(R.drawable.ic_call_success);
                        } else if ("CANCEL".equals(callData.getCallType())) {
                            // The own-side wording for CANCEL is "Cancel", while the received-call
                            // case shows "Missed" for the same call type.
                            videoCallMeViewHolder.messageTextView.setText("Video Call Cancel..");
                            videoCallMeViewHolder.imgType.setBackgroundResource(R.drawable.ic_call_fail);
                        } else if ("END".equals(callData.getCallType())) {
                            videoCallMeViewHolder.messageTextView.setText("Video Call Finish");
                            videoCallMeViewHolder.imgType.setBackgroundResource(R.drawable.ic_call_success);
                        }
                    } else {
                        videoCallMeViewHolder.messageTextView.setText(message.getContent());
                    }
                } catch (JsonSyntaxException ex) {
                    videoCallMeViewHolder.messageTextView.setText(message.getContent());
                }

                videoCallMeViewHolder.timeTextView.setText(sdfHHMM.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                videoCallMeViewHolder.dateTextView.setText(sdfYYYYMMDD.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                // As with text rows, "sending" replaces the time until the message is marked sent.
                if (!message.getSent()) {
                    videoCallMeViewHolder.timeTextView.setText("sending");
                }
                if (showDateTextView(position)) {
                    videoCallMeViewHolder.dateTextView.setVisibility(View.VISIBLE);
                } else {
                    videoCallMeViewHolder.dateTextView.setVisibility(View.GONE);
                }
                if (showTimeTextview(position)) {
                    videoCallMeViewHolder.timeTextView.setVisibility(View.VISIBLE);
                } else {
                    videoCallMeViewHolder.timeTextView.setVisibility(View.GONE);
                }

                break;

            case RECEIVED_VIDEO_CALL_VIEW:
                final VideoCallOtherViewHolder videoCallOtherViewHolder = (VideoCallOtherViewHolder) itemView.getTag();
                videoCallOtherViewHolder.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // Received call rows follow the same two-level parse as own call rows. Only the
                // inner CallData parse is inside the try block.
                ContentsData videoCallContentsData = gson.fromJson(message.getContentsData(), ContentsData.class);

                try {
                    final CallData callData = gson.fromJson(videoCallContentsData.getData(), CallData.class);
                    if (callData.getCallType() != null) {
                        if ("START".equals(callData.getCallType())) {
                            videoCallOtherViewHolder.messageTextView.setText("Video Call...");
                            videoCallOtherViewHolder.imgType.setBackgroundResource(R.drawable.ic_call_success);
                        } else if ("CANCEL".equals(callData.getCallType())) {
                            videoCallOtherViewHolder.messageTextView.setText("Video Call Missed");
                            videoCallOtherViewHolder.imgType.setBackgroundResource(R.drawable.ic_call_fail);
                        } else if ("END".equals(callData.getCallType())) {
                            videoCallOtherViewHolder.messageTextView.setText("Video Call Finish");
                            videoCallOtherViewHolder.imgType.setBackgroundResource(R.drawable.ic_call_success);
                        }

                        // This replaces the empty listener set above, and only for rows whose call
                        // type parsed. The handler captures this callData, so a tap passes this
                        // message's room id to mCallback. A row with a null type or bad inner JSON
                        // stays inert.
                        videoCallOtherViewHolder.lay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallback.onClick(callData.getRoomId());
                            }
                        });
                    } else {
                        videoCallOtherViewHolder.messageTextView.setText(message.getContent());
                    }
                } catch (JsonSyntaxException ex) {
                    videoCallOtherViewHolder.messageTextView.setText(message.getContent());
                }

                // The sender name is set whatever the call parse did. The visibility rules below
                // match the received text row, including showNickname hiding repeated senders.
                videoCallOtherViewHolder.nicknameTextView.setText(message.getUser().getUserName());
                videoCallOtherViewHolder.timeTextView.setText(sdfHHMM.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                videoCallOtherViewHolder.dateTextView.setText(sdfYYYYMMDD.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                videoCallOtherViewHolder.profileImageView.setBackgroundColor(Color.BLACK);
                if (showDateTextView(position)) {
                    videoCallOtherViewHolder.dateTextView.setVisibility(View.VISIBLE);
                } else {
                    videoCallOtherViewHolder.dateTextView.setVisibility(View.GONE);
                }
                if (showTimeTextview(position)) {
                    videoCallOtherViewHolder.timeTextView.setVisibility(View.VISIBLE);
                } else {
                    videoCallOtherViewHolder.timeTextView.setVisibility(View.GONE);
                }
                if (showNickname(position)) {
                    videoCallOtherViewHolder.nicknameTextView.setVisibility(View.VISIBLE);
                    videoCallOtherViewHolder.profileImageView.setVisibility(View.VISIBLE);
                } else {
                    videoCallOtherViewHolder.nicknameTextView.setVisibility(View.GONE);
                    videoCallOtherViewHolder.profileImageView.setVisibility(View.INVISIBLE);
                }

                // Same default-avatar rule as text rows: a URL containing "default" uses the
                // bundled drawable.
                String callProfileImage = message.getUser().getProfileImage();
                if (callProfileImage.contains("default")) {
                    Glide.with(mCtx).load(R.drawable.test1).centerCrop().into(videoCallOtherViewHolder.profileImageView);
                } else {
                    Glide.with(mCtx).load(callProfileImage).centerCrop().into(videoCallOtherViewHolder.profileImageView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    GradientDrawable drawable = (GradientDrawable) mCtx.getDrawable(R.drawable.img_chat_round);
                    videoCallOtherViewHolder.profileImageView.setBackground(drawable);
                    videoCallOtherViewHolder.profileImageView.setClipToOutline(true);
                }

                videoCallOtherViewHolder.profileImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCtx, UserProfileActivity.class);
                        intent.putExtra("nickname", videoCallOtherViewHolder.nicknameTextView.getText().toString());
                        mCtx.startActivity(intent);
                    }
                });
                break;

            // This case sets no time-label visibility and applies no rounded-outline clip, because
            // its avatar view is a CircularImageView.
            case RECEIVED_IMAGE_VIEW:
                final ImageOtherViewHolder receivedImageHolder = (ImageOtherViewHolder) itemView.getTag();
                receivedImageHolder.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // The same data string becomes the Glide image source and the "profileUrl" extra,
                // as in the own-image case.
                final ContentsData receivedContentsData = gson.fromJson(message.getContentsData(), ContentsData.class);
                Glide.with(mCtx).load(receivedContentsData.getData()).centerCrop().into(receivedImageHolder.imageViewMessage);
                receivedImageHolder.imageViewMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCtx, ImageActivity.class);
                        intent.putExtra("profileUrl", receivedContentsData.getData());
                        mCtx.startActivity(intent);
                    }
                });

                receivedImageHolder.nicknameTextView.setText(message.getUser().getUserName());
                receivedImageHolder.timeTextView.setText(sdfHHMM.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                receivedImageHolder.dateTextView.setText(sdfYYYYMMDD.format(DateUtil.convertFromGmt(message.getCreatedAt())));
                receivedImageHolder.profileImageView.setBackgroundColor(Color.BLACK);
                String imageProfileImage = message.getUser().getProfileImage();
                if (imageProfileImage.contains("default")) {
                    Glide.with(mCtx).load(R.drawable.test1).centerCrop().into(receivedImageHolder.profileImageView);
                } else {
                    Glide.with(mCtx).load(imageProfileImage).centerCrop().into(receivedImageHolder.profileImageView);
                }
                if (showDateTextView(position)) {
                    receivedImageHolder.dateTextView.setVisibility(View.VISIBLE);
                } else {
                    receivedImageHolder.dateTextView.setVisibility(View.GONE);
                }
                // The name is hidden with GONE and the avatar kept with INVISIBLE when the
                // previous row has the same sender, as in the other received cases.
                if (showNickname(position)) {
                    receivedImageHolder.nicknameTextView.setVisibility(View.VISIBLE);
                    receivedImageHolder.profileImageView.setVisibility(View.VISIBLE);
                } else {
                    receivedImageHolder.nicknameTextView.setVisibility(View.GONE);
                    receivedImageHolder.profileImageView.setVisibility(View.INVISIBLE);
                }

                receivedImageHolder.profileImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCtx, UserProfileActivity.class);
                        intent.putExtra("nickname", receivedImageHolder.nicknameTextView.getText().toString());
                        mCtx.startActivity(intent);
                    }
                });

            // The received-image case has no break and reaches this default, which only leaves the
            // switch, so it has no further effect.
            default:
                break;
        }
        return itemView;
    }

    /**
     * 챗팅 adapter에서 사용되는 viewHolder의 부모 클래스
     */
    public abstract class ListViewHolder {
        /**
         * Holders only cache view references. The type code comes from the subclass, not from
         * constructor state.
         */
        public ListViewHolder() {
        }

        /**
         * Must return the same code the holder's layout was inflated for in getView, because reuse
         * of a recycled row is decided by comparing this value with getItemViewType.
         */
        public abstract int getViewType();
    }

    /**
     * 나의 chat을 보여주는 viewHolder
     */
    public class MessageMeViewHolder extends ListViewHolder {

        TextView messageTextView;
        TextView timeTextView;
        TextView dateTextView;
        RelativeLayout lay;

        /**
         * The ids are looked up once at inflation, so later binds cost no searches. The cast
         * requires lay to be a RelativeLayout in the layout.
         */
        public MessageMeViewHolder(View v) {
            super();
            messageTextView = (TextView) v.findViewById(R.id.text_group_chat_message);
            timeTextView = (TextView) v.findViewById(R.id.text_group_chat_time);
            dateTextView = (TextView) v.findViewById(R.id.text_group_chat_date);
            lay = (RelativeLayout) v.findViewById(R.id.lay);
        }

        @Override
        public int getViewType() {
            return SELF_VIEW;
        }
    }

    /**
     * 상대방의 chat을 보여주는 viewHolder
     */
    public class MessageOtherViewHolder extends ListViewHolder {

        TextView nicknameTextView;
        TextView messageTextView;
        TextView timeTextView;
        TextView dateTextView;
        ImageView profileImageView;
        RelativeLayout lay;

        /**
         * Like the own-message holder, but adds the sender name and avatar views that the received
         * branches show or hide per row.
         */
        public MessageOtherViewHolder(View v) {
            super();
            nicknameTextView = (TextView) v.findViewById(R.id.text_group_chat_nickname);
            messageTextView = (TextView) v.findViewById(R.id.text_group_chat_message);
            timeTextView = (TextView) v.findViewById(R.id.text_group_chat_time);
            dateTextView = (TextView) v.findViewById(R.id.text_group_chat_date);
            profileImageView = (ImageView) v.findViewById(R.id.image_group_chat_profile);
            lay = (RelativeLayout) v.findViewById(R.id.lay);
        }

        @Override
        public int getViewType() {
            return RECEIVED_VIEW;
        }
    }

    /**
     * Holder for an own image row. It has no message text view; the picture itself is the content.
     */
    public class ImageMeViewHolder extends ListViewHolder {

        TextView timeTextView;
        TextView dateTextView;
        ImageView imageViewMessage;
        RelativeLayout lay;

        /**
         * iv_message receives the Glide image and opens ImageActivity when tapped.
         */
        public ImageMeViewHolder(View v) {
            super();
            timeTextView = (TextView) v.findViewById(R.id.text_group_chat_time);
            dateTextView = (TextView) v.findViewById(R.id.text_group_chat_date);
            imageViewMessage = (ImageView) v.findViewById(R.id.iv_message);
            lay = (RelativeLayout) v.findViewById(R.id.lay);
        }

        @Override
        public int getViewType() {
            return SELF_IMAGE_VIEW;
        }
    }

    /**
     * Holder for an own call row. imgType carries the success or fail icon chosen from the call
     * type.
     */
    public class VideoCallMeViewHolder extends ListViewHolder {

        ImageView imgType;
        TextView messageTextView;
        TextView timeTextView;
        TextView dateTextView;
        RelativeLayout lay;

        /**
         * Uses the same text ids as the text layouts, so the shared binding code sets time and
         * date the same way.
         */
        public VideoCallMeViewHolder(View v) {
            super();
            imgType = (ImageView) v.findViewById(R.id.imgType);
            messageTextView = (TextView) v.findViewById(R.id.text_group_chat_message);
            timeTextView = (TextView) v.findViewById(R.id.text_group_chat_time);
            dateTextView = (TextView) v.findViewById(R.id.text_group_chat_date);
            lay = (RelativeLayout) v.findViewById(R.id.lay);
        }

        @Override
        public int getViewType() {
            return SELF_VIDEO_CALL_VIEW;
        }
    }

    /**
     * Holder for a received call row. It adds the sender name and avatar to the own call holder's
     * views.
     */
    public class VideoCallOtherViewHolder extends ListViewHolder {
        ImageView imgType;
        TextView nicknameTextView;
        TextView messageTextView;
        TextView timeTextView;
        TextView dateTextView;
        ImageView profileImageView;
        RelativeLayout lay;

        public VideoCallOtherViewHolder(View v) {
            super();
            imgType = (ImageView) v.findViewById(R.id.imgType);
            nicknameTextView = (TextView) v.findViewById(R.id.text_group_chat_nickname);
            messageTextView = (TextView) v.findViewById(R.id.text_group_chat_message);
            timeTextView = (TextView) v.findViewById(R.id.text_group_chat_time);
            dateTextView = (TextView) v.findViewById(R.id.text_group_chat_date);
            profileImageView = (ImageView) v.findViewById(R.id.image_group_chat_profile);
            lay = (RelativeLayout) v.findViewById(R.id.lay);
        }

        @Override
        public int getViewType() {
            return RECEIVED_VIDEO_CALL_VIEW;
        }
    }

    /**
     * Holder for a received image row. The avatar cast requires image_group_chat_profile to be a
     * CircularImageView in that layout.
     */
    public class ImageOtherViewHolder extends ListViewHolder {

        TextView nicknameTextView;
        TextView timeTextView;
        TextView dateTextView;
        ImageView imageViewMessage;
        CircularImageView profileImageView;
        RelativeLayout lay;

        public ImageOtherViewHolder(View v) {
            super();
            nicknameTextView = (TextView) v.findViewById(R.id.text_group_chat_nickname);
            timeTextView = (TextView) v.findViewById(R.id.text_group_chat_time);
            dateTextView = (TextView) v.findViewById(R.id.text_group_chat_date);
            imageViewMessage = (ImageView) v.findViewById(R.id.iv_message);
            profileImageView = (CircularImageView) v.findViewById(R.id.image_group_chat_profile);
            lay = (RelativeLayout) v.findViewById(R.id.lay);
        }

        @Override
        public int getViewType() {
            return RECEIVED_IMAGE_VIEW;
        }
    }


    /**
     * Must be set before rows are typed, because getItemViewType passes it to isOwner for every
     * message. Changing it can move rows between the self and received families.
     */
    public void setMyUserKey(String myUserKey) {
        this.myUserKey = myUserKey;
    }

    /**
     * 날짜를 보여줄지 말지를 결정하기 위한 함수
     */
    private boolean showDateTextView(int position) {
        // A date header shows for the first row and wherever the converted calendar day differs
        // from the previous row's. For example, a previous message at 23:59 and a current one at
        // 00:01 the next day format to different yyyy-MM-dd strings, so the header shows.
        // Positions outside the list return false.
        if (0 <= position && position < messages.size()) {
            if (position == 0) {
                return true;
            }

            Date previousDate = DateUtil.convertFromGmt(messages.get(position - 1).getCreatedAt());
            Date currentDate = DateUtil.convertFromGmt(messages.get(position).getCreatedAt());
            return !sdfYYYYMMDD.format(previousDate).equals(sdfYYYYMMDD.format(currentDate));
        }
        return false;
    }

    /**
     * 시간을 보여줄지 말지를 결정하기 위한 함수
     */
    private boolean showTimeTextview(int position) {
        // A lone message always shows its time. Otherwise a row shows it when the next row's
        // sender differs or its HH:mm string differs. The last row falls through to true.
        if (messages.size() == 1) {
            return true;
        }

        if (0 <= position && position < messages.size() - 1) {
            // These compare the raw createdAt values without DateUtil conversion. Only the
            // equality of the two minute strings matters here, not the time displayed.
            Date currentTime = messages.get(position).getCreatedAt();
            Date nextTime = messages.get(position + 1).getCreatedAt();
            // For example, one sender at 10:00, 10:00 and 10:01 gives: row 0 hidden (same minute,
            // and nextSenderDiffers is false at 0); row 1 shown (10:00 vs 10:01); row 2 shown as
            // the last row.
            return nextSenderDiffers(position) || !sdfHHMM.format(nextTime).equals(sdfHHMM.format(currentTime));

        }
        return true;
    }

    /**
     * Returns whether the next row has a different sender. Position 0 always returns false, and
     * the last row or an out-of-range position returns true. Comparing with equals requires the
     * current row's sender to be non-null.
     */
    private boolean nextSenderDiffers(int position) {
        if (0 <= position && position < messages.size() - 1) {
            if (position == 0) {
                return false;
            }

            String currentNickname = messages.get(position).getSender();
            String nextNickname = messages.get(position + 1).getSender();
            return !currentNickname.equals(nextNickname);
        }
        return true;
    }

    /**
     * 닉네임을 보여줄지 말지를 결정하기 위한 함수
     */
    private boolean showNickname(int position) {
        // The sender name and avatar show for the first row and whenever the sender differs from
        // the previous row's, so a run of messages from one sender labels only its first bubble.
        // The previous sender must be non-null for equals.
        if (0 <= position && position < messages.size()) {
            if (position == 0) {
                return true;
            }

            String previousNickname = messages.get(position - 1).getSender();
            String currentNickname = messages.get(position).getSender();
            return !previousNickname.equals(currentNickname);
        }
        return false;
    }
}
