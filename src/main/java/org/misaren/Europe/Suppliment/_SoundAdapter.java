/*
 * Builds the rows of a list of bird sounds. Each row is either a local sound file or a xeno-canto
 * recording that can be streamed, downloaded or deleted. getView fills a row by position from
 * several parallel lists and attaches play, download/delete, credit and favourite click handlers.
 * One shared MediaPlayer plays one row at a time, and the current* fields track that row: its
 * button, its seekbar, their row ids, the blink flags, the song hash and the prepared flag.
 * Streaming goes through PlayStreamSound, and downloading goes through DownloadTask, which ends in
 * changeViewtoLocal. Deleting goes through showRemoveWarning into changeViewtoDownload or
 * hideview, and both first drop the playback state via resetEverything.
 */
package org.misaren.Europe.Suppliment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Secundary.CreditSound;

/**
 * Rows are identified by list position. Every parallel list handed to the constructor must hold an
 * entry for each position the adapter shows, because getView and the click handlers read them with
 * get(position).
 */
public class _SoundAdapter extends ArrayAdapter<String> {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Layout inflated for each new row; it must contain the ids looked up in getView (title,
	 * listtext1, titlecount, listimage, arrowview, star, relativeLayout1, seekBar1).
	 */
	private final int ROWRESOURCEID;

	/**
	streamingsoundLatein = Contains the latein names of the head birds
	streamingsoundFile = Contains the soundFile name of the head birds
	streamingsoundLength = Contains the length of the soundFiles
	streamingsoundCredit = Contains the Credits of the soundFiles
	streamingsoundInfo = Contains the further information of the soundFiles
	soundPlayer = MediaPlayer used for playback
	nameStreamingSoundBird = name of the active bird
	streamingsoundFileIsPhysicalPresent = aye == if there is already locally a sound otherwhise nay
	soundList = list in question
	notStreamingsound = if a sound is not from xenocanto
	**/
	private ArrayList<String> streamingsoundLatein = new ArrayList<String>();
	private ArrayList<String> streamingsoundFile = new ArrayList<String>();
	private ArrayList<String> streamingsoundLength = new ArrayList<String>();
	private ArrayList<String> streamingsoundCredit = new ArrayList<String>();
	private ArrayList<String> streamingsoundInfo = new ArrayList<String>();
	private MediaPlayer soundPlayer;
	private String nameStreamingSoundBird;
	/**
	 * The icon choice in getView treats any value other than "aye" as not stored locally. The
	 * download arrow is wired only when the value is exactly "nay". changeViewtoLocal and
	 * changeViewtoDownload keep the entry in step with the file on disk.
	 */
	private ArrayList<String> streamingsoundFileIsPhysicalPresent = new ArrayList<String>();
	private ListView soundList;
	private ArrayList<Boolean> notStreamingsound = new ArrayList<Boolean>();
	
	/**
	 * Holds a getID hash of the path or address, with -1 meaning none. Prepared listeners compare
	 * against it, so a prepare that completes for a song the user has already left does not start
	 * playback.
	 */
	private int currentSong = -1;//Stores the song which needs to be played
	/**
	 * While false, clicks on the active row are ignored, so pause/resume cannot run on a player
	 * that is still preparing.
	 */
	private boolean currentSongIsPrepared = false;//If isCurrentSong is prepared this is the switch to start
	private ImageView currentButton = null;//Stores the button which is currently pressed
	private boolean currentButtonIsPLay = false;//Determines whether the current button is play or rss=streaming
	private boolean currentButtonBlink = false;//Is the button supposed to blink
	/**
	 * Row views are recycled, so these position ids, not the view references, say which row is
	 * active. getView re-points currentButton and currentSeekbar whenever it binds that position
	 * again.
	 */
	private int currentButtonID = -1;//determine the id of the current clicked button
	private SeekBar currentSeekbar = null;//saves the current seekbar
	private int currentSeekbarID = -1;//determines the ID of the current seekbar
	private boolean currentSeekbarBlink = false;//Is the seekbar supposed to blink
	/**
	 * Positions of the rows whose sound was deleted; they stay hidden.
	 */
	private ArrayList<Integer> currentHiddenView = new ArrayList<Integer>();//the views which are supposed to be hidden
	
	private Animation stream_pulse;
	private Animation pulse;
	
	private PlayStreamSound playStream;
	private ALL.CustomProgressDialog progressDialog;
	private DownloadTask downloadTask;
	
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the adapter.
	 */
	private Handler singletonSeekbarHandler;
	
	/**
	 * Runs every 100 ms, but only while the player is playing. Once the player is paused, reset or
	 * finished it stops rescheduling itself, so every path that starts playback calls
	 * updateProgressBar again to restart it.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			try{
				if(soundPlayer != null && soundPlayer.isPlaying()) {
					singletonSeekbarHandler.postDelayed(this, 100);
					// The seekbar tag is its row position. If the referenced seekbar has been
					// recycled for another row, the tag no longer matches and that bar is set to 0
					// instead of showing this song's progress.
					if(currentSeekbar != null && currentSeekbarID == (Integer)currentSeekbar.getTag()){
						currentSeekbar.setMax(soundPlayer.getDuration());
						currentSeekbar.setProgress(soundPlayer.getCurrentPosition());					
					}else{
						if (currentSeekbar != null){
							currentSeekbar.setProgress(0);	
						}
					}
				}
			}catch(Exception e){e.printStackTrace();}
		}
	};
	
	/**
	 * Stores the caller's list and player references as they are, so changes made here (such as to
	 * the "aye"/"nay" list) are seen by the caller and the other way round. Both animations repeat
	 * infinitely and keep pulsing until clearAnimation is called.
	 */
	public _SoundAdapter(Context context, int resource, String[] objects, ArrayList<String> streamingsoundLatein, ArrayList<String> streamingsoundFile, ArrayList<String> streamingsoundLength, ArrayList<String> streamingsoundCredit, ArrayList<String> streamingsoundInfo, MediaPlayer soundPlayer, String namePrimary, String nameLatin, String nameGerman, String nameStreamingSoundBird, ArrayList<String> streamingsoundFileIsPhysicalPresent  ,ListView soundList, ArrayList<Boolean> notStreamingsound) {
		super(context, resource, objects);
		this.context = context;
		this.ROWRESOURCEID = resource;
		this.streamingsoundLatein = streamingsoundLatein;
		this.streamingsoundFile = streamingsoundFile;
		this.streamingsoundLength = streamingsoundLength;
		this.streamingsoundCredit = streamingsoundCredit;
		this.streamingsoundInfo = streamingsoundInfo;
		this.soundPlayer = soundPlayer;
		this.nameStreamingSoundBird = nameStreamingSoundBird;
		this.streamingsoundFileIsPhysicalPresent = streamingsoundFileIsPhysicalPresent;
		this.soundList = soundList;
		this.notStreamingsound = notStreamingsound;
		
		pulse = AnimationUtils.loadAnimation(this.context, R.anim.pulse);
		pulse.setRepeatCount(Animation.INFINITE);
		stream_pulse = AnimationUtils.loadAnimation(this.context, R.anim.stream_pulse);
		stream_pulse.setRepeatCount(Animation.INFINITE);
		singletonSeekbarHandler = new Handler();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on every call but replaced by the stored one when convertView is
		// recycled.
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(ROWRESOURCEID, parent, false);
			viewHolder.primaryText = (TextView) convertView.findViewById(R.id.title);
			viewHolder.subText = (TextView) convertView.findViewById(R.id.listtext1);
			viewHolder.primaryCount = (TextView) convertView.findViewById(R.id.titlecount);
			viewHolder.play = (ImageView) convertView.findViewById(R.id.listimage);
			viewHolder.download = (ImageView) convertView.findViewById(R.id.arrowview);
			viewHolder.star = (ImageView) convertView.findViewById(R.id.star);
			viewHolder.playbackground = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
			viewHolder.seekBar = (SeekBar) convertView.findViewById(R.id.seekBar1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Position tags are what the click handlers, resetEverything and mUpdateTimeTask compare
		// against currentSeekbarID and currentButtonID.
		viewHolder.seekBar.setTag(position);
		// Consuming every touch makes the seekbar display-only, so the user cannot drag it.
		viewHolder.seekBar.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {return true;}
		});
		
		viewHolder.play.setTag(position);
		
		// A recycled row may have been hidden for another position, so visibility is set
		// explicitly in both cases.
		if(currentHiddenView.contains(position)){
			convertView.setVisibility(View.GONE);
		}else{
			convertView.setVisibility(View.VISIBLE);
		}
		
		// After recycling, the old currentSeekbar view may belong to a different row. Re-pointing
		// it here keeps mUpdateTimeTask drawing on the row that is actually playing.
		if (currentSeekbar != null && currentSeekbarID == position){
			currentSeekbar = viewHolder.seekBar;
		}

		if (currentSeekbarBlink && currentSeekbarID == position)
		{
			viewHolder.seekBar.startAnimation(stream_pulse);
		}
		else
		{
			viewHolder.seekBar.clearAnimation();
		}
		
		// The active row shows pause while playing; otherwise it shows play for local files or rss
		// for streams. Every other row shows rss when it is a stream that is not stored locally,
		// and play otherwise.
		if (currentButton != null){
			if (currentButtonID == position){
				currentButton = viewHolder.play;
				if (currentButtonIsPLay){
					if (soundPlayer != null && soundPlayer.isPlaying()){
						currentButton.setImageResource(getPause());
					}else{
						currentButton.setImageResource(getPlayImage());
					}
				}
				else{
					if (soundPlayer != null && soundPlayer.isPlaying()){
						currentButton.setImageResource(getPause());
					}else{						
						currentButton.setImageResource(geRSSImage());
					}
				}
			}else{
				// Example: a stream with "nay" gets the rss icon. A stream with "aye", or any
				// local sound (notStreamingsound true), gets the play icon.
				if (!notStreamingsound.get(position) && !streamingsoundFileIsPhysicalPresent.get(position).equals("aye")){	
					viewHolder.play.setImageResource(geRSSImage());
				}else{
					viewHolder.play.setImageResource(getPlayImage());
				}
			}
		}else{
			if (!notStreamingsound.get(position) && !streamingsoundFileIsPhysicalPresent.get(position).equals("aye")){	
				viewHolder.play.setImageResource(geRSSImage());
			}else{
				viewHolder.play.setImageResource(getPlayImage());
			}
		}
		
		if (currentButtonBlink && currentButtonID == position){
			viewHolder.play.startAnimation(pulse);			
		}
		else{
			viewHolder.play.clearAnimation();				
		}

		// For local sounds the length list supplies the title. The credit list supplies the
		// subtitle and is also the file name under the bird's Sounds folder.
		if (notStreamingsound.get(position)){
			viewHolder.primaryText.setText(streamingsoundLength.get(position));
			viewHolder.primaryText.setTextColor(Color.WHITE);
			viewHolder.subText.setText(streamingsoundCredit.get(position));
			viewHolder.subText.setTextColor(Color.WHITE);			
			// Example: position 0 shows "01" and position 11 shows "12".
			viewHolder.primaryCount.setText(getTitleCount(position+1));//positions start with zero
			viewHolder.primaryCount.setTextColor(Color.WHITE);
			viewHolder.subText.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					v.startAnimation(ALL.animationAlphaUpShort());
										
					Intent customintent = new Intent(context,CreditSound.class);
					customintent.putExtra("whocalled", "");
					
					File file = null; 
					try {
						file = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/" + streamingsoundCredit.get(position));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// When the credit file is missing, CreditSound receives an empty path rather
					// than no extra.
					if(file.exists()){customintent.putExtra("file.getAbsolutePath", file.getAbsolutePath());}else{customintent.putExtra("file.getAbsolutePath", "");}
					
					context.startActivity(customintent);
				}
			});
		}else{//Is play from xenocanto

			// Example: length "0:35", info "song" and file id "12345" give the title "0:35 -- song
			// | 12345".
			viewHolder.primaryText.setText(streamingsoundLength.get(position)+" -- "+streamingsoundInfo.get(position)+" | "+streamingsoundFile.get(position));
			viewHolder.primaryText.setTextColor(Color.WHITE);
			viewHolder.subText.setText("XENO CANTO - ©"+streamingsoundCredit.get(position));
			viewHolder.subText.setTextColor(Color.WHITE);			
			viewHolder.primaryCount.setText(getTitleCount(position+1));//positions start with zero
			viewHolder.primaryCount.setTextColor(Color.WHITE);
			viewHolder.subText.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					v.startAnimation(ALL.animationAlphaUpShort());
										
					Intent customintent = new Intent(context,CreditSound.class);
					customintent.putExtra("handover", "");
					customintent.putExtra("whocalled", "stream");
					customintent.putExtra("namelatein", streamingsoundLatein.get(position));
					
					File file = null; 
					try {
						// The same path DownloadTask writes to, so an existing file here means the
						// recording was downloaded before.
						file = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto/XENO_CANTO_" + streamingsoundFile.get(position) + ".mp3");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(file.exists()){customintent.putExtra("file.getAbsolutePath", file.getAbsolutePath());}else{customintent.putExtra("file.getAbsolutePath", "");}
					
					customintent.putExtra("streamingsoundcredit", streamingsoundCredit.get(position));
					customintent.putExtra("streamingsoundfile", streamingsoundFile.get(position));
					customintent.putExtra("streamingsoundlength", streamingsoundLength.get(position));
					customintent.putExtra("streamingsoundinfo", streamingsoundInfo.get(position));
					
					context.startActivity(customintent);
				}
			});
		}

		// A stream that is not yet downloaded gets a download arrow and a play button that
		// streams. Everything else gets a delete cross and a play button that plays the local
		// file.
		if (streamingsoundFileIsPhysicalPresent.get(position).equals("nay") && !notStreamingsound.get(position)){//If it is a not yet downloaded sound from xenocanto

			viewHolder.download.setImageResource(geArrowDown());
			viewHolder.download.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					// Downloading needs a network connection and the stream warning set to "aus".
					// Until then the warning dialog is shown instead.
					if (ALL.hasNetworkConnection(context)){
						if (ALL.getSetting("streamwarning", context).equals("aus")){
							v.startAnimation(ALL.animationAlphaUpLong());
							
							// Cancels a pending stream check so that its onPostExecute or prepared
							// listener does not restart playback during the download.
							if (playStream != null)
							{
								playStream.cancel(true);
							}
							// The dialog must exist before execute, because
							// DownloadTask.onPreExecute shows it.
							progressDialog = new ALL.CustomProgressDialog(context);
							progressDialog.setMessage(context.getString(R.string.module_downloading_progress_dialog_title));
							progressDialog.setIndeterminate(true);
				            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				            progressDialog.setCancelable(false);
				            downloadTask = new DownloadTask();
				            // The file id is passed in and returned on success; onPostExecute maps
				            // it back to a row with indexOf.
				            downloadTask.execute(streamingsoundFile.get(position));
						}else{
							showStreamWarning();
						}
					}else{
						Toast.makeText(context, context.getResources().getString(R.string.warning_no_internet), Toast.LENGTH_LONG).show();
					}
				}
			});
			viewHolder.play.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					if (ALL.hasNetworkConnection(context)){
						if (ALL.getSetting("streamwarning", context).equals("aus")){
							v.startAnimation(ALL.animationAlphaUpLong());
							
							// A click on a different row switches songs; a click on the active row
							// toggles pause and resume.
							if (currentButtonID != position)
							{
								if (soundPlayer != null)
								{
									// MediaPlayer only accepts setDataSource in the idle state,
									// and reset returns it there.
									soundPlayer.reset();
								}
								if (playStream != null)
								{
									playStream.cancel(true);
								}
								// The old seekbar is cleared only if it still shows the old row; a
								// recycled bar may now belong to another row.
								if (currentSeekbar != null && (Integer)currentSeekbar.getTag() == currentSeekbarID){
									currentSeekbar.setProgress(0);
									currentSeekbar.clearAnimation();
									currentSeekbarBlink = false;
								}
								
								currentSeekbarID = position;
								// Assumes the seekbar is a sibling of the play button inside the
								// same parent view.
								currentSeekbar = (SeekBar)((View)v.getParent()).findViewById(R.id.seekBar1);
								
								// The seekbar pulses while the stream is being checked and
								// prepared; PlayStreamSound clears the pulse on success or
								// failure.
								currentSeekbarBlink = true;
								currentSeekbar.startAnimation(stream_pulse);
								// Restores the previously active button to its idle icon, but only
								// if that view still shows the previous row.
								if (currentButton != null && (Integer)currentButton.getTag() == currentButtonID){
									currentButton.clearAnimation();
									if (currentButtonIsPLay){
										currentButton.setImageResource(getPlayImage());
									}else{
										currentButton.setImageResource(geRSSImage());
									}
								}
								currentButton = (ImageView)v;
								currentButtonBlink = false;
								currentButtonIsPLay = false;
								currentButtonID = position;

								currentSong = getID(ALL.getRedirectedURL("http://www.xeno-canto.org/" + streamingsoundFile.get(position) + "/download"));
								// Stays false until the prepared listener in PlayStreamSound
								// starts playback.
								currentSongIsPrepared = false;

								//Check the URL and stream it
								playStream = new PlayStreamSound();
								playStream.execute(""+position);
							}else{
								// Clicks on the active row before preparation finishes do nothing.
								if (currentSongIsPrepared){
									if (soundPlayer != null && soundPlayer.isPlaying()){
										// A paused stream shows the rss icon with a pulse.
										// mUpdateTimeTask stops rescheduling because isPlaying is
										// now false.
										soundPlayer.pause();
										((ImageView)v).setImageResource(geRSSImage());
										((ImageView)v).startAnimation(pulse);
										currentButtonBlink = true;
									}else{
										v.clearAnimation();
										((ImageView)v).setImageResource(getPause());
										currentButtonBlink = false;
										// Resuming must restart the seekbar loop, which ended when
										// playback paused.
										soundPlayer.start();
										updateProgressBar();
									}
								}
							}
						}else{
							showStreamWarning();
						}
					}else{
						Toast.makeText(context, context.getResources().getString(R.string.warning_no_internet), Toast.LENGTH_LONG).show();
					}
				}
			});
		}else{
			// Deleting or playing needs the file on disk: the downloaded copy for streams, or the
			// credit-named file for local sounds.
			File file;
			if (!notStreamingsound.get(position)){
				file = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto/XENO_CANTO_" + streamingsoundFile.get(position) + ".mp3");
			}else{
				file = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/" + streamingsoundCredit.get(position));
			}

			final File soundFile = file;

			viewHolder.download.setImageResource(getCross());
			viewHolder.download.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					v.startAnimation(ALL.animationAlphaUpLong());
										
					// The flag decides what happens after deletion. A stream row turns back into a
					// download row, while a local-sound row is hidden.
					if (!notStreamingsound.get(position)){
						showRemoveWarning(soundFile,position,false);
					}else{
						showRemoveWarning(soundFile,position,true);
					}
				}
			});
			// Plays the local file, with the same switch-or-toggle logic as the streaming handler
			// but without network checks.
			viewHolder.play.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{	
					v.startAnimation(ALL.animationAlphaUpLong());
					v.startAnimation(ALL.animationAlphaUpLong());
					if (currentButtonID != position)
					{
						if (soundPlayer != null)
						{
							soundPlayer.reset();
						}
						if (playStream != null)
						{
							playStream.cancel(true);
						}
						if (currentSeekbar != null && (Integer)currentSeekbar.getTag() == currentSeekbarID){
							currentSeekbar.setProgress(0);
							currentSeekbar.clearAnimation();
							currentSeekbarBlink = false;
						}
						
						currentSeekbarID = position;
						currentSeekbar = (SeekBar)((View)v.getParent()).findViewById(R.id.seekBar1);
						
						currentSeekbarBlink = false;
						if (currentButton != null && (Integer)currentButton.getTag() == currentButtonID)
						{
							currentButton.clearAnimation();
							if (currentButtonIsPLay){
								currentButton.setImageResource(getPlayImage());
							}else{
								currentButton.setImageResource(geRSSImage());
							}								
						}
						currentButton = (ImageView)v;
						currentButtonBlink = false;
						// Marks the active button as a local-play button, so resetEverything and
						// the next switch restore the play icon instead of rss.
						currentButtonIsPLay = true;
						currentButtonID = position;	
						((ImageView)v).setImageResource(getPause());

						// Example: the path string's hashCode becomes currentSong, and the
						// listener below recomputes it from the same path to check that this is
						// still the wanted song.
						currentSong = getID(soundFile.getAbsolutePath());
						currentSongIsPrepared = false;
										
						try
						{
							soundPlayer.setDataSource(soundFile.getAbsolutePath());
							// Preparation is asynchronous. currentSongIsPrepared stays false until
							// onPrepared, so clicks on this row in the meantime are ignored.
							soundPlayer.prepareAsync();
							soundPlayer.setOnPreparedListener(new OnPreparedListener()
							{
								public void onPrepared(MediaPlayer mp)
								{
									// If the user switched to another song before preparation
									// finished, currentSong holds a different hash and this
									// callback does nothing.
									if (currentSong == getID(soundFile.getAbsolutePath()))
									{
										currentButton.clearAnimation();
										if (currentSeekbar != null && ((Integer)currentSeekbar.getTag() == currentSeekbarID)){
											currentSeekbar.clearAnimation();	
											currentSeekbarBlink = false;
										}
										currentButton.setImageResource(getPause());
										soundPlayer.start();
										currentSongIsPrepared = true;
										//progressbar
										updateProgressBar();
									}
								}
							});
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						if (currentSongIsPrepared){
							if (soundPlayer != null && soundPlayer.isPlaying()){
								soundPlayer.pause();
								((ImageView)v).setImageResource(getPlayImage());
								((ImageView)v).startAnimation(pulse);
								currentButtonBlink = true;
							}else{
								v.clearAnimation();
								((ImageView)v).setImageResource(getPause());
								currentButtonBlink = false;
								soundPlayer.start();
								updateProgressBar();
							}
						}
					}
				}
			});
		}

		// The favourite flag is stored per latin name and file id, for example key
		// "sound_favourite" + latin + "12345". An empty string means not a favourite.
		if (!ALL.getSetting("sound_favourite"+streamingsoundLatein.get(position)+streamingsoundFile.get(position), context).equals("")){
			ALL.setSetting(""+streamingsoundFile.get(position), "fav", context);
			viewHolder.star.setImageResource(getStar());
		}else{
			viewHolder.star.setImageResource(getStarEmpty());
		}
		
		viewHolder.star.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Toggles the stored value between "fav" and "" and swaps the star icon to match.
				if (ALL.getSetting("sound_favourite"+streamingsoundLatein.get(position)+streamingsoundFile.get(position), context).equals("")){
					ALL.setSetting("sound_favourite"+streamingsoundLatein.get(position)+streamingsoundFile.get(position), "fav", context);
					((ImageView)v).setImageResource(getStar());
				}else{
					ALL.setSetting("sound_favourite"+streamingsoundLatein.get(position)+streamingsoundFile.get(position), "", context);
					((ImageView)v).setImageResource(getStarEmpty());
				}
			}
		});
		
		return convertView;
	}	

	//Called after a downloaded sound file has been removed
	public void changeViewtoDownload(final int wantedposition){
		streamingsoundFileIsPhysicalPresent.set(wantedposition,"nay");
		// Maps an adapter position to a child of the ListView. Example: first visible position 5
		// with 1 header gives 4, so wanted position 6 is child 2.
		final int firstPosition = soundList.getFirstVisiblePosition() - soundList.getHeaderViewsCount();
	    final int wantedChild = wantedposition - firstPosition;
	    if (wantedChild < 0 || wantedChild >= soundList.getChildCount()) {
	      return;
	    }
	    final View view = soundList.getChildAt(wantedChild);
		
		// The deleted file may be the one playing, so all playback state is dropped before the row
		// is rewired.
		resetEverything();

		ImageView download = (ImageView)view.findViewById(R.id.arrowview);
		download.setImageResource(geArrowDown());
		final ImageView play = (ImageView)view.findViewById(R.id.listimage);
		play.setImageResource(geRSSImage());
		
		// New handlers replace the local-play handlers that getView attached to this row view, so
		// the visible row works as a download row without waiting for a rebind.
		download.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if (ALL.hasNetworkConnection(context)){
					v.startAnimation(ALL.animationAlphaUpLong());
									
					if (playStream != null)
					{
						playStream.cancel(true);
					}
					progressDialog = new ALL.CustomProgressDialog(context);
					progressDialog.setMessage(context.getString(R.string.module_downloading_progress_dialog_title));
					progressDialog.setIndeterminate(true);
			        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			        progressDialog.setCancelable(false);

			        downloadTask = new DownloadTask();
					downloadTask.execute(streamingsoundFile.get(wantedposition));
				}else{
					Toast.makeText(context, context.getResources().getString(R.string.warning_no_internet), Toast.LENGTH_LONG).show();
				}
			}
		});
		play.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if (ALL.hasNetworkConnection(context)){
					if (ALL.getSetting("streamwarning", context).equals("aus")){
						v.startAnimation(ALL.animationAlphaUpLong());
										
						if (currentButtonID != wantedposition)
						{
							if (soundPlayer != null)
							{
								soundPlayer.reset();
							}
							if (playStream != null)
							{
								playStream.cancel(true);
							}
							if (currentSeekbar != null && (Integer)currentSeekbar.getTag() == currentSeekbarID){
								currentSeekbar.setProgress(0);
								currentSeekbar.clearAnimation();
								currentSeekbarBlink = false;
							}
							currentSeekbarID = wantedposition;
							currentSeekbar = (SeekBar)((View)v.getParent()).findViewById(R.id.seekBar1);

							currentSeekbarBlink = true;
							currentSeekbar.startAnimation(stream_pulse);
							//Reset the play button to default
							if (currentButton != null && (Integer)currentButton.getTag() == currentButtonID){
								currentButton.clearAnimation();
								if (currentButtonIsPLay){
									currentButton.setImageResource(getPlayImage());
								}else{
									currentButton.setImageResource(geRSSImage());
								}
							}
							// Uses the captured play view of this row as the active button instead
							// of the click target cast.
							currentButton = play;
							currentButtonBlink = false;
							currentButtonIsPLay = false;
							currentButtonID = wantedposition;
							
							((ImageView)v).setImageResource(getPause());

							currentSong = getID(ALL.getRedirectedURL("http://www.xeno-canto.org/" + streamingsoundFile.get(wantedposition) + "/download"));
							currentSongIsPrepared = false;

							//Stream it
							playStream = new PlayStreamSound();
							playStream.execute(""+wantedposition);
						}else{
							if (currentSongIsPrepared){
								if (soundPlayer != null && soundPlayer.isPlaying()){
									soundPlayer.pause();
									play.setImageResource(geRSSImage());
									play.startAnimation(pulse);
									currentButtonBlink = true;
								}else{
									play.clearAnimation();
									play.setImageResource(getPause());
									currentButtonBlink = false;
									soundPlayer.start();
									updateProgressBar();
								}
							}
						}
					}else{
						showStreamWarning();
					}
				}else{
					Toast.makeText(context, context.getResources().getString(R.string.warning_no_internet), Toast.LENGTH_LONG).show();
				}
			}
		});
		notifyDataSetChanged();
	}
	
	/**
	 * If the user hits the delete button on the non streaming sound files
	 * 
	 * @param wantedposition
	 */
	public void hideview(int wantedposition){
		final int firstPosition = soundList.getFirstVisiblePosition() - soundList.getHeaderViewsCount();
	    final int wantedChild = wantedposition - firstPosition;
	    if (wantedChild < 0 || wantedChild >= soundList.getChildCount()) {
	      return;
	    }
	    final View view = soundList.getChildAt(wantedChild);
		//we set all the player to an inactive state
		resetEverything();
		//and hide the single view
		currentHiddenView.add(wantedposition);
		view.setVisibility(View.GONE);
		notifyDataSetChanged();
	}

	/**
	 * Called by DownloadTask after a download. It marks the entry "aye" and rewires the visible
	 * row for local playback and deletion.
	 */
	public void changeViewtoLocal(final int wantedposition){
		streamingsoundFileIsPhysicalPresent.set(wantedposition,"aye");
		
		final int firstPosition = soundList.getFirstVisiblePosition() - soundList.getHeaderViewsCount();
	    final int wantedChild = wantedposition - firstPosition;
	    if (wantedChild < 0 || wantedChild >= soundList.getChildCount()) {
	      return;
	    }
	    final View view = soundList.getChildAt(wantedChild);
	    
		resetEverything();

		ImageView download = (ImageView)view.findViewById(R.id.arrowview);
		download.setImageResource(getCross());
		final ImageView play = (ImageView)view.findViewById(R.id.listimage);
		play.setImageResource(getPlayImage());
		
		// Matches the output path used in DownloadTask.doInBackground.
		final File soundFile = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto/XENO_CANTO_" + streamingsoundFile.get(wantedposition) + ".mp3");
		
		download.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				v.startAnimation(ALL.animationAlphaUpLong());
				
				// False marks the row as a stream, so deletion later leads to
				// changeViewtoDownload.
				showRemoveWarning(soundFile,wantedposition,false);
			}
		});
		play.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{	
				v.startAnimation(ALL.animationAlphaUpLong());
				v.startAnimation(ALL.animationAlphaUpLong());
				if (currentButtonID != wantedposition)
				{
					if (soundPlayer != null)
					{
						soundPlayer.reset();
					}
					if (playStream != null)
					{
						playStream.cancel(true);
					}
					if (currentSeekbar != null && (Integer)currentSeekbar.getTag() == currentSeekbarID){
						currentSeekbar.setProgress(0);
						currentSeekbar.clearAnimation();
						currentSeekbarBlink = false;
					}
					
					currentSeekbarID = wantedposition;
					currentSeekbar = (SeekBar)((View)v.getParent()).findViewById(R.id.seekBar1);

					currentSeekbarBlink = false;
					if (currentButton != null && (Integer)currentButton.getTag() == currentButtonID)
					{
						currentButton.clearAnimation();
						if (currentButtonIsPLay){
							currentButton.setImageResource(getPlayImage());
						}else{
							currentButton.setImageResource(geRSSImage());
						}						
					}
					currentButton = play;
					currentButtonBlink = false;
					currentButtonIsPLay = true;
					currentButtonID = wantedposition;
					((ImageView)v).setImageResource(getPause());
						
					currentSong = getID(soundFile.getAbsolutePath());
					currentSongIsPrepared = false;

					try
					{
						soundPlayer.setDataSource(soundFile.getAbsolutePath());
						soundPlayer.prepareAsync();
						soundPlayer.setOnPreparedListener(new OnPreparedListener()
						{
							public void onPrepared(MediaPlayer mp)
							{
								if (currentSong == getID(soundFile.getAbsolutePath()))
								{
									currentButton.clearAnimation();
									if (currentSeekbar != null && ((Integer)currentSeekbar.getTag() == currentSeekbarID)){
										currentSeekbar.clearAnimation();	
										currentSeekbarBlink = false;
									}
									
									currentSeekbarBlink = false;
									currentButton.setImageResource(getPause());
									soundPlayer.start();
									currentSongIsPrepared = true;
									//progressbar
									updateProgressBar();
								}
							}
						});
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					if (currentSongIsPrepared){
						if (soundPlayer != null && soundPlayer.isPlaying()){
							soundPlayer.pause();
							((ImageView)v).setImageResource(getPlayImage());
							((ImageView)v).startAnimation(pulse);
							currentButtonBlink = true;
						}else{
							v.clearAnimation();
							((ImageView)v).setImageResource(getPause());
							currentButtonBlink = false;
							soundPlayer.start();
							updateProgressBar();
						}
					}
				}
			}
		});
		
		notifyDataSetChanged();
	}	
	
	/**
	 * Stops the player, restores the active button and seekbar if their views still show the
	 * active row, and cancels any pending stream check. All current* fields go back to their none
	 * values (-1, null, false). mUpdateTimeTask ends on its own because the player is no longer
	 * playing after reset.
	 */
	public void resetEverything(){
		if (soundPlayer != null){
			soundPlayer.reset();
		}
		if (currentSeekbar != null && ((Integer)currentSeekbar.getTag() == currentSeekbarID)){
			currentSeekbar.clearAnimation();
			currentSeekbar.setProgress(0);
		}
		if (currentButton != null && (Integer)currentButton.getTag() == currentButtonID)
		{
			currentButton.clearAnimation();
			if (currentButtonIsPLay){
				currentButton.setImageResource(getPlayImage());	
			}else{
				currentButton.setImageResource(geRSSImage());
			}
		}
		if (playStream != null)
		{
			playStream.cancel(true);
		}
		
		currentSong = -1;
		currentSongIsPrepared = false;
		currentButton = null;//Stores the button which is currently pressed
		currentButtonIsPLay = false;
		currentButtonBlink = false;
		currentButtonID = -1;
		
		currentSeekbar = null;
		currentSeekbarID = -1;
		currentSeekbarBlink = false;

		notifyDataSetChanged();
	}
	
	/**
	 * notifyDataSetChanged rebinds the rows, so getView re-points currentSeekbar at the view for
	 * the active position. The first tick runs after 300 ms, and later ticks every 100 ms.
	 */
	private void updateProgressBar() {
		if(soundPlayer!=null){
			notifyDataSetChanged();
			singletonSeekbarHandler.postDelayed(mUpdateTimeTask, 300);
		}
	}
	
	/**
	 * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	public static class ViewHolder{
		public TextView primaryText;
		public TextView subText;
		public TextView primaryCount;
		public ImageView download;
		public ImageView star;
		public ImageView play;
		public RelativeLayout playbackground;
		public SeekBar seekBar;
	}

	/**
	 * Streaming soundFile from xenocanto and plays it afterwards
	 */
	public class PlayStreamSound extends AsyncTask<String, Integer, String> {

		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		protected void onPostExecute(String result)
		{
			// Missing file: a toast is shown and the active row is cleared. This relies on
			// currentButton having been set by the click that started the task.
			if (result == null){
				Toast.makeText(context, context.getResources().getString(R.string.overview_sound_file_not_found), Toast.LENGTH_LONG).show();
				currentButton.clearAnimation();
				if (currentSeekbar != null && ((Integer)currentSeekbar.getTag() == currentSeekbarID)){
					currentSeekbar.clearAnimation();	
				}
				currentSeekbarBlink = false;
				currentButtonBlink = false;
				currentButton = null;
				currentSeekbar = null;
				currentButtonID = -1;
				currentSeekbarID = -1;
				currentSong = -1;
			}else if (!result.equals("")){
				
				// Turns the position string from doInBackground back into the row index.
				final int wantedposition = Integer.parseInt(result);
				
				try
				{
					if (soundPlayer != null)
					{
						soundPlayer.reset();
					}
					soundPlayer.setDataSource("http://www.xeno-canto.org/" + streamingsoundFile.get(wantedposition) + "/download");
					soundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					soundPlayer.prepareAsync();
					soundPlayer.setOnPreparedListener(new OnPreparedListener()
					{
						public void onPrepared(MediaPlayer mp)
						{
							// A task cancelled after onPostExecute already ran, for example when
							// another row was clicked, must not start playback when preparation
							// completes.
							if (!isCancelled())
							{
								if (currentSong == getID("http://www.xeno-canto.org/" + streamingsoundFile.get(wantedposition) + "/download"))
								{
									currentButton.clearAnimation();
									if (currentSeekbar != null && ((Integer)currentSeekbar.getTag() == currentSeekbarID)){
										currentSeekbar.clearAnimation();	
									}
									currentSeekbarBlink = false;
									currentButton.setImageResource(getPause());
									soundPlayer.start();
									currentSongIsPrepared = true;
									//progressbar
									updateProgressBar();
								}
							}
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		protected void onCancelled()
		{
			super.onCancelled();
		}

		protected String doInBackground(String... positions)
		{
			int wantedposition = Integer.parseInt(positions[0]);
			// Runs on a background thread, so this network check does not block the UI.
			if (ALL.checkMediaUrlExists("http://www.xeno-canto.org/" + streamingsoundFile.get(wantedposition) + "/download"))
			{
				if (!isCancelled())
				{
					return positions[0];
				}
				else
				{
					return "";
				}
			}
			else
			{
				return null;
			}
		}
	}
	
	/**
	 * onPreExecute requires progressDialog to be assigned and the context to be an Activity,
	 * because it casts it to lock orientation. doInBackground returns the file id on success and
	 * null on any failure.
	 */
	public class DownloadTask extends AsyncTask<String, Integer, String> {

		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog.show();
			ALL.lockScreenOrientation((Activity) context, context.getResources());
		}

		protected void onProgressUpdate(Integer... prog)
		{
			super.onProgressUpdate(prog);
			// Progress is indeterminate until the first update arrives; the known length then
			// switches it to a 0–100 bar.
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			progressDialog.setProgress(prog[0]);
		}

		protected void onPostExecute(String soundFile)
		{
			//Dismiss the progress dialog
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			if (soundFile == null)//If the download failed
			{
				Toast.makeText(context, context.getResources().getString(R.string.overview_sound_file_not_found), Toast.LENGTH_LONG).show();

				resetEverything();
			}else{ //If the download succeeded
				File file = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto/XENO_CANTO_" + streamingsoundFile.get(streamingsoundFile.indexOf(soundFile)) + ".mp3");
				// Example: with ids ["111", "222"], a returned "222" maps to position 1, and that
				// row is switched to local playback if the file is now on disk.
				if (file.exists() && streamingsoundFile.indexOf(soundFile) != -1){
					changeViewtoLocal(streamingsoundFile.indexOf(soundFile));
				}
			}
			//Unlock 
			ALL.unlockScreenOrientation((Activity) context);
		}

		protected String doInBackground(String... soundFiles)
	     {
			//Checks if is is really located there
			if (ALL.checkMediaUrlExists("http://www.xeno-canto.org/" + soundFiles[0] + "/download"))
	    	{
				
				InputStream input = null;
				OutputStream output = null;
				HttpURLConnection connection = null;
				try {
					
					// Connects to the address returned by ALL.getRedirectedURL, with a 12 second
					// connect timeout and caching turned off.
					URL url = new URL(ALL.getRedirectedURL("http://www.xeno-canto.org/" + soundFiles[0] + "/download"));
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestProperty("Connection", "close");
					connection.setUseCaches(false);
			        connection.setConnectTimeout(12000);
			        connection.connect(); // this will wait for IO
					// download the soundFile
					input = connection.getInputStream();

					//Downloaded sounds are stored below the prefix folder
					File filesystemdirectory = null; 
					try {
						filesystemdirectory = new File(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Creates the bird's Xeno-Canto folder and any missing parents before the file
					// is opened.
					if (!filesystemdirectory.exists()) {
						filesystemdirectory.mkdirs();
					}
					
					// The name XENO_CANTO_<id>.mp3 is the one getView, changeViewtoLocal and
					// onPostExecute look for.
					output = new FileOutputStream(ALL.getSetting("prefix", context) + ALL.BASEFOLDER + "/Sounds/" + nameStreamingSoundBird + "/Xeno-Canto/XENO_CANTO_" + soundFiles[0]+".mp3");

					byte data[] = new byte[4096];

					long total = 0;
					int count;
					// HttpURLConnection returns -1 when the length is unknown, and then no
					// progress is published.
					int fileLength = connection.getContentLength();

					while ((count = input.read(data)) != -1)
					{
						// stop if the task was cancelled
						if (isCancelled()) {
							output.close();
							input.close();
							return null;
						}
						total += count;
						// publishing the progress....
						if (fileLength > 0)
							// only if total length is known
							publishProgress((int) (total * 100 / fileLength));
						output.write(data, 0, count);
					}
					return soundFiles[0];
				} catch (Exception e) {
					// Any exception, such as a timeout, yields null, and onPostExecute then
					// reports the file as not found.
					return null;
				} finally {
					// The finally block closes both streams and disconnects even after the early
					// return for a cancel.
					try {
						if (output != null)
							output.close();
					} catch (IOException ignored) {ignored.printStackTrace();}
					try {
						if (input != null)
							input.close();
					} catch (IOException ignored) {ignored.printStackTrace();}

					if (connection != null) connection.disconnect();
				}
			}else{
				
				return null;
			}
	     }
	}

	/**
	 * "Do not show again" stores "aus", which every streaming and download path checks. Cancel
	 * stores nothing. Either way the clicked action is not resumed, so the user must click again.
	 */
	private void showStreamWarning(){
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getResources().getString(R.string.overview_sound_file_initial_warning));
			builder.setPositiveButton(R.string.multi_word_do_not_show_again, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ALL.setSetting("streamwarning", "aus", context);	
				}
			});
			builder.setNegativeButton(R.string.word_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On confirmation it deletes the file or folder and then updates the row. isnonstream true
	 * hides a local-sound row, and false turns a stream row back into a download row.
	 */
	private void showRemoveWarning(final File soundFile, final int element, final boolean isnonstream){
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getResources().getString(R.string.overview_sound_file_remove_confirmation));
			builder.setPositiveButton(R.string.word_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ALL.DeleteRecursive(soundFile);
					if (!isnonstream){
						changeViewtoDownload(element);
					}else{
						hideview(element);
					}
				}
			});
			builder.setNegativeButton(R.string.word_no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses String.hashCode, so equal strings always give equal ids; it is used to match prepared
	 * songs against currentSong.
	 */
	public int getID(String string){
		return string.hashCode();
	}
	
	/**
	 * Pads to two digits: 3 gives "03" and 10 gives "10". Values of 100 or more are returned
	 * unpadded.
	 */
	public String getTitleCount(int title){
		if (title<10){
			return "0"+title;	
		}else{
			return ""+title;
		}
	}	
	
	/**
	 * Each icon getter returns the plain drawable when ALL.sTheme is 0 and its _white variant for
	 * any other value.
	 */
	public int getPlayImage(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_play;
		}else{
			return R.drawable.icon_play_white;
		}
	}
	
	public int geRSSImage(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_rss;
		}else{
			return R.drawable.icon_rss_white;
		}
	}
	
	public int geArrowDown(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_arrowdown;
		}else{
			return R.drawable.icon_arrowdown_white;
		}
	}
	
	public int getPause(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_pause;
		}else{
			return R.drawable.icon_pause_white;
		}
	}
	
	public int getStar(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_star;
		}else{
			return R.drawable.icon_star_white;
		}
	}
	
	public int getStarEmpty(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_star_empty;
		}else{
			return R.drawable.icon_star_empty_white;
		}
	}
	
	public int getCross(){
		if (ALL.sTheme == 0){
			return R.drawable.icon_cross;
		}else{
			return R.drawable.icon_cross_white;
		}
	}
}
