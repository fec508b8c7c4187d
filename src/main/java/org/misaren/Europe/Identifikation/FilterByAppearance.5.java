package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.FastDB;

/**
 * Loads the appearance attribute rows from the database into static lists,
 * and draws each spinner row with a label, a sub label and an image.
 */
public class FilterByAppearance extends Activity
{
	/**
	 * Every list below holds one column of the attributes table, in row order, shared by all
	 * instances of this activity.
	 */
	private static ArrayList<String> 	nameLatin 				= new ArrayList<String>();
	private static ArrayList<String> 	nameEnglish 			= new ArrayList<String>();
	private static ArrayList<String>	nameGerman 				= new ArrayList<String>();
	private static ArrayList<String>	lengthBeak 				= new ArrayList<String>();
	
	private static ArrayList<String> 	patternChest 			= new ArrayList<String>();
	private static ArrayList<String> 	patternBody 			= new ArrayList<String>();
	private static ArrayList<String> 	patternWing 			= new ArrayList<String>();
	
	private static ArrayList<String> 	colourChest1 			= new ArrayList<String>();
	private static ArrayList<String> 	colourChest2 			= new ArrayList<String>();
	private static ArrayList<String> 	colourChest3 			= new ArrayList<String>();
	private static ArrayList<String> 	colourBody1 			= new ArrayList<String>();
	private static ArrayList<String> 	colourBody2 			= new ArrayList<String>();
	private static ArrayList<String>	colourBody3 			= new ArrayList<String>();
	private static ArrayList<String> 	colourWing1 			= new ArrayList<String>();
	private static ArrayList<String> 	colourWing2 			= new ArrayList<String>();
	private static ArrayList<String> 	colourWing3 			= new ArrayList<String>();
	private static ArrayList<String> 	colourHead1 			= new ArrayList<String>();
	private static ArrayList<String> 	colourHead2 			= new ArrayList<String>();
	private static ArrayList<String> 	colourHead3 			= new ArrayList<String>();
	private static ArrayList<String> 	colourFoot1 			= new ArrayList<String>();
	private static ArrayList<String> 	colourBeak1 			= new ArrayList<String>();
	private static ArrayList<String> 	colourBeak2 			= new ArrayList<String>();
	private static ArrayList<String> 	colourBeak3 			= new ArrayList<String>();
    
	private static ArrayList<String> 	gender 					= new ArrayList<String>();
	
	private static ArrayList<String> 	minHeighBody 			= new ArrayList<String>();
	private static ArrayList<String> 	maxHeightBody 			= new ArrayList<String>();
	
	private static ArrayList<String> 	otherMark1 				= new ArrayList<String>();
	private static ArrayList<String> 	otherMark2 				= new ArrayList<String>();
	
	private static ArrayList<String> 	markThroat 				= new ArrayList<String>();
	private static ArrayList<String> 	markHead1 				= new ArrayList<String>();
    private static ArrayList<String> 	markHead2 				= new ArrayList<String>();
    private static ArrayList<String> 	markHead3 				= new ArrayList<String>();
    private static ArrayList<String> 	markHead4 				= new ArrayList<String>();
    private static ArrayList<String> 	markHead5 				= new ArrayList<String>();
    
    
    private static ArrayList<String> 	colourWingbar 			= new ArrayList<String>();
    private static ArrayList<String> 	countWingbar 			= new ArrayList<String>();
	
    
    private static ArrayList<String> 	bodyForm 				= new ArrayList<String>();
    

	private static ArrayList<String> 	zone1 					= new ArrayList<String>();
	private static ArrayList<String> 	zone2 					= new ArrayList<String>();
	private static ArrayList<String> 	zone3 					= new ArrayList<String>();
    private static ArrayList<String>	fillerList 				= new ArrayList<String>();
    
    
	

	/**
	 * Fills the static lists from the attributes table on the first call; later calls return at
	 * once while nameLatin has any entries.
	 */
	private void getAttributes()
	{
		// The lists are static, so they load only once per process and every later instance reuses
		// them; an empty attributes table leaves nameLatin empty, and each later call queries
		// again.
		if (nameLatin.size() == 0)
		{
			FastDB db = new FastDB(this);
	    	// A failure from createDataBase is only printed; loading goes on and opens whatever
	    	// database is already there.
	    	try 
			{
	    		db.createDataBase();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	SQLiteDatabase dbData = db.getReadableDatabase();
	    	// SELECT * makes the getString indices below depend on the table's column order; a
	    	// column added or moved in the table shifts every index after it.
	    	String selectQuery = "SELECT * FROM attributes";
			Cursor cursor = dbData.rawQuery(selectQuery,null);
			
			if (cursor != null && cursor.moveToFirst())
			{
				do
				{
				    // Every list gets exactly one entry per row, with NULL stored as "", so index
				    // i names the same attributes row in every list; skipping an add for one
				    // column would shift every later lookup in that list.
				    if (cursor.getString(0) != null) {nameLatin.add(cursor.getString(0));} else {nameLatin.add("");}
				    if (cursor.getString(1) != null) {nameEnglish.add(cursor.getString(1));} else {nameEnglish.add("");}
				    if (cursor.getString(2) != null) {nameGerman.add(cursor.getString(2));} else {nameGerman.add("");}
				    
				    if (cursor.getString(3) != null) {colourChest1.add(cursor.getString(3));} else {colourChest1.add("");}
				    if (cursor.getString(4) != null) {colourChest2.add(cursor.getString(4));} else {colourChest2.add("");}
				    if (cursor.getString(5) != null) {colourChest3.add(cursor.getString(5));} else {colourChest3.add("");}
				    
				    if (cursor.getString(6) != null) {colourWing1.add(cursor.getString(6));} else {colourWing1.add("");}
				    if (cursor.getString(7) != null) {colourWing2.add(cursor.getString(7));} else {colourWing2.add("");}
				    if (cursor.getString(8) != null) {colourWing3.add(cursor.getString(8));} else {colourWing3.add("");}
				    
				    if (cursor.getString(9) != null) {colourHead1.add(cursor.getString(9));} else {colourHead1.add("");}
				    if (cursor.getString(10) != null) {colourHead2.add(cursor.getString(10));} else {colourHead2.add("");}
				    if (cursor.getString(11) != null) {colourHead3.add(cursor.getString(11));} else {colourHead3.add("");}
				    
				    if (cursor.getString(12) != null) {colourBody1.add(cursor.getString(12));} else {colourBody1.add("");}
				    if (cursor.getString(13) != null) {colourBody2.add(cursor.getString(13));} else {colourBody2.add("");}
				    if (cursor.getString(14) != null) {colourBody3.add(cursor.getString(14));} else {colourBody3.add("");}
				    
				    if (cursor.getString(15) != null) {colourBeak1.add(cursor.getString(15));} else {colourBeak1.add("");}
				    if (cursor.getString(16) != null) {colourBeak2.add(cursor.getString(16));} else {colourBeak2.add("");}
				    if (cursor.getString(17) != null) {colourBeak3.add(cursor.getString(17));} else {colourBeak3.add("");}
				    
				    if (cursor.getString(18) != null) {colourFoot1.add(cursor.getString(18));} else {colourFoot1.add("");}
				    
				    // Column 19 is not read into any list, so the indices jump from 18 to 20 here.
				    if (cursor.getString(20) != null) {markThroat.add(cursor.getString(20));} else {markThroat.add("");}
				    if (cursor.getString(21) != null) {colourWingbar.add(cursor.getString(21));} else {colourWingbar.add("");}
				    if (cursor.getString(22) != null) {countWingbar.add(cursor.getString(22));} else {countWingbar.add("");}
				    
				    if (cursor.getString(23) != null) {bodyForm.add(cursor.getString(23));} else {bodyForm.add("");}
				    if (cursor.getString(24) != null) {lengthBeak.add(cursor.getString(24));} else {lengthBeak.add("");}
				    
				    if (cursor.getString(25) != null) {patternBody.add(cursor.getString(25));} else {patternBody.add("");}
				    if (cursor.getString(26) != null) {patternWing.add(cursor.getString(26));} else {patternWing.add("");}
				    if (cursor.getString(27) != null) {patternChest.add(cursor.getString(27));} else {patternChest.add("");}
				    
				    if (cursor.getString(28) != null) {markHead1.add(cursor.getString(28));} else {markHead1.add("");}
				    if (cursor.getString(29) != null) {markHead2.add(cursor.getString(29));} else {markHead2.add("");}
				    if (cursor.getString(30) != null) {markHead3.add(cursor.getString(30));} else {markHead3.add("");}
				    if (cursor.getString(31) != null) {markHead4.add(cursor.getString(31));} else {markHead4.add("");}
				    if (cursor.getString(32) != null) {markHead5.add(cursor.getString(32));} else {markHead5.add("");}
				    
				    if (cursor.getString(33) != null) {otherMark1.add(cursor.getString(33));} else {otherMark1.add("");}
				    if (cursor.getString(34) != null) {otherMark2.add(cursor.getString(34));} else {otherMark2.add("");}
				    
				    if (cursor.getString(35) != null) {gender.add(cursor.getString(35));} else {gender.add("");}
				    if (cursor.getString(36) != null) {minHeighBody.add(cursor.getString(36));} else {minHeighBody.add("");}
				    if (cursor.getString(37) != null) {maxHeightBody.add(cursor.getString(37));} else {maxHeightBody.add("");}
				    
				    if (cursor.getString(38) != null) {zone1.add(cursor.getString(38));} else {zone1.add("");}
				    if (cursor.getString(39) != null) {zone2.add(cursor.getString(39));} else {zone2.add("");}
				    if (cursor.getString(40) != null) {zone3.add(cursor.getString(40));} else {zone3.add("");}
					// fillerList holds one "" per row so it is as long as every other list and can
					// stand in where an all-empty column is wanted.
					fillerList.add("");
				}
				while (cursor.moveToNext());
				cursor.close();
				db.close();
			}
		}
	}
	
	
	/**
	 * Inner class, so it can use the enclosing activity's layout inflater; each row shows
	 * text1label, text2label and bilderarray at the same position.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		String[] text1label, text2label;
	    int[] bilderarray ;
	    
	    /**
	     * text1label, text2label and bilderarray are read at each position of objects, so each
	     * must be at least as long as objects or getCustomView throws
	     * ArrayIndexOutOfBoundsException.
	     */
	    public MyAdapter(Context context, int textViewResourceId,   String[] objects, String[] text1label, String[] text2label, int[] bilderarray) 
	    {
	    	super(context, textViewResourceId, objects);
	    	this.text1label = text1label;
	    	this.text2label = text2label;
	    	this.bilderarray = bilderarray;
	    }

	    /**
	     * The open list and the closed spinner use the same row layout.
	     */
	    @Override
	    public View getDropDownView(int position, View convertView,ViewGroup parent) 
	    {
	    	return getCustomView(position, convertView, parent);
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	    	return getCustomView(position, convertView, parent);
	    }
	 
	    /**
	     * Each call inflates a new row from layout_spinner_row_2 and does not use convertView.
	     */
	    public View getCustomView(int position, View convertView, ViewGroup parent) 
	    {
	    	LayoutInflater inflater = FilterByAppearance.this.getLayoutInflater();
	    	// Passing parent with attachToRoot false gives the row its layout params from parent
	    	// without adding it; the adapter view adds it itself.
	    	View row = inflater.inflate(R.layout.layout_spinner_row_2, parent, false);
	    	TextView label = (TextView)row.findViewById(R.id.company);
	    	label.setText(text1label[position]);
	    	TextView sub = (TextView)row.findViewById(R.id.sub);
	    	sub.setText(text2label[position]);
	    	ImageView icon = (ImageView)row.findViewById(R.id.image);
	    	icon.setImageResource(bilderarray[position]);
	    	return row;
	    }
	}
}
