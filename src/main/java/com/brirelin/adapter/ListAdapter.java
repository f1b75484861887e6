/*
 * Fills a list view from a list of RingtoneDetails, one row per entry. Each row shows the entry's
 * title, and its play and setting buttons each get a ListviewBtnClickListner that carries the
 * entry's tone id, its position and the activity.
 */
package com.brirelin.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belsato.maherzainmp3populer.R;
import com.brirelin.javafile.ListviewBtnClickListner;
import com.brirelin.javafile.RingtoneDetails;

import java.util.List;

public class ListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity mContext;
	public List<RingtoneDetails> ringtoneDetails;

	/**
	 * Keeps a reference to the caller's list rather than a copy, so the row count and contents
	 * follow whatever that list holds when the view asks.
	 */
	public ListAdapter(Activity context, List<RingtoneDetails> ringtoneDetails) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		this.ringtoneDetails = ringtoneDetails;
	}

	@Override
	public int getCount() {
		return ringtoneDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return ringtoneDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as it is; only a null convertView needs a fresh inflate.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.layout_ringtome_list_items, parent, false);
		}
		TextView tv = (TextView) vi.findViewById(R.id.txt_grid_item1);
		Button btn_play = (Button) vi.findViewById(R.id.btn_play1);
		Button btn_setting = (Button) vi.findViewById(R.id.btn_setting1);

		// listeners are rebound on every call so recycled rows act on their current item
		btn_play.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));
		btn_setting.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));

		tv.setText(ringtoneDetails.get(position).getTitle());
		Log.i("media_url", ringtoneDetails.get(position).getTitle() + "");

		return vi;
	}

}
