/*
 * Shows a species' wiki text as the body of this tab. onAttach stores the host activity before
 * onCreateView runs, and onCreateView casts it to SpeciesOverview to get the Latin name for the
 * file path. The file's UTF-8 lines are joined with "\n" and trimmed into the wikitext view. If
 * neither file can be opened, the IOException is only printed and the view keeps the layout's
 * text.
 */
package org.misaren.Europe.Primary;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

/**
 * Wiki tab of a species page: the text of prefix + BASEFOLDER + "/Wiki/<Latin>.txt", or of
 * "/Wikibackup/<Latin>.txt" when the first one does not exist.
 */
public class BirdWiki extends Fragment {

    private View contentView = null;
    /**
     * Set in onAttach, which runs before onCreateView; onCreateView requires it to be a
     * SpeciesOverview.
     */
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frame_layout_wiki, null);

        String nameLatin = ((SpeciesOverview) activity).getLatinName();
        String folder = ALL.getSetting("prefix", activity) + ALL.BASEFOLDER;
        File wikiFile = new File(folder + "/Wiki/" + nameLatin + ".txt");
        if (!wikiFile.exists()) {
            // The backup path is not checked; if it is missing too, FileInputStream throws and the
            // catch below handles it.
            wikiFile = new File(folder + "/Wikibackup/" + nameLatin + ".txt");
        }

        TextView wikiText = (TextView) contentView.findViewById(R.id.wikitext);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(wikiFile), "UTF-8"));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append("\n");
            }
            reader.close();
            // trim drops the "\n" appended after the last line, as well as any leading blank
            // lines.
            wikiText.setText(text.toString().trim());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
