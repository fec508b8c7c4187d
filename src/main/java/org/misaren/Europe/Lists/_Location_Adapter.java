/*
 * Shows location names for a list of entries, each a 1-based index string into the locations list,
 * and marks entries whose 0-based index is in the selected list with a gray background instead of
 * black. Rows are recycled through a ViewHolder kept as the view's tag. Both lists are held by
 * reference and read on every getView call, so changes their owner makes appear when the list
 * redraws.
 */
package org.misaren.Europe.Lists;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.R;

public class _Location_Adapter extends ArrayAdapter<String> {
	Context context;
	LayoutInflater inflater;

	private final String[] positionList;
	private final int rowResourceId;
	ArrayList<String> locations;
	ArrayList<Integer> selected;

	public _Location_Adapter(Context context, int rowResourceId,
			String[] objects, ArrayList<String> locations,
			ArrayList<Integer> selected) {
		super(context, rowResourceId, objects);
		this.positionList = objects;
		this.rowResourceId = rowResourceId;
		this.locations = locations;
		this.context = context;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView if recycled view
		final ViewHolder holder;
		if (convertView == null) {
			// get the layout inflator
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// inflate to convertView
			convertView = inflater.inflate(rowResourceId, parent, false);

			// Initialize a viewHolder and store the reference to the children
			// for
			// fast access
			holder = new ViewHolder();

			holder.primaryText = (TextView) convertView
					.findViewById(R.id.listtext1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Entries are 1-based, so "3" shows locations.get(2) and looks up 2 in selected; a
		// non-numeric entry throws NumberFormatException.
		int location = Integer.parseInt(positionList[position]) - 1;

		// set text
		holder.primaryText.setText(locations.get(location));
		holder.primaryText.setTextColor(Color.WHITE);
		// contains autoboxes the int and matches by value, not by list position; both colors are
		// set on every call so a recycled row never keeps an earlier row's gray.
		if (selected.contains(location)) {
			// Selected
			holder.primaryText.setBackgroundColor(Color.GRAY);
		} else {
			holder.primaryText.setBackgroundColor(Color.BLACK);
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView primaryText;
	}
}
