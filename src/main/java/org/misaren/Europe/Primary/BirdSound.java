/*
 * Lists the sound recordings for the species shown by the hosting SpeciesOverview activity.
 * Recordings come from two sources, the files in the species' local sound folder and the rows of
 * the sounds_credit table, and are merged into seven parallel lists. The saved "sound_sort"
 * setting decides how they are ordered or filtered. The lists and a shared MediaPlayer are then
 * handed to a _SoundAdapter. Picking another sort option saves the setting, replaces the player
 * and rebuilds the list, and onDestroy releases the player.
 */
package org.misaren.Europe.Primary;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment.FastDB;
import org.misaren.Europe.Suppliment._SoundAdapter;

public class BirdSound extends Fragment {
	
	/**
	 * The adapter receives this player, so it is replaced whenever the list is rebuilt and
	 * released in onDestroy.
	 */
	private MediaPlayer soundPlayer;
	private ListView soundList;
	private Activity activity;
	private _SoundAdapter soundListAdapter;
    private View contentView = null;
    /**
     * These seven lists are parallel: index i in each list describes the same recording. Every
     * insert must therefore touch all seven at the same index, or the rows shown will mix up their
     * fields.
     */
    private ArrayList<String> streamID = new ArrayList<String>();
    /**
     * Holds "aye" when a local copy of the recording exists and "nay" otherwise.
     */
    private ArrayList<String> streamIsPhysical = new ArrayList<String>();
    private ArrayList<String> streamCredit = new ArrayList<String>();
    private ArrayList<String> streamLength = new ArrayList<String>();
    private ArrayList<String> streamInfo = new ArrayList<String>();
    private ArrayList<String> streamLatinName = new ArrayList<String>();
    /**
     * True for files found in the local folder and false for database rows.
     */
    private ArrayList<Boolean> streamIsNotStream = new ArrayList<Boolean>();
    private String namePrimary;
    private String nameLatin;
    private String nameGerman;
    /**
     * Folder name under Sounds, chosen by getNameStreamingSoundBird from the three names above.
     */
    private String nameStreamingSoundBird;
    
    private boolean spinnerLoaded = false;
	
    @Override 
	public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) 
	{
		
		contentView = inflater.inflate( R.layout.frame_layout_sounds , null );

	    // --> Creates ListView-Object for designing the Sound-ListView
        soundList = (ListView) contentView.findViewById( R.id.soundlist ); 
        
        // The host must be a SpeciesOverview. The activity field is set in onAttach, which runs
        // before onCreateView.
        namePrimary = ((SpeciesOverview) activity).getPrimaryName();
        nameLatin = ((SpeciesOverview) activity).getLatinName();
        nameGerman = ((SpeciesOverview) activity).getGermanName();
        // This has to come after the three names are read, since it returns one of them or a name
        // derived from nameGerman.
        nameStreamingSoundBird = getNameStreamingSoundBird();
        
        // The player must exist before setSoundListAdapter runs, because that call passes this
        // instance to the adapter.
        soundPlayer = new MediaPlayer();
        
        setSoundListAdapter();
        

        	
    	final ImageView downclick = (ImageView) contentView.findViewById( R.id.imageView1 );
    	final Spinner spinner1 = (Spinner) contentView.findViewById( R.id.spinner1 );
    	
       	downclick.setOnClickListener(new View.OnClickListener() {
     		public void onClick(View v) {


     			v.startAnimation(ALL.animationAlphaUpShort());

				
        		// toggle the sort spinner and the arrow icon
        		if(spinner1.getVisibility() == View.VISIBLE)
        		{   	
                	spinner1.setVisibility(View.GONE);
                	// An sTheme of 0 uses the plain arrow; any other value uses the white variant.
                	if(ALL.sTheme == 0)
                		downclick.setImageResource(R.drawable.icon_arrow_down);
                	else
                		downclick.setImageResource(R.drawable.icon_arrow_down_white);
        		}
        		else if(spinner1.getVisibility() == View.GONE)
        		{
                	spinner1.setVisibility(View.VISIBLE);
                	if(ALL.sTheme == 0)
                		downclick.setImageResource(R.drawable.icon_arrow_up);
                	else
                		downclick.setImageResource(R.drawable.icon_arrow_up_white);
        		}
        		      
     		}});
    
    
        String[] sortOptions = activity.getResources().getStringArray(R.array.sound_filter);
        // The adapter's backing items are the ids from ALL.getIds, while MyAdapter2 shows the text
        // from sortOptions at the same position.
        spinner1.setAdapter(new BirdSound.MyAdapter2(activity, R.layout.layout_spinner_row_6, ALL.getIds(sortOptions.length), sortOptions));
        // Uses the same "sound_sort" key that addStreamToLists reads, so the spinner and the list
        // order start out matching.
        spinner1.setSelection(ALL.getIntSetting("sound_sort", activity));
         	
        
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

    		@Override
    		public void onItemSelected(AdapterView<?> parent, View view,
    				int position, long id) {
    			// the first call comes from the initial selection and is skipped
    			if(spinnerLoaded)
    			{
    				// The setting is saved first because addStreamToLists reads the sort mode from
    				// settings, not from this position.
    				ALL.setIntSetting("sound_sort", position, activity);
    				if(soundPlayer != null)
    				{
            			// The old player is released because the old adapter holds it; the new
            			// player goes to the adapter built on the next line.
            			soundPlayer.release();
    				}
    				soundPlayer = new MediaPlayer();
    				setSoundListAdapter();
    				
    			}
    			else
    				spinnerLoaded = true;
    		}


		
    		public void onNothingSelected(AdapterView<?> parent) {
    			
    		}
    		
    		});
        
         	
        return contentView;
         
    }


    /**
     * Rebuilds the list from scratch. All seven lists are cleared, local files are added, then
     * database rows, and a new adapter is built and attached to the ListView.
     */
    public void setSoundListAdapter()
    {
        streamID.clear();
        streamIsPhysical.clear();
        streamCredit.clear();
        streamLength.clear();
        streamInfo.clear();
        streamLatinName.clear();
        streamIsNotStream.clear();
		// --> retrieving sounds
        // --> streaming - first physical then streaming
        getnonstreamSounds();
        // The order of these two calls matters: in the modes that put entries at index 0, database
        // rows added later end up above the local files.
        GetStreamSounds();
        
        // The theme picks the row layout; every other argument is identical in both branches.
        if(ALL.sTheme == 0)
        	soundListAdapter = new _SoundAdapter(activity, R.layout.layout_row_audio_2, ALL.getIds( streamID.size() ), streamLatinName, streamID, streamLength, streamCredit, streamInfo, soundPlayer, namePrimary, nameLatin, nameGerman, nameStreamingSoundBird, streamIsPhysical, soundList, streamIsNotStream );
        else
        	soundListAdapter = new _SoundAdapter(activity, R.layout.layout_row_audio_2_white, ALL.getIds( streamID.size() ), streamLatinName, streamID, streamLength, streamCredit, streamInfo, soundPlayer, namePrimary, nameLatin, nameGerman, nameStreamingSoundBird, streamIsPhysical, soundList, streamIsNotStream );

	    // --> Declaring the _SoundAdapter-object as Receptor for this ListView
	    soundList.setAdapter( soundListAdapter );
	    soundListAdapter.notifyDataSetChanged();
    	
    }
    

    @Override
    public void onAttach(Activity activityAtach) 
    {
    	super.onAttach(activityAtach);
    	
        activity = activityAtach;
    }



	@Override
	public void onDestroy() {
		
		// The player is set to null after release so a later null check does not reach a released
		// player.
		if(soundPlayer != null)
		{
			soundPlayer.release();
			soundPlayer = null;
		}
		

		super.onDestroy();
		
	}
	
    
	// -----------------------------------------------------------
	private void GetStreamSounds() 
	{
		
    	// A failure in createDataBase is only printed, and the query still runs.
    	FastDB helper = new FastDB( activity );
    	//creating DB
    	try {
    		helper.createDataBase();
    	} 
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	
		String sql = "SELECT * FROM sounds_credit WHERE sounds_credit.scientific = ?";
        
		
        Cursor c = null;
        // String.valueOf turns a null nameLatin into the text "null", which is then bound as the
        // parameter.
        c = helper.getReadableDatabase().rawQuery(sql, new String[] { String.valueOf(nameLatin) });
        if (c != null ) {
           if  (c.moveToFirst()) {
              	do {
              	    String id;
              	    String credit;
              	    String length;
              	    String info;
              	    String latinName;
            
            
              	   // Column mapping: 1 is id, 0 is credit, 3 is length, 2 is info and 4 is the
              	   // latin name. Null values become "" so that the string comparisons in
              	   // addStreamToLists never receive null.
              	   id=c.getString(1)!=null?c.getString(1):"";
              	   credit=c.getString(0)!=null?c.getString(0):"";
              	   length=c.getString(3)!=null?c.getString(3):"";
              	   info=c.getString(2)!=null?c.getString(2):"";
              	   latinName=c.getString(4)!=null?c.getString(4):"";
            	   
              	   addStreamToLists(id, credit, length, info, latinName, false);
           
              	}while (c.moveToNext());
           }
           c.close();
           helper.close();
        }
	}
	

	// -----------------------------------------------------------
	public void getnonstreamSounds()
	{
		 // The path is the "prefix" setting, then ALL.BASEFOLDER, then "/Sounds/", then the
		 // species folder name.
		 File files = new File(ALL.getSetting("prefix", activity) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird );
		 if (files.exists())
		 {

				 // make list with filenames
				 for (File file : files.listFiles())
				 {
					 if(file.isFile())	
					 {
						 // For a local file the file name serves as both id and credit.
						 // addStreamToLists later uses credit to rebuild the file's path.
						 addStreamToLists(file.getName(), file.getName(), duration(file.getAbsolutePath()), "", nameLatin, true);
					 }
				 }

		 }
	}
	
	
	/**
	 * Inserts one recording into all seven lists at a position chosen by the "sound_sort" mode (0
	 * to 7). A mode outside that range, or an entry that fails a filter in modes 5 to 7, adds
	 * nothing.
	 */
	public void addStreamToLists(String id, String credit, String length, String info, String latinName, boolean isNotStream)
	{

		
		
		
		File localFile;
		// --> Check if local available
		if(isNotStream == false)
			localFile = new File( ALL.getSetting("prefix", activity) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto/" + "XENO_CANTO_" + id + ".mp3" );
		else
			localFile = new File( ALL.getSetting("prefix", activity) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/" + credit );
		int loc=ALL.getIntSetting("sound_sort", activity);
		int index;
		switch(loc) 
		{
		// Local copies go to the front and the others to the back. Because of this, local copies
		// appear in reverse order of arrival.
		case 0:
			if(localFile.exists())
			{
				streamID.add(0, id);
				streamCredit.add(0, credit);
				streamLength.add(0, length);
				streamInfo.add(0, info);
				streamLatinName.add(0, latinName);
				streamIsPhysical.add(0, "aye");
				streamIsNotStream.add(0, isNotStream);
			}
			else
			{
				streamID.add(id);
				streamCredit.add(credit);
				streamLength.add(length);
				streamInfo.add(info);
				streamLatinName.add(latinName);
				streamIsPhysical.add("nay");
				streamIsNotStream.add(isNotStream);
			}
			break;
		// Insertion sort, ascending by the length string, compared as text. Using >= places a new
		// entry after equal ones, so ties keep their arrival order. Example: with ["0:30","1:10"],
		// adding "1:00" stops at index 1.
		case 1:
			index = 0;
			while(index < streamLength.size())
			{
				if(length.compareTo(streamLength.get(index))>=0)
					index++;
				else
					break;
			}
			streamID.add(index, id);
			streamCredit.add(index, credit);
			streamLength.add(index, length);
			streamInfo.add(index, info);
			streamLatinName.add(index, latinName);
			if(localFile.exists())
				streamIsPhysical.add(index, "aye");
			else
				streamIsPhysical.add(index, "nay");
			streamIsNotStream.add(index, isNotStream);
			break;
		// The same insertion, descending: <= skips past entries that are larger or equal.
		case 2:
			index = 0;
			while(index < streamLength.size())
			{
				if(length.compareTo(streamLength.get(index))<=0)
					index++;
				else
					break;
			}
			streamID.add(index, id);
			streamCredit.add(index, credit);
			streamLength.add(index, length);
			streamInfo.add(index, info);
			streamLatinName.add(index, latinName);
			if(localFile.exists())
				streamIsPhysical.add(index, "aye");
			else
				streamIsPhysical.add(index, "nay");
			streamIsNotStream.add(index, isNotStream);
			break;
		// Ascending by the info text, with the same tie rule as mode 1.
		case 3:
			index = 0;
			while(index < streamInfo.size())
			{
				if(info.compareTo(streamInfo.get(index))>=0)
					index++;
				else
					break;
			}
			streamID.add(index, id);
			streamCredit.add(index, credit);
			streamLength.add(index, length);
			streamInfo.add(index, info);
			streamLatinName.add(index, latinName);
			if(localFile.exists())
				streamIsPhysical.add(index, "aye");
			else
				streamIsPhysical.add(index, "nay");
			streamIsNotStream.add(index, isNotStream);
			break;
		// Recordings with any non-empty favourite setting are put at the front and the rest at the
		// back. The key joins "sound_favourite", the latin name and the id.
		case 4:
			if(ALL.getSetting("sound_favourite" + nameLatin + id, activity).equals(""))
			{
				streamID.add(id);
				streamCredit.add(credit);
				streamLength.add(length);
				streamInfo.add(info);
				streamLatinName.add(latinName);
				if(localFile.exists())
					streamIsPhysical.add("aye");
				else
					streamIsPhysical.add("nay");
				streamIsNotStream.add(isNotStream);
			}
			else
			{
				
				
				streamID.add(0, id);
				streamCredit.add(0, credit);
				streamLength.add(0, length);
				streamInfo.add(0, info);
				streamLatinName.add(0, latinName);
				if(localFile.exists())
					streamIsPhysical.add(0, "aye");
				else
					streamIsPhysical.add(0, "nay");
				streamIsNotStream.add(0, isNotStream);
			}
			break;
		// Keeps only recordings whose favourite setting is exactly "fav", each one inserted at the
		// front.
		case 5:


			if(ALL.getSetting("sound_favourite" + nameLatin + id, activity).equals("fav"))
			{
				
				
				streamID.add(0, id);
				streamCredit.add(0, credit);
				streamLength.add(0, length);
				streamInfo.add(0, info);
				streamLatinName.add(0, latinName);
				if(localFile.exists())
					streamIsPhysical.add(0, "aye");
				else
					streamIsPhysical.add(0, "nay");
				streamIsNotStream.add(0, isNotStream);
			}
			break;
		// Keeps only recordings that have a local copy.
		case 6:
			if(localFile.exists())
			{
				streamID.add(id);
				streamCredit.add(credit);
				streamLength.add(length);
				streamInfo.add(info);
				streamLatinName.add(latinName);
				streamIsPhysical.add("aye");
				streamIsNotStream.add(isNotStream);
			}
			break;
		// Keeps only existing local-folder files and drops database rows even when they are
		// cached.
		case 7:
			if(localFile.exists() && isNotStream == true)
			{
				streamID.add(id);
				streamCredit.add(credit);
				streamLength.add(length);
				streamInfo.add(info);
				streamLatinName.add(latinName);
				streamIsPhysical.add("aye");
				streamIsNotStream.add(isNotStream);
			}
			break;
		}
	}
	


    // -------------------------------------------------------
    private String getNameStreamingSoundBird()
    {
    
    	
    	String ret = "";
        // Only the last path segment of the "Soundsinstall" setting is used. For example,
        // "a/b/latin" becomes "latin".
        String tailend = ALL.getSetting("Soundsinstall", activity);
        if(tailend.contains("/"))
        	tailend = tailend.substring(tailend.lastIndexOf("/") + 1);

		
		// An empty value or the default language selects the primary name, and "latin" or "an"
		// selects the latin name. Any other value is looked up from nameGerman; if that throws, ""
		// is returned.
		if(tailend.equals(ALL.getSetting("defaultlanguage", activity)) || tailend.equals(""))
		{
    		ret = namePrimary;
		}
		else if(tailend.equals("latin") || tailend.equals("an"))
		{

    		ret = nameLatin;
		}
		else
		{
			try
			{
				ret = DB.getForeignBirdNameGerman(nameGerman, tailend, activity);
		    }
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		

		return ret;
    }	
    
	   @Override
	    public void onHiddenChanged(boolean hidden) {
	        super.onHiddenChanged(hidden);
	        // Refreshing when the fragment is shown lets the rows reflect changes made while it
	        // was hidden.
	        if (!hidden) { //on displaying
        		if(soundListAdapter != null)
    				soundListAdapter.notifyDataSetChanged();
	        }
	    }

	   
	   
	    /**
	     * Turns a file's duration in milliseconds into "m:ss". For example, 125000 gives mm = 2
	     * and ss = 5, and the padding makes "2:05". Minutes are not padded, and any failure
	     * returns "??:??".
	     */
	    private String duration(final String uri) {
			    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					retriever.setDataSource(uri);
					final long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				    final String ss = String.valueOf(duration % 60000l / 1000);
				    final String mm = String.valueOf(duration / 60000);

				    
				    String ret;
				    if(ss.length()==1)
				    	ret = mm+":0"+ss;
				    else
				    	ret = mm+":"+ss;
					
				    return ret;
				} catch (Exception e) {
					e.printStackTrace();
					return "??:??";
				} finally {
					// Releasing in finally frees the retriever on both the success and the failure
					// path.
					try {
						retriever.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	    }	       
	   
	    /**
	     * Spinner adapter whose backing items are ids; each row's visible text comes from labels
	     * at the same position.
	     */
	    private class MyAdapter2 extends ArrayAdapter<String>{
	        
	        String[] labels;
	              
	        
			
	        public MyAdapter2(Context context, int textViewResourceId, String[] ids, String[] species) {
	                    super(context, textViewResourceId, ids);
	                    labels = species;
	        }
	              
	        @Override
	        public View getDropDownView(int position, View convertView, ViewGroup parent) {
	             return getCustomView(position, convertView, parent);
	        }
	              
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	             return getCustomView(position, convertView, parent);
	        }
	              
	        public View getCustomView(int position, View convertView, ViewGroup parent) {
	                    
	        LayoutInflater inflater = activity.getLayoutInflater();
	        // A new row is inflated on every call, without reusing convertView.
	        View row = inflater.inflate(R.layout.layout_spinner_row_6, parent, false);
	        TextView label = (TextView) row.findViewById(R.id.company); 
	        label.setText(labels[position]);

		
	        return row;
	    }
	}

}
