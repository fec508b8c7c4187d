/*
 * Shows one row per bird sighting, with the name, a line of date, time, counts and location, and a
 * thumbnail loaded from the app's assets. The adapter's item array, positionList, holds 1-based
 * index strings into the parallel lists passed to the constructor. Each row's data is therefore
 * looked up through that index rather than by the row position. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package org.misaren.Europe.Lists;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;

public class _Bird_Adapter extends ArrayAdapter<String> {
	//list
	private ArrayList<String> name = new ArrayList<>();
	private ArrayList<String> date = new ArrayList<>();
	private ArrayList<String> nameGerman = new ArrayList<>();
	private ArrayList<String> time = new ArrayList<>();
	private ArrayList<String> location = new ArrayList<>();
	private Context context;
	private final int rowResourceId;
	/**
	 * Each entry is a 1-based index, as text, into name, date, time, location, nameGerman and the
	 * four count lists; its length sets the row count through the superclass.
	 */
	private final String[] positionList;
	private LayoutInflater inflater;
	private int screenWidth;
	/**
	 * Holds 0-based indexes of highlighted entries, compared against the decoded index rather than
	 * the row position.
	 */
	private ArrayList<Integer> selected;
	private ArrayList<String> listCountMales, listCountFemales, listCountJuveniles, listCountUnknown;

	public _Bird_Adapter( Context context, int rowResourceId, String[] positionList, ArrayList<String> name,
						  ArrayList<String> date, ArrayList<String> nameGerman, int screenWidth, ArrayList<String> list,
						  ArrayList<String> time, ArrayList<String> listCountMales,
						  ArrayList<String> listCountFemales, ArrayList<String> listCountJuveniles,
						  ArrayList<String> listCountUnknown, ArrayList<Integer> selected, ArrayList<String> location ) {
		super( context, rowResourceId, positionList );
		this.context = context;
		this.positionList = positionList;
		this.rowResourceId = rowResourceId;
		this.name = name;
		this.date = date;
		this.nameGerman = nameGerman;
		this.screenWidth = screenWidth;
		this.time = time;
		this.listCountMales = listCountMales;
		this.listCountFemales = listCountFemales;
		this.listCountJuveniles = listCountJuveniles;
		this.listCountUnknown = listCountUnknown;
		this.selected = selected;
		this.location = location;
	}

	/**
	 * Caches the four child views of a row so that recycled cells skip findViewById.
	 */
	public static class ViewHolder {
		public LinearLayout thumbnail;
		public ImageView imageView;
		public TextView primaryText, secundaryText;
	}

	public View getView( int position, View convertView, ViewGroup parent ) {
		// cell
		View cell = convertView;
		ViewHolder holder;
		// get number.
		int posIndex = Integer.parseInt( positionList[position] ) - 1;

		// check if the cell is new
		if ( cell == null ) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cell = inflater.inflate( rowResourceId, parent, false );
			holder = new ViewHolder();

			// get UI elements.
			holder.thumbnail = (LinearLayout) cell.findViewById( R.id.thumbnail );
			holder.imageView = (ImageView) cell.findViewById( R.id.listimage );
			holder.primaryText = (TextView) cell.findViewById( R.id.listtext1 );
			holder.secundaryText = (TextView) cell.findViewById( R.id.listtext2 );

			// set tag
			cell.setTag(holder);
		} else {
			holder = (ViewHolder) cell.getTag();
		}

		// set background color
		if ( selected.contains( posIndex ) ) {
			holder.primaryText.setBackgroundColor( Color.GRAY );
			holder.secundaryText.setBackgroundColor( Color.GRAY );
		} else {
			holder.primaryText.setBackgroundColor( Color.BLACK );
			holder.secundaryText.setBackgroundColor( Color.BLACK );
		}

		//set primary text
		holder.primaryText.setText(name.get(posIndex));
		holder.primaryText.setTextColor(Color.WHITE);

		// set secundary
		holder.secundaryText.setTextColor(Color.WHITE);
		String males = listCountMales.get(posIndex);
		String females = listCountFemales.get(posIndex);
		String juveniles = listCountJuveniles.get(posIndex);
		String unknown = listCountUnknown.get(posIndex);
		String male_female_juveniles_unknown = males + " | " + females + " | " + juveniles + " | " + unknown;

		// show or don't show numbers
		if ( males.equals( "0" ) && females.equals( "0" ) && juveniles.equals( "0" ) && unknown.equals( "0" ) ) {
			male_female_juveniles_unknown = "";
		}

		// get date, time and location
		String rowDate = date.get( posIndex );
		String rowTime = time.get( posIndex );
		String rowLocation = location.get( posIndex );

		// The second line keeps its " --- " separator even when the counts are hidden, so it then
		// starts with " --- " followed by the location.
		String textToSet = ALL.getDisplayDate( rowDate, context ) + " --- " + rowTime + "\n" + male_female_juveniles_unknown + " --- " + rowLocation;

		holder.secundaryText.setText( textToSet );

		// set imageView
		// get the thumbnail folder and the best image
		String folder = "150x150/" + ALL.replaceGermanUmlaut( nameGerman.get(posIndex) );
		String photoName = DB.getBestImage(nameGerman.get(posIndex), context );

		// change size
		ViewGroup.LayoutParams lp = holder.thumbnail.getLayoutParams();
		// The thumbnail box is a square of 15 percent of screenWidth; for a width of 1080 that is
		// 162 by 162.
		lp.width = (int) ( screenWidth * 0.15 );
		lp.height = (int) ( screenWidth * 0.15 );
		holder.thumbnail.requestLayout();// apply

		// check if there is an image present at all
		if ( photoName.equals( "" ) ) {
			holder.imageView.setImageResource( android.R.color.transparent );
		} else {
			try {
				// get AssetsManager
				AssetManager am = context.getAssets();
				InputStream is = am.open( folder + "/" + photoName );

				// The stream is closed right after decoding; a failed open or decode is only
				// printed, and the row is still returned.
				Bitmap thumbnail = BitmapFactory.decodeStream( is );
				is.close();
				holder.imageView.setImageBitmap( thumbnail );

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return cell;
	}
}
