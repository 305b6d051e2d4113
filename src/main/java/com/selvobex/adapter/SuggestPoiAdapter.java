/*
 * Backs a search list of place names with a substring filter and returns a chosen name to
 * LocationA. getFilter hands out one ArrayFilter, which snapshots the current data on its first
 * pass and then replaces the adapter's data field with each result list, so getCount and getView
 * show the filtered rows. setData refills the list and drops the snapshot, so the next filter pass
 * copies the new entries. iscity reports whether the last pass found nothing.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selvobex.jinyingjie.LocationA;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestPoiAdapter extends BaseAdapter implements Filterable {
    private ArrayFilter mFilter;
    private List<String> data;
    /**
     * Set to 1 when the last filter pass returned no rows and to 0 otherwise; it is read through
     * iscity.
     */
    private int iscityname = 0;
    /**
     * An unfiltered copy of the names, made lazily by the filter; null means the next pass must
     * copy data again.
     */
    private ArrayList<String> mBaiduData;


    public SuggestPoiAdapter(Context mContext, List<String> data) {
        this.mContext = mContext;
        this.data = data;
    }

    private Context mContext;

    public int getCount() {
        return data.size();
    }

    public Object getItem(int arg0) {
        return data.size();
    }

    public long getItemId(int arg0) {
        // Row ids are simply the positions.
        return arg0;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        BaiDuViewHolder holder;
        // A new view is inflated only when none is recycled, and its TextView is cached in the
        // tag, so findViewById stays off the reuse path.
        if (view == null) {
            view = View.inflate(mContext, R.layout.searchitem, null);
            holder = new BaiDuViewHolder();
            holder.baiduAdrr = (TextView) view.findViewById(R.id.search_result);
            view.setTag(holder);
        } else {
            holder = (BaiDuViewHolder) view.getTag();
        }
        holder.baiduAdrr.setText(data.get(position));
        holder.baiduAdrr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // The adapter must be built with a LocationA as its context; any other context
                // makes this cast throw a ClassCastException.
                LocationA lo = (LocationA) mContext;
                intent.putExtra("place", data.get(position));
                intent.putExtra("type", 3);
                // The chosen name is returned with type 3; the second setResult replaces the
                // first, so the caller receives result code 3.
                lo.setResult(2, intent);
                lo.setResult(3, intent);
                // Finishing the activity delivers the result to whatever started LocationA.
                lo.finish();

            }
        });
        return view;
    }

    class BaiDuViewHolder {
        TextView baiduAdrr;
    }

    public void setData(ArrayList<String> list) {
        // If either the new list or data is null, nothing changes.
        if (list != null && data != null) {
            data.clear();
            data.addAll(list);
            mBaiduData = null;
        }
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused for every later query.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // The full list is copied on the first filtering pass after construction or setData,
            // and every later query filters that snapshot until setData is called again.
            if (mBaiduData == null) {
                mBaiduData = new ArrayList<String>(data);
            }
            if (constraint == null || constraint.length() == 0)// 没有过滤的内容，则使用源数据
            {
                results.values = mBaiduData;
                results.count = mBaiduData.size();
            } else {
                // Matching keeps entries that contain the lower-cased query anywhere, not only at
                // the start, and compares entries as they are stored: the query "Road" becomes
                // "road", which matches "east road" but not "East Road".
                String prefixString = constraint.toString().toLowerCase();
                final ArrayList<String> values = mBaiduData;
                final int count = values.size();
                final ArrayList<String> newValues = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    if (value != null && value.contains(prefixString)) // 过滤掉不包含词语的
                    {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes the adapter's data, so later getCount and getView calls read
            // the filtered entries.
            data = (ArrayList<String>) results.values;
            // When there are results the list refreshes; when there are none, the flag is raised
            // and observers are told the data set is invalid.
            if (results.count > 0) {
                iscityname = 0;
                notifyDataSetChanged();
            } else {
                iscityname = 1;
                notifyDataSetInvalidated();
            }
        }

    }

    public int iscity() {
        return iscityname;
    }

    public interface OnItemClickListener {
        void onClickListener(int position, ArrayList<String> data);
    }

    public interface OnCloseListener {

    }
}
