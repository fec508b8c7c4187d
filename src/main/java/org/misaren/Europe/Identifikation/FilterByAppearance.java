/*
 * Narrows a bird list by appearance: answers chosen in a column of spinners become two counts of
 * candidate species and, on request, name lists for FilterResult. The first time getAttributes
 * finds the static lists empty, it copies every row of the attributes table into them, so index i
 * in every list describes the same species. onCreate binds each spinner to an image adapter and to
 * one shared listener, and that listener calls CalculateResults on every selection.
 * CalculateResults scores every species against every answered spinner twice, once by exact values
 * and once with looser colour and size rules. It marks passing species with "match" in two result
 * lists, shows how many each holds, and the result buttons read those lists at click time.
 */
package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.FastDB;

/**
 * Activity that holds bird appearance data as static string lists alongside one Spinner per filter
 * criterion.
 *
 * Screen that narrows the bird list by appearance. Each spinner holds one attribute, and any
 * selection change recomputes the exact and approximate hit lists. Two buttons hand the matching
 * birds' German, Latin and English names and gender on to FilterResult, and a third button clears
 * every choice.
 *
 * Screen of appearance spinners for narrowing down a bird. Each spinner can be hidden along with
 * its heading text.
 *
 * An identification filter screen. Species attributes are kept in parallel static lists indexed by
 * species number, and every spinner answer is one question that a species must satisfy.
 *
 * Loads the appearance attribute rows from the database into static lists,
 * and draws each spinner row with a label, a sub label and an image.
 */
public class FilterByAppearance extends Activity {

	/**
	 * Filled from columns 0, 1 and 2 of each attributes row, in that order. Being static, these
	 * lists outlive any single screen, and getAttributes adds nothing while nameLatin is
	 * non-empty. The result buttons copy entry i from the three name lists and from gender
	 * whenever result entry i reads "match", so every per-species list must hold exactly one entry
	 * per table row, in row order.
	 */
	private static ArrayList<String> nameLatin = new ArrayList<String>();
	/**
	 * Column 1, sent to the result screen under the key "handoverarraynameenglisch". No spinner is
	 * ever compared with it.
	 */
	private static ArrayList<String> nameEnglish = new ArrayList<String>();
	/**
	 * Column 2, sent under the key "handoverarraylist". Like the other name lists, it plays no
	 * part in scoring.
	 */
	private static ArrayList<String> nameGerman = new ArrayList<String>();

	// general
	private static ArrayList<String> heightBody = new ArrayList<String>();
    // define the arraylists which store the attributes of each species
	private static ArrayList<String> lengthBeak = new ArrayList<String>();

	/**
	 * Column 27. Compared only with the pattern3 entry at spinPatternChest's position, and the
	 * same way in both passes, so a chest pattern answer never gets a looser match.
	 */
	private static ArrayList<String> patternChest = new ArrayList<String>();
	/**
	 * Column 25. A body pattern answer needs this single value to equal the pattern3 entry, with
	 * no second slot to fall back on.
	 */
	private static ArrayList<String> patternBody = new ArrayList<String>();
	/**
	 * Column 26, the wing counterpart. It is checked the same way against pattern3.
	 */
	private static ArrayList<String> patternWing = new ArrayList<String>();

	/**
	 * Columns 3, 4 and 5. Each chest colour question passes if any one of the three slots holds
	 * the chosen value, so the order in which a species' chest colours are stored does not change
	 * its score. The four whole-bird colour questions search these slots too.
	 */
	private static ArrayList<String> colourChest1 = new ArrayList<String>();
	private static ArrayList<String> colourChest2 = new ArrayList<String>();
	private static ArrayList<String> colourChest3 = new ArrayList<String>();

	/**
	 * Columns 12 to 14. The three body colour spinners each test all three slots, so choosing the
	 * same colour on two spinners gives two questions that a single slot answers together.
	 */
	private static ArrayList<String> colourBody1 = new ArrayList<String>();
	private static ArrayList<String> colourBody2 = new ArrayList<String>();
	private static ArrayList<String> colourBody3 = new ArrayList<String>();

	/**
	 * Columns 6 to 8, searched by the three wing colour questions and by the whole-bird colour
	 * questions.
	 */
	private static ArrayList<String> colourWing1 = new ArrayList<String>();
	private static ArrayList<String> colourWing2 = new ArrayList<String>();
	private static ArrayList<String> colourWing3 = new ArrayList<String>();

	/**
	 * Columns 9 to 11, searched by the three head colour questions and by the whole-bird colour
	 * questions.
	 */
	private static ArrayList<String> colourHead1 = new ArrayList<String>();
	private static ArrayList<String> colourHead2 = new ArrayList<String>();
	private static ArrayList<String> colourHead3 = new ArrayList<String>();

	/**
	 * Column 18. Feet have a single slot, so a foot colour answer depends on one stored value.
	 * That value is matched exactly, or through the looser colour rules in the approximate pass.
	 */
	private static ArrayList<String> colourFoot1 = new ArrayList<String>();

	// beak
	private static ArrayList<String> colourBeak1 = new ArrayList<String>();
	/**
	 * colourBeak1 to colourBeak3 come from columns 15 to 17. The beak colour questions search all
	 * three, while the whole-bird colour questions look only at colourBeak1 among them.
	 */
	private static ArrayList<String> colourBeak2 = new ArrayList<String>();
	private static ArrayList<String> colourBeak3 = new ArrayList<String>();

	/**
	 * Column 35. It is never scored; the result buttons pass it on beside the names under the key
	 * "handoverarraygeschlecht".
	 */
	private static ArrayList<String> gender = new ArrayList<String>();
	/**
	 * Columns 36 and 37, stored as text. The size question averages them with Integer.parseInt, so
	 * every species must hold decimal integers here. getAttributes turns a NULL column into "",
	 * and Integer.parseInt("") throws NumberFormatException as soon as the size spinner is
	 * answered.
	 */
	private static ArrayList<String> minHeightBody = new ArrayList<String>();
	private static ArrayList<String> maxHeightBody = new ArrayList<String>();

	/**
	 * Columns 33 and 34. Each of the two other-mark spinners passes when either slot equals the
	 * merkmalrest3 entry at its position, and both passes treat them alike.
	 */
	private static ArrayList<String> otherMark1 = new ArrayList<String>();
	private static ArrayList<String> otherMark2 = new ArrayList<String>();

	/**
	 * Column 20. It is compared with farben3, so the throat spinner offers the same colour entries
	 * as the body colour spinners. In the approximate pass it gets the same looser colour rules.
	 */
	private static ArrayList<String> markThroat = new ArrayList<String>();
	/**
	 * markHead1 to markHead5 come from columns 28 to 32. Each head mark spinner passes if any of
	 * the five equals the merkmalkopf3 entry at its position.
	 */
	private static ArrayList<String> markHead1 = new ArrayList<String>();
	private static ArrayList<String> markHead2 = new ArrayList<String>();
	private static ArrayList<String> markHead3 = new ArrayList<String>();
	private static ArrayList<String> markHead4 = new ArrayList<String>();
	private static ArrayList<String> markHead5 = new ArrayList<String>();

	/**
	 * Column 21. Besides its own spinner, it is one of the slots the whole-bird colour questions
	 * search.
	 */
	private static ArrayList<String> colourWingbar = new ArrayList<String>();

	/**
	 * Column 22. It is matched only exactly, against wingbaranzahl3, in both passes.
	 */
	private static ArrayList<String> countWingbar = new ArrayList<String>();

	/**
	 * Column 23. It is matched only exactly, against körperform3, in both passes.
	 */
	private static ArrayList<String> bodyForm = new ArrayList<String>();

	// These lists are used over the whole process to keep bird names added
	private static ArrayList<String> zone1 = new ArrayList<String>();
	/**
	 * zone1 to zone3 come from columns 38 to 40. The zone question passes when any of them equals
	 * the zone3 entry at the spinner's position.
	 */
	private static ArrayList<String> zone2 = new ArrayList<String>();
	private static ArrayList<String> zone3 = new ArrayList<String>();

	/**
	 * Gets one "" per table row, so its size is the species count. At the start of a run
	 * CalculateResults copies it into both result lists, which gives one blank slot per species
	 * that only a "match" overwrites. For example, 300 rows give two result lists of 300 entries
	 * each.
	 */
	private static ArrayList<String> fillerList = new ArrayList<String>();

	// spinner
    // define the spinners
	private Spinner spinHeightBody;
	/**
	 * Spinner fields stay null until onCreate looks them up. CalculateResults,
	 * showOnlyCustomSpinners and the reset button use them without null checks, so none of these
	 * may run before those lookups.
	 */
	private Spinner spinLengthBeak;

	/**
	 * The three pattern spinners share the pattern1, pattern2 and pattern3 arrays, so one position
	 * means the same pattern on chest, body and wing.
	 */
	private Spinner spinPatternChest;
	private Spinner spinPatternBody;
	private Spinner spinPatternWing;

	/**
	 * Chest colour spinners 1 to 3 are independent questions over the same three chest slots. Each
	 * answered one adds one question to the score.
	 */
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

	/**
	 * Four whole-bird colour questions, each counted on its own. Choosing two different colours
	 * here requires the species to show both, each somewhere among the searched slots.
	 */
	private Spinner spinColourAnywhere1;
	private Spinner spinColourAnywhere3;
	private Spinner spinColourAnywhere2;
	private Spinner spinColourAnywhere4;

	/**
	 * A single foot colour question, scored against the single colourFoot1 slot.
	 */
	private Spinner spinColourFoot;

	private Spinner spinColourBeak1;
	private Spinner spinColourBeak2;
	private Spinner spinColourBeak3;

	/**
	 * Two other-mark questions, both searching otherMark1 and otherMark2.
	 */
	private Spinner spinMarkOther1;
	private Spinner spinMarkOther2;

	/**
	 * spinMarkThroat is filled from the colour arrays, not from a mark list, and is scored against
	 * markThroat.
	 */
	private Spinner spinMarkThroat;
	private Spinner spinMarkHead1;
	private Spinner spinMarkHead2;
	private Spinner spinMarkHead3;
	private Spinner spinMarkHead4;
	private Spinner spinMarkHead5;

	/**
	 * Uses the colour arrays and scores against colourWingbar, with the looser colour rules in the
	 * approximate pass.
	 */
	private Spinner spinColourWingbar;
	/**
	 * spinCountWingbar, spinFormBody and spinZone take their entries from the wingbaranzahl,
	 * körperform and zone arrays. Both passes score them by exact match only.
	 */
	private Spinner spinCountWingbar;
	private Spinner spinFormBody;
	private Spinner spinZone;

    // define the resources (used to look up the string arrays)
	private Resources resources;

	// These lists list reflects if one attribute was hit for each bird
	// herefrom exact and approximate hits are calculated
    // define the arraylist which will store the results (match)
	private ArrayList<String> directHitsResults = new ArrayList<String>();
	/**
	 * Filled by the approximate pass of CalculateResults and read by the second result button.
	 * After a guarded run it has the same length and species order as directHitsResults.
	 */
	private ArrayList<String> indirectHitsResults = new ArrayList<String>();

    // tells us if the filter is loaded
	/**
	 * Starts false and only becomes true at the very end of onCreate. It is never reset.
	 */
	boolean onCreateFinished = false;

	/**
	 * Order matters here. requestWindowFeature must run before setContentView adds content, or
	 * Android throws. getAttributes runs before any adapter exists, so the static lists are full
	 * before the first recalculation. onCreateFinished is set last, so the exact pass in
	 * CalculateResults starts only once every spinner field is assigned and wired.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ALL.onActivityCreateSetTheme(this);
		// When ALL.onActivityCreateSetFullscreen returns true, the title bar is removed and the
		// window is flagged fullscreen. Both steps have to come before setContentView.
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Every id looked up below must exist in this layout. findViewById returns null for a
		// missing id, and the first setAdapter or setVisibility call on that field then throws.
		setContentView(R.layout.primary_filter_by_appearance);

		// gets the resources
		resources = getResources();

		// gets the attributes for each bird
		getAttributes();

		// All spinners are captured
		spinHeightBody = (Spinner) findViewById(R.id.körpergrößelayout);
		// Each lookup is a plain cast to Spinner, so an id that belongs to another view type
		// throws ClassCastException right here. The order of the assignments has no effect.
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
		// The four farbegenerell ids are bound across these lines in no particular order. Each
		// field still gets the id carrying its own number, and only the field name decides which
		// answer CalculateResults reads.
		spinColourAnywhere2 = (Spinner) findViewById(R.id.farbegenerelllayout2);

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
		spinZone = (Spinner) findViewById(R.id.zonelayount);

		// Initialisation of the picture arrays for all spinners,
		// depending on the chosen theme
		int snapshotAppearance_appearance_bodysize[];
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

		
		// Any nonzero ALL.sTheme picks the first set. The two sets differ only in the body size
		// and body form pictures, position 0 of the beak length array, and position 0 of the body,
		// wing, head, foot, beak and chest colour arrays. Every other entry is the same drawable
		// in both.
		if (ALL.sTheme != 0) {
			// One picture repeated at all four positions, so body size rows differ only by their
			// labels.
			snapshotAppearance_appearance_bodysize = new int[] {
					R.drawable.appearance_bodysize_white,
					R.drawable.appearance_bodysize_white,
					R.drawable.appearance_bodysize_white,
					R.drawable.appearance_bodysize_white };
			// Fourteen entries: a part picture at position 0 and thirteen swatches. The looser
			// colour rules in CalculateResults test positions 1 to 13, which fits this length and
			// the farben arrays each colour spinner is built from.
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
			// From position 1 on, every colour array uses the same swatches in the same order, so
			// a given position shows the same swatch on every colour spinner. Only position 0
			// changes from part to part.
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
			// Head colour array; only position 0 differs from the body colour array.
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
			// Foot colour array; the part picture at position 0 uses the feet drawable.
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
			// Beak colour array, shared by all three beak colour spinners.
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
			// Chest colour array, shared by all three chest colour spinners.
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
			// Starts with appearance_generell. It is the one colour array whose position 0 is the
			// same in both theme branches.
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
			// Throat and wing bar colour rows show appearance_color_empty at position 0 instead of
			// a part picture.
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
			// Four entries, with a picture only at position 0. schnabellänge1 may therefore hold
			// at most four items.
			snapshotAppearance_appearance_beaklength =new int[] {
					R.drawable.appearance_beaklength_white,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			// Five empty pictures for the other-mark spinners, which limits merkmalrest to five
			// items.
			snapshotAppearance_appearance_other =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			// Fourteen empty pictures for the five head mark spinners, which limits merkmalkopf1
			// to fourteen items.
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
			// Three entries, which limits wingbaranzahl1 to three items.
			snapshotAppearance_appearance_wingbarcount =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
			// The three pattern arrays hold six entries each, which limits pattern1 and pattern2
			// to six items.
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
			// Fourteen copies of one body form picture, which limits körperform1 to fourteen
			// items.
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

			// Seven entries, which limits zone1 and zone2 to seven items.
			snapshotAppearance_appearance_zone =new int[] {
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty,
					R.drawable.appearance_color_empty };
		} else {
			// Same lengths and order as the first branch, so switching theme never changes which
			// label, picture or stored value a position belongs to.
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
			// One listener instance serves every spinner. It ignores which view and position
			// changed and rescores every species against every spinner, so adding a spinner means
			// wiring it here and adding its block to CalculateResults.
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// A full rescore on each selection means the two counters never depend on the
				// order in which answers were picked.
				CalculateResults();
			}

			// Nothing is recalculated here, so the last counts stay on screen.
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
		// The label array is passed twice, once as the adapter's items and once as text1label.
		// getSelectedItem() therefore returns the visible label, which is what CalculateResults
		// compares with "-". The sub label comes from the array ending in 2. The stored value a
		// position stands for comes from the array ending in 3, which CalculateResults reads by
		// position.
		spinHeightBody.setAdapter(adapter);
		// The listener is attached after the adapter. Each recalculation reads every spinner, so
		// the order in which spinners are wired does not change the result.
		spinHeightBody.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_bodycolour);
		// Body colour spinners 1 to 3 get identical arrays and pictures; they differ only in the
		// field they are stored in. Each one whose label is not "-" counts as a separate question
		// against the same three body slots.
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
		// Wing colour spinners are built like the body colour spinners but with the wing picture
		// set. They are scored against colourWing1 to colourWing3.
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
		// Head colour spinners are scored against colourHead1 to colourHead3. In the approximate
		// pass they use the same looser rules as the other colour spinners.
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
		// The foot colour spinner uses the full colour list, though the stored foot colour has
		// only one slot to match.
		spinColourFoot.setAdapter(adapter);
		spinColourFoot.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_beakcolour);
		// The three beak colour spinners share farben1, farben2 and the beak picture set.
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
		// Beak length pairs schnabellänge1 and schnabellänge2 for display with schnabellänge3 for
		// scoring. The three arrays must keep the same order, or a label would test the wrong
		// stored value.
		spinLengthBeak.setAdapter(adapter);
		spinLengthBeak.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_chestcolour);
		// Chest colour spinners; CalculateResults reads farben3 at their position to get the
		// stored chest colour value.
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
		// Whole-bird colour spinners 1 to 4 use the generell picture set but the same farben
		// entries as every other colour spinner.
		spinColourAnywhere1.setAdapter(adapter);
		spinColourAnywhere1.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour);
		spinColourAnywhere2.setAdapter(adapter);
		spinColourAnywhere2.setOnItemSelectedListener(itemSelectedListener);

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
		// Other-mark spinners show merkmalrest and merkmalrest2, and are scored with merkmalrest3
		// at the same position.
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
		// The throat spinner is built from the colour arrays, so its position indexes farben3 just
		// like a body colour answer.
		spinMarkThroat.setAdapter(adapter);
		spinMarkThroat.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_wingbarcolour);
		// The wing bar colour spinner also indexes farben3, and its answer is compared with
		// colourWingbar.
		spinColourWingbar.setAdapter(adapter);
		spinColourWingbar.setOnItemSelectedListener(itemSelectedListener);
		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.wingbaranzahl1),
				resources.getStringArray(R.array.wingbaranzahl1),
				resources.getStringArray(R.array.wingbaranzahl2),
				snapshotAppearance_appearance_wingbarcount);
		// The wing bar count spinner pairs wingbaranzahl1 and wingbaranzahl2 with wingbaranzahl3
		// for scoring, and uses the three-entry picture array.
		spinCountWingbar.setAdapter(adapter);
		spinCountWingbar.setOnItemSelectedListener(itemSelectedListener);

		adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf1),
				resources.getStringArray(R.array.merkmalkopf2),
				snapshotAppearance_appearance_headmarks);
		// The five head mark spinners share merkmalkopf1, merkmalkopf2 and merkmalkopf3. A
		// position therefore names the same mark on each of them.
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
		// The chest, body and wing pattern spinners all show pattern1 and pattern2, and each uses
		// its own empty picture array.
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

		spinHeightBody.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.körpergröße1),
				resources.getStringArray(R.array.körpergröße1),
				resources.getStringArray(R.array.körpergröße2),
				snapshotAppearance_appearance_bodysize));
		spinHeightBody.setOnItemSelectedListener(itemSelectedListener);
		// spinFormBody gets its adapter only here. Its fourteen-entry picture array must cover
		// every körperform1 item.
		spinFormBody.setAdapter(adapter = new MyAdapter(FilterByAppearance.this,
				R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.körperform1),
				resources.getStringArray(R.array.körperform1),
				resources.getStringArray(R.array.körperform2),
				snapshotAppearance_appearance_bodyform));
		spinFormBody.setOnItemSelectedListener(itemSelectedListener);
		// spinZone gets its adapter only here. Its seven-entry picture array must cover every
		// zone1 item.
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

		spinColourAnywhere2.setAdapter(adapter = new MyAdapter(
				FilterByAppearance.this, R.layout.layout_spinner_row_2,
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben1),
				resources.getStringArray(R.array.farben2),
				snapshotAppearance_appearance_generellcolour));
		spinColourAnywhere2.setOnItemSelectedListener(itemSelectedListener);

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
		// The Intent is created once and captured by both result buttons. Each click overwrites
		// the same four extras before starting FilterResult.
		final Button showResult = (Button) findViewById(R.id.filterbutton1);
		showResult.setOnClickListener(new View.OnClickListener() {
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

				// Adds birds with all matching criteria
				// to new arraylist
				for (int i = 0; i < directHitsResults.size(); i++) {
					if (directHitsResults.get(i).toString().equals("match")) {
						intentGerman.add(nameGerman.get(i));
						intentGender.add(gender.get(i));
						intentLatin.add(nameLatin.get(i));
						intentEnglish.add(nameEnglish.get(i));
					}
				}

				// sends info to next result screen
				filterResult.putExtra("handoverarraylist", intentGerman);
				filterResult.putExtra("handoverarraynamelatein", intentLatin);
				filterResult.putExtra("handoverarraygeschlecht", intentGender);
				filterResult.putExtra("handoverarraynameenglisch", intentEnglish);
				// The lists reflect the last CalculateResults run, not a fresh one, which is why
				// every spinner change triggers a recalculation.
				startActivity(filterResult);
			}
		});

		// Button for displaying results
		// Matching criteria can be indirectly
		final Button showResult2 = (Button) findViewById(R.id.filterbutton2);
		// Same handover as the first button, but read from the approximate results. It reuses the
		// same Intent object, so whichever button is pressed last decides the extras.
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
					if (indirectHitsResults.get(i).toString().equals("match")) {
						intentGerman.add(nameGerman.get(i));
						intentGender.add(gender.get(i));
						intentLatin.add(nameLatin.get(i));
						intentEnglish.add(nameEnglish.get(i));
					}
				}
				// Overwrites the four keys written by either button on an earlier click.
				filterResult.putExtra("handoverarraylist", intentGerman);
				filterResult.putExtra("handoverarraynamelatein", intentLatin);
				filterResult.putExtra("handoverarraygeschlecht", intentGender);
				filterResult.putExtra("handoverarraynameenglisch", intentEnglish);
				startActivity(filterResult);

			}
		});

		// Resettings the spinner to null positions
		final Button reset = (Button) findViewById(R.id.filterbutton3);
		// Puts every spinner back at position 0. Each call that moves a spinner reaches the shared
		// listener, which then rescores everything.
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// spinMarkOther2, spinFormBody and spinZone are reset alongside the colour and
				// mark spinners, so no answer survives the reset.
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

				spinColourAnywhere2.setSelection(0);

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

		// From here on CalculateResults rebuilds both result lists. Selections reported earlier
		// leave directHitsResults untouched and count nothing.
		onCreateFinished = true;
	}

    /**
     * Adjusts which headings and spinners are visible, depending on the extra "aufrufer". With the
     * value "eigenernachaussehen" it keeps only the spinners whose ALL.getSetting value equals
     * "an" and hides every heading whose spinners are all off. Otherwise it only hides the
     * emptyeigenesuche text. Visibility is all that changes: a hidden spinner keeps its position
     * and still counts in CalculateResults whenever its label is not "-".
     */
    private void showOnlyCustomSpinners() {
        // getExtras() returns null when the starting Intent carries no extras, and getString
        // returns null for a missing key. Either way the equals call throws, so every caller must
        // put "aufrufer" into the Intent.
        if (getIntent().getExtras().getString("aufrufer").equals("eigenernachaussehen")) {
            // These headings are looked up without casts; every id must exist in the layout, or
            // the setVisibility calls below throw.
            TextView txtPatternBody = findViewById(R.id.musterkörperlayouttext);
            TextView txtFormBody = findViewById(R.id.körperformlayouttext);
            TextView txtHeightBody = findViewById(R.id.körpergrößelayouttext);
            TextView txtBodyColour = findViewById(R.id.farbekörperlayouttext);
            TextView txtPatternWing = findViewById(R.id.musterflügellayouttext);
            TextView txtColourWing = findViewById(R.id.farbeflügellayouttext);
            TextView txtColourHead = findViewById(R.id.farbekopflayouttext);
            TextView txtColourChest = findViewById(R.id.farbebrustlayouttext);
            TextView txtBeakColour = findViewById(R.id.farbeschnabellayouttext);
            TextView txtBeakLength = findViewById(R.id.schnabellängelayouttext);
            TextView txtColourFoot = findViewById(R.id.farbefußlayouttext);
            TextView txtMarkOther = findViewById(R.id.merkmalrestlayouttext);
            TextView txtWingbarColour = findViewById(R.id.wingbarfarbelayouttext);
            TextView txtWingbarCount = findViewById(R.id.wingbaranzahllayouttext);
            TextView txtMarkThroat = findViewById(R.id.kehlflecklayouttext);
            TextView txtMarkHead = findViewById(R.id.merkmalkopflayouttext);
            TextView txtColourAnywhere = findViewById(R.id.farbegenerelllayouttext);
            TextView txtPatternChest = findViewById(R.id.musterbrustlayouttext);
            TextView txtLookLike = findViewById(R.id.siehtauswielayouttext);
            TextView txtTailShape = findViewById(R.id.schwanzformlayouttext);
            TextView txtBeakShape = findViewById(R.id.schnabelformlayouttext);
            TextView txtCountries = findViewById(R.id.landlayouttext);
            TextView txtNotYetImplemented = findViewById(R.id.notimplementedtext);
            // These five headings are hidden in this mode regardless of settings. None of them has
            // a spinner field in this class.
            txtLookLike.setVisibility(View.GONE);
            txtTailShape.setVisibility(View.GONE);
            txtBeakShape.setVisibility(View.GONE);
            txtCountries.setVisibility(View.GONE);
            txtNotYetImplemented.setVisibility(View.GONE);
            // A group with a single spinner hides its heading and its spinner together whenever
            // its setting is anything but "an".
            if (!ALL.getSetting("musterkörperSpinner", this).equals("an")) {
                txtPatternBody.setVisibility(View.GONE);
                spinPatternBody.setVisibility(View.GONE);
            }
            // Body form follows the same single-spinner rule, keyed by "körperformSpinner".
            if (!ALL.getSetting("körperformSpinner", this).equals("an")) {
                txtFormBody.setVisibility(View.GONE);
                spinFormBody.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("musterbrustSpinner", this).equals("an")) {
                txtPatternChest.setVisibility(View.GONE);
                spinPatternChest.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("körpergrößeSpinner", this).equals("an")) {
                txtHeightBody.setVisibility(View.GONE);
                spinHeightBody.setVisibility(View.GONE);
            }
            // Multi-spinner groups hide their heading only when all of their settings are off. For
            // example, if only "farbekörperSpinner2" is "an", the heading stays, and the checks
            // further down hide spinColourBody1 and spinColourBody3 alone.
            if (!ALL.getSetting("farbekörperSpinner", this).equals("an") && !ALL.getSetting
                    ("farbekörperSpinner2", this).equals("an") && !ALL.getSetting("farbekörperSpinner3", this).equals("an")) {
                txtBodyColour.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("musterflügelSpinner", this).equals("an")) {
                txtPatternWing.setVisibility(View.GONE);
                spinPatternWing.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeflügelSpinner", this).equals("an") && !ALL.getSetting
                    ("farbeflügelSpinner2", this).equals("an") && !ALL.getSetting("farbeflügelSpinner3", this).equals("an")) {
                txtColourWing.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbekopfSpinner", this).equals("an") && !ALL.getSetting("farbekopfSpinner2", this).equals("an")
                    && !ALL.getSetting("farbekopfSpinner3", this).equals("an")) {
                txtColourHead.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbebrustSpinner", this).equals("an") && !ALL.getSetting("farbebrustSpinner2", this).equals("an")
                    && !ALL.getSetting("farbebrustSpinner3", this).equals("an")) {
                txtColourChest.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeschnabelSpinner", this).equals("an") && !ALL.getSetting("farbeschnabelSpinner2", this).equals("an")
                    && !ALL.getSetting("farbeschnabelSpinner3", this).equals("an")) {
                txtBeakColour.setVisibility(View.GONE);
            }
            // Beak length has one spinner, so its heading and spinner go together.
            if (!ALL.getSetting("schnabellängeSpinner", this).equals("an")) {
                txtBeakLength.setVisibility(View.GONE);
                spinLengthBeak.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbefußSpinner", this).equals("an")) {
                txtColourFoot.setVisibility(View.GONE);
                spinColourFoot.setVisibility(View.GONE);
            }
            // Both other-mark settings must be off before the shared heading disappears.
            if (!ALL.getSetting("merkmalrestSpinner", this).equals("an") && !ALL.getSetting("merkmalrestSpinner2", this).equals("an")) {
                txtMarkOther.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("wingbarfarbeSpinner", this).equals("an")) {
                txtWingbarColour.setVisibility(View.GONE);
                spinColourWingbar.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("wingbaranzahlSpinner", this).equals("an")) {
                txtWingbarCount.setVisibility(View.GONE);
                spinCountWingbar.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("kehlfleckSpinner", this).equals("an")) {
                txtMarkThroat.setVisibility(View.GONE);
                spinMarkThroat.setVisibility(View.GONE);
            }
            // The head mark heading disappears only when all five head mark settings are off.
            if (!ALL.getSetting("merkmalkopfSpinner", this).equals("an") && !ALL.getSetting("merkmalkopfSpinner2", this).equals("an") &&
                    !ALL.getSetting("merkmalkopfSpinner3", this).equals("an") && !ALL.getSetting("merkmalkopfSpinner4", this).equals("an") &&
                    !ALL.getSetting("merkmalkopfSpinner5", this).equals("an")) {
                txtMarkHead.setVisibility(View.GONE);
            }
            // The four farbegenerell settings share this heading. Their second spinner is the
            // field named spinColourAnywhere2.
            if (!ALL.getSetting("farbegenerellSpinner", this).equals("an") && !ALL.getSetting("farbegenerellSpinner2", this).equals("an") &&
                    !ALL.getSetting("farbegenerellSpinner3", this).equals("an") && !ALL.getSetting("farbegenerellSpinner4", this).equals("an")) {
                txtColourAnywhere.setVisibility(View.GONE);
            }
            // From here each spinner of a multi-spinner group is hidden on its own setting,
            // independent of the heading decision above.
            if (!ALL.getSetting("farbekörperSpinner", this).equals("an")) {
                spinColourBody1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbekörperSpinner2", this).equals("an")) {
                spinColourBody2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbekörperSpinner3", this).equals("an")) {
                spinColourBody3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeflügelSpinner", this).equals("an")) {
                spinColourWing1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeflügelSpinner2", this).equals("an")) {
                spinColourWing2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeflügelSpinner3", this).equals("an")) {
                spinColourWing3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbekopfSpinner", this).equals("an")) {
                spinColourHead1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbekopfSpinner2", this).equals("an")) {
                spinColourHead2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbekopfSpinner3", this).equals("an")) {
                spinColourHead3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeschnabelSpinner", this).equals("an")) {
                spinColourBeak1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeschnabelSpinner2", this).equals("an")) {
                spinColourBeak2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbeschnabelSpinner3", this).equals("an")) {
                spinColourBeak3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbebrustSpinner", this).equals("an")) {
                spinColourChest1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbebrustSpinner2", this).equals("an")) {
                spinColourChest2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbebrustSpinner3", this).equals("an")) {
                spinColourChest3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbegenerellSpinner", this).equals("an")) {
                spinColourAnywhere1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbegenerellSpinner2", this).equals("an")) {
                spinColourAnywhere2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbegenerellSpinner3", this).equals("an")) {
                spinColourAnywhere3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbegenerellSpinner4", this).equals("an")) {
                spinColourAnywhere4.setVisibility(View.GONE);
            }
            // Other-mark spinners are hidden individually, matching the two settings tested for
            // their heading.
            if (!ALL.getSetting("merkmalrestSpinner", this).equals("an")) {
                spinMarkOther1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalrestSpinner2", this).equals("an")) {
                spinMarkOther2.setVisibility(View.GONE);
            }
            // Head mark spinners 1 to 5 each follow their own numbered setting.
            if (!ALL.getSetting("merkmalkopfSpinner", this).equals("an")) {
                spinMarkHead1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalkopfSpinner2", this).equals("an")) {
                spinMarkHead2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalkopfSpinner3", this).equals("an")) {
                spinMarkHead3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalkopfSpinner4", this).equals("an")) {
                spinMarkHead4.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalkopfSpinner5", this).equals("an")) {
                spinMarkHead5.setVisibility(View.GONE);
            }
        } else {
            // Any other caller keeps every spinner and heading and only hides the emptyeigenesuche
            // text.
            TextView txtEmpty = findViewById(R.id.emptyeigenesuche);
            txtEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both result lists and the two counters from the current spinners. A spinner counts
     * as a question when its label is not "-". A species scores a hit per question it satisfies
     * and matches only when the hits equal the questions and at least one question was asked, so
     * with nothing answered both counters show 0. The exact pass compares stored values with the
     * ...3 arrays by spinner position. The approximate pass adds looser colour and size rules.
     */
    public void CalculateResults() {
        // Only the exact pass sits inside this check. The approximate pass and the counters below
        // run on every call; on a new screen indirectHitsResults is still empty before the first
        // guarded run, so that loop does nothing.
        if (onCreateFinished == true) {
            // Clearing and refilling from fillerList resets every species to "" before scoring.
            // Without it, a species that matched once would keep its "match" after the answers
            // changed.
            directHitsResults.clear();
            indirectHitsResults.clear();

            // Both lists end up as long as the species lists, which the result buttons rely on
            // when they index the name lists.
            directHitsResults.addAll(fillerList);
            indirectHitsResults.addAll(fillerList);

            //!!!! obacht wegen array-korrektheit !!!!
            for (int vSpeciesNumber = 0; vSpeciesNumber < directHitsResults.size(); vSpeciesNumber++) {
                // Per-species counters. vQuestionCount counts answered spinners and vKeyItemCount
                // counts the ones this species satisfies. They restart for each species.
                int vQuestionCount = 0;
                int vKeyItemCount = 0;

                // Example: with body colour 1 and foot colour answered, a species that matches
                // body but not foot ends with 1 hit out of 2 questions and is not marked.
                if (spinColourBody1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    // farben3 at the spinner's position is the stored value to look for. The
                    // question passes if any of the three body slots holds it, so the spinner's
                    // label text never reaches the comparison.
                    if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) ) {
                            vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourBody2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourBody3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Other mark 1 passes if either stored other mark equals the merkmalrest3 entry at
                // its position.
                if (spinMarkOther1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (otherMark1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther1.getSelectedItemPosition()]) || otherMark2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinMarkOther2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (otherMark1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther2.getSelectedItemPosition()]) || otherMark2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Body form has one slot and one exact comparison.
                if (spinFormBody.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (bodyForm.get(vSpeciesNumber).equals(resources.getStringArray(R.array.körperform3)[spinFormBody.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The zone question passes when any of the three zone slots holds the zone3 value.
                if (spinZone.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (zone1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Size is scored from the stored minimum and maximum rather than from a ...3
                // array. Each spinner position stands for a range of the average.
                if (spinHeightBody.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    // Integer division truncates the average. For example, min 15 and max 18 give
                    // 33 / 2 = 16.
                    int mittelwert  = (Integer.parseInt(maxHeightBody.get(vSpeciesNumber)) + Integer.parseInt(minHeightBody.get(vSpeciesNumber))) / 2;


                    // Exact ranges do not overlap: position 1 takes an average up to 16, position
                    // 2 takes 17 to 30, position 3 takes 31 and up. The average 16 from the
                    // example above scores only for position 1. A spinner position other than 1 to
                    // 3 counts a question that no species can satisfy.
                    if (mittelwert <=16 && spinHeightBody.getSelectedItemPosition() == 1){vKeyItemCount = vKeyItemCount + 1; }
                    if (mittelwert >16 && mittelwert <=30 && spinHeightBody.getSelectedItemPosition() == 2){vKeyItemCount = vKeyItemCount + 1; }
                    if (mittelwert > 30 && spinHeightBody.getSelectedItemPosition() == 3){vKeyItemCount = vKeyItemCount + 1; }
                }

                // Wing colour questions search the three wing slots, just as body colour questions
                // search the body slots.
                if (spinColourWing1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourWing2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing2.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing2.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourWing3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing3.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing3.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Head colour questions search colourHead1 to colourHead3.
                if (spinColourHead1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead1.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead1.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourHead2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead2.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead2.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourHead3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead3.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead3.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The single foot slot must equal the farben3 value exactly in this pass.
                if (spinColourFoot.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourFoot.getSelectedItemPosition()])){
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Beak colour questions search all three beak slots.
                if (spinColourBeak1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak1.getSelectedItemPosition()]) || colourBeak2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak1.getSelectedItemPosition()]) || colourBeak3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourBeak2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak2.getSelectedItemPosition()]) || colourBeak2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak2.getSelectedItemPosition()]) || colourBeak3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourBeak3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak3.getSelectedItemPosition()]) || colourBeak2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak3.getSelectedItemPosition()]) || colourBeak3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Beak length is one exact comparison against schnabellänge3.
                if (spinLengthBeak.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (lengthBeak.get(vSpeciesNumber).equals(resources.getStringArray(R.array.schnabellänge3)[spinLengthBeak.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Chest colour questions search colourChest1 to colourChest3.
                if (spinColourChest1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest1.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest1.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourChest2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest2.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest2.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourChest3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest3.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest3.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Searches chest 1 to 3, body 1 to 3, wing 1 to 3, head 1 to 3, foot, beak 1 and
                // the wing bar colour. One equal slot among these is enough. Example: with this
                // spinner set to the value a species holds only in colourWing2, the question
                // passes.
                if (spinColourAnywhere1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                        colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()])  ||
                        colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                        colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                        colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                        colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                        colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // spinColourAnywhere2 is the second of the four whole-bird colour questions. It
                // searches exactly the same slots as spinColourAnywhere1.
                if (spinColourAnywhere2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                            colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()])  ||
                            colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                            colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                            colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                            colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                            colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourAnywhere3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                            colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()])  ||
                            colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                            colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                            colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                            colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                            colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinColourAnywhere4.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                            colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()])  ||
                            colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                            colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                            colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                            colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                            colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The pattern questions compare one stored value with the pattern3 entry at the
                // spinner's position.
                if (spinPatternWing.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (patternWing.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternWing.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinPatternBody.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (patternBody.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternBody.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The chest pattern is read from patternChest with the same pattern3 array as body
                // and wing.
                if (spinPatternChest.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (patternChest.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternChest.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinPatternChest.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (patternChest.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternChest.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Each head mark question passes if any of markHead1 to markHead5 equals the
                // merkmalkopf3 value.
                if (spinMarkHead1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinMarkHead2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinMarkHead3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinMarkHead4.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                if (spinMarkHead5.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The throat answer is a farben3 colour value compared with the single markThroat
                // slot.
                if (spinMarkThroat.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markThroat.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinMarkThroat.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The wing bar colour must equal colourWingbar exactly in this pass.
                if (spinColourWingbar.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWingbar.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The wing bar count compares countWingbar with wingbaranzahl3 at the spinner's
                // position.
                if (spinCountWingbar.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (countWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.wingbaranzahl3)[spinCountWingbar.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }


                // All answered questions must be satisfied. For example, 4 hits out of 4 marks the
                // species, 3 out of 4 does not, and 0 out of 0 does not either, so an untouched
                // form matches nothing.
                if (vKeyItemCount == vQuestionCount && vQuestionCount > 0){
                    directHitsResults.set(vSpeciesNumber, "match");
                }
            }
        }

        //indirekte Resultate
        for (int vSpeciesNumber = 0; vSpeciesNumber < indirectHitsResults.size(); vSpeciesNumber++) {
            // The approximate pass starts with fresh counters per species. Every colour group
            // except the whole-bird questions gets a second chance through fixed fallbacks when
            // the exact test fails.
            int vQuestionCount = 0;
            int vKeyItemCount = 0;

            // Each body colour question first tries the exact farben3 value against the three body
            // slots. Only if that fails does it consult the position table below.
            if (spinColourBody1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;

                // The exact test comes first, so a species holding the chosen value always scores
                // here, whatever the fallbacks would say.
                if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    // Fallbacks by spinner position: 1 accepts Grau or Braun, 2 Grün, 3 Schwarz or
                    // Rot-Braun, 4 Weiss, 5 Schwarz, 6 Blau, 7 Rot or Gelb, 8 Rosa, 9 Orange, 10
                    // Rot or Braun, 11 Violett, 12 Creme, 13 Orange or Rot-Braun. Each line tests
                    // a different position, so at most one can add a hit and the hits never exceed
                    // the questions.
                    if (spinColourBody1.getSelectedItemPosition() == 1 && (colourBody1.get(vSpeciesNumber).equals("Grau") || colourBody2.get(vSpeciesNumber).equals("Grau") || colourBody3.get(vSpeciesNumber).equals("Grau") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    // Example: a species whose body slots hold "Grün" scores here for position 2,
                    // even when farben3 at position 2 differs from that spelling.
                    if (spinColourBody1.getSelectedItemPosition() == 2 && (colourBody1.get(vSpeciesNumber).equals("Grün") || colourBody2.get(vSpeciesNumber).equals("Grün") || colourBody3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 3 && (colourBody1.get(vSpeciesNumber).equals("Schwarz") || colourBody2.get(vSpeciesNumber).equals("Schwarz") || colourBody3.get(vSpeciesNumber).equals("Schwarz") || colourBody1.get(vSpeciesNumber).equals("Rot-Braun") || colourBody2.get(vSpeciesNumber).equals("Rot-Braun") || colourBody3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 4 && (colourBody1.get(vSpeciesNumber).equals("Weiss") || colourBody2.get(vSpeciesNumber).equals("Weiss") || colourBody3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 5 && (colourBody1.get(vSpeciesNumber).equals("Schwarz") || colourBody2.get(vSpeciesNumber).equals("Schwarz") || colourBody3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 6 && (colourBody1.get(vSpeciesNumber).equals("Blau") || colourBody2.get(vSpeciesNumber).equals("Blau") || colourBody3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 7 && (colourBody1.get(vSpeciesNumber).equals("Rot") || colourBody2.get(vSpeciesNumber).equals("Rot") || colourBody3.get(vSpeciesNumber).equals("Rot") || colourBody1.get(vSpeciesNumber).equals("Gelb") || colourBody2.get(vSpeciesNumber).equals("Gelb") || colourBody3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 8 && (colourBody1.get(vSpeciesNumber).equals("Rosa") || colourBody2.get(vSpeciesNumber).equals("Rosa") || colourBody3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 9 && (colourBody1.get(vSpeciesNumber).equals("Orange") || colourBody2.get(vSpeciesNumber).equals("Orange") || colourBody3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 10 && (colourBody1.get(vSpeciesNumber).equals("Rot") || colourBody2.get(vSpeciesNumber).equals("Rot") || colourBody3.get(vSpeciesNumber).equals("Rot") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 11 && (colourBody1.get(vSpeciesNumber).equals("Violett") || colourBody2.get(vSpeciesNumber).equals("Violett") || colourBody3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 12 && (colourBody1.get(vSpeciesNumber).equals("Creme") || colourBody2.get(vSpeciesNumber).equals("Creme") || colourBody3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody1.getSelectedItemPosition() == 13 && (colourBody1.get(vSpeciesNumber).equals("Orange") || colourBody2.get(vSpeciesNumber).equals("Orange") || colourBody3.get(vSpeciesNumber).equals("Orange") || colourBody1.get(vSpeciesNumber).equals("Rot-Braun") || colourBody2.get(vSpeciesNumber).equals("Rot-Braun") || colourBody3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Body colour 2 applies the same table to its own position. Like body colour 1, it
            // searches all three body slots.
            if (spinColourBody2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;

                if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourBody2.getSelectedItemPosition() == 1 && (colourBody1.get(vSpeciesNumber).equals("Grau") || colourBody2.get(vSpeciesNumber).equals("Grau") || colourBody3.get(vSpeciesNumber).equals("Grau") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 2 && (colourBody1.get(vSpeciesNumber).equals("Grün") || colourBody2.get(vSpeciesNumber).equals("Grün") || colourBody3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 3 && (colourBody1.get(vSpeciesNumber).equals("Schwarz") || colourBody2.get(vSpeciesNumber).equals("Schwarz") || colourBody3.get(vSpeciesNumber).equals("Schwarz") || colourBody1.get(vSpeciesNumber).equals("Rot-Braun") || colourBody2.get(vSpeciesNumber).equals("Rot-Braun") || colourBody3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 4 && (colourBody1.get(vSpeciesNumber).equals("Weiss") || colourBody2.get(vSpeciesNumber).equals("Weiss") || colourBody3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 5 && (colourBody1.get(vSpeciesNumber).equals("Schwarz") || colourBody2.get(vSpeciesNumber).equals("Schwarz") || colourBody3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 6 && (colourBody1.get(vSpeciesNumber).equals("Blau") || colourBody2.get(vSpeciesNumber).equals("Blau") || colourBody3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 7 && (colourBody1.get(vSpeciesNumber).equals("Rot") || colourBody2.get(vSpeciesNumber).equals("Rot") || colourBody3.get(vSpeciesNumber).equals("Rot") || colourBody1.get(vSpeciesNumber).equals("Gelb") || colourBody2.get(vSpeciesNumber).equals("Gelb") || colourBody3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 8 && (colourBody1.get(vSpeciesNumber).equals("Rosa") || colourBody2.get(vSpeciesNumber).equals("Rosa") || colourBody3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 9 && (colourBody1.get(vSpeciesNumber).equals("Orange") || colourBody2.get(vSpeciesNumber).equals("Orange") || colourBody3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 10 && (colourBody1.get(vSpeciesNumber).equals("Rot") || colourBody2.get(vSpeciesNumber).equals("Rot") || colourBody3.get(vSpeciesNumber).equals("Rot") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 11 && (colourBody1.get(vSpeciesNumber).equals("Violett") || colourBody2.get(vSpeciesNumber).equals("Violett") || colourBody3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 12 && (colourBody1.get(vSpeciesNumber).equals("Creme") || colourBody2.get(vSpeciesNumber).equals("Creme") || colourBody3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody2.getSelectedItemPosition() == 13 && (colourBody1.get(vSpeciesNumber).equals("Orange") || colourBody2.get(vSpeciesNumber).equals("Orange") || colourBody3.get(vSpeciesNumber).equals("Orange") || colourBody1.get(vSpeciesNumber).equals("Rot-Braun") || colourBody2.get(vSpeciesNumber).equals("Rot-Braun") || colourBody3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Body colour 3 uses the identical table, so all three body spinners behave the same
            // in this pass.
            if (spinColourBody3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;

                if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourBody3.getSelectedItemPosition() == 1 && (colourBody1.get(vSpeciesNumber).equals("Grau") || colourBody2.get(vSpeciesNumber).equals("Grau") || colourBody3.get(vSpeciesNumber).equals("Grau") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 2 && (colourBody1.get(vSpeciesNumber).equals("Grün") || colourBody2.get(vSpeciesNumber).equals("Grün") || colourBody3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 3 && (colourBody1.get(vSpeciesNumber).equals("Schwarz") || colourBody2.get(vSpeciesNumber).equals("Schwarz") || colourBody3.get(vSpeciesNumber).equals("Schwarz") || colourBody1.get(vSpeciesNumber).equals("Rot-Braun") || colourBody2.get(vSpeciesNumber).equals("Rot-Braun") || colourBody3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 4 && (colourBody1.get(vSpeciesNumber).equals("Weiss") || colourBody2.get(vSpeciesNumber).equals("Weiss") || colourBody3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 5 && (colourBody1.get(vSpeciesNumber).equals("Schwarz") || colourBody2.get(vSpeciesNumber).equals("Schwarz") || colourBody3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 6 && (colourBody1.get(vSpeciesNumber).equals("Blau") || colourBody2.get(vSpeciesNumber).equals("Blau") || colourBody3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 7 && (colourBody1.get(vSpeciesNumber).equals("Rot") || colourBody2.get(vSpeciesNumber).equals("Rot") || colourBody3.get(vSpeciesNumber).equals("Rot") || colourBody1.get(vSpeciesNumber).equals("Gelb") || colourBody2.get(vSpeciesNumber).equals("Gelb") || colourBody3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 8 && (colourBody1.get(vSpeciesNumber).equals("Rosa") || colourBody2.get(vSpeciesNumber).equals("Rosa") || colourBody3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 9 && (colourBody1.get(vSpeciesNumber).equals("Orange") || colourBody2.get(vSpeciesNumber).equals("Orange") || colourBody3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 10 && (colourBody1.get(vSpeciesNumber).equals("Rot") || colourBody2.get(vSpeciesNumber).equals("Rot") || colourBody3.get(vSpeciesNumber).equals("Rot") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 11 && (colourBody1.get(vSpeciesNumber).equals("Violett") || colourBody2.get(vSpeciesNumber).equals("Violett") || colourBody3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 12 && (colourBody1.get(vSpeciesNumber).equals("Creme") || colourBody2.get(vSpeciesNumber).equals("Creme") || colourBody3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBody3.getSelectedItemPosition() == 13 && (colourBody1.get(vSpeciesNumber).equals("Orange") || colourBody2.get(vSpeciesNumber).equals("Orange") || colourBody3.get(vSpeciesNumber).equals("Orange") || colourBody1.get(vSpeciesNumber).equals("Rot-Braun") || colourBody2.get(vSpeciesNumber).equals("Rot-Braun") || colourBody3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Other marks have no fallback. The approximate pass scores them exactly as the exact
            // pass does.
            if (spinMarkOther1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (otherMark1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther1.getSelectedItemPosition()]) || otherMark2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther1.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            if (spinMarkOther2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (otherMark1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther2.getSelectedItemPosition()]) || otherMark2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther2.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Body form is exact in both passes.
            if (spinFormBody.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (bodyForm.get(vSpeciesNumber).equals(resources.getStringArray(R.array.körperform3)[spinFormBody.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Zone is exact in both passes, over all three zone slots.
            if (spinZone.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (zone1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Size ranges overlap in this pass, so one species can satisfy more than one position.
            if (spinHeightBody.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                // Same truncating average as the exact pass. It needs numeric min and max values
                // just as well.
                int mittelwert  = (Integer.parseInt(maxHeightBody.get(vSpeciesNumber)) + Integer.parseInt(minHeightBody.get(vSpeciesNumber))) / 2;

                // Approximate ranges: position 1 takes an average up to 25, position 2 takes 14 to
                // 35, position 3 takes 26 and up. For example, an average of 20 satisfies
                // positions 1 and 2, 28 satisfies 2 and 3, 10 only 1, and 40 only 3. At most one
                // line fires for the chosen position, so the hits stay within the questions.
                if (mittelwert <=25 && spinHeightBody.getSelectedItemPosition() == 1){vKeyItemCount = vKeyItemCount + 1; }
                if (mittelwert >13 && mittelwert <=35 && spinHeightBody.getSelectedItemPosition() == 2){vKeyItemCount = vKeyItemCount + 1; }
                if (mittelwert > 25 && spinHeightBody.getSelectedItemPosition() == 3){vKeyItemCount = vKeyItemCount + 1; }
            }

            // Wing colour 1 gets the same exact-then-table treatment as the body colours, applied
            // to the wing slots.
            if (spinColourWing1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    // The position table matches the body colour table entry for entry, so any
                    // colour position gives the same fallback on every body part.
                    if (spinColourWing1.getSelectedItemPosition() == 1 && (colourWing1.get(vSpeciesNumber).equals("Grau") || colourWing2.get(vSpeciesNumber).equals("Grau") || colourWing3.get(vSpeciesNumber).equals("Grau") || colourWing1.get(vSpeciesNumber).equals("Braun") || colourWing2.get(vSpeciesNumber).equals("Braun") || colourWing3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 2 && (colourWing1.get(vSpeciesNumber).equals("Grün") || colourWing2.get(vSpeciesNumber).equals("Grün") || colourWing3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 3 && (colourWing1.get(vSpeciesNumber).equals("Schwarz") || colourWing2.get(vSpeciesNumber).equals("Schwarz") || colourWing3.get(vSpeciesNumber).equals("Schwarz") || colourWing1.get(vSpeciesNumber).equals("Rot-Braun") || colourWing2.get(vSpeciesNumber).equals("Rot-Braun") || colourWing3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 4 && (colourWing1.get(vSpeciesNumber).equals("Weiss") || colourWing2.get(vSpeciesNumber).equals("Weiss") || colourWing3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 5 && (colourWing1.get(vSpeciesNumber).equals("Schwarz") || colourWing2.get(vSpeciesNumber).equals("Schwarz") || colourWing3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 6 && (colourWing1.get(vSpeciesNumber).equals("Blau") || colourWing2.get(vSpeciesNumber).equals("Blau") || colourWing3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 7 && (colourWing1.get(vSpeciesNumber).equals("Rot") || colourWing2.get(vSpeciesNumber).equals("Rot") || colourWing3.get(vSpeciesNumber).equals("Rot") || colourWing1.get(vSpeciesNumber).equals("Gelb") || colourWing2.get(vSpeciesNumber).equals("Gelb") || colourWing3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 8 && (colourWing1.get(vSpeciesNumber).equals("Rosa") || colourWing2.get(vSpeciesNumber).equals("Rosa") || colourWing3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 9 && (colourWing1.get(vSpeciesNumber).equals("Orange") || colourWing2.get(vSpeciesNumber).equals("Orange") || colourWing3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 10 && (colourWing1.get(vSpeciesNumber).equals("Rot") || colourWing2.get(vSpeciesNumber).equals("Rot") || colourWing3.get(vSpeciesNumber).equals("Rot") || colourWing1.get(vSpeciesNumber).equals("Braun") || colourWing2.get(vSpeciesNumber).equals("Braun") || colourWing3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 11 && (colourWing1.get(vSpeciesNumber).equals("Violett") || colourWing2.get(vSpeciesNumber).equals("Violett") || colourWing3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 12 && (colourWing1.get(vSpeciesNumber).equals("Creme") || colourWing2.get(vSpeciesNumber).equals("Creme") || colourWing3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing1.getSelectedItemPosition() == 13 && (colourWing1.get(vSpeciesNumber).equals("Orange") || colourWing2.get(vSpeciesNumber).equals("Orange") || colourWing3.get(vSpeciesNumber).equals("Orange") || colourWing1.get(vSpeciesNumber).equals("Rot-Braun") || colourWing2.get(vSpeciesNumber).equals("Rot-Braun") || colourWing3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Wing colour 2 uses the same table over the same three wing slots.
            if (spinColourWing2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing2.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing2.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing2.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourWing2.getSelectedItemPosition() == 1 && (colourWing1.get(vSpeciesNumber).equals("Grau") || colourWing2.get(vSpeciesNumber).equals("Grau") || colourWing3.get(vSpeciesNumber).equals("Grau") || colourWing1.get(vSpeciesNumber).equals("Braun") || colourWing2.get(vSpeciesNumber).equals("Braun") || colourWing3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 2 && (colourWing1.get(vSpeciesNumber).equals("Grün") || colourWing2.get(vSpeciesNumber).equals("Grün") || colourWing3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 3 && (colourWing1.get(vSpeciesNumber).equals("Schwarz") || colourWing2.get(vSpeciesNumber).equals("Schwarz") || colourWing3.get(vSpeciesNumber).equals("Schwarz") || colourWing1.get(vSpeciesNumber).equals("Rot-Braun") || colourWing2.get(vSpeciesNumber).equals("Rot-Braun") || colourWing3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 4 && (colourWing1.get(vSpeciesNumber).equals("Weiss") || colourWing2.get(vSpeciesNumber).equals("Weiss") || colourWing3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 5 && (colourWing1.get(vSpeciesNumber).equals("Schwarz") || colourWing2.get(vSpeciesNumber).equals("Schwarz") || colourWing3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 6 && (colourWing1.get(vSpeciesNumber).equals("Blau") || colourWing2.get(vSpeciesNumber).equals("Blau") || colourWing3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 7 && (colourWing1.get(vSpeciesNumber).equals("Rot") || colourWing2.get(vSpeciesNumber).equals("Rot") || colourWing3.get(vSpeciesNumber).equals("Rot") || colourWing1.get(vSpeciesNumber).equals("Gelb") || colourWing2.get(vSpeciesNumber).equals("Gelb") || colourWing3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 8 && (colourWing1.get(vSpeciesNumber).equals("Rosa") || colourWing2.get(vSpeciesNumber).equals("Rosa") || colourWing3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 9 && (colourWing1.get(vSpeciesNumber).equals("Orange") || colourWing2.get(vSpeciesNumber).equals("Orange") || colourWing3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 10 && (colourWing1.get(vSpeciesNumber).equals("Rot") || colourWing2.get(vSpeciesNumber).equals("Rot") || colourWing3.get(vSpeciesNumber).equals("Rot") || colourWing1.get(vSpeciesNumber).equals("Braun") || colourWing2.get(vSpeciesNumber).equals("Braun") || colourWing3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 11 && (colourWing1.get(vSpeciesNumber).equals("Violett") || colourWing2.get(vSpeciesNumber).equals("Violett") || colourWing3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 12 && (colourWing1.get(vSpeciesNumber).equals("Creme") || colourWing2.get(vSpeciesNumber).equals("Creme") || colourWing3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing2.getSelectedItemPosition() == 13 && (colourWing1.get(vSpeciesNumber).equals("Orange") || colourWing2.get(vSpeciesNumber).equals("Orange") || colourWing3.get(vSpeciesNumber).equals("Orange") || colourWing1.get(vSpeciesNumber).equals("Rot-Braun") || colourWing2.get(vSpeciesNumber).equals("Rot-Braun") || colourWing3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Wing colour 3 uses the same table over the same three wing slots.
            if (spinColourWing3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing3.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing3.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing3.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourWing3.getSelectedItemPosition() == 1 && (colourWing1.get(vSpeciesNumber).equals("Grau") || colourWing2.get(vSpeciesNumber).equals("Grau") || colourWing3.get(vSpeciesNumber).equals("Grau") || colourWing1.get(vSpeciesNumber).equals("Braun") || colourWing2.get(vSpeciesNumber).equals("Braun") || colourWing3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 2 && (colourWing1.get(vSpeciesNumber).equals("Grün") || colourWing2.get(vSpeciesNumber).equals("Grün") || colourWing3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 3 && (colourWing1.get(vSpeciesNumber).equals("Schwarz") || colourWing2.get(vSpeciesNumber).equals("Schwarz") || colourWing3.get(vSpeciesNumber).equals("Schwarz") || colourWing1.get(vSpeciesNumber).equals("Rot-Braun") || colourWing2.get(vSpeciesNumber).equals("Rot-Braun") || colourWing3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 4 && (colourWing1.get(vSpeciesNumber).equals("Weiss") || colourWing2.get(vSpeciesNumber).equals("Weiss") || colourWing3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 5 && (colourWing1.get(vSpeciesNumber).equals("Schwarz") || colourWing2.get(vSpeciesNumber).equals("Schwarz") || colourWing3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 6 && (colourWing1.get(vSpeciesNumber).equals("Blau") || colourWing2.get(vSpeciesNumber).equals("Blau") || colourWing3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 7 && (colourWing1.get(vSpeciesNumber).equals("Rot") || colourWing2.get(vSpeciesNumber).equals("Rot") || colourWing3.get(vSpeciesNumber).equals("Rot") || colourWing1.get(vSpeciesNumber).equals("Gelb") || colourWing2.get(vSpeciesNumber).equals("Gelb") || colourWing3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 8 && (colourWing1.get(vSpeciesNumber).equals("Rosa") || colourWing2.get(vSpeciesNumber).equals("Rosa") || colourWing3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 9 && (colourWing1.get(vSpeciesNumber).equals("Orange") || colourWing2.get(vSpeciesNumber).equals("Orange") || colourWing3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 10 && (colourWing1.get(vSpeciesNumber).equals("Rot") || colourWing2.get(vSpeciesNumber).equals("Rot") || colourWing3.get(vSpeciesNumber).equals("Rot") || colourWing1.get(vSpeciesNumber).equals("Braun") || colourWing2.get(vSpeciesNumber).equals("Braun") || colourWing3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 11 && (colourWing1.get(vSpeciesNumber).equals("Violett") || colourWing2.get(vSpeciesNumber).equals("Violett") || colourWing3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 12 && (colourWing1.get(vSpeciesNumber).equals("Creme") || colourWing2.get(vSpeciesNumber).equals("Creme") || colourWing3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourWing3.getSelectedItemPosition() == 13 && (colourWing1.get(vSpeciesNumber).equals("Orange") || colourWing2.get(vSpeciesNumber).equals("Orange") || colourWing3.get(vSpeciesNumber).equals("Orange") || colourWing1.get(vSpeciesNumber).equals("Rot-Braun") || colourWing2.get(vSpeciesNumber).equals("Rot-Braun") || colourWing3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Head colour 1 applies the table to colourHead1 to colourHead3.
            if (spinColourHead1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead1.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead1.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourHead1.getSelectedItemPosition() == 1 && (colourHead1.get(vSpeciesNumber).equals("Grau") || colourHead2.get(vSpeciesNumber).equals("Grau") || colourHead3.get(vSpeciesNumber).equals("Grau") || colourHead1.get(vSpeciesNumber).equals("Braun") || colourHead2.get(vSpeciesNumber).equals("Braun") || colourHead3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 2 && (colourHead1.get(vSpeciesNumber).equals("Grün") || colourHead2.get(vSpeciesNumber).equals("Grün") || colourHead3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 3 && (colourHead1.get(vSpeciesNumber).equals("Schwarz") || colourHead2.get(vSpeciesNumber).equals("Schwarz") || colourHead3.get(vSpeciesNumber).equals("Schwarz") || colourHead1.get(vSpeciesNumber).equals("Rot-Braun") || colourHead2.get(vSpeciesNumber).equals("Rot-Braun") || colourHead3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 4 && (colourHead1.get(vSpeciesNumber).equals("Weiss") || colourHead2.get(vSpeciesNumber).equals("Weiss") || colourHead3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 5 && (colourHead1.get(vSpeciesNumber).equals("Schwarz") || colourHead2.get(vSpeciesNumber).equals("Schwarz") || colourHead3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 6 && (colourHead1.get(vSpeciesNumber).equals("Blau") || colourHead2.get(vSpeciesNumber).equals("Blau") || colourHead3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 7 && (colourHead1.get(vSpeciesNumber).equals("Rot") || colourHead2.get(vSpeciesNumber).equals("Rot") || colourHead3.get(vSpeciesNumber).equals("Rot") || colourHead1.get(vSpeciesNumber).equals("Gelb") || colourHead2.get(vSpeciesNumber).equals("Gelb") || colourHead3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 8 && (colourHead1.get(vSpeciesNumber).equals("Rosa") || colourHead2.get(vSpeciesNumber).equals("Rosa") || colourHead3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 9 && (colourHead1.get(vSpeciesNumber).equals("Orange") || colourHead2.get(vSpeciesNumber).equals("Orange") || colourHead3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 10 && (colourHead1.get(vSpeciesNumber).equals("Rot") || colourHead2.get(vSpeciesNumber).equals("Rot") || colourHead3.get(vSpeciesNumber).equals("Rot") || colourHead1.get(vSpeciesNumber).equals("Braun") || colourHead2.get(vSpeciesNumber).equals("Braun") || colourHead3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 11 && (colourHead1.get(vSpeciesNumber).equals("Violett") || colourHead2.get(vSpeciesNumber).equals("Violett") || colourHead3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 12 && (colourHead1.get(vSpeciesNumber).equals("Creme") || colourHead2.get(vSpeciesNumber).equals("Creme") || colourHead3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead1.getSelectedItemPosition() == 13 && (colourHead1.get(vSpeciesNumber).equals("Orange") || colourHead2.get(vSpeciesNumber).equals("Orange") || colourHead3.get(vSpeciesNumber).equals("Orange") || colourHead1.get(vSpeciesNumber).equals("Rot-Braun") || colourHead2.get(vSpeciesNumber).equals("Rot-Braun") || colourHead3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }

                }
            }

            // Head colour 2 uses the same table over the same three head slots.
            if (spinColourHead2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead2.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead2.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead2.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourHead2.getSelectedItemPosition() == 1 && (colourHead1.get(vSpeciesNumber).equals("Grau") || colourHead2.get(vSpeciesNumber).equals("Grau") || colourHead3.get(vSpeciesNumber).equals("Grau") || colourHead1.get(vSpeciesNumber).equals("Braun") || colourHead2.get(vSpeciesNumber).equals("Braun") || colourHead3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 2 && (colourHead1.get(vSpeciesNumber).equals("Grün") || colourHead2.get(vSpeciesNumber).equals("Grün") || colourHead3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 3 && (colourHead1.get(vSpeciesNumber).equals("Schwarz") || colourHead2.get(vSpeciesNumber).equals("Schwarz") || colourHead3.get(vSpeciesNumber).equals("Schwarz") || colourHead1.get(vSpeciesNumber).equals("Rot-Braun") || colourHead2.get(vSpeciesNumber).equals("Rot-Braun") || colourHead3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 4 && (colourHead1.get(vSpeciesNumber).equals("Weiss") || colourHead2.get(vSpeciesNumber).equals("Weiss") || colourHead3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 5 && (colourHead1.get(vSpeciesNumber).equals("Schwarz") || colourHead2.get(vSpeciesNumber).equals("Schwarz") || colourHead3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 6 && (colourHead1.get(vSpeciesNumber).equals("Blau") || colourHead2.get(vSpeciesNumber).equals("Blau") || colourHead3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 7 && (colourHead1.get(vSpeciesNumber).equals("Rot") || colourHead2.get(vSpeciesNumber).equals("Rot") || colourHead3.get(vSpeciesNumber).equals("Rot") || colourHead1.get(vSpeciesNumber).equals("Gelb") || colourHead2.get(vSpeciesNumber).equals("Gelb") || colourHead3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 8 && (colourHead1.get(vSpeciesNumber).equals("Rosa") || colourHead2.get(vSpeciesNumber).equals("Rosa") || colourHead3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 9 && (colourHead1.get(vSpeciesNumber).equals("Orange") || colourHead2.get(vSpeciesNumber).equals("Orange") || colourHead3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 10 && (colourHead1.get(vSpeciesNumber).equals("Rot") || colourHead2.get(vSpeciesNumber).equals("Rot") || colourHead3.get(vSpeciesNumber).equals("Rot") || colourHead1.get(vSpeciesNumber).equals("Braun") || colourHead2.get(vSpeciesNumber).equals("Braun") || colourHead3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 11 && (colourHead1.get(vSpeciesNumber).equals("Violett") || colourHead2.get(vSpeciesNumber).equals("Violett") || colourHead3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 12 && (colourHead1.get(vSpeciesNumber).equals("Creme") || colourHead2.get(vSpeciesNumber).equals("Creme") || colourHead3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead2.getSelectedItemPosition() == 13 && (colourHead1.get(vSpeciesNumber).equals("Orange") || colourHead2.get(vSpeciesNumber).equals("Orange") || colourHead3.get(vSpeciesNumber).equals("Orange") || colourHead1.get(vSpeciesNumber).equals("Rot-Braun") || colourHead2.get(vSpeciesNumber).equals("Rot-Braun") || colourHead3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Head colour 3 uses the same table over the same three head slots.
            if (spinColourHead3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead3.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead3.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourHead3.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourHead3.getSelectedItemPosition() == 1 && (colourHead1.get(vSpeciesNumber).equals("Grau") || colourHead2.get(vSpeciesNumber).equals("Grau") || colourHead3.get(vSpeciesNumber).equals("Grau") || colourHead1.get(vSpeciesNumber).equals("Braun") || colourHead2.get(vSpeciesNumber).equals("Braun") || colourHead3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 2 && (colourHead1.get(vSpeciesNumber).equals("Grün") || colourHead2.get(vSpeciesNumber).equals("Grün") || colourHead3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 3 && (colourHead1.get(vSpeciesNumber).equals("Schwarz") || colourHead2.get(vSpeciesNumber).equals("Schwarz") || colourHead3.get(vSpeciesNumber).equals("Schwarz") || colourHead1.get(vSpeciesNumber).equals("Rot-Braun") || colourHead2.get(vSpeciesNumber).equals("Rot-Braun") || colourHead3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 4 && (colourHead1.get(vSpeciesNumber).equals("Weiss") || colourHead2.get(vSpeciesNumber).equals("Weiss") || colourHead3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 5 && (colourHead1.get(vSpeciesNumber).equals("Schwarz") || colourHead2.get(vSpeciesNumber).equals("Schwarz") || colourHead3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 6 && (colourHead1.get(vSpeciesNumber).equals("Blau") || colourHead2.get(vSpeciesNumber).equals("Blau") || colourHead3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 7 && (colourHead1.get(vSpeciesNumber).equals("Rot") || colourHead2.get(vSpeciesNumber).equals("Rot") || colourHead3.get(vSpeciesNumber).equals("Rot") || colourHead1.get(vSpeciesNumber).equals("Gelb") || colourHead2.get(vSpeciesNumber).equals("Gelb") || colourHead3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 8 && (colourHead1.get(vSpeciesNumber).equals("Rosa") || colourHead2.get(vSpeciesNumber).equals("Rosa") || colourHead3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 9 && (colourHead1.get(vSpeciesNumber).equals("Orange") || colourHead2.get(vSpeciesNumber).equals("Orange") || colourHead3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 10 && (colourHead1.get(vSpeciesNumber).equals("Rot") || colourHead2.get(vSpeciesNumber).equals("Rot") || colourHead3.get(vSpeciesNumber).equals("Rot") || colourHead1.get(vSpeciesNumber).equals("Braun") || colourHead2.get(vSpeciesNumber).equals("Braun") || colourHead3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 11 && (colourHead1.get(vSpeciesNumber).equals("Violett") || colourHead2.get(vSpeciesNumber).equals("Violett") || colourHead3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 12 && (colourHead1.get(vSpeciesNumber).equals("Creme") || colourHead2.get(vSpeciesNumber).equals("Creme") || colourHead3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourHead3.getSelectedItemPosition() == 13 && (colourHead1.get(vSpeciesNumber).equals("Orange") || colourHead2.get(vSpeciesNumber).equals("Orange") || colourHead3.get(vSpeciesNumber).equals("Orange") || colourHead1.get(vSpeciesNumber).equals("Rot-Braun") || colourHead2.get(vSpeciesNumber).equals("Rot-Braun") || colourHead3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // The foot has one slot, so the table is written as an else-if chain on colourFoot1.
            // The exact test is the first link of the chain.
            if (spinColourFoot.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                // Example: with the foot at position 7, a stored "Gelb" passes through the chain
                // even if it fails the exact farben3 test.
                if (colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourFoot.getSelectedItemPosition()])){
                    vKeyItemCount = vKeyItemCount + 1;
                }

                else if (spinColourFoot.getSelectedItemPosition() == 1 && (colourFoot1.get(vSpeciesNumber).equals("Grau") || colourFoot1.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 2 && colourFoot1.get(vSpeciesNumber).equals("Grün")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 3 && (colourFoot1.get(vSpeciesNumber).equals("Schwarz") || colourFoot1.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 4 && colourFoot1.get(vSpeciesNumber).equals("Weiss")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 5 && colourFoot1.get(vSpeciesNumber).equals("Schwarz")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 6 && colourFoot1.get(vSpeciesNumber).equals("Blau")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 7 && (colourFoot1.get(vSpeciesNumber).equals("Rot") || colourFoot1.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 8 && colourFoot1.get(vSpeciesNumber).equals("Rosa")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 9 && colourFoot1.get(vSpeciesNumber).equals("Orange")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 10 && (colourFoot1.get(vSpeciesNumber).equals("Rot") || colourFoot1.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 11 && colourFoot1.get(vSpeciesNumber).equals("Violett")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 12 && colourFoot1.get(vSpeciesNumber).equals("Creme")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourFoot.getSelectedItemPosition() == 13 && (colourFoot1.get(vSpeciesNumber).equals("Orange") || colourFoot1.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
            }


            // Beak colour 1 applies the table to all three beak slots.
            if (spinColourBeak1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak1.getSelectedItemPosition()]) || colourBeak2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak1.getSelectedItemPosition()]) || colourBeak3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourBeak1.getSelectedItemPosition() == 1 && (colourBeak1.get(vSpeciesNumber).equals("Grau") || colourBeak2.get(vSpeciesNumber).equals("Grau") || colourBeak3.get(vSpeciesNumber).equals("Grau") || colourBeak1.get(vSpeciesNumber).equals("Braun") || colourBeak2.get(vSpeciesNumber).equals("Braun") || colourBeak3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 2 && (colourBeak1.get(vSpeciesNumber).equals("Grün") || colourBeak2.get(vSpeciesNumber).equals("Grün") || colourBeak3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 3 && (colourBeak1.get(vSpeciesNumber).equals("Schwarz") || colourBeak2.get(vSpeciesNumber).equals("Schwarz") || colourBeak3.get(vSpeciesNumber).equals("Schwarz") || colourBeak1.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak2.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 4 && (colourBeak1.get(vSpeciesNumber).equals("Weiss") || colourBeak2.get(vSpeciesNumber).equals("Weiss") || colourBeak3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 5 && (colourBeak1.get(vSpeciesNumber).equals("Schwarz") || colourBeak2.get(vSpeciesNumber).equals("Schwarz") || colourBeak3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 6 && (colourBeak1.get(vSpeciesNumber).equals("Blau") || colourBeak2.get(vSpeciesNumber).equals("Blau") || colourBeak3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 7 && (colourBeak1.get(vSpeciesNumber).equals("Rot") || colourBeak2.get(vSpeciesNumber).equals("Rot") || colourBeak3.get(vSpeciesNumber).equals("Rot") || colourBeak1.get(vSpeciesNumber).equals("Gelb") || colourBeak2.get(vSpeciesNumber).equals("Gelb") || colourBeak3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 8 && (colourBeak1.get(vSpeciesNumber).equals("Rosa") || colourBeak2.get(vSpeciesNumber).equals("Rosa") || colourBeak3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 9 && (colourBeak1.get(vSpeciesNumber).equals("Orange") || colourBeak2.get(vSpeciesNumber).equals("Orange") || colourBeak3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 10 && (colourBeak1.get(vSpeciesNumber).equals("Rot") || colourBeak2.get(vSpeciesNumber).equals("Rot") || colourBeak3.get(vSpeciesNumber).equals("Rot") || colourBeak1.get(vSpeciesNumber).equals("Braun") || colourBeak2.get(vSpeciesNumber).equals("Braun") || colourBeak3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 11 && (colourBeak1.get(vSpeciesNumber).equals("Violett") || colourBeak2.get(vSpeciesNumber).equals("Violett") || colourBeak3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 12 && (colourBeak1.get(vSpeciesNumber).equals("Creme") || colourBeak2.get(vSpeciesNumber).equals("Creme") || colourBeak3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak1.getSelectedItemPosition() == 13 && (colourBeak1.get(vSpeciesNumber).equals("Orange") || colourBeak2.get(vSpeciesNumber).equals("Orange") || colourBeak3.get(vSpeciesNumber).equals("Orange") || colourBeak1.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak2.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Beak colour 2 uses the same table over the same three beak slots.
            if (spinColourBeak2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak2.getSelectedItemPosition()]) || colourBeak2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak2.getSelectedItemPosition()]) || colourBeak3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak2.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourBeak2.getSelectedItemPosition() == 1 && (colourBeak1.get(vSpeciesNumber).equals("Grau") || colourBeak2.get(vSpeciesNumber).equals("Grau") || colourBeak3.get(vSpeciesNumber).equals("Grau") || colourBeak1.get(vSpeciesNumber).equals("Braun") || colourBeak2.get(vSpeciesNumber).equals("Braun") || colourBeak3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 2 && (colourBeak1.get(vSpeciesNumber).equals("Grün") || colourBeak2.get(vSpeciesNumber).equals("Grün") || colourBeak3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 3 && (colourBeak1.get(vSpeciesNumber).equals("Schwarz") || colourBeak2.get(vSpeciesNumber).equals("Schwarz") || colourBeak3.get(vSpeciesNumber).equals("Schwarz") || colourBeak1.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak2.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 4 && (colourBeak1.get(vSpeciesNumber).equals("Weiss") || colourBeak2.get(vSpeciesNumber).equals("Weiss") || colourBeak3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 5 && (colourBeak1.get(vSpeciesNumber).equals("Schwarz") || colourBeak2.get(vSpeciesNumber).equals("Schwarz") || colourBeak3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 6 && (colourBeak1.get(vSpeciesNumber).equals("Blau") || colourBeak2.get(vSpeciesNumber).equals("Blau") || colourBeak3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 7 && (colourBeak1.get(vSpeciesNumber).equals("Rot") || colourBeak2.get(vSpeciesNumber).equals("Rot") || colourBeak3.get(vSpeciesNumber).equals("Rot") || colourBeak1.get(vSpeciesNumber).equals("Gelb") || colourBeak2.get(vSpeciesNumber).equals("Gelb") || colourBeak3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 8 && (colourBeak1.get(vSpeciesNumber).equals("Rosa") || colourBeak2.get(vSpeciesNumber).equals("Rosa") || colourBeak3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 9 && (colourBeak1.get(vSpeciesNumber).equals("Orange") || colourBeak2.get(vSpeciesNumber).equals("Orange") || colourBeak3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 10 && (colourBeak1.get(vSpeciesNumber).equals("Rot") || colourBeak2.get(vSpeciesNumber).equals("Rot") || colourBeak3.get(vSpeciesNumber).equals("Rot") || colourBeak1.get(vSpeciesNumber).equals("Braun") || colourBeak2.get(vSpeciesNumber).equals("Braun") || colourBeak3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 11 && (colourBeak1.get(vSpeciesNumber).equals("Violett") || colourBeak2.get(vSpeciesNumber).equals("Violett") || colourBeak3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 12 && (colourBeak1.get(vSpeciesNumber).equals("Creme") || colourBeak2.get(vSpeciesNumber).equals("Creme") || colourBeak3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak2.getSelectedItemPosition() == 13 && (colourBeak1.get(vSpeciesNumber).equals("Orange") || colourBeak2.get(vSpeciesNumber).equals("Orange") || colourBeak3.get(vSpeciesNumber).equals("Orange") || colourBeak1.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak2.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Beak colour 3 uses the same table over the same three beak slots.
            if (spinColourBeak3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak3.getSelectedItemPosition()]) || colourBeak2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak3.getSelectedItemPosition()]) || colourBeak3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBeak3.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourBeak3.getSelectedItemPosition() == 1 && (colourBeak1.get(vSpeciesNumber).equals("Grau") || colourBeak2.get(vSpeciesNumber).equals("Grau") || colourBeak3.get(vSpeciesNumber).equals("Grau") || colourBeak1.get(vSpeciesNumber).equals("Braun") || colourBeak2.get(vSpeciesNumber).equals("Braun") || colourBeak3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 2 && (colourBeak1.get(vSpeciesNumber).equals("Grün") || colourBeak2.get(vSpeciesNumber).equals("Grün") || colourBeak3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 3 && (colourBeak1.get(vSpeciesNumber).equals("Schwarz") || colourBeak2.get(vSpeciesNumber).equals("Schwarz") || colourBeak3.get(vSpeciesNumber).equals("Schwarz") || colourBeak1.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak2.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 4 && (colourBeak1.get(vSpeciesNumber).equals("Weiss") || colourBeak2.get(vSpeciesNumber).equals("Weiss") || colourBeak3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 5 && (colourBeak1.get(vSpeciesNumber).equals("Schwarz") || colourBeak2.get(vSpeciesNumber).equals("Schwarz") || colourBeak3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 6 && (colourBeak1.get(vSpeciesNumber).equals("Blau") || colourBeak2.get(vSpeciesNumber).equals("Blau") || colourBeak3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 7 && (colourBeak1.get(vSpeciesNumber).equals("Rot") || colourBeak2.get(vSpeciesNumber).equals("Rot") || colourBeak3.get(vSpeciesNumber).equals("Rot") || colourBeak1.get(vSpeciesNumber).equals("Gelb") || colourBeak2.get(vSpeciesNumber).equals("Gelb") || colourBeak3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 8 && (colourBeak1.get(vSpeciesNumber).equals("Rosa") || colourBeak2.get(vSpeciesNumber).equals("Rosa") || colourBeak3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 9 && (colourBeak1.get(vSpeciesNumber).equals("Orange") || colourBeak2.get(vSpeciesNumber).equals("Orange") || colourBeak3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 10 && (colourBeak1.get(vSpeciesNumber).equals("Rot") || colourBeak2.get(vSpeciesNumber).equals("Rot") || colourBeak3.get(vSpeciesNumber).equals("Rot") || colourBeak1.get(vSpeciesNumber).equals("Braun") || colourBeak2.get(vSpeciesNumber).equals("Braun") || colourBeak3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 11 && (colourBeak1.get(vSpeciesNumber).equals("Violett") || colourBeak2.get(vSpeciesNumber).equals("Violett") || colourBeak3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 12 && (colourBeak1.get(vSpeciesNumber).equals("Creme") || colourBeak2.get(vSpeciesNumber).equals("Creme") || colourBeak3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourBeak3.getSelectedItemPosition() == 13 && (colourBeak1.get(vSpeciesNumber).equals("Orange") || colourBeak2.get(vSpeciesNumber).equals("Orange") || colourBeak3.get(vSpeciesNumber).equals("Orange") || colourBeak1.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak2.get(vSpeciesNumber).equals("Rot-Braun") || colourBeak3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Beak length has no fallback and stays an exact comparison.
            if (spinLengthBeak.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (lengthBeak.get(vSpeciesNumber).equals(resources.getStringArray(R.array.schnabellänge3)[spinLengthBeak.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }


            // Chest colour 1 applies the table to the three chest slots.
            if (spinColourChest1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest1.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest1.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourChest1.getSelectedItemPosition() == 1 && (colourChest1.get(vSpeciesNumber).equals("Grau") || colourChest2.get(vSpeciesNumber).equals("Grau") || colourChest3.get(vSpeciesNumber).equals("Grau") || colourChest1.get(vSpeciesNumber).equals("Braun") || colourChest2.get(vSpeciesNumber).equals("Braun") || colourChest3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 2 && (colourChest1.get(vSpeciesNumber).equals("Grün") || colourChest2.get(vSpeciesNumber).equals("Grün") || colourChest3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 3 && (colourChest1.get(vSpeciesNumber).equals("Schwarz") || colourChest2.get(vSpeciesNumber).equals("Schwarz") || colourChest3.get(vSpeciesNumber).equals("Schwarz") || colourChest1.get(vSpeciesNumber).equals("Rot-Braun") || colourChest2.get(vSpeciesNumber).equals("Rot-Braun") || colourChest3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 4 && (colourChest1.get(vSpeciesNumber).equals("Weiss") || colourChest2.get(vSpeciesNumber).equals("Weiss") || colourChest3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 5 && (colourChest1.get(vSpeciesNumber).equals("Schwarz") || colourChest2.get(vSpeciesNumber).equals("Schwarz") || colourChest3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 6 && (colourChest1.get(vSpeciesNumber).equals("Blau") || colourChest2.get(vSpeciesNumber).equals("Blau") || colourChest3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 7 && (colourChest1.get(vSpeciesNumber).equals("Rot") || colourChest2.get(vSpeciesNumber).equals("Rot") || colourChest3.get(vSpeciesNumber).equals("Rot") || colourChest1.get(vSpeciesNumber).equals("Gelb") || colourChest2.get(vSpeciesNumber).equals("Gelb") || colourChest3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 8 && (colourChest1.get(vSpeciesNumber).equals("Rosa") || colourChest2.get(vSpeciesNumber).equals("Rosa") || colourChest3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 9 && (colourChest1.get(vSpeciesNumber).equals("Orange") || colourChest2.get(vSpeciesNumber).equals("Orange") || colourChest3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 10 && (colourChest1.get(vSpeciesNumber).equals("Rot") || colourChest2.get(vSpeciesNumber).equals("Rot") || colourChest3.get(vSpeciesNumber).equals("Rot") || colourChest1.get(vSpeciesNumber).equals("Braun") || colourChest2.get(vSpeciesNumber).equals("Braun") || colourChest3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 11 && (colourChest1.get(vSpeciesNumber).equals("Violett") || colourChest2.get(vSpeciesNumber).equals("Violett") || colourChest3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 12 && (colourChest1.get(vSpeciesNumber).equals("Creme") || colourChest2.get(vSpeciesNumber).equals("Creme") || colourChest3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest1.getSelectedItemPosition() == 13 && (colourChest1.get(vSpeciesNumber).equals("Orange") || colourChest2.get(vSpeciesNumber).equals("Orange") || colourChest3.get(vSpeciesNumber).equals("Orange") || colourChest1.get(vSpeciesNumber).equals("Rot-Braun") || colourChest2.get(vSpeciesNumber).equals("Rot-Braun") || colourChest3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Chest colour 2 uses the same table over the same three chest slots.
            if (spinColourChest2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest2.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest2.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest2.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourChest2.getSelectedItemPosition() == 1 && (colourChest1.get(vSpeciesNumber).equals("Grau") || colourChest2.get(vSpeciesNumber).equals("Grau") || colourChest3.get(vSpeciesNumber).equals("Grau") || colourChest1.get(vSpeciesNumber).equals("Braun") || colourChest2.get(vSpeciesNumber).equals("Braun") || colourChest3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 2 && (colourChest1.get(vSpeciesNumber).equals("Grün") || colourChest2.get(vSpeciesNumber).equals("Grün") || colourChest3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 3 && (colourChest1.get(vSpeciesNumber).equals("Schwarz") || colourChest2.get(vSpeciesNumber).equals("Schwarz") || colourChest3.get(vSpeciesNumber).equals("Schwarz") || colourChest1.get(vSpeciesNumber).equals("Rot-Braun") || colourChest2.get(vSpeciesNumber).equals("Rot-Braun") || colourChest3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 4 && (colourChest1.get(vSpeciesNumber).equals("Weiss") || colourChest2.get(vSpeciesNumber).equals("Weiss") || colourChest3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 5 && (colourChest1.get(vSpeciesNumber).equals("Schwarz") || colourChest2.get(vSpeciesNumber).equals("Schwarz") || colourChest3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 6 && (colourChest1.get(vSpeciesNumber).equals("Blau") || colourChest2.get(vSpeciesNumber).equals("Blau") || colourChest3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 7 && (colourChest1.get(vSpeciesNumber).equals("Rot") || colourChest2.get(vSpeciesNumber).equals("Rot") || colourChest3.get(vSpeciesNumber).equals("Rot") || colourChest1.get(vSpeciesNumber).equals("Gelb") || colourChest2.get(vSpeciesNumber).equals("Gelb") || colourChest3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 8 && (colourChest1.get(vSpeciesNumber).equals("Rosa") || colourChest2.get(vSpeciesNumber).equals("Rosa") || colourChest3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 9 && (colourChest1.get(vSpeciesNumber).equals("Orange") || colourChest2.get(vSpeciesNumber).equals("Orange") || colourChest3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 10 && (colourChest1.get(vSpeciesNumber).equals("Rot") || colourChest2.get(vSpeciesNumber).equals("Rot") || colourChest3.get(vSpeciesNumber).equals("Rot") || colourChest1.get(vSpeciesNumber).equals("Braun") || colourChest2.get(vSpeciesNumber).equals("Braun") || colourChest3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 11 && (colourChest1.get(vSpeciesNumber).equals("Violett") || colourChest2.get(vSpeciesNumber).equals("Violett") || colourChest3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 12 && (colourChest1.get(vSpeciesNumber).equals("Creme") || colourChest2.get(vSpeciesNumber).equals("Creme") || colourChest3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest2.getSelectedItemPosition() == 13 && (colourChest1.get(vSpeciesNumber).equals("Orange") || colourChest2.get(vSpeciesNumber).equals("Orange") || colourChest3.get(vSpeciesNumber).equals("Orange") || colourChest1.get(vSpeciesNumber).equals("Rot-Braun") || colourChest2.get(vSpeciesNumber).equals("Rot-Braun") || colourChest3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // Chest colour 3 uses the same table over the same three chest slots.
            if (spinColourChest3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest3.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest3.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourChest3.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    if (spinColourChest3.getSelectedItemPosition() == 1 && (colourChest1.get(vSpeciesNumber).equals("Grau") || colourChest2.get(vSpeciesNumber).equals("Grau") || colourChest3.get(vSpeciesNumber).equals("Grau") || colourChest1.get(vSpeciesNumber).equals("Braun") || colourChest2.get(vSpeciesNumber).equals("Braun") || colourChest3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 2 && (colourChest1.get(vSpeciesNumber).equals("Grün") || colourChest2.get(vSpeciesNumber).equals("Grün") || colourChest3.get(vSpeciesNumber).equals("Grün"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 3 && (colourChest1.get(vSpeciesNumber).equals("Schwarz") || colourChest2.get(vSpeciesNumber).equals("Schwarz") || colourChest3.get(vSpeciesNumber).equals("Schwarz") || colourChest1.get(vSpeciesNumber).equals("Rot-Braun") || colourChest2.get(vSpeciesNumber).equals("Rot-Braun") || colourChest3.get(vSpeciesNumber).equals("Rot-Braun") ) ){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 4 && (colourChest1.get(vSpeciesNumber).equals("Weiss") || colourChest2.get(vSpeciesNumber).equals("Weiss") || colourChest3.get(vSpeciesNumber).equals("Weiss"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 5 && (colourChest1.get(vSpeciesNumber).equals("Schwarz") || colourChest2.get(vSpeciesNumber).equals("Schwarz") || colourChest3.get(vSpeciesNumber).equals("Schwarz"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 6 && (colourChest1.get(vSpeciesNumber).equals("Blau") || colourChest2.get(vSpeciesNumber).equals("Blau") || colourChest3.get(vSpeciesNumber).equals("Blau"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 7 && (colourChest1.get(vSpeciesNumber).equals("Rot") || colourChest2.get(vSpeciesNumber).equals("Rot") || colourChest3.get(vSpeciesNumber).equals("Rot") || colourChest1.get(vSpeciesNumber).equals("Gelb") || colourChest2.get(vSpeciesNumber).equals("Gelb") || colourChest3.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 8 && (colourChest1.get(vSpeciesNumber).equals("Rosa") || colourChest2.get(vSpeciesNumber).equals("Rosa") || colourChest3.get(vSpeciesNumber).equals("Rosa"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 9 && (colourChest1.get(vSpeciesNumber).equals("Orange") || colourChest2.get(vSpeciesNumber).equals("Orange") || colourChest3.get(vSpeciesNumber).equals("Orange"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 10 && (colourChest1.get(vSpeciesNumber).equals("Rot") || colourChest2.get(vSpeciesNumber).equals("Rot") || colourChest3.get(vSpeciesNumber).equals("Rot") || colourChest1.get(vSpeciesNumber).equals("Braun") || colourChest2.get(vSpeciesNumber).equals("Braun") || colourChest3.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 11 && (colourChest1.get(vSpeciesNumber).equals("Violett") || colourChest2.get(vSpeciesNumber).equals("Violett") || colourChest3.get(vSpeciesNumber).equals("Violett"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 12 && (colourChest1.get(vSpeciesNumber).equals("Creme") || colourChest2.get(vSpeciesNumber).equals("Creme") || colourChest3.get(vSpeciesNumber).equals("Creme"))){ vKeyItemCount = vKeyItemCount + 1; }
                    if (spinColourChest3.getSelectedItemPosition() == 13 && (colourChest1.get(vSpeciesNumber).equals("Orange") || colourChest2.get(vSpeciesNumber).equals("Orange") || colourChest3.get(vSpeciesNumber).equals("Orange") || colourChest1.get(vSpeciesNumber).equals("Rot-Braun") || colourChest2.get(vSpeciesNumber).equals("Rot-Braun") || colourChest3.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                }
            }

            // The whole-bird colour questions get no fallback table. They search the same slots as
            // in the exact pass, so they score the same in both passes.
            if (spinColourAnywhere1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                    colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()])  ||
                    colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                    colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                    colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                    colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()]) ||
                    colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere1.getSelectedItemPosition()])
                    ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Whole-bird colour 2 repeats the slot search with its own spinner position.
            if (spinColourAnywhere2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                        colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()])  ||
                        colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                        colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                        colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                        colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()]) ||
                        colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere2.getSelectedItemPosition()])
                        ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Whole-bird colour 3 repeats the slot search with its own spinner position.
            if (spinColourAnywhere3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                        colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()])  ||
                        colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                        colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                        colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                        colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()]) ||
                        colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere3.getSelectedItemPosition()])
                        ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Whole-bird colour 4 repeats the slot search with its own spinner position.
            if (spinColourAnywhere4.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                        colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()])  ||
                        colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                        colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                        colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                        colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()]) ||
                        colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourAnywhere4.getSelectedItemPosition()])
                        ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Wing pattern is exact in both passes.
            if (spinPatternWing.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (patternWing.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternWing.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            // Body pattern is exact in both passes.
            if (spinPatternBody.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (patternBody.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternBody.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            // Chest pattern is exact in both passes.
            if (spinPatternChest.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (patternChest.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternChest.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            if (spinPatternChest.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (patternChest.get(vSpeciesNumber).equals(resources.getStringArray(R.array.pattern3)[spinPatternChest.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            // Head marks are exact in both passes, over all five mark slots.
            if (spinMarkHead1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead1.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            if (spinMarkHead2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead2.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            if (spinMarkHead3.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead3.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            if (spinMarkHead4.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead4.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            if (spinMarkHead5.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (markHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead4.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) || markHead5.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalkopf3)[spinMarkHead5.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            // The throat gets the colour table as an else-if chain on its single slot, as the foot
            // does.
            if (spinMarkThroat.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (markThroat.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinMarkThroat.getSelectedItemPosition()]) ) {
                    // The exact farben3 value is tried first. The chain is consulted only when it
                    // fails.
                    vKeyItemCount = vKeyItemCount + 1;
                }

                else if (spinMarkThroat.getSelectedItemPosition() == 1 && (markThroat.get(vSpeciesNumber).equals("Grau") || markThroat.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 2 && markThroat.get(vSpeciesNumber).equals("Grün")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 3 && (markThroat.get(vSpeciesNumber).equals("Schwarz") || markThroat.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 4 && markThroat.get(vSpeciesNumber).equals("Weiss")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 5 && markThroat.get(vSpeciesNumber).equals("Schwarz")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 6 && markThroat.get(vSpeciesNumber).equals("Blau")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 7 && (markThroat.get(vSpeciesNumber).equals("Rot") || markThroat.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 8 && markThroat.get(vSpeciesNumber).equals("Rosa")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 9 && markThroat.get(vSpeciesNumber).equals("Orange")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 10 && (markThroat.get(vSpeciesNumber).equals("Rot") || markThroat.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 11 && markThroat.get(vSpeciesNumber).equals("Violett")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 12 && markThroat.get(vSpeciesNumber).equals("Creme")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinMarkThroat.getSelectedItemPosition() == 13 && (markThroat.get(vSpeciesNumber).equals("Orange") || markThroat.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
            }

            // The wing bar colour gets the same single-slot chain on colourWingbar.
            if (spinColourWingbar.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                // Example: at position 1, a stored "Braun" wing bar passes through the chain after
                // failing the exact test.
                if (colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWingbar.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }

                else if (spinColourWingbar.getSelectedItemPosition() == 1 && (colourWingbar.get(vSpeciesNumber).equals("Grau") || colourWingbar.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 2 && colourWingbar.get(vSpeciesNumber).equals("Grün")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 3 && (colourWingbar.get(vSpeciesNumber).equals("Schwarz") || colourWingbar.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 4 && colourWingbar.get(vSpeciesNumber).equals("Weiss")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 5 && colourWingbar.get(vSpeciesNumber).equals("Schwarz")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 6 && colourWingbar.get(vSpeciesNumber).equals("Blau")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 7 && (colourWingbar.get(vSpeciesNumber).equals("Rot") || colourWingbar.get(vSpeciesNumber).equals("Gelb") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 8 && colourWingbar.get(vSpeciesNumber).equals("Rosa")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 9 && colourWingbar.get(vSpeciesNumber).equals("Orange")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 10 && (colourWingbar.get(vSpeciesNumber).equals("Rot") || colourWingbar.get(vSpeciesNumber).equals("Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 11 && colourWingbar.get(vSpeciesNumber).equals("Violett")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 12 && colourWingbar.get(vSpeciesNumber).equals("Creme")){ vKeyItemCount = vKeyItemCount + 1; }
                else if (spinColourWingbar.getSelectedItemPosition() == 13 && (colourWingbar.get(vSpeciesNumber).equals("Orange") || colourWingbar.get(vSpeciesNumber).equals("Rot-Braun") )){ vKeyItemCount = vKeyItemCount + 1; }
            }

            // Wing bar count has no fallback in either pass.
            if (spinCountWingbar.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (countWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.wingbaranzahl3)[spinCountWingbar.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            // Same rule as the exact pass: every answered question satisfied, and at least one
            // asked.
            if (vKeyItemCount == vQuestionCount && vQuestionCount > 0) {
                indirectHitsResults.set(vSpeciesNumber, "match");
            }
        }


        //ergebnis-anzeige
        int vDirectTotalResults = 0;
        // Counts the "match" entries and writes the number to filtertextview1. The first result
        // button reads the same list.
        for (int vSpeciesNumber = 0; vSpeciesNumber < directHitsResults.size(); vSpeciesNumber++) {
            if (directHitsResults.get(vSpeciesNumber).toString().equals("match")) {
                vDirectTotalResults = vDirectTotalResults + 1;
            }
        }
        ((TextView) findViewById(R.id.filtertextview1)).setText("" + vDirectTotalResults);

        // The approximate count goes to filtertextview2. It can only be equal to or larger than
        // the exact count when both passes ran, because every exact test is tried in the
        // approximate pass as well.
        int vIndirectTotalResults = 0;
        for (int vSpeciesNumber = 0; vSpeciesNumber < indirectHitsResults.size(); vSpeciesNumber++) {
            if (indirectHitsResults.get(vSpeciesNumber).toString().equals("match")) {
                vIndirectTotalResults = vIndirectTotalResults + 1;
            }
        }
        ((TextView) findViewById(R.id.filtertextview2)).setText("" + vIndirectTotalResults);

    }

	/**
	 * Runs once per onCreate, before any adapter is set. It fills every static attribute list and
	 * fillerList from the attributes table, in row order.
	 */
	private void getAttributes()
	{
		// Loading happens only while nameLatin is empty. The lists are static, so a second screen
		// in the same process reuses them instead of appending a second copy of every row.
		if (nameLatin.size() == 0)
		{
			// FastDB is opened with this activity as context. createDataBase is attempted first,
			// and any exception from it is printed without stopping the load.
			FastDB db = new FastDB(this);
	    	// A failure in createDataBase is only logged. Execution goes on to
	    	// getReadableDatabase, which then decides whether a database can be read.
	    	try 
			{
	    		db.createDataBase();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	// The database is only read here, never written.
	    	SQLiteDatabase dbData = db.getReadableDatabase();
	    	// SELECT * ties the code to the table's column order. The reads below use column
	    	// positions, so inserting or reordering a column shifts every attribute into the wrong
	    	// list.
	    	String selectQuery = "SELECT * FROM attributes";
			Cursor cursor = dbData.rawQuery(selectQuery,null);
			
			// moveToFirst returns false on an empty result, so nothing is added and the lists stay
			// empty. The next screen will then query again.
			if (cursor != null && cursor.moveToFirst())
			{
				do
				{
				    // A NULL column becomes "" rather than being skipped. Every list thus gains
				    // exactly one entry per row and stays aligned with the others.
				    if (cursor.getString(0) != null) {nameLatin.add(cursor.getString(0));} else {nameLatin.add("");}
				    if (cursor.getString(1) != null) {nameEnglish.add(cursor.getString(1));} else {nameEnglish.add("");}
				    if (cursor.getString(2) != null) {nameGerman.add(cursor.getString(2));} else {nameGerman.add("");}
				    
				    // Columns 3 to 18 fill the chest, wing, head, body, beak and foot colour slots
				    // in that order.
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
				    
				    // Columns 20 to 22 fill the throat colour, wing bar colour and wing bar count.
				    if (cursor.getString(20) != null) {markThroat.add(cursor.getString(20));} else {markThroat.add("");}
				    if (cursor.getString(21) != null) {colourWingbar.add(cursor.getString(21));} else {colourWingbar.add("");}
				    if (cursor.getString(22) != null) {countWingbar.add(cursor.getString(22));} else {countWingbar.add("");}
				    
				    if (cursor.getString(23) != null) {bodyForm.add(cursor.getString(23));} else {bodyForm.add("");}
				    if (cursor.getString(24) != null) {lengthBeak.add(cursor.getString(24));} else {lengthBeak.add("");}
				    
				    if (cursor.getString(25) != null) {patternBody.add(cursor.getString(25));} else {patternBody.add("");}
				    if (cursor.getString(26) != null) {patternWing.add(cursor.getString(26));} else {patternWing.add("");}
				    if (cursor.getString(27) != null) {patternChest.add(cursor.getString(27));} else {patternChest.add("");}
				    
				    // Columns 28 to 34 fill the five head marks and the two other marks.
				    if (cursor.getString(28) != null) {markHead1.add(cursor.getString(28));} else {markHead1.add("");}
				    if (cursor.getString(29) != null) {markHead2.add(cursor.getString(29));} else {markHead2.add("");}
				    if (cursor.getString(30) != null) {markHead3.add(cursor.getString(30));} else {markHead3.add("");}
				    if (cursor.getString(31) != null) {markHead4.add(cursor.getString(31));} else {markHead4.add("");}
				    if (cursor.getString(32) != null) {markHead5.add(cursor.getString(32));} else {markHead5.add("");}
				    
				    if (cursor.getString(33) != null) {otherMark1.add(cursor.getString(33));} else {otherMark1.add("");}
				    if (cursor.getString(34) != null) {otherMark2.add(cursor.getString(34));} else {otherMark2.add("");}
				    
				    // Columns 35 to 37 hold gender and the two size bounds; size is kept as text
				    // and parsed only when scored.
				    if (cursor.getString(35) != null) {gender.add(cursor.getString(35));} else {gender.add("");}
				    if (cursor.getString(36) != null) {minHeightBody.add(cursor.getString(36));} else {minHeightBody.add("");}
				    if (cursor.getString(37) != null) {maxHeightBody.add(cursor.getString(37));} else {maxHeightBody.add("");}
				    
				    // Columns 38 to 40 fill the three zone slots.
				    if (cursor.getString(38) != null) {zone1.add(cursor.getString(38));} else {zone1.add("");}
				    if (cursor.getString(39) != null) {zone2.add(cursor.getString(39));} else {zone2.add("");}
				    if (cursor.getString(40) != null) {zone3.add(cursor.getString(40));} else {zone3.add("");}
					// One filler per row keeps fillerList's size equal to the species count, which
					// sets the length of both result lists.
					fillerList.add("");
				}
				while (cursor.moveToNext());
			}
			// The cursor and the FastDB helper are closed once every row is copied. Later use
			// reads only the static lists.
			cursor.close();
			db.close();
		}
	}

	/**
	 * Inner class, so it can reach FilterByAppearance.this for a layout inflater. Every spinner in
	 * onCreate gets its own instance with its own arrays.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		/**
		 * text1label and text2label are indexed by spinner position. Both must be at least as long
		 * as the item array passed to the constructor.
		 */
		String[] text1label, text2label;
	    /**
	     * One drawable id per position, indexed the same way as the labels.
	     */
	    int[] bilderarray ;
	    
	    /**
	     * objects becomes the adapter's item list and sets its count. The three extra arrays are
	     * read at the same positions, so a shorter array throws ArrayIndexOutOfBoundsException
	     * when its missing row is drawn.
	     */
	    public MyAdapter(Context context, int textViewResourceId,   String[] objects, String[] text1label, String[] text2label, int[] bilderarray) 
	    {
	    	// The textViewResourceId goes to ArrayAdapter, but getCustomView inflates
	    	// layout_spinner_row_2 itself. The rows therefore look the same whatever id is passed.
	    	super(context, textViewResourceId, objects);
	    	this.text1label = text1label;
	    	this.text2label = text2label;
	    	this.bilderarray = bilderarray;
	    }

	    /**
	     * The open dropdown and the closed spinner both use getCustomView, so the selected row
	     * shows its picture and both labels.
	     */
	    @Override
	    public View getDropDownView(int position, View convertView,ViewGroup parent) 
	    {
	    	return getCustomView(position, convertView, parent);
	    }
	 
	    /**
	     * The closed spinner face is drawn by the same method as the dropdown rows.
	     */
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	    	return getCustomView(position, convertView, parent);
	    }
	 
	    /**
	     * Inflates a new row on every call and ignores convertView. The layout must contain the
	     * ids company, sub and image, or the setText and setImageResource calls throw.
	     */
	    public View getCustomView(int position, View convertView, ViewGroup parent) 
	    {
	    	LayoutInflater inflater = FilterByAppearance.this.getLayoutInflater();
	    	// Passing parent with attachToRoot false lets the row take its layout parameters from
	    	// the parent while the spinner attaches the returned view itself.
	    	View row = inflater.inflate(R.layout.layout_spinner_row_2, parent, false);
	    	TextView label = (TextView)row.findViewById(R.id.company);
	    	// The main label comes from text1label, which onCreate fills with the same array as
	    	// the items, so the shown text equals getSelectedItem().
	    	label.setText(text1label[position]);
	    	TextView sub = (TextView)row.findViewById(R.id.sub);
	    	sub.setText(text2label[position]);
	    	ImageView icon = (ImageView)row.findViewById(R.id.image);
	    	// The picture for this position comes from the theme-dependent array chosen in
	    	// onCreate.
	    	icon.setImageResource(bilderarray[position]);
	    	return row;
	    }
	}
}
