/*
 * Backs the country list. It keeps its own copy of the items and inflates a row per country
 * showing the name and a flag loaded by Glide. A tap on the row is reported through
 * CountryInterface with that country's code and name. setItems replaces all rows at once and
 * refreshes the whole list, and getItemId returns each item's stored id for stable ids.
 */
package prirevia.page.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import prirevia.api.getCountry.GetCountryVo;

import fr.welralin.androidrtc.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {


    private List<GetCountryVo> mItem;

    private Context mCtx;
    private LayoutInflater mInflater;

    private CountryInterface mCallback;

    public CountryAdapter(Context context) {
        this.mCtx = context;
        this.mItem = new ArrayList<>();
        mInflater = LayoutInflater.from(mCtx);
    }

    public void setCallback(CountryInterface mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Copies into the owned list instead of keeping the caller's, so later changes to the argument
     * do not reach the adapter unless setItems is called again.
     */
    public void setItems(List<GetCountryVo> items) {
        this.mItem.clear();
        this.mItem.addAll(items);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.row_country, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GetCountryVo v = mItem.get(position);

        String flagUrl = v.getFlagImgUrl();
        String countryNm = v.getName();
        final String countryCd = v.getCountryCode();

        // centerCrop fills the ImageView, cropping a flag whose aspect ratio differs.
        Glide.with(mCtx)
                .load(flagUrl)
                .centerCrop()
                .into(holder.imgCountry);

        holder.txtCountry.setText(countryNm);

        // A new listener is set on each bind so that a recycled holder reports the country it now
        // shows, not the one it showed before.
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that happen before setCallback are ignored.
                if(mCallback != null) {
                    mCallback.click(countryCd, countryNm);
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
        return mItem.get(position).getId();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgCountry)
        ImageView imgCountry;

        @BindView(R.id.txtCountry)
        TextView txtCountry;

        @BindView(R.id.lay)
        LinearLayout lay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface CountryInterface {
        void click(String countryCd, String countryNm);
    }
}
