package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

/**
 * Screen of appearance spinners for narrowing down a bird. Each spinner can be hidden along with
 * its heading text.
 */
public class FilterByAppearance extends Activity {
    /**
     * Every spinner field must already point at its view before showOnlyCustomSpinners runs, since
     * that method uses them directly and a null field throws.
     */
    private Spinner spinPatternBody, spinFormBody, spinHeightBody, spinPatternWing, spinColourWing1,
            spinColourBody1, spinColourBody2, spinColourBody3, spinColourWing2, spinColourWing3,
            spinColourWingbar, spinCountWingbar, spinMarkThroat, spinColourHead1, spinColourHead2,
            spinColourHead3, spinMarkHead1, spinMarkHead2, spinMarkHead3, spinMarkHead4,
            spinMarkHead5, spinColourAnywhere1, farbegenerellSpinner2, spinColourAnywhere3,
            spinColourAnywhere4, spinColourBeak1, spinColourBeak2, spinColourBeak3,
            spinColourChest1, spinColourChest2, spinColourChest3, spinPatternChest, spinMarkOther1,
            spinMarkOther2, spinLengthBeak, spinColourFoot;

    /**
     * Only ever sets views to GONE and never back to VISIBLE. Anything it hides stays hidden until
     * something else shows it, so calling it again cannot undo an earlier call.
     */
    private void showOnlyCustomSpinners() {
        // Throws if the intent has no extras or no "aufrufer" string, because equals is called on
        // the result. Only the exact value "eigenernachaussehen" selects the custom view.
        if (getIntent().getExtras().getString("aufrufer").equals("eigenernachaussehen")) {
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
            // In custom mode these five texts are hidden whatever the settings say.
            txtLookLike.setVisibility(View.GONE);
            txtTailShape.setVisibility(View.GONE);
            txtBeakShape.setVisibility(View.GONE);
            txtCountries.setVisibility(View.GONE);
            txtNotYetImplemented.setVisibility(View.GONE);
            // A spinner counts as switched on only when its setting is exactly "an". Any other
            // value hides it. getSetting must return non-null here, because equals is called on
            // its result.
            if (!ALL.getSetting("musterkörperSpinner", this).equals("an")) {
                txtPatternBody.setVisibility(View.GONE);
                spinPatternBody.setVisibility(View.GONE);
            }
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
            // A heading shared by several spinners is hidden only when every spinner in its group
            // is off. Each spinner is then hidden on its own further down. For example, with
            // farbekörperSpinner off and farbekörperSpinner2 "an", the heading and spinColourBody2
            // stay visible and spinColourBody1 is hidden.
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
            if (!ALL.getSetting("schnabellängeSpinner", this).equals("an")) {
                txtBeakLength.setVisibility(View.GONE);
                spinLengthBeak.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbefußSpinner", this).equals("an")) {
                txtColourFoot.setVisibility(View.GONE);
                spinColourFoot.setVisibility(View.GONE);
            }
            // The two merkmalrest settings share this one heading. Their spinners are handled
            // separately below.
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
            // The heading stays visible if any one of the five merkmalkopf settings is "an".
            if (!ALL.getSetting("merkmalkopfSpinner", this).equals("an") && !ALL.getSetting("merkmalkopfSpinner2", this).equals("an") &&
                    !ALL.getSetting("merkmalkopfSpinner3", this).equals("an") && !ALL.getSetting("merkmalkopfSpinner4", this).equals("an") &&
                    !ALL.getSetting("merkmalkopfSpinner5", this).equals("an")) {
                txtMarkHead.setVisibility(View.GONE);
            }
            // The four farbegenerell settings share this heading. Their second spinner is the
            // field named farbegenerellSpinner2.
            if (!ALL.getSetting("farbegenerellSpinner", this).equals("an") && !ALL.getSetting("farbegenerellSpinner2", this).equals("an") &&
                    !ALL.getSetting("farbegenerellSpinner3", this).equals("an") && !ALL.getSetting("farbegenerellSpinner4", this).equals("an")) {
                txtColourAnywhere.setVisibility(View.GONE);
            }
            // These checks test each spinner of the grouped headings one by one. They only hide
            // views and do not depend on the heading checks above, so the two blocks can run in
            // either order.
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
                farbegenerellSpinner2.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbegenerellSpinner3", this).equals("an")) {
                spinColourAnywhere3.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("farbegenerellSpinner4", this).equals("an")) {
                spinColourAnywhere4.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalrestSpinner", this).equals("an")) {
                spinMarkOther1.setVisibility(View.GONE);
            }
            if (!ALL.getSetting("merkmalrestSpinner2", this).equals("an")) {
                spinMarkOther2.setVisibility(View.GONE);
            }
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
            // This text is hidden only outside custom mode. In custom mode it stays visible even
            // if every spinner ends up hidden.
            TextView txtEmpty = findViewById(R.id.emptyeigenesuche);
            txtEmpty.setVisibility(View.GONE);
        }
    }

}
