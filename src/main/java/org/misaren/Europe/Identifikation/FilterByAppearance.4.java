package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.R;

/**
 * An identification filter screen. Species attributes are kept in parallel static lists indexed by
 * species number, and every spinner answer is one question that a species must satisfy.
 */
public class FilterByAppearance extends Activity {

    /**
     * Scores every species against the answered spinners twice. The direct pass needs exact
     * attribute values. The indirect pass accepts neighbouring colours and overlapping height
     * bands. Each pass writes "match" into its result list at the species index and finally shows
     * how many species matched in each.
     */
    public void CalculateResults() {
        // The direct pass runs only while onCreateFinished is true. Every spinner field and
        // resources must be assigned before the flag turns true, because the first question
        // already dereferences spinColourBody1 and resources. While the flag is false, the direct
        // result lists keep whatever the previous run left in them.
        if (onCreateFinished == true) {
            // Both result lists are emptied before they are refilled. Without this, addAll would
            // append a second row per species, and the loops would score indexes past the end of
            // the attribute lists.
            directHitsResults.clear();
            indirectHitsResults.clear();

            // fillerList sets how many species are scored. Both result lists get one entry per
            // species, and index i of every attribute list is read for each of them. So every
            // attribute list must hold at least fillerList.size() entries, in the same species
            // order, or get(i) throws IndexOutOfBoundsException. No entry of fillerList may equal
            // "match", or the counts below would include species that never passed.
            directHitsResults.addAll(fillerList);
            // The indirect list is rebuilt here, inside the guard. The indirect loop below only
            // overwrites entries with "match" and never resets them, so this refill is what clears
            // earlier indirect hits.
            indirectHitsResults.addAll(fillerList);

            //!!!! obacht wegen array-korrektheit !!!!
            for (int vSpeciesNumber = 0; vSpeciesNumber < directHitsResults.size(); vSpeciesNumber++) {
                int vQuestionCount = 0;
                int vKeyItemCount = 0;

                // A spinner showing "-" means the question was left unanswered. It adds neither to
                // vQuestionCount nor to vKeyItemCount, so it cannot make a species fail. Each
                // spinner must have an adapter whose items are Strings, since getSelectedItem() is
                // compared with equals.
                if (spinColourBody1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    // The selected position indexes farben3 directly, so the spinner's entries
                    // must line up one for one with that array. A spinner with more entries than
                    // farben3 throws ArrayIndexOutOfBoundsException here. The chosen colour counts
                    // as a hit if it sits in any of the species' three body colour slots, in any
                    // order.
                    if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) ) {
                            vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The three body spinners are separate questions. A species with body colours A
                // and B passes when one spinner asks A and another asks B. If two spinners ask the
                // same colour, they count as two questions that always pass or fail together.
                if (spinColourBody2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // With all three body spinners set, a species needs each chosen colour somewhere
                // among its three body slots. A species with only two distinct body colours cannot
                // pass three different body colour answers.
                if (spinColourBody3.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody3.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Other marks are stored in two slots per species, and the chosen merkmalrest3
                // entry may sit in either one. The spinner must line up by position with
                // merkmalrest3.
                if (spinMarkOther1.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (otherMark1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther1.getSelectedItemPosition()]) || otherMark2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther1.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The second other-mark question searches the same two slots. Choosing two
                // different marks therefore needs a species that carries both of them.
                if (spinMarkOther2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (otherMark1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther2.getSelectedItemPosition()]) || otherMark2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.merkmalrest3)[spinMarkOther2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Body form has a single slot per species, so only an exact text match with the
                // körperform3 entry at the selected position scores.
                if (spinFormBody.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (bodyForm.get(vSpeciesNumber).equals(resources.getStringArray(R.array.körperform3)[spinFormBody.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // A species can list up to three zones. The chosen zone3 entry counts if it equals
                // any of them.
                if (spinZone.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (zone1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // This is the only question here that compares numbers instead of text. Its
                // selected position is read as a band index, not as an index into a string array.
                if (spinHeightBody.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    // The midpoint uses integer division and so truncates. A minimum of 15 and a
                    // maximum of 18 give 33 / 2 = 16, not 16.5, which puts that species in the
                    // lowest band below. Both list entries at this index must parse as decimal
                    // integers. Integer.parseInt throws NumberFormatException on any other text,
                    // including an empty string, and that ends CalculateResults before either
                    // count is shown.
                    int mittelwert  = (Integer.parseInt(maxHeightBody.get(vSpeciesNumber)) + Integer.parseInt(minHeighBody.get(vSpeciesNumber))) / 2;


                    // The direct bands do not overlap. A midpoint up to 16 fits only position 1,
                    // 17 to 30 only position 2, and 31 and above only position 3. For example, a
                    // minimum of 12 and a maximum of 22 give 34 / 2 = 17, so only position 2
                    // scores. Any other selected position never scores here, so such a selection
                    // rules out every species as a direct match.
                    if (mittelwert <=16 && spinHeightBody.getSelectedItemPosition() == 1){vKeyItemCount = vKeyItemCount + 1; }
                    if (mittelwert >16 && mittelwert <=30 && spinHeightBody.getSelectedItemPosition() == 2){vKeyItemCount = vKeyItemCount + 1; }
                    if (mittelwert > 30 && spinHeightBody.getSelectedItemPosition() == 3){vKeyItemCount = vKeyItemCount + 1; }
                }

                // The three wing colour questions search the three wing slots, in the same
                // any-order way as the body colours.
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

                // The three head colour questions search the three head slots in the same way.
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

                // Feet have a single colour slot, so only colourFoot1 is compared here.
                if (spinColourFoot.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourFoot.getSelectedItemPosition()])){
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // Beak colour questions search all three beak slots. The whole-bird colour
                // questions further down look only at colourBeak1, so a colour held only in
                // colourBeak2 or colourBeak3 counts here but not there.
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

                // Beak length is one slot compared exactly with the schnabellänge3 entry at the
                // selected position. The indirect pass adds no tolerance for it.
                if (spinLengthBeak.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (lengthBeak.get(vSpeciesNumber).equals(resources.getStringArray(R.array.schnabellänge3)[spinLengthBeak.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The chest colour questions search the three chest slots in the same way as the
                // body colours.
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

                // A whole-bird colour question counts as a hit if the chosen colour appears in any
                // of these slots: the three chest, body, wing and head slots, colourFoot1,
                // colourBeak1 or colourWingbar. colourBeak2, colourBeak3 and markThroat are not
                // searched. Even so, the question adds only one point however many slots match.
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

                // farbegenerellSpinner2 is the second of the four whole-bird colour questions. It
                // searches exactly the same slots as spinColourAnywhere1.
                if (farbegenerellSpinner2.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                            colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()])  ||
                            colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                            colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                            colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                            colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                            colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // This is the third whole-bird colour question, with the same slot set.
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

                // This is the fourth whole-bird colour question, with the same slot set.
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

                // The wing, body and chest pattern spinners all index the shared pattern3 array.
                // Each must list its entries in that array's order.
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

                // Head marks use five slots per species and the merkmalkopf3 array. Any of the
                // five head mark spinners can hit any slot.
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

                // The throat mark is compared against farben3, the colour array, not a mark array.
                // Its spinner must therefore follow farben3's order.
                if (spinMarkThroat.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (markThroat.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinMarkThroat.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The wingbar colour question compares only colourWingbar. The same slot is also
                // searched by the four whole-bird colour questions, so one wingbar colour can
                // satisfy several questions at once.
                if (spinColourWingbar.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWingbar.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }

                // The wingbar count is stored and compared as text. The species entry must equal
                // the wingbaranzahl3 string exactly, not merely hold the same number.
                if (spinCountWingbar.getSelectedItem().equals("-") == false) {
                    vQuestionCount = vQuestionCount + 1;
                    if (countWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.wingbaranzahl3)[spinCountWingbar.getSelectedItemPosition()]) ) {
                        vKeyItemCount = vKeyItemCount + 1;
                    }
                }


                // A species is a direct match only when it hit every question that was answered.
                // With three answered questions and two hits, 2 != 3 and the entry keeps its
                // filler value. vQuestionCount > 0 stops a form where every spinner shows "-" from
                // marking all species, since 0 == 0 would otherwise pass.
                if (vKeyItemCount == vQuestionCount && vQuestionCount > 0){
                    directHitsResults.set(vSpeciesNumber, "match");
                }
            }
        }

        //indirekte Resultate
        for (int vSpeciesNumber = 0; vSpeciesNumber < indirectHitsResults.size(); vSpeciesNumber++) {
            // The indirect pass asks the same questions in the same order as the direct pass. It
            // differs in three ways: body, wing, head, foot, beak, chest, throat and wingbar
            // colours fall back to the tolerant table when the exact colour misses; the height
            // bands overlap; and every other question stays exact.
            int vQuestionCount = 0;
            int vKeyItemCount = 0;

            if (spinColourBody1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;

                // The exact farben3 comparison comes first, and the table below sits in the else
                // branch. A species whose body already shows the chosen colour therefore gets
                // exactly one point, never a second from the fallback. That keeps vKeyItemCount
                // from ever exceeding vQuestionCount.
                if (colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourBody1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

                    // The tolerant table applies only after the exact comparison has missed. Each
                    // selected position also accepts its listed neighbours, found in any of the
                    // three body slots. Position 1 takes Grau or Braun, 2 Grün, 3 Schwarz or
                    // Rot-Braun, 4 Weiss, 5 Schwarz, 6 Blau, 7 Rot or Gelb, 8 Rosa, 9 Orange, 10
                    // Rot or Braun, 11 Violett, 12 Creme and 13 Orange or Rot-Braun. Position 0
                    // and any position above 13 get no fallback. Every line tests a different
                    // position and the selection is a single value, so at most one of these lines
                    // can fire and the question adds at most one.
                    if (spinColourBody1.getSelectedItemPosition() == 1 && (colourBody1.get(vSpeciesNumber).equals("Grau") || colourBody2.get(vSpeciesNumber).equals("Grau") || colourBody3.get(vSpeciesNumber).equals("Grau") || colourBody1.get(vSpeciesNumber).equals("Braun") || colourBody2.get(vSpeciesNumber).equals("Braun") || colourBody3.get(vSpeciesNumber).equals("Braun"))){ vKeyItemCount = vKeyItemCount + 1; }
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

            // The second body colour question has the same exact-then-fallback structure and table
            // as the first.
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

            // The third body colour question has the same structure. A species can pass all three
            // body questions through fallbacks without any exact colour hit.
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

            // Other marks get no tolerance in the indirect pass. They must equal the merkmalrest3
            // entry exactly, as in the direct pass.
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

            // Body form stays an exact comparison in the indirect pass.
            if (spinFormBody.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (bodyForm.get(vSpeciesNumber).equals(resources.getStringArray(R.array.körperform3)[spinFormBody.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // Zone stays an exact comparison over the three zone slots.
            if (spinZone.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (zone1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) || zone3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.zone3)[spinZone.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // A non-numeric height entry throws here as well, before any indirect result is
            // counted.
            if (spinHeightBody.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                int mittelwert  = (Integer.parseInt(maxHeightBody.get(vSpeciesNumber)) + Integer.parseInt(minHeighBody.get(vSpeciesNumber))) / 2;

                // The indirect pass uses the same midpoint as the direct pass, but its bands
                // overlap, so a species near a boundary counts for both neighbouring answers.
                // Position 1 takes a midpoint up to 25, position 2 takes 14 to 35, and position 3
                // takes 26 and above. A midpoint of 20 passes positions 1 and 2, 30 passes 2 and
                // 3, 13 passes only 1, and 36 passes only 3. Only one position can be selected at
                // a time, so this question still adds at most one to vKeyItemCount.
                if (mittelwert <=25 && spinHeightBody.getSelectedItemPosition() == 1){vKeyItemCount = vKeyItemCount + 1; }
                if (mittelwert >13 && mittelwert <=35 && spinHeightBody.getSelectedItemPosition() == 2){vKeyItemCount = vKeyItemCount + 1; }
                if (mittelwert > 25 && spinHeightBody.getSelectedItemPosition() == 3){vKeyItemCount = vKeyItemCount + 1; }
            }

            // The wing colours use the same fallback table as the body colours, applied to the
            // three wing slots.
            if (spinColourWing1.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinColourWing1.getSelectedItemPosition()])) {
                    vKeyItemCount = vKeyItemCount + 1;
                } else {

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

            // The second wing colour question has the same table and slots.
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

            // The third wing colour question has the same table and slots.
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

            // The head colours use the same fallback table over the three head slots.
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

            // The second head colour question has the same table and slots.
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

            // The third head colour question has the same table and slots.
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

            if (spinColourFoot.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                // Feet use an else-if chain instead of separate ifs, over the one foot slot. The
                // entries are the same as the body table, and again at most one branch adds a
                // point.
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


            // The beak colours use the same fallback table over all three beak slots.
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

            // The second beak colour question has the same table and slots.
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

            // The third beak colour question has the same table and slots.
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

            // Beak length stays exact in the indirect pass.
            if (spinLengthBeak.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (lengthBeak.get(vSpeciesNumber).equals(resources.getStringArray(R.array.schnabellänge3)[spinLengthBeak.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }


            // The chest colours use the same fallback table over the three chest slots.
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

            // The second chest colour question has the same table and slots.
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

            // The third chest colour question has the same table and slots.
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

            // The whole-bird colour questions stay exact in the indirect pass. A near colour that
            // would pass a body or wing question through the table does not count here.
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

            // This is the second whole-bird colour question, exact only, over the same slot set as
            // the direct pass.
            if (farbegenerellSpinner2.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (colourChest1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourChest2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourChest3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                        colourBody1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourBody2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourBody3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()])  ||
                        colourWing1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourWing2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourWing3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                        colourHead1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourHead2.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) || colourHead3.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                        colourFoot1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                        colourBeak1.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()]) ||
                        colourWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[farbegenerellSpinner2.getSelectedItemPosition()])
                        ) {
                    vKeyItemCount = vKeyItemCount + 1;

                }
            }

            // This is the third whole-bird colour question, exact only.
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

            // This is the fourth whole-bird colour question, exact only.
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

            // The patterns stay exact comparisons against pattern3.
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

            // The head marks stay exact across all five slots.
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

            if (spinMarkThroat.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                // The throat gets the colour fallback only in the indirect pass. It uses the same
                // entries as the body table on its single slot, so a throat answer that fails
                // directly can still pass here.
                if (markThroat.get(vSpeciesNumber).equals(resources.getStringArray(R.array.farben3)[spinMarkThroat.getSelectedItemPosition()]) ) {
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

            if (spinColourWingbar.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                // The wingbar colour also gets the fallback only in this pass, with the same
                // entries, on its single slot.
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

            // The wingbar count stays an exact text comparison.
            if (spinCountWingbar.getSelectedItem().equals("-") == false) {
                vQuestionCount = vQuestionCount + 1;
                if (countWingbar.get(vSpeciesNumber).equals(resources.getStringArray(R.array.wingbaranzahl3)[spinCountWingbar.getSelectedItemPosition()]) ) {
                    vKeyItemCount = vKeyItemCount + 1;
                }
            }

            // The indirect pass uses the same all-or-nothing rule as the direct pass, with the
            // looser colour and height tests above. Every direct match should normally also pass
            // here. A form with no answers again marks nothing.
            if (vKeyItemCount == vQuestionCount && vQuestionCount > 0) {
                indirectHitsResults.set(vSpeciesNumber, "match");
            }
        }


        //ergebnis-anzeige
        int vDirectTotalResults = 0;
        // Only entries equal to "match" are counted, so the filler values in unmatched slots never
        // add to the total. The total is passed to setText as "" + count so that setText receives
        // a CharSequence. An int passed to TextView.setText is read as a string resource id
        // instead.
        for (int vSpeciesNumber = 0; vSpeciesNumber < directHitsResults.size(); vSpeciesNumber++) {
            if (directHitsResults.get(vSpeciesNumber).toString().equals("match")) {
                vDirectTotalResults = vDirectTotalResults + 1;
            }
        }
        ((TextView) findViewById(R.id.filtertextview1)).setText("" + vDirectTotalResults);

        // The same count is made for the indirect list, shown in filtertextview2. A species that
        // is a direct match normally appears in both totals, so the second number includes the
        // first.
        int vIndirectTotalResults = 0;
        for (int vSpeciesNumber = 0; vSpeciesNumber < indirectHitsResults.size(); vSpeciesNumber++) {
            if (indirectHitsResults.get(vSpeciesNumber).toString().equals("match")) {
                vIndirectTotalResults = vIndirectTotalResults + 1;
            }
        }
        ((TextView) findViewById(R.id.filtertextview2)).setText("" + vIndirectTotalResults);

    }

    // define the arraylists which store the attributes of each species
    private static ArrayList<String> lengthBeak = new ArrayList<>();
    /**
     * Every attribute list from lengthBeak to zone3 is indexed by species number. Index i in one
     * list and index i in another describe the same species, and each list must be at least as
     * long as fillerList. They are static, so they belong to the class: every instance of this
     * Activity reads the same entries, and those entries stay until something clears them.
     */
    private static ArrayList<String> patternChest = new ArrayList<>();
    private static ArrayList<String> patternBody = new ArrayList<>();
    private static ArrayList<String> patternWing = new ArrayList<>();
    /**
     * Each colour area has three slot lists, and a species with fewer colours still needs an entry
     * at its index in every slot list. The text in an unused slot only matters if it equals a
     * farben3 entry that someone selects.
     */
    private static ArrayList<String> colourChest1 = new ArrayList<>();
    private static ArrayList<String> colourChest2 = new ArrayList<>();
    private static ArrayList<String> colourChest3 = new ArrayList<>();
    private static ArrayList<String> colourBody1 = new ArrayList<>();
    private static ArrayList<String> colourBody2 = new ArrayList<>();
    private static ArrayList<String> colourBody3 = new ArrayList<>();
    private static ArrayList<String> colourWing1 = new ArrayList<>();
    private static ArrayList<String> colourWing2 = new ArrayList<>();
    private static ArrayList<String> colourWing3 = new ArrayList<>();
    private static ArrayList<String> colourHead1 = new ArrayList<>();
    private static ArrayList<String> colourHead2 = new ArrayList<>();
    private static ArrayList<String> colourHead3 = new ArrayList<>();
    /**
     * colourFoot1 is the only foot slot. Both the foot question and the whole-bird questions read
     * it.
     */
    private static ArrayList<String> colourFoot1 = new ArrayList<>();
    /**
     * All three beak slots are read by the beak colour questions, but only colourBeak1 is read by
     * the whole-bird questions.
     */
    private static ArrayList<String> colourBeak1 = new ArrayList<>();
    private static ArrayList<String> colourBeak2 = new ArrayList<>();
    private static ArrayList<String> colourBeak3 = new ArrayList<>();

    /**
     * The heights are kept as text and parsed on every height question. Both entries for a species
     * must be integer strings whenever the height spinner is answered.
     */
    private static ArrayList<String> minHeighBody = new ArrayList<>();
    private static ArrayList<String> maxHeightBody = new ArrayList<>();

    /**
     * Both other-mark questions search these two slots.
     */
    private static ArrayList<String> otherMark1 = new ArrayList<>();
    private static ArrayList<String> otherMark2 = new ArrayList<>();

    /**
     * markThroat holds a colour value from farben3, compared as a colour, even though it sits
     * among the mark lists.
     */
    private static ArrayList<String> markThroat = new ArrayList<>();
    /**
     * The five head mark slots are searched by each of the five head mark questions against
     * merkmalkopf3.
     */
    private static ArrayList<String> markHead1 = new ArrayList<>();
    private static ArrayList<String> markHead2 = new ArrayList<>();
    private static ArrayList<String> markHead3 = new ArrayList<>();
    private static ArrayList<String> markHead4 = new ArrayList<>();
    private static ArrayList<String> markHead5 = new ArrayList<>();

    /**
     * colourWingbar is read by the wingbar colour question and by all four whole-bird colour
     * questions.
     */
    private static ArrayList<String> colourWingbar = new ArrayList<>();
    /**
     * countWingbar holds the count as text equal to a wingbaranzahl3 entry.
     */
    private static ArrayList<String> countWingbar = new ArrayList<>();
    /**
     * bodyForm has one value per species, compared with körperform3.
     */
    private static ArrayList<String> bodyForm = new ArrayList<>();
    /**
     * The three zone slots are all searched by the single zone question.
     */
    private static ArrayList<String> zone1 = new ArrayList<>();
    private static ArrayList<String> zone2 = new ArrayList<>();
    private static ArrayList<String> zone3 = new ArrayList<>();

    /**
     * The size of fillerList is the number of species scored. Its entries are copied into both
     * result lists as the non-match value, so none of them may be the text "match".
     */
    private static ArrayList<String> fillerList = new ArrayList<>();

    // define the spinners
    private Spinner spinColourChest1, spinColourChest2, spinColourChest3, spinPatternChest, spinLengthBeak, spinColourBeak1, spinColourBeak2, spinColourBeak3, spinColourFoot, spinColourHead1, spinColourHead2, spinColourHead3, spinColourWing1, spinColourWing2, spinColourWing3, spinHeightBody, spinColourBody1, spinColourBody2, spinColourBody3, spinPatternBody, spinPatternWing, spinMarkOther1, spinMarkOther2, spinFormBody, spinZone, spinMarkThroat, spinMarkHead1, spinMarkHead2, spinMarkHead3, spinMarkHead4, spinMarkHead5, spinColourWingbar, spinCountWingbar, spinColourAnywhere1, farbegenerellSpinner2, spinColourAnywhere3, spinColourAnywhere4;

    // define the arraylist which will store the results (match)
    private ArrayList<String> directHitsResults = new ArrayList<>();
    /**
     * Both result lists are rebuilt from fillerList on every guarded run. Index i holds "match"
     * when species i passed, and otherwise the filler entry is left in place. Unlike the attribute
     * lists they are not static, so each Activity instance keeps its own.
     */
    private ArrayList<String> indirectHitsResults = new ArrayList<>();

    // tells us if the filter is loaded
    boolean onCreateFinished = false;


    // define the resources (used to look up the string arrays)
    private Resources resources;
}
