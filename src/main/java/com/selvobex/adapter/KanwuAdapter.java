/*
 * Feeds an AdapterView with erratum records, one row each. Four labelled text lines hide
 * themselves when their value is empty, and two further fields render error and corrected content
 * from HTML. getView reuses convertView together with the ViewHolder stored in its tag, so a row
 * is inflated only when there is no recycled view to reuse.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.KanwuEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class KanwuAdapter extends BaseAdapter {
	private Context context;
	private List<KanwuEntity.Entity> listEntity;

	public KanwuAdapter(Context context, List<KanwuEntity.Entity> listEntity) {
		this.context = context;
		this.listEntity = listEntity;
	}

	@Override
	public int getCount() {
		return listEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Row data is reached only through listEntity; this returns null and getItemId returns 0
		// for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 		View v;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the row root's layout params are not resolved
			// against the list.
			v = View.inflate(context, R.layout.item_kanwu, null);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_kanwu_time);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_kanwu_name);
			holder.tv_state = (TextView) v.findViewById(R.id.tv_kanwu_state);
			holder.tv_location = (TextView) v
					.findViewById(R.id.tv_kanwu_location);
			holder.tv_error = (TextView) v
					.findViewById(R.id.tv_kanwu_errorinfo);
			holder.tv_true = (TextView) v.findViewById(R.id.tv_kanwu_trueinfo);
			// Storing the holder as the tag lets the else branch recover the same child references
			// when this view returns as convertView.
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}
	  setT(holder.tv_time,listEntity.get(position).getCtime(),"勘误时间");
	  setT(holder.tv_name,listEntity.get(position).getO_title(),"勘误名称");
	  setT(holder.tv_state,listEntity.get(position).getT_title(),"勘误阶段");
	  setT(holder.tv_location,listEntity.get(position).getS_title(),"勘误位置");
		// Markup in the content strings is parsed and shown as styled text rather than raw tags.
		holder.tv_error.setText(Html.fromHtml(listEntity.get(position).getE_content()));
		holder.tv_true.setText(Html.fromHtml(listEntity.get(position).getT_content()));
		return v;
	}
	
	/**
	 * Visibility is set in both branches, so a recycled row that hid a field shows it again for
	 * the next non-empty value. With type T and value v the text becomes T:v; with a null or empty
	 * value the view is GONE and its old text is left in place.
	 */
	public  void  setT(TextView  t,String  s,String  type){
		if(TextUtils.isEmpty(s)){
			t.setVisibility(View.GONE);
		}else{
			t.setVisibility(View.VISIBLE);
			t.setText(type+":"+s);
		}
	}

	class ViewHolder {

		TextView tv_time, tv_name, tv_state,tv_location, tv_error, tv_true;

	}
}
