/*
 * Custom dislike dialog for an ad. It lists the ad's filter words, flattened so nested options
 * appear as their own rows, and reports the tapped word to a DislikeSelectListener. The SDK base
 * class inflates the layout named by getLayoutId and learns from getTTDislikeListViewIds which
 * list view holds the choices. onCreate fills that list with FilterWordAdapter and, on a tap,
 * dismisses the dialog before calling the listener.
 */
package com.gd.logo.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.gd.logo.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Built once in the constructor. The adapter reads its rows from this list, so row positions
     * follow this flat order.
     */
    final List<FilterWord> filterWords;
    final DislikeInfo dislikeInfo;
    private DislikeSelectListener selectListener;

    final class FilterWordAdapter extends BaseAdapter {
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Creates a new padded, centered black TextView for every row rather than reusing
         * convertView.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Flattening here means the list shows leaf options only, never a word that has
        // sub-options.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Depth-first recursion that replaces each word having second options with its leaf options,
     * keeping their order. For [A, B with options C and D] the result is [A, C, D]. A null list
     * yields an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> flatWords = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    flatWords.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    flatWords.add(filterWord);
                }
            }
        }
        return flatWords;
    }

    public void setSelectListener(DislikeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView personalListView = findViewById(R.id.lv_dislike_custom);
        personalListView.setAdapter(new FilterWordAdapter());
        personalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Dismisses first, then passes the tapped word. If looking up the word throws, the
            // listener receives null, so onSelect must accept null.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (selectListener != null) {
                    FilterWord filterWord = null;
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable t) {
                    }
                    selectListener.onSelect(filterWord);
                }
            }
        });
    }

    public interface DislikeDismissListener {
    }

    public interface DislikeSelectListener {
        void onSelect(FilterWord filterWord);
    }

    public void setDismissListener(DislikeDismissListener dismissListener) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }
}
