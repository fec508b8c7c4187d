/*
 * Launcher screen that lists species and opens the app's sections. onCreate applies the theme and
 * fullscreen choice before setContentView, runs the first-run set-up and wires the listeners.
 * onResume then calls showSpecies, which reads parallel per-species lists from DB for the current
 * language and country. It rebuilds both spinners and records the passing species in shown. The
 * spinner listeners store a changed choice and call showSpecies again. A row click maps its
 * position through shown back into the DB lists, so shown must come from the same language and
 * country the click handler reads.
 */
package org.misaren.Europe.Primary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.misaren.Europe.BirdingTrainer.IntroBirdingTrainer;
import org.misaren.Europe.Identifikation.IntroIdentificationHelp;
import org.misaren.Europe.Lists.Lists_Intro;
import org.misaren.Europe.R;
import org.misaren.Europe.Module.IntroModule;
import org.misaren.Europe.Secundary.Info;
import org.misaren.Europe.Settings.Settings_new;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment._ItemAdapter;

/**
 * Launcher: runs the first-run set-up, shows the species list and opens each section. The list is
 * filtered by popularity ("filtertype" empty) or by order, family and genus ("filtertype" set), the
 * choice kept in "listvieworder", and by the country in "listviewcountry".
 */
public class Intro extends Activity {

	/** Number of top-ranked species for entries 1 to 9 of R.array.filteroptions_popularity. */
	private static final int[] POPULARITY = { 10, 20, 30, 50, 75, 100, 150, 250, 400 };

	/**
	 * Found in onCreate; showSpecies uses them, and it first runs from onResume, after onCreate.
	 */
	private Spinner filterSpinner;
	private Spinner countrySpinner;
	private ListView speciesList;
	/** Entries of the scientific filter after entry 0: orders, then families, then genera. */
	private ArrayList<String> taxa = new ArrayList<String>();
	/** 0-based indices into DB's species lists of the rows shown. */
	private ArrayList<Integer> shown = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme and the no-title request must come before setContentView; requestWindowFeature
		// fails once content is set.
		ALL.onActivityCreateSetTheme(this);
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.primary_intro);

		// Runs before any list is read, so defaultlanguage and the base folder are set when
		// showSpecies first queries DB.
		ALL.intro_startup(this);

		filterSpinner = (Spinner) findViewById(R.id.intro_filter);
		countrySpinner = (Spinner) findViewById(R.id.intro_country);
		speciesList = (ListView) findViewById(R.id.intro_species);

		// Entries are shown and listviewcountry_values are stored, matched by position;
		// showSpecies sets the selection.
		countrySpinner.setAdapter(spinnerAdapter(Arrays.asList(getResources().getStringArray(R.array.listviewcountry_entries))));
		filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// showSpecies calls setAdapter and setSelection, which fire this listener again
				// with the stored position. The equality check stops that from looping back into
				// showSpecies.
				if (position != ALL.getIntSetting("listvieworder", Intro.this)) {
					ALL.setIntSetting("listvieworder", position, Intro.this);
					showSpecies();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String country = getResources().getStringArray(R.array.listviewcountry_values)[position];
				// Same guard as the filter spinner: reselecting the stored country from
				// showSpecies does nothing.
				if (!country.equals(ALL.getSetting("listviewcountry", Intro.this))) {
					ALL.setSetting("listviewcountry", country, Intro.this);
					showSpecies();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		speciesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String language = ALL.getSetting("defaultlanguage", Intro.this);
				String country = ALL.getSetting("listviewcountry", Intro.this);
				// shown holds 0-based DB indices. For example, if rows 0 and 1 show species 4 and
				// 9, a click on row 1 reads index 9 of each list.
				int i = shown.get(position);
				Intent intent = new Intent(Intro.this, SpeciesOverview.class);
				intent.putExtra("namevogelarray", DB.getallSpeciesPR(Intro.this, language, country).get(i));
				intent.putExtra("namedeutsch", DB.getallSpeciesDE(Intro.this, language, country).get(i));
				intent.putExtra("namelatein", DB.getallSpeciesSC(Intro.this, language, country).get(i));
				intent.putExtra("nameenglisch", DB.getallSpeciesEN(Intro.this, language, country).get(i));
				startActivity(intent);
			}
		});
	}

	/** White text in the closed spinner, on this screen's fixed dark background; the theme's in the list. */
	private ArrayAdapter<String> spinnerAdapter(List<String> entries) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_row_intro, entries);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** Settings may have changed the language, filter type or picture size meanwhile. */
	@Override
	protected void onResume() {
		super.onResume();
		// Also gives the first display, since onResume follows onCreate.
		showSpecies();
	}

	/** Refills both spinners from the settings and shows the species that pass the filters. */
	public void showSpecies() {
		String language = ALL.getSetting("defaultlanguage", this);
		String country = ALL.getSetting("listviewcountry", this);
		// These lists are parallel: index i is the same species in each.
		ArrayList<String> namesPrimary = DB.getallSpeciesPR(this, language, country);
		ArrayList<String> namesLatin = DB.getallSpeciesSC(this, language, country);
		ArrayList<String> namesGerman = DB.getallSpeciesDE(this, language, country);
		ArrayList<String> orders = DB.getAllSpeciesORDER(this, language, country);
		ArrayList<String> families = DB.getAllSpeciesFAMILY(this, language, country);
		ArrayList<String> genera = DB.getAllSpeciesGENUS(this, language, country);
		ArrayList<String> occurrence = DB.getAllSpeciesCOUNTRYPR(this, language, country);
		ArrayList<Integer> ranking = DB.getAllSpeciesRanking(this, language, country);

		boolean scientific = !ALL.getSetting("filtertype", this).equals("");
		String[] popularity = getResources().getStringArray(R.array.filteroptions_popularity);
		ArrayList<String> options = new ArrayList<String>();
		// Entry 0 means no filter in both modes.
		options.add(popularity[0]);
		taxa.clear();
		if (scientific) {
			// Each level is sorted and de-duplicated on its own, and orders, families and genera
			// are added in that order. So taxa.get(p - 1) belongs to spinner position p.
			taxa.addAll(new TreeSet<String>(orders));
			taxa.addAll(new TreeSet<String>(families));
			taxa.addAll(new TreeSet<String>(genera));
			options.addAll(taxa);
		} else {
			options.addAll(Arrays.asList(popularity).subList(1, popularity.length));
		}
		int order = ALL.getIntSetting("listvieworder", this);
		// Switching filter type or country can leave the stored position past the new options. For
		// example, position 12 with 10 popularity options falls back to 0.
		if (order >= options.size()) {
			order = 0;
		}
		filterSpinner.setAdapter(spinnerAdapter(options));
		// When order was reset, the selection differs from the stored setting. The listener then
		// stores it and calls showSpecies once more.
		filterSpinner.setSelection(order);
		// indexOf gives -1 for a country not in the values, such as an unset "", and max turns
		// that into 0.
		countrySpinner.setSelection(Math.max(0,
				Arrays.asList(getResources().getStringArray(R.array.listviewcountry_values)).indexOf(country)));

		shown.clear();
		for (int i = 0; i < namesLatin.size(); i++) {
			// Only species whose occurrence entry is "true" for the country are listed.
			if (!"true".equals(occurrence.get(i))) {
				continue;
			}
			if (order > 0 && scientific) {
				String taxon = taxa.get(order - 1);
				// A species passes when the chosen taxon equals its order, family or genus.
				if (!taxon.equals(orders.get(i)) && !taxon.equals(families.get(i)) && !taxon.equals(genera.get(i))) {
					continue;
				}
			} else if (order > 0 && ranking.get(i) > POPULARITY[order - 1]) {
				continue;
			}
			shown.add(i);
		}
		// _ItemAdapter reads 1-based indices into the name lists.
		String[] position = new String[shown.size()];
		for (int i = 0; i < shown.size(); i++) {
			// For example, shown index 0 becomes "1".
			position[i] = String.valueOf(shown.get(i) + 1);
		}
		speciesList.setAdapter(new _ItemAdapter(this, R.layout.layout_row_2, position, namesPrimary, namesLatin,
				namesGerman, ALL.getSetting("vertlistebildergröße", this), ALL.getMaxScreenWidth(getWindowManager())));
	}

	/** Opens the section of the clicked button. */
	public void onSectionClicked(View view) {
		view.startAnimation(ALL.animationAlphaUpShort());
		switch (view.getId()) {
		case R.id.intro_lists: startActivity(new Intent(this, Lists_Intro.class)); break;
		case R.id.intro_identification: startActivity(new Intent(this, IntroIdentificationHelp.class)); break;
		case R.id.intro_modules: startActivity(new Intent(this, IntroModule.class)); break;
		case R.id.intro_settings: startActivity(new Intent(this, Settings_new.class)); break;
		case R.id.intro_info: startActivity(new Intent(this, Info.class)); break;
		case R.id.intro_trainer: startActivity(new Intent(this, IntroBirdingTrainer.class)); break;
		}
	}
}
