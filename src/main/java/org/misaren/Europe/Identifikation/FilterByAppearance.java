package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Activity that holds bird appearance data as static string lists alongside one Spinner per filter
 * criterion.
 */
public class FilterByAppearance extends Activity {

	/**
	 * These lists are static, so every instance of this Activity shares them and they keep their
	 * contents when the Activity is recreated in the same process. Filling them again with add
	 * appends entries after the old ones unless the lists are cleared first.
	 */
	private static ArrayList<String> nameLatin = new ArrayList<String>();
	private static ArrayList<String> nameEnglish = new ArrayList<String>();
	private static ArrayList<String> nameGerman = new ArrayList<String>();

	// general
	private static ArrayList<String> heightBody = new ArrayList<String>();
	private static ArrayList<String> lengthBeak = new ArrayList<String>();

	private static ArrayList<String> patternChest = new ArrayList<String>();
	private static ArrayList<String> patternBody = new ArrayList<String>();
	private static ArrayList<String> patternWing = new ArrayList<String>();

	private static ArrayList<String> colourChest1 = new ArrayList<String>();
	private static ArrayList<String> colourChest2 = new ArrayList<String>();
	private static ArrayList<String> colourChest3 = new ArrayList<String>();

	private static ArrayList<String> colourBody1 = new ArrayList<String>();
	private static ArrayList<String> colourBody2 = new ArrayList<String>();
	private static ArrayList<String> colourBody3 = new ArrayList<String>();

	private static ArrayList<String> colourWing1 = new ArrayList<String>();
	private static ArrayList<String> colourWing2 = new ArrayList<String>();
	private static ArrayList<String> colourWing3 = new ArrayList<String>();

	private static ArrayList<String> colourHead1 = new ArrayList<String>();
	private static ArrayList<String> colourHead2 = new ArrayList<String>();
	private static ArrayList<String> colourHead3 = new ArrayList<String>();

	private static ArrayList<String> colourFoot1 = new ArrayList<String>();

	// beak
	private static ArrayList<String> colourBeak1 = new ArrayList<String>();
	private static ArrayList<String> colourBeak2 = new ArrayList<String>();
	private static ArrayList<String> colourBeak3 = new ArrayList<String>();

	private static ArrayList<String> gender = new ArrayList<String>();
	private static ArrayList<String> minHeighBody = new ArrayList<String>();
	private static ArrayList<String> maxHeightBody = new ArrayList<String>();

	private static ArrayList<String> otherMark1 = new ArrayList<String>();
	private static ArrayList<String> otherMark2 = new ArrayList<String>();

	private static ArrayList<String> markThroat = new ArrayList<String>();
	private static ArrayList<String> markHead1 = new ArrayList<String>();
	private static ArrayList<String> markHead2 = new ArrayList<String>();
	private static ArrayList<String> markHead3 = new ArrayList<String>();
	private static ArrayList<String> markHead4 = new ArrayList<String>();
	private static ArrayList<String> markHead5 = new ArrayList<String>();

	private static ArrayList<String> colourWingbar = new ArrayList<String>();

	private static ArrayList<String> countWingbar = new ArrayList<String>();

	private static ArrayList<String> bodyForm = new ArrayList<String>();

	private static ArrayList<String> zone1 = new ArrayList<String>();
	private static ArrayList<String> zone2 = new ArrayList<String>();
	private static ArrayList<String> zone3 = new ArrayList<String>();

	private static ArrayList<String> fillerList = new ArrayList<String>();

	// spinner
	private Spinner spinHeightBody;
	private Spinner spinLengthBeak;

	private Spinner spinPatternChest;
	private Spinner spinPatternBody;
	private Spinner spinPatternWing;

	private Spinner spinColourChest1;
	private Spinner spinColourChest2;
	private Spinner spinColourChest3;

	private Spinner spinColourBody1;
	private Spinner spinColourBody2;
	private Spinner spinColourBody3;

	private Spinner spinColourWing1;
	private Spinner spinColourWing2;
	private Spinner spinColourWing3;

	private Spinner spinColourHead1;
	private Spinner spinColourHead2;
	private Spinner spinColourHead3;

	private Spinner spinColourAnywhere1;
	private Spinner spinColourAnywhere3;
	private Spinner farbegenerellSpinner2;
	private Spinner spinColourAnywhere4;

	private Spinner spinColourFoot;

	private Spinner spinColourBeak1;
	private Spinner spinColourBeak2;
	private Spinner spinColourBeak3;

	private Spinner spinMarkOther1;
	private Spinner spinMarkOther2;

	private Spinner spinMarkThroat;
	private Spinner spinMarkHead1;
	private Spinner spinMarkHead2;
	private Spinner spinMarkHead3;
	private Spinner spinMarkHead4;
	private Spinner spinMarkHead5;

	private Spinner spinColourWingbar;
	private Spinner spinCountWingbar;
	private Spinner spinFormBody;
	private Spinner spinZone;

	/**
	 * Starts as null until it is assigned.
	 */
	private Resources resources;

	/**
	 * Unlike the static lists, these belong to a single instance and start empty each time the
	 * Activity is recreated.
	 */
	private ArrayList<String> directHitsResults = new ArrayList<String>();
	private ArrayList<String> indirectHitsResults = new ArrayList<String>();

	/**
	 * Package-private and false on every new instance, including after recreation, so it does not
	 * carry over the way the static lists do.
	 */
	boolean onCreateFinished = false;
}
