package org.misaren.Europe.Suppliment;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter for AutoCompleteTextViews. Its filter reads the list handed in at each
 * filtering, so entries that a screen adds to that list later (e.g. in onResume) are suggested
 * too. An entry matches when it contains the typed text, ignoring case.
 */
public class HRArrayAdapter<T> extends ArrayAdapter<T> {

	private final List<T> allItems;
	private final List<T> shownItems = new ArrayList<T>();

	public HRArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId);
		this.allItems = objects;
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public T getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<T> matches = new ArrayList<T>();
				String typed = constraint == null ? "" : constraint.toString().toLowerCase();
				for (T item : new ArrayList<T>(allItems)) {
					if (item.toString().toLowerCase().contains(typed)) {
						matches.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = matches;
				results.count = matches.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shownItems.clear();
				shownItems.addAll((List<T>) results.values);
				notifyDataSetChanged();
			}
		};
	}
}
