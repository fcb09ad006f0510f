/*
 * Shows the user's conversation list and opens a chat when a row is tapped. onAttach takes the
 * host MainActivity and its app bar. onCreateView then binds the list, builds the adapter with the
 * local user's id from the Messengers singleton, and registers a receiver that filters each
 * delivered list and hands it to the adapter on the UI thread. Scrolling to the end only asks
 * Messengers for more; the list changes only when the receiver is notified.
 */
package prirevia.page.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import prirevia.page.common.EndlessRecyclerViewScrollListener;
import prirevia.page.init.MainActivity;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.List;

import message.Messengers;
import message.common.data.Conversation;
import message.common.data.User;
import message.receiver.ConversationReceiver;

public class MessageFragment extends Fragment {


    @BindView(R.id.recyclerMessageViewView)
    RecyclerView recyclerMessageViewView;
    MainActivity mActivity;
    Context mCtx;

    private MessageAdapter mAdapter;

    private Messengers mMessengers;

    private AppBarLayout mAppBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_message,container,false);

        ButterKnife.bind(this,v);

        // Stops the list from dispatching nested scroll events to its parents.
        ViewCompat.setNestedScrollingEnabled(recyclerMessageViewView, false);

        mCtx = getActivity();

        mMessengers = Messengers.getInstance(mCtx);


        mAdapter = new MessageAdapter(mCtx);
        mAdapter.setMyUserKey(mMessengers.getMyCognitoId());
        recyclerMessageViewView.setAdapter(mAdapter);

        // Receives conversation updates and shows those with other named users
        mMessengers.setConversationReceiver(new ConversationReceiver(){
            @Override
            public void notify(List<Conversation> data, String info) {

                final List<Conversation> sortingData = new ArrayList<>();
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A conversation is added once for each other user whose name is not
                            // exactly "name..", so one with two such users appears twice and one
                            // with none is left out.
                            for(Conversation item: data) {
                                for(User user: item.getAssociated()) {
                                    if(!user.getId().equals(mMessengers.getMyCognitoId())) {
                                        if(!"name..".equals(user.getUserName())) {
                                            sortingData.add(item);
                                        }
                                    }
                                }
                            }
                            // Replaces the whole list, so each notification must carry every
                            // conversation to show.
                            mAdapter.setItems(sortingData);

                        }
                    });
                }
            }
        });

        // Loads more conversations when the list is scrolled to the end
        GridLayoutManager layoutManager = new GridLayoutManager(mCtx, 1);
        recyclerMessageViewView.setLayoutManager(layoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, recyclerMessageViewView, mAppBar) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                mMessengers.loadMoreConversation();
            }
        };
        recyclerMessageViewView.addOnScrollListener(scrollListener);


        mAdapter.setCallBack(new MessageInterface(){
            @Override
            public void onClick(String conversationId, String nickName) {
                Intent intent = new Intent(mCtx, ChattingActivity.class);

                // The chat screen receives the local id, the conversation id and the nickname
                // shown in the tapped row.
                intent.putExtras(ChattingActivity.makeBundle(mMessengers.getMyCognitoId(), conversationId, nickName));

                startActivity(intent);
            }
        });
        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless hosted by MainActivity. The app bar read here is passed
        // to the scroll listener in onCreateView, which runs later.
        mActivity = (MainActivity)context;
        mAppBar  = mActivity.appBar;

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
