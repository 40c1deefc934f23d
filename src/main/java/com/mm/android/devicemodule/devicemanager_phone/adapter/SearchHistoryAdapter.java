/*
 * Holds SearchHistory entries in rows built by the shared single-type adapter base. Each holder
 * looks up the keyword text view once when it is created. The constructor is protected and passes
 * 0 as the layout id, so instances are created from this package or from subclasses.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.mm.db.SearchHistory;

import res.R;

public class SearchHistoryAdapter extends BaseSingleTypeAdapter<SearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder> {

    @Override
    public void bindDataToViewHolder(SearchHistoryViewHolder holder, SearchHistory searchHistory, int position) {

    }

    @Override
    public SearchHistoryViewHolder buildViewHolder(View view) {
        return new SearchHistoryViewHolder(view);
    }

    /**
     * Passes 0 as the layout resource to BaseSingleTypeAdapter; subclasses supply their own
     * construction through this protected constructor.
     */
    protected SearchHistoryAdapter() {
        super(0);
    }

    /**
     * Looks up the tv_keyword view once per row, so binding code does not repeat findViewById.
     */
    static class SearchHistoryViewHolder extends BaseViewHolder {
        private TextView keywordText;

        public SearchHistoryViewHolder(View view) {
            super(view);
            keywordText = (TextView) view.findViewById(R.id.tv_keyword);
        }
    }
}
