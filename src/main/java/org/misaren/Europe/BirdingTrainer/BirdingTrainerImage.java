/*
 * Runs a bird-identification quiz: each round shows a random photo of one species and the player
 * types the name, picking it from an autocomplete list. onCreate reads the mode and species list
 * from the intent, loads four index-aligned name lists from DB, trims them with condense, wires
 * the guess and next buttons, then calls generateBird, which picks a species and hands it to
 * getApicture to load a photo. The guess listener scores the answer, flashes the background
 * through makeBlink, adjusts the stored per-species weight with changeTestModeScore, and in test
 * mode removes lives until gameOver and setHighscore run. In training mode, generateBird uses
 * those stored weights to show well-known species less often.
 */
package org.misaren.Europe.BirdingTrainer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment.ExifUtils;
import org.misaren.Europe.Suppliment.HRArrayAdapter;
import org.xmlpull.v1.XmlPullParserException;

public class BirdingTrainerImage extends Activity
{
	private ArrayList<String> namesLatin = new ArrayList<String>();
	/**
	 * Latin names of the species allowed in this game: either the list passed in the intent or a
	 * ranked set from DB; condense filters the four name lists against it.
	 */
	private ArrayList<String> lateinarray_temporary = new ArrayList<String>();
	private ArrayList<String> namesGerman = new ArrayList<String>();
	private ArrayList<String> namesEnglish = new ArrayList<String>();
	/**
	 * namesLatin, namesGerman, namesEnglish and namesPrimary describe the same species at the same
	 * index, so every removal or lookup must use one index for all four.
	 */
	private ArrayList<String> namesPrimary = new ArrayList<String>();
	/**
	 * File names skipped when choosing a photo, matched both against installed image files and
	 * against asset names built in getApicture.
	 */
	private ArrayList<String> excludedImages = new ArrayList<String>();
	
	private int points = 0;
	/**
	 * Points awarded for the next correct answer; every place that changes it resets it to 10.
	 */
	private int currentpoints = 10;
	private int index = 0;
	/**
	 * Remaining lives in test mode; training mode replaces it with 100000 so the game does not end
	 * in practice.
	 */
	private int lifes = 3;
	/**
	 * Number of birds shown so far, displayed by setpointstext; getApicture takes one back when a
	 * species has no usable image.
	 */
	private int count = 0;
	/**
	 * Becomes false once lives run out; the next-bird button then restarts the game instead of
	 * showing another bird.
	 */
	private boolean lifesleft = true;
	
	private String currentGerman = "";    
	private String currentEnglish = "";   
	private String currentLatin = "";     
	private String currentPrimary = "";   
	/**
	 * True while the current bird is unanswered; the name label opens the species overview only
	 * after a guess.
	 */
	private boolean guessing = true;
	private String currentImageName = "";
	/**
	 * Background flash thread started by makeBlink, kept so a new flash can interrupt a running
	 * one.
	 */
	private Thread currentThread = null;
	/**
	 * Stored weight of the current species, read by rollDiceonSpecies.
	 */
	private int currentweight = 0;		  		
	
	//views
	private AutoCompleteTextView enterGuess;
	private TextView gamecredits1;
	private TextView iamnot;
	private TextView pointstext;
	private ImageView gameimage;
	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private Button nextbird;
	private RelativeLayout relativeLayout3;
	
	private Handler mBlinkHandler;
	
	private boolean  mTestOrTrainingMode = false; // test is true, training is false 
	private boolean  mDefaultOrCustomMode = true;
	private int imagegamemode = -1;
	
	/**
	 * Consecutive species for which no image could be found; generateBird stops at 150 and
	 * onCreate then closes the activity.
	 */
	private int failToGetImageforSpeciesCounter = 0;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);  

		// Theme and fullscreen window flags must be set before setContentView below, as
		// requestWindowFeature fails once content exists.
		ALL.onActivityCreateSetTheme(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (ALL.onActivityCreateSetFullscreen(this))
		{					
	        requestWindowFeature(Window.FEATURE_NO_TITLE);  //hide titlebar of application, must be before setting the layout
	        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //show the activity in full screen
		}
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	  
        this.setContentView(R.layout.primary_birding_trainer_image);
        mBlinkHandler = new Handler();
        
        relativeLayout3 = (RelativeLayout)findViewById(R.id.relativeLayout3);
        iamnot = (TextView) findViewById(R.id.iamnot);
        
        gamecredits1 = (TextView) findViewById(R.id.gamecredits1);
        gamecredits1.setVisibility(View.GONE);
        
        nextbird = (Button) findViewById(R.id.nextbird);
        
        imageView1 = (ImageView) findViewById(R.id.imageView1); 
        imageView2 = (ImageView) findViewById(R.id.imageView2); 
        imageView3 = (ImageView) findViewById(R.id.imageView3); 
                                
        excludedImages.add("Beutelmeise_2.jpg");
        excludedImages.add("Bläßhuhn_1.jpg");
        excludedImages.add("Eichelhäher_2.jpg");
        excludedImages.add("Feldsperling_3.jpg");
        excludedImages.add("Gebirgsstelze_2.jpg");
        excludedImages.add("Kranich_3.jpg");
        excludedImages.add("Schwarzmilan_3.jpg");
        excludedImages.add("Schwarzspecht_2.jpg");
        excludedImages.add("Tannenhäher_2.jpg");
        excludedImages.add("Waldohreule_2.jpg");
        excludedImages.add("Kohlmeise_4.jpg");
        excludedImages.add("Mäusebussard_7.jpg");
        excludedImages.add("Seidenreiher_6.jpg");
        excludedImages.add("Wiesenpieper_2.jpg");
        
        
        gameimage = (ImageView) findViewById(R.id.gameimage);
        int width = ALL.getMaxScreenWidth(getWindowManager());
        // Photo area is full width and three quarters as tall, e.g. a width of 1080 gives 1080 x
        // 810.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width - (width/4));
        layoutParams.addRule(RelativeLayout.BELOW, iamnot.getId());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gameimage.setLayoutParams(layoutParams); 
        
        try{
            Intent intent = getIntent();
            
            // Without extras this throws, and the catch below skips the rest of the setup block,
            // leaving the name lists empty.
            imagegamemode = intent.getExtras().getInt("imagegamemode");
            mTestOrTrainingMode = intent.getExtras().getBoolean("testortraining");
            
            // Training mode hides the lives row and gives an effectively unlimited number of
            // lives.
            if (!mTestOrTrainingMode)
            {
            	RelativeLayout lifeslayout = (RelativeLayout) findViewById(R.id.livelayout);
                lifeslayout.setVisibility(View.GONE);
                lifes = 100000;
            } 
        
            // incoming list must take precedence
        	ArrayList<String> gamebirds = null;
        	gamebirds = intent.getExtras().getStringArrayList("gamebirdsspecies");
        	// A species list sent by the caller wins over the built-in ranked list;
        	// mDefaultOrCustomMode records which one was used and later gates the points display
        	// and highscore.
        	if (gamebirds != null)
        	{
        		lateinarray_temporary = gamebirds;        		          
        		mDefaultOrCustomMode = false;
        	}
        	else
        	{
        		lateinarray_temporary = getGamingBirdsLatinNames(imagegamemode);
        		mDefaultOrCustomMode = true;
        	}
        	
        	namesPrimary.clear();
        	namesEnglish.clear();
        	namesGerman.clear();
        	namesLatin.clear();
        	
            // All four lists use the same language and country settings so their entries line up
            // by index before condense trims them.
            namesPrimary = new ArrayList<String>(DB.getallSpeciesPR(this, ALL.getSetting("defaultlanguage", BirdingTrainerImage.this), ALL.getSetting("listviewcountry", BirdingTrainerImage.this)));	    		       
    		namesLatin  = new ArrayList<String>(DB.getallSpeciesSC(this, ALL.getSetting("defaultlanguage", BirdingTrainerImage.this), ALL.getSetting("listviewcountry", BirdingTrainerImage.this)));
    		namesGerman = new ArrayList<String>(DB.getallSpeciesDE(this, ALL.getSetting("defaultlanguage", BirdingTrainerImage.this), ALL.getSetting("listviewcountry", BirdingTrainerImage.this)));
    		namesEnglish  = new ArrayList<String>(DB.getallSpeciesEN(this, ALL.getSetting("defaultlanguage", BirdingTrainerImage.this), ALL.getSetting("listviewcountry", BirdingTrainerImage.this)));
    	
            // Must run after all four lists are filled, since it removes the same index from each.
            condense();   		    	                        
        }catch (Exception e) {
        }
        
        enterGuess = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        pointstext = (TextView) findViewById(R.id.points);
        
        iamnot.setOnClickListener(new OnClickListener() 
        {
            public void onClick(View v) 
            {
            	if (!guessing)
            	{
            		AlphaAnimation alphaUp = new AlphaAnimation(0.25f, 1.0f); 
                    alphaUp.setFillAfter(true);
                    alphaUp.setDuration(200);
                	v.startAnimation(alphaUp);
                	
					// Starting the Species Overview of the current species
			
					Intent otherActivity = new Intent(BirdingTrainerImage.this, SpeciesOverview.class);
					otherActivity.putExtra("namevogelarray", currentPrimary);				
					otherActivity.putExtra("namedeutsch", currentGerman);
					otherActivity.putExtra("namelatein", currentLatin);
					otherActivity.putExtra("nameenglisch", currentEnglish);	
				
					startActivity(otherActivity);	
            	}
            }
        });       
                

		nextbird.setOnClickListener(new OnClickListener() 
        {
            // Hides the credit and the button and shows the input again before moving on; a new
            // bird is generated only while lives remain and at least one bird has been shown, and
            // an ended game is restarted instead.
            public void onClick(View v) 
            {   
           	    gamecredits1.setVisibility(View.GONE);           	    
            	v.setVisibility(View.INVISIBLE);
            	enterGuess.setVisibility(View.VISIBLE);
            	currentpoints = 10;
            	if (lifesleft && count > 0)
            	{            		
            		generateBird();  
            		setpointstext();
            	}
            	else if (!lifesleft)
            	{
            		restartBirds();
            	}
            }
        });
        
        int screenWidth = ALL.getMaxScreenWidth(getWindowManager());
        int screenHeight = ALL.getScreenHeight(getWindowManager());
        
        HRArrayAdapter<String> adapter = null;
        // Suggestions come from the Latin list when the Latin setting is on, otherwise from the
        // primary-language list; the guess check below accepts either name.
        if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerImage.this))
	    {
        	adapter = new HRArrayAdapter<String>(BirdingTrainerImage.this, R.layout.layout_row_1, R.id.listtext1, namesLatin);
	    }
	    else
	    {
	    	adapter = new HRArrayAdapter<String>(BirdingTrainerImage.this, R.layout.layout_row_1, R.id.listtext1, namesPrimary);
	    }
          
	    enterGuess.setDropDownWidth(screenWidth);
	    enterGuess.setAdapter(adapter);	    
	    // Suggestions appear after a single typed character.
	    enterGuess.setThreshold(1);
	    enterGuess.setDropDownHeight(screenHeight/3);              
        
	    
        enterGuess.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            // Runs when a suggestion is picked, so the guess is whatever text the chosen entry put
            // in the field; this handler scores it and shows the answer.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
                nextbird.setVisibility(View.VISIBLE);
            	enterGuess.setVisibility(View.INVISIBLE);
                
                guessing = false;
                gamecredits1.setVisibility(View.VISIBLE);
               
                // Credit lookup rebuilds the image name from the German name plus everything from
                // the last underscore, e.g. "X_3.jpg" becomes currentGerman + "_3.jpg"; an empty
                // credit or a name without an underscore falls back to the bare file name.
                if (currentImageName.contains("_"))
                {
                	String imagename = currentGerman + currentImageName.substring(currentImageName.lastIndexOf("_"));
                	String ImageCredit = DB.getImageCredit(imagename, BirdingTrainerImage.this);
                	if (!ImageCredit.equals(""))
                	{
                		gamecredits1.setText(ImageCredit);
                	}
                	else
                	{
                		gamecredits1.setText(currentImageName);
                	}
                }
                else
                {
                	gamecredits1.setText(currentImageName);
                	
                }
                
                if (lifesleft)   // set false if no more lifes
                {
                	// A correct guess matches the current species' primary or Latin name exactly.
                	if (enterGuess.getText().toString().equals(currentPrimary) || enterGuess.getText().toString().equals(currentLatin))
                	{
                		makeBlink(true);  // green
                		enterGuess.setText("");
                		// Raises the species' stored weight so training mode shows it less often.
                		changeTestModeScore(currentLatin,true);
                		
                		// Test mode shows only the name and adds the round's points; training mode
                		// also shows the stored weight in brackets.
                		if (mTestOrTrainingMode)
                		{
                			if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerImage.this))
                    		{
                    			iamnot.setText(currentLatin  + " (" + currentPrimary + ")");
                    		}
                    		else
                    		{
                    			iamnot.setText(currentPrimary);
                    		}	
                			
                			points += currentpoints;                			
                			currentpoints = 10;
                		}
                		else
                		{
                			if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerImage.this))
                    		{
                    			iamnot.setText(currentLatin  + " (" + currentPrimary + ")" + "  (" + ALL.getIntSetting("TrainerSpecies_" + currentLatin, BirdingTrainerImage.this) + ")");
                    		}
                    		else
                    		{
                    			iamnot.setText(currentPrimary + " (" + currentLatin + ")" + "  (" + ALL.getIntSetting("TrainerSpecies_" + currentLatin, BirdingTrainerImage.this) + ")");
                    		}	
                		}
                	}
                	else
                	{
                		// Removes a life and dims one heart before the check below decides whether
                		// the game has ended.
                		killalife();
                		makeBlink(false);  //red
                		changeTestModeScore(currentLatin,false);
                		
                		// Last life gone: the answer is shown, the button becomes a restart, and
                		// the score is saved.
                		if (lifes < 1)
                		{
                			if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerImage.this))
                			{
                				
                				iamnot.setText(currentLatin  + " (" + currentPrimary + ")");
                			}
                			else
                			{
                				iamnot.setText(currentPrimary);
                			}
                			
                    		nextbird.setText(getResources().getString(R.string.word_restart));
                    		lifesleft = false;
                    		enterGuess.setText("");
                    		gameOver();
                    		setHighscore();
                		} 
                		else
                		{
                    		enterGuess.setText("");
                			if (mTestOrTrainingMode)
                			{
                    			if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerImage.this))
                    			{
                    				iamnot.setText(currentLatin  + " (" + currentPrimary + ")");
                    			}
                    			else
                    			{
                    				iamnot.setText(currentPrimary);
                    			}	
                			}
                			else
                			{
                    			if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerImage.this))
                    			{
                    					iamnot.setText(currentLatin  + " (" + currentPrimary + ")" + "  (" + ALL.getIntSetting("TrainerSpecies_" + currentLatin, BirdingTrainerImage.this) + ")");
                    			}
                    			else
                    			{
                    					iamnot.setText(currentPrimary + " (" + currentLatin + ")" + "  (" + ALL.getIntSetting("TrainerSpecies_" + currentLatin, BirdingTrainerImage.this) + ")");
                    			}	
                			}
                		}
                	}
                	
                	AlphaAnimation alphaUp = new AlphaAnimation(0.2f, 1.0f);
					alphaUp.setDuration(1000);
					alphaUp.setFillAfter(true);
         		
					// Closes the on-screen keyboard so the photo and answer are visible.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
          			imm.hideSoftInputFromWindow(enterGuess.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                
                	setpointstext();
                }
            }
        });

        
        setpointstext(); 
        nextbird.setText(getResources().getString(R.string.word_next));
        nextbird.setVisibility(View.INVISIBLE);
        
        // Shows the first bird; if 150 species in a row had no image, generateBird has stopped
        // early and the activity closes with a message.
        generateBird();     
        
        if (failToGetImageforSpeciesCounter >= 150)
        {
        	Toast.makeText(BirdingTrainerImage.this, "Not enough Media for this list available", Toast.LENGTH_LONG).show();
        	finish();
        }
        else
        {
        	setpointstext();
        }
	}
	
	/**
	 * Maps the game mode to how many ranked species DB.getRankedSpecies returns, e.g. mode 3 gives
	 * 50; any other mode uses every species for the current language and country.
	 */
	private ArrayList<String> getGamingBirdsLatinNames(int gamesetting) throws XmlPullParserException, IOException 
	{
		 switch (gamesetting)
         {
         	case 0: { return (DB.getRankedSpecies(10, BirdingTrainerImage.this));  
         	}	
         	case 1: { return (DB.getRankedSpecies(20, BirdingTrainerImage.this));
         	}	
         	case 2: { return (DB.getRankedSpecies(30, BirdingTrainerImage.this));
         	}	
         	case 3: { return (DB.getRankedSpecies(50, BirdingTrainerImage.this));
         	}
		 	case 4: { return (DB.getRankedSpecies(75, BirdingTrainerImage.this));
         	}							
         	case 5: { return (DB.getRankedSpecies(100, BirdingTrainerImage.this));
         	}	
         	case 6: { return (DB.getRankedSpecies(150, BirdingTrainerImage.this));
         	}	
         	case 7: { return (DB.getRankedSpecies(250, BirdingTrainerImage.this));
         	}					
         	case 8: { return (DB.getRankedSpecies(400, BirdingTrainerImage.this));
         	}        	      
         	default: { return DB.getallSpeciesSC(BirdingTrainerImage.this, ALL.getSetting("defaultlanguage", BirdingTrainerImage.this), ALL.getSetting("listviewcountry", BirdingTrainerImage.this));
         	}        
         }		 
	}
	
	@Override
	protected void onDestroy()        
    { 
          super.onDestroy();
    }	
	
	/**
	 * Keeps only species whose Latin name is in the game list. It removes the same index from all
	 * four name lists so they stay aligned. After a removal the next entry shifts into slot i, so
	 * i and size step back to test it. Example: Latin names [A, B, C] with game list [C] removes
	 * A, then B, leaving size 1.
	 */
	public void condense()
    { 
    	int size = namesLatin.size();
    	for (int i = 0; i < size; i++)
        {
    		if (!lateinarray_temporary.contains(namesLatin.get(i)))
    		{
    			namesGerman.remove(i);
        		namesEnglish.remove(i);
        		namesLatin.remove(i);
        	    namesPrimary.remove(i);
        		i--;   
        		size--;
    		}
    	}	
    }
	
	private void gameOver()	
	{
		AlphaAnimation alphaUp = new AlphaAnimation(1.0f, 0.2f);
		alphaUp.setDuration(1000);
		alphaUp.setFillAfter(true);
				
		gameimage.setImageDrawable(getResources().getDrawable(R.drawable.other_gameover)); 
		gamecredits1.setText("");
	}

	/**
	 * Flashes the background of relativeLayout3 red for a wrong answer or green for a right one,
	 * interrupting any flash still running. The worker thread posts 223 colour steps to the UI
	 * thread through mBlinkHandler, one every 5 ms, raising one channel from 32 up to 254, holds
	 * about 500 ms, then restores the dark grey of 32,32,32. An interrupt during any sleep or
	 * check ends the thread early, leaving whatever colour was last posted.
	 */
	private void makeBlink(final boolean colour)
	{
		if (currentThread != null)
		{
			currentThread.interrupt();
		}
		
		currentThread = new Thread()
		{
			public void run()
			{
				if (!colour)    // colour = true = green
				{
					for (int i=0; i < 223; ++i) 
					{
						final int j = i;
						mBlinkHandler.post(new Runnable() 
						{
							public void run() 
							{
								// Red channel climbs from 32 at j = 0 to 254 at j = 222 while
								// green and blue stay at 32.
								relativeLayout3.setBackgroundColor(Color.argb(255, 32 + j, 32, 32));
							}
						});
					
						try 
						{   
							Thread.sleep(5);
						}
						catch (InterruptedException e) 
						{
							return;
						}
					
						// interrupted() also clears the flag; returning right away means the
						// cleared flag is never needed again.
						if (interrupted())
						{
							return;
						}					
					}
				}	
				else
				{
					for (int i=0; i < 223; ++i) 
					{
						final int j = i;
						mBlinkHandler.post(new Runnable() 
						{
							public void run() 
							{
								relativeLayout3.setBackgroundColor(Color.argb(255, 32, 32 + j, 32));
							}
						});
						
						try 
						{   
							Thread.sleep(5);
						}
						catch (InterruptedException e) 
						{
							return;
						}
						
						if (interrupted())
						{
							return;
						}					
					}
				}	
				
				if (interrupted())
				{
					return;
				}
				
				try 
				{   
					Thread.sleep(500);
				}
				catch (InterruptedException e) 
				{
					return;
				}
					
				if (interrupted())
				{
					return;
				}
				
				mBlinkHandler.post(new Runnable() 
				{
					public void run() 
					{
						relativeLayout3.setBackgroundColor(Color.argb(255, 32, 32, 32));
					}
				});	
			}
		};
		currentThread.start();
		
	}		
		
	/**
	 * Starts a new round: clears the answer, counts the bird, picks a random index and loads a
	 * photo for it. In training mode the pick is repeated until rollDiceonSpecies accepts it, so
	 * species with higher stored weights are skipped more often. The German, English and primary
	 * names are read at the same index as the Latin name because the four lists are aligned.
	 */
	public void generateBird()
	{
		// Stops the recursion through getApicture once 150 species in a row have had no image.
		if (failToGetImageforSpeciesCounter >= 150)
		{
			return;
		}
		
		nextbird.setText(getResources().getString(R.string.word_next));
		iamnot.setText("");
		guessing = true;
		enterGuess.setText("");		
		count++;
		
		// Index range comes from namesPrimary; the other three lists have the same length after
		// condense.
		index = ALL.randInt(0,namesPrimary.size()-1);
		currentLatin = namesLatin.get(index);		
		currentweight = ALL.getIntSetting("TrainerSpecies_" + currentLatin, this);
		if (!mTestOrTrainingMode)
		{
			while (!rollDiceonSpecies())  // species with a high weight are skipped more often
			{
				index = ALL.randInt(0,namesPrimary.size()-1);
				currentLatin = namesLatin.get(index);		
				currentweight = ALL.getIntSetting("TrainerSpecies_" + currentLatin, this);		
			}			
		}
		
		currentGerman = namesGerman.get(index);
		currentEnglish = namesEnglish.get(index);
		currentPrimary = namesPrimary.get(index);
		
		getApicture(currentPrimary, currentGerman);
	}
	
	/**
	 * Accepts the current species when its stored weight is at most a random roll between 0 and
	 * 10, so a higher weight means fewer accepting rolls. Since changeTestModeScore keeps weights
	 * between 0 and 10, a weight of 0 accepts on any roll at 0 or above.
	 */
	public boolean  rollDiceonSpecies()
	{
		//current value contains 0-10
		int dice = ALL.randInt(0, 10);   		
		return (currentweight <= dice);
	}
	
	/**
	 * Decrements lives and dims one heart to alpha 100: at 2 lives the third heart, at 1 the
	 * second, otherwise the first.
	 */
	private void killalife() 
	{
		lifes--;
		
//		 lifes = 2 ==> 1 gone
//		 lifes = 1 ==> 2 gone
//		 lifes = 0 ==> 3 gone		
		
		if (lifes == 2)
		{
			imageView3.setAlpha(100);
		}
		else if (lifes == 1)
		{
			imageView2.setAlpha(100);
		}
		else
		{
			imageView1.setAlpha(100);
		}
	}
	
	/**
	 * Points are shown only for a default list in test mode, the same case in which setHighscore
	 * stores a score.
	 */
	private void setpointstext()
	{
		if (mDefaultOrCustomMode && mTestOrTrainingMode)
		{
			pointstext.setText(getResources().getString(R.string.trainer_rating_bird) + count + "\n" + getResources().getString(R.string.trainer_rating_points) + points); 
		}
		else
		{
			pointstext.setText(getResources().getString(R.string.trainer_rating_bird) + count);
		}
	}
	
	/**
	 * Resets counters, lives and hearts to a fresh test game and shows the first bird.
	 */
	private void restartBirds() 
	{
		count = 0;
		currentpoints = 10;	
		points = 0;
		lifes = 3;
		index = 0;
		lifesleft = true;
		
		imageView1.setAlpha(255);
		imageView2.setAlpha(255);
		imageView3.setAlpha(255);		
		nextbird.setText(getResources().getString(R.string.word_next));
		generateBird();     
		setpointstext(); 
	}
	
	
	/**
	 * Loads a photo for the species into gameimage and sets currentImageName. It first tries
	 * installed images on storage, choosing at random among files that pass the exclusion list and
	 * ALL.isValidImage. If that finds nothing, it tries up to 20 random numbers 1 to 10 in the
	 * bundled 150x150 assets, then number 1. If even that fails, the bird is not counted, the
	 * failure counter grows, and generateBird picks another species. Reaching the end resets the
	 * failure counter, so only consecutive failures count toward the limit of 150.
	 */
	public void getApicture(String species, String speciesGerman)
	{		
		currentImageName = "";
		boolean found = false;
		
		int imageNumber = ALL.randInt(1,10);		
		String foldername = "";
	
		if (!ALL.getSetting("Imagesinstall", this).equals(""))  // installed images: <prefix><BASEFOLDER>/Images/<species>/
		{
			try
			{			
				String prefix = ALL.getSetting("prefix", this);
				foldername = prefix + ALL.BASEFOLDER + "/Images/" + species + "/";
				// When images were installed for a language other than the default one, the folder
				// name and species name are replaced by that language's name for the species,
				// found through its German name.
				if (!ALL.getSetting("Imagesinstall", this).equals(ALL.getSetting("defaultlanguage", BirdingTrainerImage.this)))
				{   // images installed in another language: folder is named in that language    
					foldername = prefix + ALL.BASEFOLDER + "/Images/" + DB.getForeignBirdNameGerman(speciesGerman, ALL.getSetting("Imagesinstall", this), BirdingTrainerImage.this) + "/";
					species = DB.getForeignBirdNameGerman(speciesGerman, ALL.getSetting("Imagesinstall", this), BirdingTrainerImage.this);
				}
									
				File folder = new File(foldername);
				File dir = new File(foldername);
				if (folder.exists())
				{					
					ArrayList<File> imagefiles = new ArrayList<File>();
					File[] files = dir.listFiles();
					for(File file: files)
					{
						if (!excludedImages.contains(file.getName()) && ALL.isValidImage(file.getName()))
						{
							imagefiles.add(file);						
						}
					}
					if (imagefiles.size() > 0)
					{
						imageNumber = ALL.randInt(0,imagefiles.size()-1); 
						// Decodes the file scaled by ALL.getScaledBitmap with 1024 and passes it
						// through ExifUtils.rotateBitmap before display.
						gameimage.setImageBitmap(ExifUtils.rotateBitmap(imagefiles.get(imageNumber).getAbsolutePath(), ALL.getScaledBitmap(imagefiles.get(imageNumber).getAbsolutePath(), 1024)));
						currentImageName = imagefiles.get(imageNumber).getName();	
						found = true;
					}
				}							
			}	
			catch (Exception e) 
			{				
				e.printStackTrace();
				found = false;
			}
		}
		
		if (!found)
		{	
			// GER IMAGENAME MUST BE LIKE THIS "KÄMPFER_1.jpg"
			InputStream imageStream = null;
			int tries = 0;			              
			// Asset folder and file names use the German name as passed through
			// ALL.replaceGermanUmlaut, e.g. folder 150x150/<name> holding <name>_3.jpg.
			String assetFolder = "150x150" + "/" + ALL.replaceGermanUmlaut(speciesGerman);
			
			
			
			while (!found && tries < 20)
			{
				imageNumber = ALL.randInt(1,10);
				tries++;
				try
				{
					imageStream = getAssets().open(assetFolder + "/" +  ALL.replaceGermanUmlaut(speciesGerman) + "_" + imageNumber + ".jpg");   //should be German word
					currentImageName = ALL.replaceGermanUmlaut(speciesGerman) + "_" + imageNumber + ".jpg";							
					found = true;
				}
				catch(IOException ex){}				
				if (found) break;				
			}					
			
			// If no try found an image, the image becomes number 1.
			if (!found)
			{
				try
				{
					imageStream = getAssets().open(assetFolder + "/" +  ALL.replaceGermanUmlaut(speciesGerman) + "_" + 1 + ".jpg");   //should be German word
					currentImageName = ALL.replaceGermanUmlaut(speciesGerman) + "_" + 1 + ".jpg";							
					found = true;
				}
				catch(IOException ex)
				{
					count--;
					failToGetImageforSpeciesCounter++;					
					// Counting the bird back out and retrying with a new species keeps count equal
					// to birds actually shown; the return skips decoding a stream that was never
					// opened.
					generateBird();  
					return;
				}				
			}
			
			
			// An excluded name restarts the whole lookup by recursion; otherwise the opened stream
			// is decoded and shown.
			if (excludedImages.contains(speciesGerman + "_" + imageNumber + ".jpg"))
			{
				getApicture(species, speciesGerman);
			}
			else
			{
				Drawable d = Drawable.createFromStream(imageStream, null);
				gameimage.setImageDrawable(d);
			}
			try
			{
				imageStream.close();
			}
			catch(IOException ex){}
		}		
		
		failToGetImageforSpeciesCounter = 0; //only successful images in a row count for exit code
	}
	
	@Override
	public void onBackPressed() 
	{	
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(getResources().getString(R.string.warning_yell));
		dialog.setMessage(getResources().getString(R.string.trainer_close_warning)); 
		dialog.setButton(getResources().getString(R.string.word_yes), new DialogInterface.OnClickListener() 
		{
					public void onClick(DialogInterface dialog, int which) 
					{
							setHighscore();
							finish();
					}
		});
		dialog.setButton2(getResources().getString(R.string.word_no), new DialogInterface.OnClickListener() 
		{
					public void onClick(DialogInterface dialog, int which) 
					{
						
					}
		});

		dialog.setIcon(R.drawable.icon_alert_bubble);
		dialog.show();		
	}

	/**
	 * Stores points under the key for the current game mode when they beat the stored value; only
	 * default lists in test mode qualify, matching setpointstext.
	 */
	public void setHighscore()
	{
		if (mDefaultOrCustomMode && mTestOrTrainingMode)
		{
			String highscoreKey = "";
		    switch(imagegamemode)
		    {
		       case 0:  highscoreKey = "imagehighscore10";  		break;
		       case 1:  highscoreKey = "imagehighscore20";			break;
		       case 2:  highscoreKey = "imagehighscore30";			break;
		       case 3:  highscoreKey = "imagehighscore50";			break;
		       case 4:  highscoreKey = "imagehighscore75";  		break;		       
		       case 5:  highscoreKey = "imagehighscore100";		break;
		       case 6:  highscoreKey = "imagehighscore150";		break;
		       case 7:  highscoreKey = "highscore2";				break;
		       case 8:  highscoreKey = "imagehighscore400"; 		break;
		   	}	
			
			// A mode outside 0 to 8 leaves the key empty, and the setting read and written uses
			// that empty key.
			int score =  ALL.getIntSetting(highscoreKey, this);
			if (score < points)
			{
				score = points;
				ALL.setIntSetting(highscoreKey, score, this);
			}
		}
	}
	
	//Stores the species weight in the settings
	public void changeTestModeScore(String latname, boolean correct)
	{
		int currentscoreoflatname = ALL.getIntSetting("TrainerSpecies_" + latname, this);
		if (correct)
		{
			if (currentscoreoflatname <= 8)
			{
				ALL.setIntSetting("TrainerSpecies_" + latname, currentscoreoflatname + 2, this);
			}
		}
		if (!correct)
		{
			if (currentscoreoflatname > 3)  
			{
				ALL.setIntSetting("TrainerSpecies_" + latname, currentscoreoflatname - 4, this);
			}
			else
			{
				ALL.setIntSetting("TrainerSpecies_" + latname, 0, this);
			}
		}		
	}
	
	
}
