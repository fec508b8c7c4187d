/*
 * Lists tours from parallel lists of row id, name, location, date and comment, all indexed by list
 * position. Each row shows the name and, below it, the display date and location. Tapping the cog
 * opens Tour_Edit with that tour's fields, and tapping the name, the details or the row background
 * opens Birds_Overview for the tour's bird table. The row count comes from the objects array, so
 * every list needs at least that many entries or getView fails with an index error.
 */
package org.misaren.Europe.Lists;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

public class _Tour_Adapter extends ArrayAdapter<String> {
	private Context context;
	LayoutInflater inflater;

	private final int rowResourceId;

	/**
	 * These empty lists are replaced by the constructor arguments, so the caller's own lists are
	 * the ones read later.
	 */
	private ArrayList<Integer> rowID = new ArrayList<Integer>();
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> location = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> comment = new ArrayList<String>();
	
	public _Tour_Adapter(Context context, int rowResourceId, String[] objects,
			ArrayList<Integer> rowID, ArrayList<String> name,
			ArrayList<String> location, ArrayList<String> date,
			ArrayList<String> comment) {
		super(context, rowResourceId, objects);
		this.context = context;
		this.rowResourceId = rowResourceId;
		this.name = name;
		this.date = date;
		this.location = location;
		this.rowID = rowID;
		this.comment = comment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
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

			holder.cogview = (ImageView) convertView
					.findViewById(R.id.cogview);
			holder.primaryText = (TextView) convertView
					.findViewById(R.id.listtext1);
			holder.secundaryText = (TextView) convertView
					.findViewById(R.id.listtext2);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.rowlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final copy so the listeners below can fade the whole row even when the tap lands on one
		// of its text views.
		final RelativeLayout backgroundToRow = holder.background;

		// Listeners are set again on every call, because a recycled row still carries listeners
		// bound to its previous position.
		holder.cogview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(context,
						Tour_Edit.class);
				// Tour_Edit receives the stored values under the keys id, name, date, location and
				// comment; id is sent as an Integer.
				intent.putExtra("id", rowID.get(position));
				intent.putExtra("name", name.get(position));
				intent.putExtra("date", date.get(position));
				intent.putExtra("location",
						location.get(position));
				intent.putExtra("comment", comment.get(position));

				context.startActivity(intent);
			}

		});

		// set text
		holder.primaryText.setText(name.get(position));

		// set text
		holder.secundaryText.setText(ALL.getDisplayDate(
				date.get(position), context) + "\n" + location.get(position));

		holder.primaryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backgroundToRow.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(context,
						Birds_Overview.class);
				// The table name is "One" plus the row id, e.g. row id 7 gives "One7", so each
				// tour has its own bird table.
				intent.putExtra("currenttable", "One"
						+ rowID.get(position));
				intent.putExtra("currenttourdate", date.get(position));
				intent.putExtra("currenttourname", name.get(position));
				intent.putExtra("currenttourcomment", comment.get(position));
				intent.putExtra("currenttourlocation", location.get(position));
				context.startActivity(intent);
			}
		});
		// Same action as tapping the name, so the name, the details and the background open the
		// same tour.
		holder.secundaryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backgroundToRow.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(context,
						Birds_Overview.class);
				intent.putExtra("currenttable", "One"
						+ rowID.get(position));
				intent.putExtra("currenttourdate", date.get(position));
				intent.putExtra("currenttourname", name.get(position));
				intent.putExtra("currenttourcomment", comment.get(position));
				intent.putExtra("currenttourlocation", location.get(position));
				context.startActivity(intent);
			}
		});
		// The background listener covers taps that miss both text views.
		holder.background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backgroundToRow.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(context,
						Birds_Overview.class);
				intent.putExtra("currenttable", "One"
						+ rowID.get(position));
				intent.putExtra("currenttourdate", date.get(position));
				intent.putExtra("currenttourname", name.get(position));
				intent.putExtra("currenttourcomment", comment.get(position));
				intent.putExtra("currenttourlocation", location.get(position));
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	public static class ViewHolder {
		public ImageView cogview;
		public TextView primaryText;
		public TextView secundaryText;
		public RelativeLayout background;
	}
}
