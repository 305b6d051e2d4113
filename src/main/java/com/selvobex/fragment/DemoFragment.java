/*
 * Shows one page of a details screen chosen by an index stored in the fragment arguments.
 * newInstance writes that index, and onCreate reads it back and builds 100 sample strings.
 * onCreateView then hides the evaluation section for page 0. For page 1 it shows the section and
 * creates a DemoAdapter over the sample data, with a toast on item click. Both pages wire
 * all_comment to open All_CommentA.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvobex.jinyingjie.All_CommentA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DemoFragment
 * @Desc: 虚拟功能
 */
public class DemoFragment extends Fragment {

    /**
     * The argument key under which newInstance stores the page index.
     */
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";

    private int mPage;
    private DemoAdapter mAdapter;
    List<String> mMovieData;
    private Context context;
    private LinearLayout evaluation;

    /**
     * Create instances through this method: onCreate reads the arguments bundle without a null
     * check.
     */
    public static DemoFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(MERCHANT_DETAILS_PAGE, page);
        DemoFragment fragment = new DemoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mPage = bundle.getInt(MERCHANT_DETAILS_PAGE);
        // The application context is kept rather than the activity.
        context = getActivity().getApplicationContext();
        setData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_view, container, false);



        TextView all_comment=(TextView) v.findViewById(R.id.all_comment);
        all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),All_CommentA.class);
                getActivity().startActivity(intent);
            }
        });

        evaluation = (LinearLayout) v.findViewById(R.id.evaluation);
        // Page 0 hides the evaluation section, page 1 shows it and builds the adapter, and any
        // other value leaves the layout's own visibility.
        switch (mPage) {
            case 0:
                evaluation.setVisibility(View.GONE);
                break;
            case 1:
                evaluation.setVisibility(View.VISIBLE);
                initAdapter(mMovieData);
                break;
            default:
                break;
        }
        return v;
    }

    /**
     * Fills mMovieData with 电影0 through 电影99. It runs in onCreate, so the data exists before
     * onCreateView needs it for page 1.
     */
    private void setData() {
        mMovieData = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            mMovieData.add("电影" + i);
        }
    }

    /**
     * Builds the adapter with its load animation on and a click handler that shows the clicked
     * position in a toast.
     */
    private void initAdapter(List<String> list) {
        mAdapter = new DemoAdapter(R.layout.item_ification_class, list);
        mAdapter.openLoadAnimation();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastUtil.show(getContext(),"========position==="+position,1);
            }
        });
    }

    class DemoAdapter extends BaseQuickAdapter<String> {
        int layoutResId;

        public DemoAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
            this.layoutResId = layoutResId;
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            // Each row only looks up its portrait ImageView; nothing is bound from the item
            // string.
            ImageView img_good = holder.getView(R.id.portrait);

        }
    }

}
