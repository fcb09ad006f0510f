/*
 * Shows a list of countries fetched from the server and returns the tapped one to the caller.
 * onCreate builds a single-column grid whose CountryAdapter callback puts "countryCd" and
 * "countryNm" into a RESULT_OK intent and finishes, then starts the request. When the response
 * arrives the progress bar is hidden. On success the list is sorted, numbered and handed to the
 * adapter; on error the screen closes without setting a result.
 */
package prirevia.page.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import prirevia.api.base.IndexRequestUtil;
import prirevia.api.getCountry.GetCountryRs;
import prirevia.api.getCountry.GetCountryVo;
import prirevia.page.base.BaseActivity;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

import fr.welralin.androidrtc.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import message.Messengers;

public class CountryActivity extends BaseActivity {

    private Context mCtx;
    private Messengers mMessengers;
    private CountryAdapter mAdapter;

    private IndexRequestUtil mIdxRequestUtil;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    protected CircleProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        setToolbarText("Select Country");
        setToolbarVisible(View.VISIBLE);
        ButterKnife.bind(this);

        mCtx = this;

        mIdxRequestUtil = new IndexRequestUtil(mCtx);

        mAdapter = new CountryAdapter(mCtx);
        // Stable ids come from getItemId, which reads the ids assigned in getCountry, so those ids
        // must be unique per row.
        mAdapter.setHasStableIds(true);

        mAdapter.setCallback(new CountryAdapter.CountryInterface() {
            @Override
            public void click(String countryCd, String countryNm) {
                Intent intent = new Intent();
                intent.putExtra("countryCd", countryCd);
                intent.putExtra("countryNm", countryNm);

                setResult(RESULT_OK, intent);

                finish();
            }
        });

        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);

        progressBar.setColorSchemeResources(
                R.color.colorRealAccent,
                R.color.colorRealPrimaryDark,
                R.color.colorRealPrimary
        );

        getCountry();
    }

    @Override
    protected void onDestroy() {
        if(mMessengers != null) {
            mMessengers.leave();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMessengers = Messengers.getInstance(mCtx);
    }

    private void getCountry() {

        mIdxRequestUtil.getCountryRequest(new BasePostListener<GetCountryRs>() {
            @Override
            public void onBaseResult(BaseError baseError, GetCountryRs getCountryRs, Map params) {

                progressBar.setVisibility(View.GONE);

                if(baseError == null) {
                    List<GetCountryVo> list = getCountryRs.getCountries();

                    // Sorts in place using GetCountryVo's natural ordering, so the shown order
                    // depends on its compareTo.
                    Collections.sort(list);

                    int index = 0;

                    // Ids follow the sorted position: the first country gets 0, the second 1, and
                    // so on. This keeps them unique for the stable-id adapter.
                    for(GetCountryVo vo : list) {
                        vo.setId(index);
                        index++;
                    }

                    mAdapter.setItems(list);
                }else {
                    // Any request error closes the screen without calling setResult.
                    finish();
                }


            }
        });
    }
}
