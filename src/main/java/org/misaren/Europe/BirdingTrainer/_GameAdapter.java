/*
 * Builds the rows of a list that serves either as a game-mode picker or as a species listing,
 * depending on the isBirdListing flag given at construction. Each row inflates the supplied row
 * layout once and caches its two text views and background layout in a ViewHolder stored as the
 * view's tag, so recycled rows skip the view lookups. In listing mode the row at the host
 * activity's selected mode is highlighted, and optional parallel lists of species counts and
 * highscores are appended to the name or shown beneath it.
 */
package org.misaren.Europe.BirdingTrainer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.R;

/* 
 * Adapter for the listview in Activity IntroBirdingTrainer. It displays
 * a list for the selection of the gamemode (and species listing).
 */

public class _GameAdapter extends ArrayAdapter<String> {

	private LayoutInflater inflater;
	private Context context;
	private boolean isBirdListing;
	/**
	 * Row text is read from listNames by list position, so it needs an entry for every row that
	 * the values array passed to the superclass creates.
	 */
	private ArrayList<String> listNames = new ArrayList<String>();
    private final int rowResourceId; 
    /**
     * When non-empty, speciesCount and highscore are read at the same positions as listNames, so
     * each must then be at least as long as the list; an empty list switches that part of the row
     * off.
     */
    private ArrayList<Integer> speciesCount = new ArrayList<Integer>();
    private ArrayList<String> highscore = new ArrayList<String>();
    
	public _GameAdapter(Context context, int row, String[] values, 
			ArrayList<String> listtexts, ArrayList<Integer> speciescount, ArrayList<String> highscores, Boolean isBirdlisting) {
		super(context, row, values);
		this.context = context;
		this.rowResourceId = row;
		this.listNames = listtexts;
		this.speciesCount = speciescount;
		this.highscore = highscores;
		this.isBirdListing = isBirdlisting;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		_GameAdapter.ViewHolder holder;
		
		if (view == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(rowResourceId, parent, false);
			holder = new _GameAdapter.ViewHolder();
			holder.primaryText = (TextView) view.findViewById(R.id.listtext1);
			holder.secundaryText = (TextView) view.findViewById(R.id.listtext2);
			holder.rowlayout = (RelativeLayout) view.findViewById(R.id.rowlayout);
			view.setTag(holder);
		} else {
			holder = (_GameAdapter.ViewHolder) view.getTag();
		}

		if (isBirdListing){ //Species listing; otherwise only the game modes are shown
			
			// The context must be an IntroBirdingTrainer or this cast fails; every row is painted
			// one of the two colours, so a recycled row never keeps an old highlight.
			if (position == ((IntroBirdingTrainer) this.context).getCurrentlySelectedMode() ){ //Highlight the currently selected entry
				holder.rowlayout.setBackgroundColor(context.getResources().getColor(R.color.grey06));
			} else {
				holder.rowlayout.setBackgroundColor(context.getResources().getColor(R.color.black1));
			}
			if (speciesCount.size() > 0) {//if more than 0
				// A name of Gulls with a count of 12 is shown as "Gulls (12)".
				holder.primaryText.setText(listNames.get(position) + " (" + String.valueOf(speciesCount.get(position)) + ")");
			} else {
				holder.primaryText.setText(listNames.get(position));
			}
			if (highscore.size() > 0) {//if more than 0
				holder.secundaryText.setText(highscore.get(position));
			} else {
				holder.secundaryText.setText("");
			}
			holder.primaryText.setTextColor(Color.WHITE);
			holder.secundaryText.setTextColor(Color.WHITE);
		} else {
			holder.primaryText.setText(listNames.get(position));
			holder.primaryText.setTextColor(Color.WHITE);
			holder.secundaryText.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	public static class ViewHolder {
		public TextView primaryText;
		public TextView secundaryText;
		public RelativeLayout rowlayout;
	}

}
