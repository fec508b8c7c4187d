/*
 * Stand-in for aFileDialog's FileChooserDialog (ar.com.daidalos.afiledialog), which is not served
 * here. Written from its one caller (BirdStats' file import), with only the members it calls: a
 * dialog that lists a folder (".." first, then the folders, then the files, by name), enters a
 * folder on a tap and hands a tapped file to its listeners.
 */
package ar.com.daidalos.afiledialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooserDialog extends Dialog {

	/** Told about the picked file, or about a folder and a new file name (never sent here). */
	public interface OnFileSelectedListener {
		void onFileSelected(Dialog source, File file);

		void onFileSelected(Dialog source, File folder, String name);
	}

	private final List<OnFileSelectedListener> listeners = new ArrayList<OnFileSelectedListener>();
	private final List<File> entries = new ArrayList<File>();
	private final ListView list;
	private File folder;

	public FileChooserDialog(Context context) {
		super(context);
		list = new ListView(context);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = entries.get(position);
				if (file.isDirectory()) {
					loadFolder(file.getAbsolutePath());
				} else {
					for (OnFileSelectedListener listener : new ArrayList<OnFileSelectedListener>(listeners)) {
						listener.onFileSelected(FileChooserDialog.this, file);
					}
				}
			}
		});
		setContentView(list);
	}

	/** Shows the content of the folder at the path. */
	public void loadFolder(String path) {
		folder = new File(path);
		setTitle(folder.getAbsolutePath());
		entries.clear();
		List<String> names = new ArrayList<String>();
		if (folder.getParentFile() != null) {
			entries.add(folder.getParentFile());
			names.add("..");
		}
		File[] files = folder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (boolean folders : new boolean[] { true, false }) {
				for (File file : files) {
					if (file.isDirectory() == folders) {
						entries.add(file);
						names.add(folders ? file.getName() + "/" : file.getName());
					}
				}
			}
		}
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
	}

	public void addListener(OnFileSelectedListener listener) {
		listeners.add(listener);
	}
}
