/*
 * Runs one chat conversation screen: onCreate reads the user id, conversation id and peer nickname
 * from the extras built by makeBundle, enters that conversation through Messengers and shows its
 * messages in a list through ChattingAdapter. Each notify from the message receiver replaces the
 * adapter's data and the cached resList, then refreshes the list on the UI thread. Taps on call
 * entries come back through ChattingInterface and either join the call room or start a new call.
 * The static MyFirebaseMessagingService.CONVERSATIONID holds this conversation's id from onCreate
 * until onDestroy, where the conversation is also left.
 */
package prirevia.page.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lanvorio.apprtc.RTCLauncherActivity;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import prirevia.page.base.BaseActivity;
import prirevia.page.common.MessageVideoUtil;
import prirevia.page.init.IntroActivity;
import prirevia.page.profile.UserProfileActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Preferences.Preferences;
import prirevia.util.log.FouLog;
import prirevia.util.notification.MyFirebaseMessagingService;
import prirevia.util.permission.PermissionHandler;

import fr.welralin.androidrtc.R;

import java.util.List;

import message.Messengers;
import message.common.data.Message;
import message.query.data.ContentsData;
import message.receiver.MessageReceiver;

public class ChattingActivity extends BaseActivity {

  @BindView(R.id.edtMessage)
  EditText edtMessage;
  @BindView(R.id.btnSend)
  Button btnSend;
  @BindView(R.id.txtNickname)
  TextView txtNickname;
  @BindView(R.id.imgThumb)
  ImageView imgThumb;
  @BindView(R.id.btnPlus)
  Button btnPlus;
  @BindView(R.id.btnVideoCall)
  ImageButton btnVideoCall;
  @BindView(R.id.btnBack)
  ImageButton btnBack;
  @BindView(R.id.list)
  ListView messageListView;
  @BindView(R.id.progressBar)
  protected CircleProgressBar progressBar;

  private Messengers mMessengers;
  private ChattingAdapter mChattingAdapter;
  // 대화방 참여자 정보 저장
  private String mConversationId;
  /**
   * mUserId is handed to the adapter as its own-user key; mNickname is the peer's nickname, used
   * as the call target and for the profile screen.
   */
  private String mUserId, mNickname;

  private Gson mGson;
  private Preferences mPrefs;

  private Context mCtx;
  private DialogUtil mDialogUtil;
  private MessageVideoUtil mMessageVideoUtil;
  private PermissionHandler mPermissionHandler;

  /**
   * Latest message list from the receiver; null until the first notify, and scanned by the
   * call-click callback.
   */
  private List<Message> resList;

  public ChattingActivity() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chatting);
    setToolbarVisible(View.GONE);
    ButterKnife.bind(this);

    // Extras must carry the keys written by makeBundle; a missing key leaves the matching field
    // null.
    Bundle mBundle = getIntent().getExtras();

    mCtx = this;
    mGson = new GsonBuilder().create();
    mPrefs = new Preferences(mCtx);
    mDialogUtil = new DialogUtil(mCtx);
    mChattingAdapter = new ChattingAdapter(this);
    mMessageVideoUtil = new MessageVideoUtil(mCtx);
    mPermissionHandler = new PermissionHandler(this);

    mUserId = mBundle.getString("userId");
    mConversationId = mBundle.getString("conversationId");
    mNickname = mBundle.getString("nickname");

    progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);
    // Set for the lifetime of this screen and reset to null in onDestroy.
    MyFirebaseMessagingService.CONVERSATIONID = mConversationId;
    txtNickname.setText(mNickname);


    Glide.with(mCtx)
        .load(R.drawable.test1)
        .centerCrop()
        .into(imgThumb);
    // On Lollipop and later the rounded background plus setClipToOutline clips the thumbnail to
    // that shape; older versions show it unclipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      GradientDrawable drawable = (GradientDrawable) mCtx.getDrawable(R.drawable.img_chat_round);
      imgThumb.setBackground(drawable);
      imgThumb.setClipToOutline(true);
    }
    mChattingAdapter.setMyUserKey(mUserId);
    // Example: if resList holds a CALL message whose CallData has roomId r1 and callType END,
    // tapping r1 starts a fresh call through MessageVideoUtil; tapping r2, for which no END or
    // CANCEL record exists, opens RTCLauncherActivity as TARGET_RECEIVER for room r2.
    mChattingAdapter.setCallback(new ChattingInterface() {
      @Override
      public void onClick(String roomId) {
        try{
          // A call that already ended or was cancelled is redialed instead of joined
          boolean isCallCancelOrFinished = false;
          // Stops at the first END or CANCEL record for this room; messages with empty contents or
          // a type other than CALL are skipped.
          for (Message msg : resList) {
            ContentsData data = mGson.fromJson(msg.getContentsData(), ContentsData.class);
            if (msg.getContentsData() == null || "".equals(msg.getContentsData())) continue;
            if(!"CALL".equals(data.getType())) continue;
            CallData callData = mGson.fromJson(data.getData(), CallData.class);
            String callType = callData.getCallType();
            if(roomId.equals(callData.getRoomId()) && ("END".equals(callType) || "CANCEL".equals(callType))){
              isCallCancelOrFinished = true;
              break;
            }
          }
          if(isCallCancelOrFinished) {
            mMessageVideoUtil.callClick(mNickname, mConversationId, progressBar);
          }
          else{
            Intent intent = new Intent(ChattingActivity.this, RTCLauncherActivity.class);
            intent.putExtra("type", "TARGET_RECEIVER");
            // userKey is this user's nickname from Preferences and targetUserKey is the peer's
            // nickname, so both sides are keyed by nickname here.
            intent.putExtra("userKey", mPrefs.getNickname());
            intent.putExtra("targetRoomId", roomId);
            intent.putExtra("targetUserKey", mNickname);
            ChattingActivity.this.startActivity(intent);
          }
        }
        catch (JsonSyntaxException e) {
          // Malformed JSON in any scanned message aborts the whole click: it is logged and neither
          // call path runs.
          FouLog.e("CHAT // EXCEPTION :: " + e.getStackTrace());
        }
      }
    });
    messageListView.setAdapter(mChattingAdapter);
    messageListView.setChoiceMode(ListView.CHOICE_MODE_NONE);

    mMessengers = Messengers.getInstance(this);
    try {
      // Registers the receiver for this conversation; the leave call in onDestroy is its
      // counterpart.
      mMessengers.enter(mConversationId, new MessageReceiver() {
        @Override
        public void notify(List<Message> msgList, Message message, final Messengers.Focus focus, final boolean isCache) {
          // The adapter and resList are updated on whatever thread delivers notify, while the list
          // refresh goes through runOnUiThread.
          mChattingAdapter.set(msgList);
          resList = msgList;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Only live deliveries mark the conversation read; cached results leave the read
              // state alone.
              if (!isCache) {
                mMessengers.read(mConversationId);
              }

              mChattingAdapter.notifyDataSetChanged();
              // LOAD and LOAD_MORE both jump to the index given by focus; other receive types keep
              // the current scroll position.
              switch (focus.getReceiveType()) {
                case LOAD:
                  messageListView.setSelection(focus.getIndex());
                  break;
                case LOAD_MORE:
                  messageListView.setSelection(focus.getIndex());
                  break;
                default:
              }
            }
          });
        }
      });
    } catch (RuntimeException e) {
      // If entering fails, the app restarts at IntroActivity with a bundle pointing back to this
      // conversation; the two flags clear the current task so IntroActivity becomes its root.
      Intent intent = new Intent(mCtx, IntroActivity.class);
      intent.putExtras(IntroActivity.makeMessageBundle("MESSAGE", mConversationId, mNickname));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }

    messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads older messages once scrolling stops with row 0 or 1 at the top; stopping with row
        // 2 or lower at the top does nothing.
        if (scrollState == SCROLL_STATE_IDLE) {
          if (messageListView.getFirstVisiblePosition() <= 1) {
            mMessengers.loadMoreMessage();
          }
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @OnClick(R.id.imgThumb)
  void getProfileDetail(){
    Intent intent = new Intent(mCtx, UserProfileActivity.class);
    intent.putExtra("nickname", mNickname);
    mCtx.startActivity(intent);
  }

  @OnClick(R.id.btnSend)
  void sendMessage() {

    String msg = edtMessage.getText().toString();
    // Only an exactly empty string is ignored; whitespace-only text is sent as is.
    if (msg.equals("")) return;

    mMessengers.sendMessage(mConversationId, msg);
    edtMessage.setText("");
  }

  @OnClick(R.id.btnPlus)
  void sendImageType() {
    // Image choice is delegated to the base class with the MESSAGE tag.
    choiceImageType("MESSAGE");
  }

  @OnClick(R.id.btnVideoCall)
  void videoCall() {
    mMessageVideoUtil.callClick(mNickname, mConversationId, progressBar);
  }

  @Override
  public void imgUploadSuccess(String strURL) {
    // Sends the uploaded image's URL into this conversation.
    mMessengers.sendImage(mConversationId, strURL);
  }

  @Override
  protected void onDestroy() {
    // Leaves the conversation and clears the static id before the base teardown runs.
    mMessengers.leave(mConversationId);
    MyFirebaseMessagingService.CONVERSATIONID = null;
    super.onDestroy();

  }

  /**
   * Builds the extras onCreate expects; the three keys must stay in step with the getString calls
   * there.
   */
  public static Bundle makeBundle(String userId, String conversationId, String nickname) {
    Bundle bundle = new Bundle();
    bundle.putString("nickname", nickname);
    bundle.putString("userId", userId);
    bundle.putString("conversationId", conversationId);
    return bundle;
  }
}
