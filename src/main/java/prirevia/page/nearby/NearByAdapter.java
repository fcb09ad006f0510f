/*
 * Turns recent-user records into RecyclerView rows. Each bind loads a photo from a bundled
 * drawable or a URL and rounds it on newer devices. It fills in name, age and country flag, shows
 * height and weight only when both are present, and maps a disposition code to a label. The call,
 * message and row taps go to the NearByInterface callback with the row's nickname. setItems swaps
 * the whole list and redraws every row.
 */
package prirevia.page.nearby;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import prirevia.api.recentUser.RecentUserVo;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.List;

public class NearByAdapter extends RecyclerView.Adapter<NearByAdapter.ViewHolder> {
    private List<RecentUserVo> mItem;
    private Context mCtx;
    private LayoutInflater mInflater;
    private NearByInterface mCallback;

    public NearByAdapter(Context context) {
        this.mCtx = context;
        this.mItem = new ArrayList<>();
        this.mInflater = LayoutInflater.from(this.mCtx);
    }

    public void setCallBack(NearByInterface callback) {
        mCallback = callback;
    }

    /**
     * Copies the caller's references, so NearByFragment's growing list only appears here when it
     * is passed in again.
     */
    public void setItems(List<RecentUserVo> list){
        mItem.clear();
        mItem.addAll(list);

        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NearByAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_recent_user, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearByAdapter.ViewHolder holder, int position) {
        RecentUserVo vo = mItem.get(position);

        String thumbnailUrl = vo.getProfileUrl();
        final String nickname = vo.getNickname();
        String ageStr = String.valueOf(vo.getAge());
        String flagImg = vo.getFlagImageUrl();
        final String tall = vo.getTall();
        final String weight = vo.getWeight();
        String disposition = vo.getDispositionCode();
        boolean imgDefault = vo.isImgDefault();


        // isImgDefault picks the drawable id over the profile URL; NearByFragment sets it to false
        // for every fetched row.
        if(imgDefault) {
            Glide.with(mCtx).load(vo.getDrawableId()).centerCrop().into(holder.imgThumb);
        } else {
            Glide.with(mCtx).load(thumbnailUrl).centerCrop().into(holder.imgThumb);
        }

        // Outline clipping to the rounded background needs API 21; earlier versions show the photo
        // unclipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable drawable = (GradientDrawable)mCtx.getDrawable(R.drawable.img_round);
            holder.imgThumb.setBackground(drawable);
            holder.imgThumb.setClipToOutline(true);
        }

        holder.txtNickname.setText(nickname);
        holder.txtAge.setText(ageStr);

        // The flag image is loaded as is, without cropping.
        Glide.with(mCtx).load(flagImg).into(holder.imgCountry);

        // Both values must be non-null: tall "180" with weight null hides the block, and GONE also
        // frees its space.
        if(tall != null && weight != null) {
            holder.layWeightHeight.setVisibility(View.VISIBLE);
            holder.txtWeight.setText(weight);
            holder.txtHeight.setText(tall);
        } else {
            holder.layWeightHeight.setVisibility(View.GONE);
        }

        // Codes AL, BT and TP map to labels. Any other code, null included, sets empty text so a
        // recycled row does not keep the previous user's label.
        if("AL".equals(disposition)) {
            holder.txtDisposition.setText("Versatile");
        } else if("BT".equals(disposition)) {
            holder.txtDisposition.setText("Bottom");
        } else if("TP".equals(disposition)) {
            holder.txtDisposition.setText("Top");
        } else {
            holder.txtDisposition.setText("");
        }

        // Listeners are replaced on each bind and capture this row's nickname, which is the only
        // value the callback gets.
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    mCallback.callClick(nickname);
                }
            }
        });
        holder.btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    mCallback.msgClick(nickname);
                }
            }
        });

        holder.layRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    mCallback.rowClick(nickname);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id comes from the index NearByFragment assigns, so the ids must stay unique
        // across the whole list.
        return mItem.get(position).getId();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgThumb)
        ImageView imgThumb;
        @BindView(R.id.txtNickname)
        TextView txtNickname;
        @BindView(R.id.txtAge)
        TextView txtAge;
        @BindView(R.id.btnCall)
        ImageButton btnCall;
        @BindView(R.id.btnMsg)
        ImageButton btnMsg;
        @BindView(R.id.layRow)
        FrameLayout layRow;
        @BindView(R.id.layWeightHeight)
        LinearLayout layWeightHeight;
        @BindView(R.id.txtHeight)
        TextView txtHeight;
        @BindView(R.id.txtWeight)
        TextView txtWeight;
        @BindView(R.id.imgCountry)
        ImageView imgCountry;
        @BindView(R.id.txtDisposition)
        TextView txtDisposition;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
