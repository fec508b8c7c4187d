/*
 * Reads a SQLite database through FastDB and offers static lookups for species names,
 * classification, subspecies, rankings, gender pictures, image credits, video info and external
 * ids. Lookups create a fresh FastDB helper per call, call createDataBase, run one query on the
 * SQLiteDatabase it returns and close the helper once the cursor is read, so no connection is kept
 * between calls. The only shared state is a set of parallel static lists. checkAllSpeciesNames
 * fills them from advanced_search and caches them under the last name-language and country codes,
 * and the list getters reload them only when those codes change. Text values compared in WHERE
 * clauses have their single quotes doubled first. Missing rows and null columns mostly give empty
 * strings or lists instead of null.
 */
package org.misaren.Europe.Suppliment;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.misaren.Europe.R;

/**
 * All members are static, so the cached lists and their keys are shared by every caller in the
 * process.
 */
public class DB {
	
	/**
	 * Parallel caches filled one entry per advanced_search row, so the same index in every list
	 * refers to the same species.
	 */
	public static ArrayList<String> allSpeciesORDER = null;
	public static ArrayList<String> allSpeciesFAMILY = null;
	public static ArrayList<String> allSpeciesGENUS = null;
	public static ArrayList<String> allSpeciesCOUNTRYPR = null;
	public static ArrayList<String> allSpeciesSC = null;
	public static ArrayList<String> allSpeciesEN = null;
	public static ArrayList<String> allSpeciesDE = null;
	public static ArrayList<String> allSpeciesPR = null;
	public static ArrayList<Integer> allSpeciesRanking = null;
	/**
	 * Cache keys holding the codes the lists were last loaded for. Because they start empty, a
	 * first call with both pr and prCountry empty matches them without loading, and every getter
	 * except getAllSpeciesRanking then returns null.
	 */
	public static String currentPR = "";
	public static String currentPRCountry = "";
	
	/**
	 * Reloads only when pr or prCountry differs from the cached keys, then returns the shared list
	 * object itself. The list getters below follow the same pattern.
	 */
	public static ArrayList<String> getAllSpeciesORDER(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesORDER;
	}
	
	public static ArrayList<String> getAllSpeciesFAMILY(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesFAMILY;
	}
	
	public static ArrayList<String> getAllSpeciesGENUS(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesGENUS;
	}
	
	public static ArrayList<String> getAllSpeciesCOUNTRYPR(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesCOUNTRYPR;
	}
	
	public static ArrayList<String> getallSpeciesSC(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesSC;
	}

	public static ArrayList<String> getallSpeciesEN(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesEN;
	}

	public static ArrayList<String> getallSpeciesDE(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesDE;
	}
	
	public static ArrayList<String> getallSpeciesPR(Context c, String pr, String prCountry) {
		if(!currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesPR;
	}

	/**
	 * Unlike the other getters, this one also reloads when the ranking list has never been
	 * created.
	 */
	public static ArrayList<Integer> getAllSpeciesRanking(Context c, String pr, String prCountry) {
		if(allSpeciesRanking == null || !currentPR.equals(pr) || !currentPRCountry.equals(prCountry))
			checkAllSpeciesNames(c, pr, prCountry);
		return allSpeciesRanking;
	}
	
	/**
	 * Fills the parallel lists from advanced_search, sorted by the pr name column, and records pr
	 * and prCountry as the cache keys. When the lists exist and both keys already match, only the
	 * key assignment runs.
	 */
	public static void checkAllSpeciesNames(Context c, String pr, String prCountry) {

		if (allSpeciesSC == null || !currentPR.equals(pr) || !currentPRCountry.equals(prCountry)) {

			// Existing lists are emptied in place, so a caller still holding a list returned
			// earlier sees it refilled instead of keeping stale entries.
			if (allSpeciesSC != null) {
				allSpeciesSC.clear();
				allSpeciesEN.clear();
				allSpeciesDE.clear();
				allSpeciesPR.clear();
				allSpeciesORDER.clear();
				allSpeciesFAMILY.clear();
				allSpeciesGENUS.clear();
				allSpeciesCOUNTRYPR.clear();
				allSpeciesRanking.clear();
			} else {
				allSpeciesSC = new ArrayList<String>();
				allSpeciesEN = new ArrayList<String>();
				allSpeciesDE = new ArrayList<String>();
				allSpeciesPR = new ArrayList<String>();
				allSpeciesORDER = new ArrayList<String>();
				allSpeciesFAMILY = new ArrayList<String>();
				allSpeciesGENUS = new ArrayList<String>();
				allSpeciesCOUNTRYPR = new ArrayList<String>();
				allSpeciesRanking = new ArrayList<Integer>();
			}

			int i;
			FastDB myDbHelper = new FastDB(c);
			// A failure in createDataBase is only printed; the method goes on and queries whatever
			// database the helper opens.
			try {
				myDbHelper.createDataBase();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String selectQuery = "";
			
			// NAME table and species name columns
			String[] columns = { "scientific", "cs", "da", "de", "en", "es", "et", "fi", "fr", "hr", "hu", "ic", "it", "jp", "lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk", "zh" };
			// This matches columns except that Icelandic and Japanese are is and ja. pr is looked
			// up here and the index then picks the entry of columns, so pr "is" gives index 11 and
			// the query uses ic.
			String[] columnsPR = { "scientific", "cs", "da", "de", "en", "es", "et", "fi", "fr", "hr", "hu", "is", "it", "ja", "lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk", "zh" };

			// COUNTRY_OCCURENCE table and species name columns
			String[] countryColumns = { "scientific", "at", "be", "bg", "ch", "cs", "da", "de", "eg", "es", "et", "fi", "fr", "gb", "gl", "hr", "hu", "ie", "il", "is", "it", "lx", "nl", "no", "pl", "pt", "ro", "ru", "si", "sk", "sv", "tr" };

			// Positions in these arrays are used as cursor column indexes. This relies on
			// advanced_search starting with the 27 name columns in this order, followed by the 32
			// country columns; scIndex is 0, deIndex 3 and enIndex 4.
			int scIndex = Arrays.asList(columns).indexOf("scientific");
			int enIndex = Arrays.asList(columns).indexOf("en");
			int deIndex = Arrays.asList(columns).indexOf("de");
			int prIndex = Arrays.asList(columnsPR).indexOf(pr);
			// countryIndex counts scientific as 0, so a country at index k is read from column 27
			// + k; for "at" that is column 28.
			int countryIndex = Arrays.asList(countryColumns).indexOf(prCountry);

			// An unknown pr leaves the lists cleared or freshly empty and skips recording the
			// keys, so the next call tries to load again.
			if (prIndex == -1) {
				myDbHelper.close();
				return;
			}

			// The first sort key is 0 for rows with a name in that column and 1 for null or empty
			// ones, which pushes unnamed species to the end. The second key sorts the rest with
			// the LOCALIZED collation; for pr "de" both keys use advanced_search.de.
			selectQuery = "SELECT * FROM advanced_search ORDER BY advanced_search." + columns[prIndex] + " IS NULL OR advanced_search." + columns[prIndex] + "='', advanced_search." + columns[prIndex] + " COLLATE LOCALIZED";
			
			myDbHelper.openDataBase();
			SQLiteDatabase db = myDbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor == null) {
				myDbHelper.close();
				return;
			}
			// With no rows the lists stay empty and the keys are not recorded.
			if (!cursor.moveToFirst()) {
				cursor.close();
				myDbHelper.close();
				return;
			}
			do {
				i = 0;
				allSpeciesSC.add(cursor.getString(scIndex));
				allSpeciesEN.add(cursor.getString(enIndex));
				// German and pr names fall back to the English name when null. Every row adds
				// exactly one entry to each list, so the indexes stay aligned.
				if (cursor.getString(deIndex) != null)
					allSpeciesDE.add(cursor.getString(deIndex));
				else
					allSpeciesDE.add(cursor.getString(enIndex));
				if (cursor.getString(prIndex) != null)
					allSpeciesPR.add(cursor.getString(prIndex));
				else
					allSpeciesPR.add(cursor.getString(enIndex));
				// Order, family and genus sit right after the name and country blocks, at columns
				// 59, 60 and 61 (27 + 32 + i).
				allSpeciesORDER.add(cursor.getString(columns.length + countryColumns.length + i++));
				allSpeciesFAMILY.add(cursor.getString(columns.length + countryColumns.length + i++));
				allSpeciesGENUS.add(cursor.getString(columns.length + countryColumns.length + i++));
				// Without a known country code every species is recorded as "true". The ranking
				// read below is column 64 and defaults to 1144 when null, the same value
				// getRanking returns for a species with no ranking row.
				if (countryIndex != -1)
					allSpeciesCOUNTRYPR.add(cursor.getString(columns.length + countryIndex));
				else
					allSpeciesCOUNTRYPR.add("true");
				// Ranking lies five columns after the name and country columns
				if(cursor.isNull(columns.length + countryColumns.length + 5))
					allSpeciesRanking.add(1144);
				else
					allSpeciesRanking.add(cursor.getInt(columns.length + countryColumns.length + 5));
			} while (cursor.moveToNext());
			cursor.close();
			myDbHelper.close();
			myDbHelper.close();
		}
		
		// Set currently cached values
		currentPRCountry = prCountry;
		// Keys are recorded only after a full load or when nothing needed reloading; the early
		// returns above skip this.
		currentPR = pr;
		
	}

	/**
	 * Returns the first three columns of the first classification row whose english column equals
	 * name, with null values passed through. Without a match it returns three empty strings.
	 */
	public static String[] getClassification(Context c, String name) {

		int i;
		// Doubling single quotes keeps the value inside one SQL string literal: a'b becomes a''b,
		// which SQLite reads back as a'b. The later lookups escape their text arguments the same
		// way.
		if (name.contains("'"))
			name = name.replace("'", "''");
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String selectQuery = "SELECT * FROM classification WHERE classification.english ='" + name + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				i = 0;
				String[] temp = { cursor.getString(i++), cursor.getString(i++), cursor.getString(i++) };
				cursor.close();
				myDbHelper.close();
				return temp;
			}
			cursor.close();
			myDbHelper.close();
			return new String[] { "", "", "" };

		}
		myDbHelper.close();
		return new String[] { "", "", "" };
	}

	/**
	 * Returns the name in the requested language for a scientific name. It returns an empty string
	 * when the language code is unknown, no row matches or the value is null.
	 */
	public static String getForeignBirdName(String scientificName, String languageCode, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String foreignBirdName = "";

		// The name table stores Icelandic as "ic" and Japanese as "jp"
		if (languageCode.equals("is"))
			languageCode = "ic";
		if (languageCode.equals("ja"))
			languageCode = "jp";

		// Available name columns
		String[] columns = { "scientific", "cs", "da", "de", "en", "es", "et", "fi", "fr", "hr", "hu", "ic", "it", "jp", "lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk", "zh" };

		// Only listed codes pass, which limits the column name spliced into the SELECT to these
		// values; after the mapping above, "ja" resolves to index 13.
		int columnIndex = Arrays.asList(columns).indexOf(languageCode);

		if (columnIndex == -1) {
			myDbHelper.close();
			return "";
		}

		if (scientificName.contains("'"))
			scientificName = scientificName.replace("'", "''");

		selectQuery = "SELECT ";
		selectQuery += columns[columnIndex];
		selectQuery += " FROM name WHERE name.scientific = '";
		selectQuery += scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String temp = cursor.getString(0);
				if (temp != null)
					foreignBirdName = temp;
				cursor.close();
				myDbHelper.close();

				return foreignBirdName;
			}
			cursor.close();
			myDbHelper.close();
			return "";

		}
		myDbHelper.close();
		return "";
	}
	
	/**
	 * Same lookup as getForeignBirdName, but keyed by the German name in name.de instead of the
	 * scientific name; only the first matching row is used.
	 */
	public static String getForeignBirdNameGerman(String name, String languageCode, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String foreignBirdName = "";

		// The name table stores Icelandic as "ic" and Japanese as "jp"
		if (languageCode.equals("is"))
			languageCode = "ic";
		if (languageCode.equals("ja"))
			languageCode = "jp";

		// Available name columns
		String[] columns = { "scientific", "cs", "da", "de", "en", "es", "et", "fi", "fr", "hr", "hu", "ic", "it", "jp", "lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk", "zh" };

		int columnIndex = Arrays.asList(columns).indexOf(languageCode);

		if (columnIndex == -1) {
			myDbHelper.close();
			return "";
		}
		
		if (name.contains("'"))
			name = name.replace("'", "''");

		selectQuery = "SELECT ";
		selectQuery += columns[columnIndex];
		selectQuery += " FROM name WHERE name.de = '";
		selectQuery += name + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String temp = cursor.getString(0);
				if (temp != null)
					foreignBirdName = temp;
				cursor.close();
				myDbHelper.close();

				return foreignBirdName;
			}
			cursor.close();
			myDbHelper.close();
			return "";

		}
		myDbHelper.close();
		return "";
	}

	/**
	 * Returns a 27-slot array filled from columns 1 to 26 of the first name row for the scientific
	 * name. Slot 0 and any null or unmatched value stay empty strings, so the array keeps its full
	 * length on every return.
	 */
	public static String[] getAllForeignBirdName(String scientificName, Context c) {
		
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String[] foreignBirdName = { "", "","","","","","","","","","","","","","","","","","","","","","","","","","" };

		if (scientificName.contains("'")) {
			scientificName = scientificName.replace("'", "''");
		}

		selectQuery = "SELECT * FROM name WHERE name.scientific = '" + scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Starting at 1 skips column 0. Slot j holds column j, so positions follow the
				// name table's column order.
				for(int j=1;j<foreignBirdName.length;j++){
					String temp = cursor.getString(j);
					if (temp != null)
						foreignBirdName[j] = temp;
				}
			}
			cursor.close();
			myDbHelper.close();

			return foreignBirdName;
		}
		myDbHelper.close();
		return foreignBirdName;
	}

	/**
	 * Returns one three-string list per subspecies row matching the English name, or an empty list
	 * when none match.
	 */
	public static ArrayList<ArrayList<String>> getSubSpecies(String englishBirdName, Context c) {

		int i;
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		ArrayList<ArrayList<String>> subSpecies = new ArrayList<ArrayList<String>>();

		if (englishBirdName.contains("'"))
			englishBirdName = englishBirdName.replace("'", "''");

		selectQuery = "SELECT * FROM subspecies WHERE subspecies.english = '" + englishBirdName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					i = 0;

					ArrayList<String> section = new ArrayList<String>();

					// Each cell is read twice: i++ moves past the column and i - 1 reads it again.
					// The first two values get a trailing newline, the third none, and null
					// becomes an empty string; a row a, b, null gives a\n, b\n and an empty
					// string.
					String temp = (cursor.getString(i++) != null ? cursor.getString(i - 1) + "\n" : "");
					section.add(temp);
					temp = (cursor.getString(i++) != null ? cursor.getString(i - 1) + "\n" : "");
					section.add(temp);
					temp = (cursor.getString(i++) != null ? cursor.getString(i - 1) : "");
					section.add(temp);

					subSpecies.add(section);
				} while (cursor.moveToNext());
			}
			cursor.close();
			myDbHelper.close();
			return subSpecies;

		}
		myDbHelper.close();
		return subSpecies;
	}

	/**
	 * Returns column 0 of every ranking row whose rank is at most the given value, with null
	 * entries as empty strings. rank is an int, so it goes into the SQL without quotes.
	 */
	public static ArrayList<String> getRankedSpecies(int rank, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		ArrayList<String> rankedSpecies = new ArrayList<String>();

		selectQuery = "SELECT * FROM ranking WHERE ranking.rank <= " + rank;

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String species = (cursor.getString(0) != null ? cursor.getString(0) : "");
					rankedSpecies.add(species);
				} while (cursor.moveToNext());
			}
			cursor.close();

		}

		myDbHelper.close();
		return rankedSpecies;
	}

	/**
	 * Returns column 1 of the first picture_gender row for the image name, or an empty string.
	 */
	public static String getGenderInfo(String imageName, Context c) {

		FastDB myDbHelper = new FastDB(c);
		String temp = "";

		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";

		if (imageName.contains("'"))
			imageName = imageName.replace("'", "''");

		selectQuery = "SELECT * FROM picture_gender WHERE picture_gender.picture_name = '" + imageName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				if (cursor.getString(1) != null)
					temp = cursor.getString(1);
			}
			cursor.close();
		}

		myDbHelper.close();
		return temp;
	}

	/**
	 * Scans all picture_gender rows for the German name and returns column 2 of the row whose
	 * column 1 label fits sex. m, f and b select the Male, Female and GenderEqual labels; any
	 * other sex value gives an empty string.
	 */
	public static String getGenderImage(String germanName, String sex, Context c) {

		FastDB myDbHelper = new FastDB(c);
		String temp = "";

		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";

		if (germanName.contains("'"))
			germanName = germanName.replace("'", "''");

		selectQuery = "SELECT * FROM picture_gender WHERE picture_gender.de='" + germanName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {

					// Rows missing a label or an image are skipped; continue inside a do-while
					// still runs moveToNext.
					if (cursor.getString(1) == null || cursor.getString(2) == null)
						continue;

					if (sex.equals("m")) {
						// Priority is Nuptial, then plain, then Eclipse. A Nuptial row ends the
						// scan at once, a plain row overwrites any earlier pick, and an Eclipse
						// row is taken only while nothing is chosen yet. Rows Eclipse then Male
						// give the Male image, Male then Eclipse also give Male, and two plain
						// Male rows give the later one. The f and b branches follow the same
						// rules.
						if (cursor.getString(1).equals("MaleNuptial")) {
							temp = cursor.getString(2);
							break;
						} else if (cursor.getString(1).equals("Male")) {
							temp = cursor.getString(2);
						} else if (cursor.getString(1).equals("MaleEclipse") && temp.equals("")) {
							temp = cursor.getString(2);
						}
					} else if (sex.equals("f")) {
						if (cursor.getString(1).equals("FemaleNuptial")) {
							temp = cursor.getString(2);
							break;
						} else if (cursor.getString(1).equals("Female")) {
							temp = cursor.getString(2);
						} else if (cursor.getString(1).equals("FemaleEclipse") && temp.equals("")) {
							temp = cursor.getString(2);
						}
					} else if (sex.equals("b")) {
						if (cursor.getString(1).equals("GenderEqualNuptial")) {
							temp = cursor.getString(2);
							break;
						} else if (cursor.getString(1).equals("GenderEqual")) {
							temp = cursor.getString(2);
						} else if (cursor.getString(1).equals("GenderEqualEclipse") && temp.equals("")) {
							temp = cursor.getString(2);
						}
					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		myDbHelper.close();
		return temp;
	}

	/**
	 * Builds a multi-line summary from columns 0 to 5 of the first status row. Each non-null
	 * column adds one line, prefixed with its label from the string resources, in column order.
	 */
	public static String getSpeciesStatus(String scientificName, Context c) {
		
		FastDB myDbHelper = new FastDB(c);
		String temp = "";
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "SELECT * FROM status WHERE status.scientific = '";
		if (scientificName.contains("'"))
			scientificName = scientificName.replace("'", "''");

		selectQuery += scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Resources r = c.getResources();
				if (cursor.getString(0) != null)
					temp += r.getString(R.string.overview_stats_breeding_pairs) + cursor.getString(0) + "\n";
				if (cursor.getString(1) != null)
					temp += r.getString(R.string.overview_stats_breeding_range) + cursor.getString(1) + "\n";
				if (cursor.getString(2) != null)
					temp += r.getString(R.string.overview_stats_non_breeding_range) + cursor.getString(2) + "\n";
				if (cursor.getString(3) != null)
					temp += r.getString(R.string.overview_stats_occurence) + cursor.getString(3) + "\n";
				if (cursor.getString(4) != null)
					temp += r.getString(R.string.overview_stats_threat_status) + cursor.getString(4) + "\n";
				if (cursor.getString(5) != null)
					temp += r.getString(R.string.overview_stats_wintering) + cursor.getString(5) + "\n";

				cursor.close();
				myDbHelper.close();

				// Drops the final newline. With no non-null columns, temp is empty and is returned
				// as is; a built string shorter than three characters keeps its trailing newline.
				if (temp.length() > 2)
					temp = temp.substring(0, temp.length() - 1);

				return temp;
			}
			cursor.close();
			myDbHelper.close();
			return "";

		}
		myDbHelper.close();
		return "";

	}

	/**
	 * Returns column 0 of the first ebird_id row for the scientific name, or an empty string.
	 */
	public static String getEbirdID(String scientificName, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String id = "";

		if (scientificName.contains("'"))
			scientificName = scientificName.replace("'", "''");

		selectQuery = "SELECT * FROM ebird_id WHERE ebird_id.scientific ='" + scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String temp = cursor.getString(0);
				if (temp != null)
					id = temp;
				cursor.close();
				myDbHelper.close();
				return id;
			}
			cursor.close();
		}
		myDbHelper.close();
		return "";
	}

	/**
	 * Returns column 1, not column 0, of the first matching_birdguide_ids row for the scientific
	 * name, or an empty string.
	 */
	public static String getBirdlifeID(String scientificName, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String id = "";

		if (scientificName.contains("'"))
			scientificName = scientificName.replace("'", "''");

		selectQuery = "SELECT * FROM matching_birdguide_ids WHERE matching_birdguide_ids.scientific = '" + scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String temp = cursor.getString(1);
				if (temp != null)
					id = temp;
				cursor.close();
				myDbHelper.close();

				return id;
			}
			cursor.close();
		}
		myDbHelper.close();
		return "";
	}

	/**
	 * Returns column 0 of the first image_credit row matched by de_filename, falling back to
	 * column 1 when column 0 is null or empty.
	 */
	public static String getImageCredit(String germanImageName, Context c) {
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String temp = "";

		if (germanImageName.contains("'"))
			germanImageName = germanImageName.replace("'", "''");

		selectQuery = "SELECT * FROM image_credit WHERE image_credit.de_filename ='" + germanImageName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				temp = (cursor.getString(0) != null ? cursor.getString(0) : "");
				if (temp.equals(""))
					temp = (cursor.getString(1) != null ? cursor.getString(1) : "");

				cursor.close();
				myDbHelper.close();
				return temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return "";
	}

	/**
	 * Reads the same image_credit row as getImageCredit but returns column 2, falling back to
	 * column 4 when column 2 is null or empty.
	 */
	public static String getImageCreditLink(String germanImageName, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String temp = "";

		if (germanImageName.contains("'"))
			germanImageName = germanImageName.replace("'", "''");

		selectQuery = "SELECT * FROM image_credit WHERE image_credit.de_filename ='" + germanImageName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				temp = (cursor.getString(2) != null ? cursor.getString(2) : "");
				if (temp.equals(""))
					temp = (cursor.getString(4) != null ? cursor.getString(4) : "");

				cursor.close();
				myDbHelper.close();
				return temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return "";
	}

	/**
	 * Returns column 1 of the first youtube_info row for the id, or an empty string.
	 */
	public static String getYoutubeInfo(String youtubeID, Context c) {
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String temp = "";

		// The null check only guards the quote doubling; a null id is concatenated into the
		// literal as the text null.
		if (youtubeID != null && youtubeID.contains("'"))
			youtubeID = youtubeID.replace("'", "''");

		selectQuery = "SELECT * FROM youtube_info WHERE youtube_info.youtube_id ='" + youtubeID + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				temp = (cursor.getString(1) != null ? cursor.getString(1) : "");
			}
			cursor.close();
		}
		myDbHelper.close();

		return temp;
	}

	/**
	 * Runs the same query as getYoutubeInfo but returns column 2.
	 */
	public static String getYoutubeDuration(String youtubeID, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";
		String duration = "";

		if (youtubeID != null && youtubeID.contains("'"))
			youtubeID = youtubeID.replace("'", "''");

		selectQuery = "SELECT * FROM youtube_info WHERE youtube_info.youtube_id ='" + youtubeID + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				if (cursor.getString(2) != null)
					duration = cursor.getString(2);
			}
			cursor.close();
		}

		myDbHelper.close();
		return duration;
	}

	/**
	 * Collects the non-null column 5 values of all image_credit rows whose de column equals
	 * germanName, in cursor order; no match gives an empty list.
	 */
	public static ArrayList<String> getAllImageCredits(String germanName, Context c) {
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String selectQuery = "";

		if (germanName.contains("'"))
			germanName = germanName.replace("'", "''");

		ArrayList<String> temp = new ArrayList<String>();

		selectQuery = "SELECT * FROM image_credit WHERE image_credit.de ='" + germanName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {

					if (cursor.getString(5) != null)
						temp.add(cursor.getString(5));

				} while (cursor.moveToNext());
				cursor.close();
				myDbHelper.close();
				return temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return temp;
	}

	/**
	 * Returns the scientific names whose column for countryCode holds exactly the text "true"; an
	 * unknown code gives an empty list.
	 */
	public static ArrayList<String> getAllBirdsOfCountry(String countryCode, Context c) {
		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<String> temp = new ArrayList<String>();

		// Available country codes
		String[] columns = { "at", "be", "bg", "ch", "cs", "da", "de", "eg", "es", "et", "fi", "fr", "gb", "gl", "hr", "hu", "ie", "il", "is", "it", "lx", "nl", "no", "pl", "pt", "ro", "ru", "si", "sk", "sv", "tr" };

		// The list holds the country codes from checkAllSpeciesNames without scientific. Checking
		// against it limits the column name spliced into the query to these codes.
		int columnIndex = Arrays.asList(columns).indexOf(countryCode);

		if (columnIndex == -1) 
			return temp;	

		String selectQuery = "SELECT country_occurence.scientific, country_occurence." + countryCode + " FROM country_occurence";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// Any value other than "true", including null, leaves the species out.
					if(cursor.getString(1)!=null && "true".equals(cursor.getString(1))){
						temp.add(cursor.getString(0));
					}
					
				} while (cursor.moveToNext());
				cursor.close();
				myDbHelper.close();
				return temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return temp;
	}

	/**
	 * Returns column 0 of the first ebbc_id row for the scientific name; null or no match gives an
	 * empty string.
	 */
	public static String getEbbcID(String scientificName, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";

		if (scientificName.contains("'"))
			scientificName = scientificName.replace("'", "''");

		selectQuery = "SELECT * FROM ebbc_id WHERE ebbc_id.scientific = '" + scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String temp = cursor.getString(0);
				myDbHelper.close();
				cursor.close();

				return temp == null ? "" : temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return "";
	}
	
	/**
	 * Returns column 1 of the first ranking row for the scientific name as an int. With no row it
	 * returns 1144, the same default checkAllSpeciesNames stores for a null ranking.
	 */
	public static int getRanking(String scientificName, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";

		if (scientificName.contains("'"))
			scientificName = scientificName.replace("'", "''");

		selectQuery = "SELECT * FROM ranking WHERE ranking.scientific = '" + scientificName + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int temp = cursor.getInt(1);
				myDbHelper.close();
				cursor.close();

				return temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return 1144;
	}
	
	/**
	 * Returns the de_filename of the first preview_images_view row whose name_de equals name, or
	 * an empty string when there is no row or the value is null.
	 */
	public static String getBestImage(String name, Context c) {

		FastDB myDbHelper = new FastDB(c);
		try {
			myDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String selectQuery = "";

		if (name.contains("'"))
			name = name.replace("'", "''");

		selectQuery = "SELECT preview_images_view.de_filename FROM preview_images_view WHERE preview_images_view.name_de = '" + name + "'";

		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String temp = cursor.getString(0);
				myDbHelper.close();
				cursor.close();

				return temp == null ? "" : temp;
			}
			cursor.close();
		}
		myDbHelper.close();
		return "";
	}
	
}
