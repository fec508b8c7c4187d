package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

/**
 * Screen that narrows the bird list by appearance. Each spinner holds one attribute, and any
 * selection change recomputes the exact and approximate hit lists. Two buttons hand the matching
 * birds' German, Latin and English names and gender on to FilterResult, and a third button clears
 * every choice.
 */
public class FilterByAppearance extends Activity {

	// These lists are used over the whole process to keep bird names added
	private static ArrayList<String> zone1 = new ArrayList<String>();
	/**
	 * These are static, so their contents belong to the class rather than to one screen. They
	 * outlive this activity and every instance of it sees the same lists.
	 */
	private static ArrayList<String> zone2 = new ArrayList<String>();
	/**
	 * The click handlers read nameEnglish, nameLatin, nameGerman and gender at one shared index.
	 * These four must stay aligned and equally long, with entry i of each describing the same
	 * bird.
	 */
	private static ArrayList<String> nameEnglish = new ArrayList<String>();
	private static ArrayList<String> nameLatin = new ArrayList<String>();
	private static ArrayList<String> nameGerman = new ArrayList<String>();
	private static ArrayList<String> gender = new ArrayList<String>();

	/**
	 * Starts false and only becomes true at the very end of onCreate. It is never reset in the
	 * code shown here.
	 */
	boolean onCreateFinished = false;

	// These lists list reflects if one attribute was hit for each bird
	// herefrom exact and approximate hits are calculated
	private ArrayList<String> directHitsResults = new ArrayList<String>();
	/**
	 * Both hit lists are walked up to their own size, while the name and gender lists are read at
	 * the same index. Neither list may therefore be longer than nameGerman, gender, nameLatin or
	 * nameEnglish, and entry i must describe the same bird as index i there.
	 */
	private ArrayList<String> indirectHitsResults = new ArrayList<String>();

	/**
	 * One spinner per attribute slot. All of them get the shared listener and are reset by the
	 * reset button, so a new spinner needs both.
	 */
	private Spinner spinHeightBody;
	private Spinner spinColourBody1;
	private Spinner spinColourBody2;
	private Spinner spinColourBody3;
	private Spinner spinColourWing1;
	private Spinner spinColourWing2;
	private Spinner spinColourWing3;
	private Spinner spinColourHead1;
	private Spinner spinColourHead2;
	private Spinner spinColourHead3;
	private Spinner spinColourFoot;
	private Spinner spinColourBeak1;
	private Spinner spinColourBeak2;
	private Spinner spinColourBeak3;
	private Spinner spinLengthBeak;
	private Spinner spinColourChest1;
	private Spinner spinColourAnywhere1;
	private Spinner spinColourChest2;
	private Spinner spinColourChest3;
	private Spinner spinCountWingbar;
	private Spinner spinColourWingbar;
	private Spinner spinPatternWing;
	private Spinner spinPatternBody;
	private Spinner spinPatternChest;
	private Spinner spinMarkHead1;
	private Spinner spinMarkHead2;
	private Spinner spinMarkHead3;
	private Spinner spinMarkHead4;
	private Spinner spinMarkHead5;
	private Spinner spinMarkThroat;
	private Spinner spinMarkOther1;
	private Spinner spinMarkOther2;
	private Spinner spinZone;
	private Spinner spinFormBody;

	/**
	 * This is one of the four general-colour spinners, together with spinColourAnywhere1, 3 and 4.
	 * It uses the same pictures and strings, the same listener and the same reset as they do.
	 */
	private Spinner farbegenerellSpinner2;
	private Spinner spinColourAnywhere3;
	private Spinner spinColourAnywhere4;

	private Resources resources;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come first, because an Activity subclass that skips the super call fails at
		// runtime.
		super.onCreate(savedInstanceState);
		// Runs ahead of setContentView, so whatever it changes on the activity is already in
		// effect when the layout is inflated.
		ALL.onActivityCreateSetTheme(this);
		if (ALL.onActivityCreateSetFullscreen(this)) {
			// requestWindowFeature is only accepted before content is added to the window. This
			// block must therefore stay ahead of setContentView, and moved after it the call
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Every findViewById below looks in this layout and would return null before it is set.
		// getAttributes then runs before any listener is attached, so it has finished before the
		// first CalculateResults call.
		setContentView(R.layout.primary_filter_by_appearance);

		// gets the resources
		resources = getResources();

		// gets the attributes for each bird
		getAttributes();

		// All spinners are captured
		spinHeightBody = (Spinner) findViewById(R.id.körpergrößelayout);
		spinColourBody1 = (Spinner) findViewById(R.id.farbekörperlayout);
		spinColourBody2 = (Spinner) findViewById(R.id.farbekörperlayout2);
		spinColourBody3 = (Spinner) findViewById(R.id.farbekörperlayout3);
		spinColourWing1 = (Spinner) findViewById(R.id.farbeflügellayout);
		spinColourWing2 = (Spinner) findViewById(R.id.farbeflügellayout2);
		spinColourWing3 = (Spinner) findViewById(R.id.farbeflügellayout3);
		spinColourHead1 = (Spinner) findViewById(R.id.farbekopflayout);
		spinColourHead2 = (Spinner) findViewById(R.id.farbekopflayout2);
		spinColourHead3 = (Spinner) findViewById(R.id.farbekopflayout3);
		spinColourFoot = (Spinner) findViewById(R.id.farbefußlayout);
		spinColourBeak1 = (Spinner) findViewById(R.id.farbeschnabellayout);
		spinColourBeak2 = (Spinner) findViewById(R.id.farbeschnabellayout2);
		spinColourBeak3 = (Spinner) findViewById(R.id.farbeschnabellayout3);
		spinLengthBeak = (Spinner) findViewById(R.id.schnabellängelayout);
		spinColourChest1 = (Spinner) findViewById(R.id.farbebrustlayout);
		farbegenerellSpinner2 = (Spinner) findViewById(R.id.farbegenerelllayout2);

		spinColourAnywhere1 = (Spinner) findViewById(R.id.farbegenerelllayout);
		spinColourChest3 = (Spinner) findViewById(R.id.farbebrustlayout3);
		spinColourChest2 = (Spinner) findViewById(R.id.farbebrustlayout2);
		spinColourAnywhere3 = (Spinner) findViewById(R.id.farbegenerelllayout3);
		spinColourAnywhere4 = (Spinner) findViewById(R.id.farbegenerelllayout4);
		spinMarkOther1 = (Spinner) findViewById(R.id.merkmalrestlayout);
		spinMarkOther2 = (Spinner) findViewById(R.id.merkmalrestlayout2);
		spinMarkThroat = (Spinner) findViewById(R.id.kehlflecklayout);
		spinCountWingbar = (Spinner) findViewById(R.id.wingbaranzahllayout);

		spinMarkHead1 = (Spinner) findViewById(R.id.merkmalkopflayout);
		spinColourWingbar = (Spinner) findViewById(R.id.wingbarfarbelayout);
		spinMarkHead3 = (Spinner) findViewById(R.id.merkmalkopflayout3);
		spinMarkHead2 = (Spinner) findViewById(R.id.merkmalkopflayout2);
		spinMarkHead4 = (Spinner) findViewById(R.id.merkmalkopflayout4);
		spinMarkHead5 = (Spinner) findViewById(R.id.merkmalkopflayout5);

		spinPatternChest = (Spinner) findViewById(R.id.musterbrustlayout);
		spinPatternBody = (Spinner) findViewById(R.id.musterkörperlayout);
		spinPatternWing = (Spinner) findViewById(R.id.musterflügellayout);
		spinFormBody = (Spinner) findViewById(R.id.körperformlayout);
		// The id zonelayount is used exactly as R.id spells it, and a lookup with any other
		// spelling finds nothing.
		spinZone = (Spinner) findViewById(R.id.zonelayount);

		// Initialisation of the picture arrays for all spinners,
		// depending on the chosen theme
		int snapshotAppearance_appearance_bodysize[];
		// Each array holds one picture per spinner position. Position 0 is where the reset button
		// returns every spinner, so entry 0 is the picture shown when nothing has been chosen.
		int snapshotAppearance_appearance_zone[];
		int snapshotAppearance_appearance_bodyform[];
		int snapshotAppearance_appearance_wingbarcount[];
		int snapshotAppearance_appearance_wingbarcolour[];
		int snapshotAppearance_appearance_bodypattern[];
		int snapshotAppearance_appearance_wingpattern[];
		int snapshotAppearance_appearance_chestpattern[];
		int snapshotAppearance_appearance_chestcolour[];
		int snapshotAppearance_appearance_beaklength[];
		int snapshotAppearance_appearance_other[];
		int snapshotAppearance_appearance_headmarks[];
		int snapshotAppearance_appearance_throatcolour[];
		int snapshotAppearance_appearance_footcolour[];
		int snapshotAppearance_appearance_beakcolour[];
		int snapshotAppearance_appearance_generellcolour[];
		int snapshotAppearance_appearance_headcolour[];
		int snapshotAppearance_appearance_wingcolour[];
		int snapshotAppearance_appearance_bodycolour[];

		
		// A non-zero ALL.sTheme picks the pictures ending in _white, and 0 picks the plain set.
		// Both branches give every array the same length: bodysize 4, all colour arrays 14,
		// beaklength 4, other 5, headmarks 14, wingbarcount 3, the three pattern arrays 6,
		// bodyform 14 and zone 7. Spinner position n shows picture n, so an entry added in one
		// branch has to be added at the same position in the other.
		if (ALL.sTheme != 0) {
			snapshotAppearance_appearance_bodysize = new int[] {
					R.drawable.appearance_bodysize_white,
					R.drawable.appearance_bodysize_white,
					R.drawable.appearance_bodysize_white,
					R.drawable.appearance_bodysize_white };
			// Positions 1 to 13 list the colours in one fixed order that every colour array
			// repeats. All colour spinners also use the same farben1 and farben2 string arrays, so
			// this order must be kept identical across all of them.
			snapshotAppearance_appearance_bodycolour = new int[] {
					R.drawable.appearance_body_white,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			snapshotAppearance_appearance_wingcolour =new int[] {
					R.drawable.appearance_wing_white,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			snapshotAppearance_appearance_headcolour =new int[] {
					R.drawable.appearance_head_white,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			snapshotAppearance_appearance_footcolour =new int[] {
					R.drawable.appearance_feet_white,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			snapshotAppearance_appearance_beakcolour =new int[] {
					R.drawable.appearance_beak_white,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			snapshotAppearance_appearance_chestcolour =new int[] {
					R.drawable.appearance_chest_white,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			// The first picture here is appearance_generell in both themes, unlike the other
			// body-part colour arrays, whose first picture changes with the theme.
			snapshotAppearance_appearance_generellcolour =new int[] {
					R.drawable.appearance_generell,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			// Throat and wingbar colour start with the empty picture instead of a body-part
			// picture. Positions 1 to 13 match the other colour arrays.
			snapshotAppearance_appearance_throatcolour =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			snapshotAppearance_appearance_wingbarcolour =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue,
					R.drawable.appearance_color_brown,
					R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey,
					R.drawable.appearance_color_green,
					R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple,
					R.drawable.appearance_color_yellow,
					R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink,
					R.drawable.appearance_color_white,
					R.drawable.appearance_color_red };
			// Only the first beak-length picture depends on the theme. Positions 1 to 3 are empty
			// pictures in both branches.
			snapshotAppearance_appearance_beaklength =new int[] {
					R.drawable.appearance_beaklength_white,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			// The other-mark, head-mark, wingbar-count, pattern and zone arrays hold nothing but
			// empty pictures, so these spinners look the same in both themes. Their lengths are
			// still kept equal across the two branches.
			snapshotAppearance_appearance_other =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			snapshotAppearance_appearance_headmarks =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			snapshotAppearance_appearance_wingbarcount =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			snapshotAppearance_appearance_wingpattern =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			snapshotAppearance_appearance_bodypattern =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			snapshotAppearance_appearance_chestpattern =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			snapshotAppearance_appearance_bodyform =new int[] {
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white,
					R.drawable.appearance_bodyform_white };

			snapshotAppearance_appearance_zone =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
		} else {
			// Plain picture set for theme 0. Its lengths and positions mirror the branch above one
			// for one, and only the first picture of the body-part arrays, the body size pictures
			// and the body form pictures differ.
			snapshotAppearance_appearance_bodysize = new int[] {R.drawable.appearance_bodysize, R.drawable.appearance_bodysize,
					R.drawable.appearance_bodysize, R.drawable.appearance_bodysize};
			snapshotAppearance_appearance_bodycolour = new int[] {R.drawable.appearance_body, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_wingcolour = new int[] {R.drawable.appearance_wing, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_headcolour = new int[] {R.drawable.appearance_head, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_footcolour = new int[] {R.drawable.appearance_feet, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown, 
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_beakcolour = new int[] {R.drawable.appearance_beak, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_chestcolour = new int[] {R.drawable.appearance_chest, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_generellcolour = new int[] {R.drawable.appearance_generell, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_throatcolour = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_wingbarcolour = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_black,
					R.drawable.appearance_color_blue, R.drawable.appearance_color_brown, R.drawable.appearance_color_cream,
					R.drawable.appearance_color_grey, R.drawable.appearance_color_green, R.drawable.appearance_color_orange,
					R.drawable.appearance_color_purple, R.drawable.appearance_color_yellow, R.drawable.appearance_color_red_brown,
					R.drawable.appearance_color_pink, R.drawable.appearance_color_white, R.drawable.appearance_color_red};
			snapshotAppearance_appearance_beaklength = new int[] {R.drawable.appearance_beaklength, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_other = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_headmarks = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_wingbarcount = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_wingpattern = new int[] {
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_bodypattern = new int[] {
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_chestpattern = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty};
			snapshotAppearance_appearance_bodyform = new int[] {R.drawable.appearance_bodyform, R.drawable.appearance_bodyform,
					R.drawable.appearance_bodyform, R.drawable.appearance_bodyform, R.drawable.appearance_bodyform,
					R.drawable.appearance_bodyform, R.drawable.appearance_bodyform, R.drawable.appearance_bodyform,
					R.drawable.appearance_bodyform, R.drawable.appearance_bodyform, R.drawable.appearance_bodyform,
					R.drawable.appearance_bodyform, R.drawable.appearance_bodyform, R.drawable.appearance_bodyform};
			snapshotAppearance_appearance_zone = new int[] {R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty, R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty, R.drawable.appearance_color_empty};
		}

		// Initialisation of the listener for all spinners
		// It does calculate all results if any spinner be changed
		final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
			// A single listener instance is shared by all 37 spinners. A change on any one of them
			// recomputes the results as a whole, not just the attribute that changed.
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// The position and id passed in are not used here. Recalculation happens the same
				// way whichever spinner fired.
				CalculateResults();
			}

			// When nothing is selected, the previously computed hit lists are left as they are.
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		};

		// Setting of spinner content
		MyAdapter adapter;

		// Custom adapters with pictures
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.körpergröße1),
				resources.getStringArray(R.array.körpergröße1),
				resources.getStringArray(R.array.körpergröße2),
				snapshotAppearance_appearance_bodysize);
		spinHeightBody.setAdapter(adapter);
		spinHeightBody.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_bodycolour);
		spinColourBody1.setAdapter(adapter);
		spinColourBody1.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_bodycolour);
		spinColourBody2.setAdapter(adapter);
		spinColourBody2.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_bodycolour);
		spinColourBody3.setAdapter(adapter);
		spinColourBody3.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingcolour);
		spinColourWing1.setAdapter(adapter);
		spinColourWing1.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingcolour);
		spinColourWing2.setAdapter(adapter);
		spinColourWing2.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingcolour);
		spinColourWing3.setAdapter(adapter);
		spinColourWing3.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_headcolour);
		spinColourHead1.setAdapter(adapter);
		spinColourHead1.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_headcolour);
		spinColourHead2.setAdapter(adapter);
		spinColourHead2.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_headcolour);
		spinColourHead3.setAdapter(adapter);
		spinColourHead3.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_footcolour);
		spinColourFoot.setAdapter(adapter);
		spinColourFoot.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_beakcolour);
		spinColourBeak1.setAdapter(adapter);
		spinColourBeak1.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_beakcolour);
		spinColourBeak2.setAdapter(adapter);
		spinColourBeak2.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_beakcolour);
		spinColourBeak3.setAdapter(adapter);
		spinColourBeak3.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.schnabellänge1),
				resources.getStringArray(R.array.schnabellänge1),
				resources.getStringArray(R.array.schnabellänge2),
				snapshotAppearance_appearance_beaklength);
		spinLengthBeak.setAdapter(adapter);
		spinLengthBeak.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_chestcolour);
		spinColourChest1.setAdapter(adapter);
		spinColourChest1.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_chestcolour);
		spinColourChest2.setAdapter(adapter);
		spinColourChest2.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_chestcolour);
		spinColourChest3.setAdapter(adapter);
		spinColourChest3.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour);
		spinColourAnywhere1.setAdapter(adapter);
		spinColourAnywhere1.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour);
		farbegenerellSpinner2.setAdapter(adapter);
		farbegenerellSpinner2.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour);
		spinColourAnywhere3.setAdapter(adapter);
		spinColourAnywhere3.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour);
		spinColourAnywhere4.setAdapter(adapter);
		spinColourAnywhere4.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalrest),
				resources.getStringArray(R.array.merkmalrest),
				resources.getStringArray(R.array.merkmalrest2),
				snapshotAppearance_appearance_other);
		spinMarkOther1.setAdapter(adapter);
		spinMarkOther1.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalrest),
				resources.getStringArray(R.array.merkmalrest),
				resources.getStringArray(R.array.merkmalrest2),
				snapshotAppearance_appearance_other);
		spinMarkOther2.setAdapter(adapter);
		spinMarkOther2.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_throatcolour);
		spinMarkThroat.setAdapter(adapter);
		spinMarkThroat.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingbarcolour);
		spinColourWingbar.setAdapter(adapter);
		spinColourWingbar.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.wingbaranzahl1),
				resources.getStringArray(R.array.wingbaranzahl1),
				resources.getStringArray(R.array.wingbaranzahl2),
				snapshotAppearance_appearance_wingbarcount);
		spinCountWingbar.setAdapter(adapter);
		spinCountWingbar.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks);
		spinMarkHead1.setAdapter(adapter);
		spinMarkHead1.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks);
		spinMarkHead2.setAdapter(adapter);
		spinMarkHead2.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks);
		spinMarkHead3.setAdapter(adapter);
		spinMarkHead3.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks);
		spinMarkHead4.setAdapter(adapter);
		spinMarkHead4.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks);
		spinMarkHead5.setAdapter(adapter);
		spinMarkHead5.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern2),
				snapshotAppearance_appearance_chestpattern);
		spinPatternChest.setAdapter(adapter);
		spinPatternChest.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern2),
				snapshotAppearance_appearance_bodypattern);
		spinPatternBody.setAdapter(adapter);
		spinPatternBody.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern2),
				snapshotAppearance_appearance_wingpattern);
		spinPatternWing.setAdapter(adapter);
		spinPatternWing.setOnItemSelectedListener(itemSelectedListener);

		// A second round of adapters starts here. spinFormBody and spinZone get their only adapter
		// in this round. Every other spinner in this round already got one above, and setAdapter
		// replaces it, so the adapter built here is the one it shows. spinColourBody3,
		// spinColourWing3, spinColourHead3, spinColourBeak2, spinColourBeak3, spinColourChest3,
		// spinColourAnywhere4, spinMarkOther2, spinMarkHead2 to 5, spinMarkThroat and both wingbar
		// spinners are not set again and keep their adapter from the first round. Changing a
		// spinner's content therefore means editing the last setAdapter call it receives.
		spinHeightBody.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.körpergröße1),
				resources.getStringArray(R.array.körpergröße1),
				resources.getStringArray(R.array.körpergröße2),
				snapshotAppearance_appearance_bodysize));
		spinHeightBody.setOnItemSelectedListener(itemSelectedListener);
		spinFormBody.setAdapter(adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.körperform1),
				resources.getStringArray(R.array.körperform1),
				resources.getStringArray(R.array.körperform2),
				snapshotAppearance_appearance_bodyform));
		spinFormBody.setOnItemSelectedListener(itemSelectedListener);
		// R.array.zone1 and R.array.zone2 are string resources. They are not the static zone1 and
		// zone2 lists of this class, even though the names match.
		spinZone.setAdapter(adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.zone1),
				resources.getStringArray(R.array.zone1),
				resources.getStringArray(R.array.zone2),
				snapshotAppearance_appearance_zone));
		spinZone.setOnItemSelectedListener(itemSelectedListener);
		spinColourBody1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_bodycolour));
		spinColourBody1.setOnItemSelectedListener(itemSelectedListener);
		spinColourBody2.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_bodycolour));
		spinColourBody2.setOnItemSelectedListener(itemSelectedListener);
		spinColourWing1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingcolour));
		spinColourWing1.setOnItemSelectedListener(itemSelectedListener);
		spinColourWing2.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingcolour));
		spinColourWing2.setOnItemSelectedListener(itemSelectedListener);
		spinColourHead1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_headcolour));
		spinColourHead1.setOnItemSelectedListener(itemSelectedListener);
		spinColourHead2.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_headcolour));
		spinColourHead2.setOnItemSelectedListener(itemSelectedListener);
		spinColourFoot.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_footcolour));
		spinColourFoot.setOnItemSelectedListener(itemSelectedListener);
		spinColourBeak1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_beakcolour));
		spinColourBeak1.setOnItemSelectedListener(itemSelectedListener);
		spinLengthBeak.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.schnabellänge1),
				resources.getStringArray(R.array.schnabellänge1),
				resources.getStringArray(R.array.schnabellänge2),
				snapshotAppearance_appearance_beaklength));
		spinLengthBeak.setOnItemSelectedListener(itemSelectedListener);
		spinColourChest1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_chestcolour));
		spinColourChest1.setOnItemSelectedListener(itemSelectedListener);
		spinColourChest2.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_chestcolour));
		spinColourChest2.setOnItemSelectedListener(itemSelectedListener);
		spinColourAnywhere1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour));
		spinColourAnywhere1.setOnItemSelectedListener(itemSelectedListener);

		farbegenerellSpinner2.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour));
		farbegenerellSpinner2.setOnItemSelectedListener(itemSelectedListener);

		spinColourAnywhere3.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour));
		spinColourAnywhere3.setOnItemSelectedListener(itemSelectedListener);

		spinMarkOther1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalrest),
				resources.getStringArray(R.array.merkmalrest),
				resources.getStringArray(R.array.merkmalrest2),
				snapshotAppearance_appearance_other));
		spinMarkOther1.setOnItemSelectedListener(itemSelectedListener);

		spinMarkHead1.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks));
		spinMarkHead1.setOnItemSelectedListener(itemSelectedListener);

		spinPatternChest.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern2),
				snapshotAppearance_appearance_chestpattern));
		spinPatternChest.setOnItemSelectedListener(itemSelectedListener);

		spinPatternBody.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern2),
				snapshotAppearance_appearance_bodypattern));
		spinPatternBody.setOnItemSelectedListener(itemSelectedListener);

		spinPatternWing.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern1),
				resources.getStringArray(R.array.pattern2),
				snapshotAppearance_appearance_wingpattern));
		spinPatternWing.setOnItemSelectedListener(itemSelectedListener);

		// Button for displaying results
		// Is strict to given words ALL given words must directly be included
		// to display a bird
		final Intent filterResult = new Intent(FilterByAppearance.this,
				FilterResult.class);
		// The filterResult intent above is built once and reused by both result buttons. putExtra
		// with a key that is already present replaces the old value, so each click sends only the
		// lists it has just filled and never leftovers from the other button.
		final Button showResult = (Button) findViewById(R.id.filterbutton1);
		// This is the strict result: a bird is passed on only when its directHitsResults entry is
		// "match".
		showResult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Show some animation
				final AlphaAnimation animation1 = new AlphaAnimation(0.25f, 1.0f);
				// Fades the pressed button from 25% to full opacity over 500 ms. setFillAfter
				// keeps the final opacity once the animation ends.
				animation1.setFillAfter(true);
				animation1.setDuration(500);
				v.startAnimation(animation1);

				// Preparation for giving over large amounts of data
				ArrayList<String> intentGerman = new ArrayList<String>();
				// New lists are built on every click, so a bird picked on an earlier click never
				// carries over.
				ArrayList<String> intentLatin = new ArrayList<String>();
				ArrayList<String> intentGender = new ArrayList<String>();
				ArrayList<String> intentEnglish = new ArrayList<String>();

				// Adds birds with all matching criteria
				// to new arraylist
				for (int i = 0; i < directHitsResults.size(); i++) {
					// This is an exact string comparison, so the hit lists have to hold exactly
					// "match" for a bird to count. The four add calls run together, which keeps
					// the outgoing lists aligned: entry k of each names the same bird.
					if (directHitsResults.get(i).toString().equals("match")) {
						intentGerman.add(nameGerman.get(i));
						intentGender.add(gender.get(i));
						intentLatin.add(nameLatin.get(i));
						intentEnglish.add(nameEnglish.get(i));
					}
				}

				// sends info to next result screen
				filterResult.putExtra("handoverarraylist", intentGerman);
				// These four key strings are the whole hand-over to FilterResult, and a renamed
				// key has to be renamed where it is read as well. When no bird matches, empty
				// lists are still sent and the screen still opens.
				filterResult.putExtra("handoverarraynamelatein", intentLatin);
				filterResult.putExtra("handoverarraygeschlecht", intentGender);
				filterResult.putExtra("handoverarraynameenglisch", intentEnglish);
				startActivity(filterResult);
			}
		});

		// Button for displaying results
		// Matching criteria can be indirectly
		final Button showResult2 = (Button) findViewById(R.id.filterbutton2);
		// This is the approximate result. It works exactly like the strict button but is driven by
		// indirectHitsResults.
		showResult2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Show some animation
				final AlphaAnimation animation1 = new AlphaAnimation(0.25f, 1.0f);
				animation1.setFillAfter(true);
				animation1.setDuration(500);
				v.startAnimation(animation1);

				// Preparation for giving over large amounts of data
				ArrayList<String> intentGerman = new ArrayList<String>();
				ArrayList<String> intentLatin = new ArrayList<String>();
				ArrayList<String> intentGender = new ArrayList<String>();
				ArrayList<String> intentEnglish = new ArrayList<String>();

				// Adds birds with indirectly matching criteria
				// to new arraylist
				for (int i = 0; i < indirectHitsResults.size(); i++) {
					// The same rule as the strict loop applies: only the exact string "match"
					// counts.
					if (indirectHitsResults.get(i).toString().equals("match")) {
						intentGerman.add(nameGerman.get(i));
						intentGender.add(gender.get(i));
						intentLatin.add(nameLatin.get(i));
						intentEnglish.add(nameEnglish.get(i));
					}
				}
				// The same four keys as the strict button are used, so nothing in the extras shows
				// which button started the result screen.
				filterResult.putExtra("handoverarraylist", intentGerman);
				filterResult.putExtra("handoverarraynamelatein", intentLatin);
				filterResult.putExtra("handoverarraygeschlecht", intentGender);
				filterResult.putExtra("handoverarraynameenglisch", intentEnglish);
				startActivity(filterResult);

			}
		});

		// Resettings the spinner to null positions
		final Button reset = (Button) findViewById(R.id.filterbutton3);
		// Puts every one of the 37 spinners back to position 0. A spinner whose position really
		// changes fires the shared listener, so CalculateResults can run once for each spinner
		// that moved, while spinners already at 0 stay quiet. A spinner added to this screen has
		// to be added here too, or it keeps its old choice after a reset.
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spinMarkOther1.setSelection(0);
				spinMarkOther2.setSelection(0);
				spinFormBody.setSelection(0);
				spinZone.setSelection(0);
				spinHeightBody.setSelection(0);
				spinColourBody1.setSelection(0);
				spinColourBody2.setSelection(0);
				spinColourBody3.setSelection(0);
				spinColourWing1.setSelection(0);
				spinColourWing2.setSelection(0);
				spinColourWing3.setSelection(0);
				spinColourHead1.setSelection(0);
				spinColourHead2.setSelection(0);
				spinColourHead3.setSelection(0);
				spinColourFoot.setSelection(0);
				spinColourBeak1.setSelection(0);
				spinColourBeak2.setSelection(0);
				spinColourBeak3.setSelection(0);
				spinLengthBeak.setSelection(0);
				spinColourChest1.setSelection(0);
				spinColourChest2.setSelection(0);
				spinColourChest3.setSelection(0);
				spinColourAnywhere1.setSelection(0);

				farbegenerellSpinner2.setSelection(0);

				spinColourAnywhere3.setSelection(0);
				spinColourAnywhere4.setSelection(0);
				spinMarkHead1.setSelection(0);
				spinMarkHead2.setSelection(0);
				spinMarkHead3.setSelection(0);
				spinMarkHead4.setSelection(0);
				spinMarkHead5.setSelection(0);
				spinMarkThroat.setSelection(0);
				spinColourWingbar.setSelection(0);
				spinCountWingbar.setSelection(0);
				spinPatternWing.setSelection(0);
				spinPatternBody.setSelection(0);
				spinPatternChest.setSelection(0);
			}
		});
		
		// shows only the custom spinners
		showOnlyCustomSpinners();

		// Set as the last step, after every adapter and listener is attached and
		// showOnlyCustomSpinners has run. Anything that checks it while onCreate is still running
		// sees false.
		onCreateFinished = true;
	}
}
