/*
 * Lists notes fetched page by page for the current user and profession, optionally narrowed to one
 * category picked in a bottom dialog. initView builds the list and adapter over the shared mArr,
 * sends the first page request, builds the dialog (which itself requests the category tree) and
 * wires clicks. Each note response appends to mArr and updates the total label; pull-to-refresh
 * and category choice clear mArr and restart at page 0, while load-more advances the page. Tapping
 * a note opens Community_DeilsA with its id, and the adapter's delete callback removes one entry
 * from mArr.
 */
package com.selvobex.jinyingjie.note;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_checkE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.Community_DeilsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeStickFragment extends BaseFragment implements XListView.IXListViewListener {
    private View view;
    private XListView xlist_homenote;
     /**
      * Zero-based page index sent with each note request; reset to 0 on refresh or category change
      * and advanced by load-more.
      */
     int page = 0;
    /**
     * Shared by the adapter, the response handler and the click handlers: responses append to it,
     * refresh and category choice clear it, and delete removes one entry.
     */
    private List<HomeNoteBean.EntityBean.InfoBean> mArr;
    private Home_NoteAdapter mHome_noteAdapter;
    private TextView sum;
    private TextView classifi;
    private Dialog dialog;
    private ExpandableListView exlist;
    private String mId1;
    /**
     * Category id sent as classify_id; null until a category is chosen in the dialog, and kept
     * across refresh and load-more.
     */
    private String mString;
    /**
     * Category tree from the last successful classification response, read by child clicks to map
     * positions to ids.
     */
    private Community_checkE mEntity;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_stick_fragment,container,false);
        return view;
    }

    @Override
    public void initView() {
        xlist_homenote = (XListView) view.findViewById(R.id.xlist_homenote);
        sum = (TextView)view.findViewById(R.id.sum);
        classifi = (TextView)view.findViewById(R.id.classifi);
        // mArr and its adapter must exist before initData, whose response appends to mArr and
        // refreshes the adapter; showDialog must run before the classifi click can show the
        // dialog.
        mArr = new ArrayList<>();
        xlist_homenote.setPullLoadEnable(true);
        xlist_homenote.setXListViewListener(this);
        mHome_noteAdapter = new Home_NoteAdapter(getContext(),mArr);
        xlist_homenote.setAdapter(mHome_noteAdapter);
        initData(mString);
        showDialog();
        myOnclick();
        onClickTime();

    }

    private void onClickTime() {
        xlist_homenote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), Community_DeilsA.class);
                // The clicked position is shifted down by one before indexing mArr, so position 1
                // opens mArr.get(0).
                intent.putExtra("id",mArr.get(position-1).getId());
                startActivity(intent);
            }
        });
    }

    private void myOnclick() {
        mHome_noteAdapter.delete(new Home_NoteAdapter.Det() {
            @Override
            public void del(int position) {
                // Removes the entry first, then notifies so the list redraws without it.
                mArr.remove(position);
                mHome_noteAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initData(String s) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        // Ten notes per page, sent together with the page index and the current category id.
        params.put("num",10);
        params.put("page",page);
        params.put("classify_id",s);
        params.put("professionid", SPManager.getProfessionId(getContext()));
        HH.init(Address.MAINNOTE,params)
                .call(new EntityHttpResponseHandler(getContext(),true,xlist_homenote) {
                    @Override
                    public void callBack(String responseString) {
                        HomeNoteBean homeNoteBean = JSON.parseObject(responseString, HomeNoteBean.class);
                        if (homeNoteBean.isSuccess()) {
                            // Appends rather than replaces, so load-more pages accumulate; the
                            // label then shows the total loaded so far, e.g. three full pages of
                            // ten read "共 30 条".
                            mArr.addAll(homeNoteBean.getEntity().getInfo());
                            sum.setText("共 "+mArr.size()+" 条");
                            mHome_noteAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and empties the list before requesting, so the fresh page is
        // not appended to old rows.
        page = 0;
        mArr.clear();
        mHome_noteAdapter.notifyDataSetChanged();
        initData(mString);
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; the new page is appended to what is already shown.
        page++;
        initData(mString);
    }

    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.sq_classify,null);
        exlist = (ExpandableListView) v.findViewById(R.id.exlist);
        ImageView image = (ImageView) v.findViewById(R.id.close_dialog);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Requests the category tree; the two-level adapter is created on the first success and
        // only notified on later ones, and it is kept in this handler's own field.
        HH.init(Address.COMMUNITYCLASSIFICATION).call(new EntityHttpResponseHandler(getActivity()) {
            private MyEjAdapter mMyEjAdapter;

            @Override
            public void callBack(String responseString) {
                mEntity = JSON.parseObject(responseString, Community_checkE.class);
                if (mEntity.isSuccess()) {
                    if (mMyEjAdapter == null) {
                        mMyEjAdapter = new MyEjAdapter(mEntity.getEntity());
                        exlist.setAdapter(mMyEjAdapter);
                    } else {
                        mMyEjAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Maps the tapped group and child to a category id, then clears the list and
                // restarts at page 0 so only notes of that category are shown.
                mString = mEntity.getEntity().get(groupPosition).getChild().get(childPosition).getId();
                mArr.clear();
                mHome_noteAdapter.notifyDataSetChanged();
                page = 0;
                initData(mString);
                ILog.d("分类数据"+mString);
                dialog.dismiss();
                return true;
            }
        });

        // Anchors the dialog to the bottom of the screen with no decor padding, full width and
        // half the display height, e.g. 960 px on a display 1920 px tall.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle); // 添加动画

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager wp = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wp.getDefaultDisplay().getWidth();
        int height = wp.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height / 2;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(v);
    }
    /**
     * Two-level adapter over the category tree: groups show parent names with an expand icon, and
     * children show child names.
     */
    class MyEjAdapter extends BaseExpandableListAdapter {

        private TextView ex_fu;
        private List<Community_checkE.EntityBean> list;
        private ImageView tub;

        private MyEjAdapter(List<Community_checkE.EntityBean> activityData) {
            list = activityData;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's child count comes from its child list, which must not be null.
            return list.get(groupPosition).getChild().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getChild().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the group and child positions themselves, reported as stable.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_father, null);
            }
            tub = (ImageView) convertView.findViewById(R.id.sq_ej_image);
            ex_fu = (TextView) convertView.findViewById(R.id.sq_ej_title);
            ex_fu.setText(list.get(groupPosition).getParentname());
            // The icon follows the expansion state: xiala when open, fanhui when closed.
            if (isExpanded) {
                tub.setBackgroundResource(R.drawable.xiala);
            } else {
                tub.setBackground(getResources().getDrawable(R.drawable.fanhui));
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_son, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.sq_son_tv);
            text.setText(list.get(groupPosition).getChild().get(childPosition).getChildname());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener in showDialog to receive
            // taps.
            return true;
        }
    }
    @Override
    public void addOnClick() {
        // Registers the category label so its taps reach onClick below.
        ClickUtils.setClickListener(this,classifi);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.classifi:
                // Shows the category dialog built once in showDialog.
                dialog.show();
                break;
        }
    }


}
