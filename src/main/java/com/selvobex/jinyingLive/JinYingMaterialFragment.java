/*
 * Fragment that inflates the material layout and, in initView, keeps a reference to its ListView.
 */
package com.selvobex.jinyingLive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class JinYingMaterialFragment extends BaseFragment {
    private View view;

    private ListView listView;


    /**
     * Lazily created by getInstance and reassigned to this in initView, so one static instance is
     * shared by every caller of getInstance.
     */
    private static JinYingMaterialFragment materialFragment = null;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fra_jinying_material,container,false);
        return view;
    }

    public static JinYingMaterialFragment getInstance(){
        if(materialFragment==null){
            materialFragment = new JinYingMaterialFragment();
        }
        return  materialFragment;
    }

    @Override
    public void initView() {
        materialFragment = this;


        // view is only set in getLayoutView, so this lookup needs that call to have happened
        // first.
        listView = (ListView)view.findViewById(R.id.jy_material_listview);


    }

    @Override
    public void addOnClick() {

    }
}
