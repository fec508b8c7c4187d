/*
 * Fills a list row for each entry of a file-path list, showing the file's name, a human-readable
 * size and a type icon chosen by extension. A tap hands the file to another app through a view
 * intent built from the extension's MIME type, and a long press asks before deleting the file.
 * getView maps each row to a path through the 1-based indices in the position array. Deleted paths
 * are remembered in removedFiles, so a recycled row bound to one of them stays hidden. The
 * confirmation dialog that is showing is kept in the static removeWarning field until it is
 * dismissed.
 */
package org.misaren.Europe.Suppliment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.misaren.Europe.R;

public class _FileListingAdapter extends ArrayAdapter<String>  { 
	private LayoutInflater inflater;
    private Context context;
    /**
     * Strings holding 1-based indices into files, one per row; this array, not files, sets the row
     * count given to ArrayAdapter.
     */
    private final String[] position;
    private final int rowResourceId;
    /**
     * Full paths; each row reads the entry picked by its position index.
     */
    private ArrayList<String> files;
    /**
     * Only the dialog currently open is held here; it is null once that dialog closes or before
     * any long press.
     */
    public static AlertDialog removeWarning;
    /**
     * Paths deleted through this adapter; getView checks it on every bind, so a deleted file stays
     * hidden even after its row view is reused.
     */
    private ArrayList<String> removedFiles=new ArrayList<String>();       
    
    /**
     * The caller owns files and position; every value in position must parse to a number from 1 to
     * files.size().
     */
    public _FileListingAdapter(Context context, int rowResourceId, String[] position, ArrayList<String> files) {
       super(context, rowResourceId, position);
       this.context = context;
       this.position = position;
       this.rowResourceId = rowResourceId;
       this.files=files;
     }
     
  /**
   * Rebinds a new or recycled row, so each visible attribute and both listeners are set again each
   * time for a listed file.
   */
  public View getView(int rowPosition, View mainView, ViewGroup parent) { 
	  View rowView=mainView;
	  	ViewHolder holder;
	   	// Views are looked up only when a row is first inflated; a recycled row gets them back
	   	// from its ViewHolder tag.
	   	if (rowView==null) {
		     inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  	   	rowView = inflater.inflate(rowResourceId, parent, false);	                 
	   	  	holder = new ViewHolder();
		   	holder.thumbnail=(LinearLayout) rowView.findViewById(R.id.thumbnail);
	        holder.imageView=(ImageView)rowView.findViewById(R.id.listimage);
	        holder.primaryText=(TextView) rowView.findViewById(R.id.listtext1);
	        holder.secundaryText=(TextView) rowView.findViewById(R.id.listtext2);
	        rowView.setTag(holder);  
	   	}else{
		 	holder = (ViewHolder) rowView.getTag();
	   	}	     
	     
	    final ViewHolder holderFinal=holder;
	    // position entries are 1-based indices into the file list
	    int index= Integer.parseInt(position[rowPosition])-1;
	    // A non-numeric entry throws NumberFormatException, and an entry of 0 or above
	    // files.size() throws IndexOutOfBoundsException.
	    final File currentFile=new File(files.get(index));
	    final String fileName=currentFile.getName();
	    if (!removedFiles.contains(currentFile.getPath())){
	    	// Needed because a recycled view may have been hidden for a deleted file.
	    	rowView.setVisibility(View.VISIBLE);
	    	holderFinal.primaryText.setText(currentFile.getName());
		    holderFinal.primaryText.setTextColor(Color.WHITE);
		    // File.length() gives 0 for a missing file, which displays as "0 KB".
		    double sizeBytes=currentFile.length();
		    String unit=" KB";
		    double calculatedSize=1024;
		    // The checks are strict, so exactly 1048576 bytes shows as "1024 KB"; 3,500,000 bytes
		    // is over 1048576 and shows as 3500000/1048576 = 3.34 MB.
		    if (sizeBytes>1073741824){
		    	 calculatedSize=sizeBytes/1073741824;
		    	 unit=" GB";
		    }else if (sizeBytes>1048576){
		    	 calculatedSize=sizeBytes/1048576;
		    	 unit=" MB";
		    }
		    else
		    {
		    	 calculatedSize=sizeBytes/1024;
		    	 unit=" KB";
		    }
		    
		    // Up to two decimals with at least one integer digit, e.g. 512 bytes gives 0.5 and
		    // shows "0.5 KB".
		    DecimalFormat df = new DecimalFormat("##0.##");
		    String formatedSize=df.format(calculatedSize)+unit;
		    holderFinal.secundaryText.setText(formatedSize);
		    holderFinal.secundaryText.setTextColor(Color.WHITE);
		    // The extension comes back with its leading dot, e.g. ".jpg", hence the length check
		    // and substring(1) below.
		    final String fileExt=fileExt(currentFile.getName());
		    // A name with no dot gives null, and a name ending in a dot gives "." of length 1;
		    // both get the unknown icon.
		    if (fileExt!=null && fileExt.length()>1) {
		    	holderFinal.imageView.setBackgroundResource(getFileIconId(fileExt.substring(1)));
		    }
		    else{
		    	holderFinal.imageView.setBackgroundResource(R.drawable.file_icon_unkown);
		    }
		    // The listeners capture this row's file, so a reused row drops its old listeners and
		    // gets new ones here.
		    rowView.setOnClickListener(new View.OnClickListener() {    		
				@Override 
				public void onClick(View v) {
					v.startAnimation(ALL.animationAlphaUpShort());
					if (fileExt!=null && fileExt.length()>1){
						MimeTypeMap mime = MimeTypeMap.getSingleton(); 
						Intent newIntent = new Intent(Intent.ACTION_VIEW); 
						// MimeTypeMap returns null for an unregistered extension, in which case
						// the intent carries only the file URI.
						String mimeType = mime.getMimeTypeFromExtension(fileExt.substring(1));              
						newIntent.setDataAndType(Uri.fromFile(currentFile),mimeType); 
						// Required when starting an activity from a Context that may not be an
						// Activity.
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
						try { 
						    context.startActivity(newIntent); 
						} catch (ActivityNotFoundException e) { 
							ALL.showToast(context.getString(R.string.warning_no_default_application), context);
						} 
					}
					else
					{
						ALL.showToast(context.getString(R.string.warning_file_type_not_recognized), context);
					}
				}	
		    });
		    
		    // Returning true consumes the long press, so the click listener does not also run.
		    rowView.setOnLongClickListener(new View.OnLongClickListener(){
		    	@Override
		    	public boolean onLongClick(final View currentView) {
		    		AlertDialog.Builder builder = new AlertDialog.Builder(context);				
		    		builder.setMessage(context.getResources().getString(R.string.word_remove)+": "+fileName+" ?");
		    		builder.setNegativeButton(context.getResources().getString(R.string.word_no), new DialogInterface.OnClickListener() {											
		    				public void onClick(DialogInterface dialog, int which) {											
		    				}	
		    		});												
		    		builder.setPositiveButton(context.getResources().getString(R.string.word_yes), new DialogInterface.OnClickListener() {											
		    				public void onClick(DialogInterface dialog, int which) {	
		    					// If the file is already gone, pressing yes does nothing: no toast
		    					// appears and the row stays visible.
		    					if (currentFile.exists()) {
		    					    if (currentFile.delete()){
		    					    	// Keyed by path, so a file of the same name in another
		    					    	// folder stays listed.
		    					    	removedFiles.add(currentFile.getPath());
		    					    	// The row is hidden at once; later binds of this path hide
		    					    	// it again through removedFiles.
		    					    	currentView.setVisibility(View.GONE);
		    					    	ALL.showToast(context.getResources().getString(R.string.overview_image_removed)+fileName, context);
		    					    }else{
		    					    	ALL.showToast(context.getResources().getString(R.string.overview_image_removed_error), context);
		    					    }
		    					}		
		    				}	
		    		});		
		    		// The static field holds the showing dialog and is cleared when it closes, so
		    		// it keeps no finished screen.
		    		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
		    			public void onDismiss(DialogInterface dialog) {
		    				removeWarning = null;
		    			}
		    		});
		    		removeWarning=builder.show();
		    		return true;
		    	}
		    });
	    }
	    else{
	    	rowView.setVisibility(View.GONE);
	    }
	     	     	     		     
	     return rowView;
    }
  
  /**
   * Caches the row's child views once per inflated row so rebinding skips findViewById; thumbnail
   * is looked up but not used by this adapter.
   */
  public static class ViewHolder{
	    public TextView primaryText;
	    public TextView secundaryText;
	    public ImageView imageView;
	    public LinearLayout thumbnail;};
  
  /**
   * Cuts any query after "?", takes the text from the last dot, then cuts at the first "%" or "/",
   * e.g. "Photo.JPG?x=1" gives ".jpg"; returns null when there is no dot.
   */
  private String fileExt(String url) {               
	  if (url.indexOf("?")>-1) {
		  url=url.substring(0, url.indexOf("?"));
	  }
	  if (url.lastIndexOf(".") == -1) {
		  return null;
	  } else {
		  String ext = url.substring(url.lastIndexOf("."));
		  if (ext.indexOf("%")>-1) {
			  ext=ext.substring(0, ext.indexOf("%"));
		  }
		  if (ext.indexOf("/")>-1) {
			  ext=ext.substring(0, ext.indexOf("/"));
		  }
		  ext=ext.toLowerCase();
		  return ext;
	  }
  }
    
	/**
	 * Takes the lowercase extension without its dot and compares it with each known value in turn;
	 * anything not listed gets the unknown-file icon.
	 */
	private int getFileIconId(String ext){
		if (ext.equals("ape")) {
			return R.drawable.file_icon_ape;
		}
		if (ext.equals("au3")) {
			return R.drawable.file_icon_au3;
		}
		if (ext.equals("avi")) {
			return R.drawable.file_icon_avi;
		}
		if (ext.equals("bat")) {
			return R.drawable.file_icon_bat;
		}
		if (ext.equals("bin")) {
			return R.drawable.file_icon_bin;
		}
		if (ext.equals("bmp")) {
			return R.drawable.file_icon_bmp;
		}
		if (ext.equals("cab")) {
			return R.drawable.file_icon_cab;
		}
		if (ext.equals("chm")) {
			return R.drawable.file_icon_chm;
		}
		if (ext.equals("css")) {
			return R.drawable.file_icon_css;
		}
		if (ext.equals("dll")) {
			return R.drawable.file_icon_dll;
		}
		if (ext.equals("doc")) {
			return R.drawable.file_icon_doc;
		}
		if (ext.equals("docx")) {
			return R.drawable.file_icon_docx;
		}
		if (ext.equals("eml")) {
			return R.drawable.file_icon_eml;
		}
		if (ext.equals("f4v")) {
			return R.drawable.file_icon_f4v;
		}
		if (ext.equals("fla")) {
			return R.drawable.file_icon_fla;
		}
		if (ext.equals("flac")) {
			return R.drawable.file_icon_flac;
		}
		if (ext.equals("flv")) {
			return R.drawable.file_icon_flv;
		}
		if (ext.equals("gif")) {
			return R.drawable.file_icon_gif;
		}
		if (ext.equals("html")) {
			return R.drawable.file_icon_html;
		}
		if (ext.equals("ini")) {
			return R.drawable.file_icon_ini;
		}
		if (ext.equals("jpeg")) {
			return R.drawable.file_icon_jpeg;
		}
		if (ext.equals("jpg")) {
			return R.drawable.file_icon_jpg;
		}
		if (ext.equals("mid")) {
			return R.drawable.file_icon_mid;
		}
		if (ext.equals("midi")) {
			return R.drawable.file_icon_midi;
		}
		if (ext.equals("mkv")) {
			return R.drawable.file_icon_mkv;
		}
		if (ext.equals("mov")) {
			return R.drawable.file_icon_mov;
		}
		if (ext.equals("mp3")) {
			return R.drawable.file_icon_mp3;
		}
		if (ext.equals("mp4")) {
			return R.drawable.file_icon_mp4;
		}
		if (ext.equals("mpeg")) {
			return R.drawable.file_icon_mpeg;
		}
		if (ext.equals("mpg")) {
			return R.drawable.file_icon_mpg;
		}
		if (ext.equals("pdf")) {
			return R.drawable.file_icon_pdf;
		}
		if (ext.equals("playlist")) {
			return R.drawable.file_icon_playlist;
		}
		if (ext.equals("png")) {
			return R.drawable.file_icon_png;
		}
		if (ext.equals("ppt")) {
			return R.drawable.file_icon_ppt;
		}
		if (ext.equals("pptx")) {
			return R.drawable.file_icon_pptx;
		}
		if (ext.equals("psd")) {
			return R.drawable.file_icon_psd;
		}
		if (ext.equals("pst")) {
			return R.drawable.file_icon_pst;
		}
		if (ext.equals("rtf")) {
			return R.drawable.file_icon_rtf;
		}
		if (ext.equals("swf")) {
			return R.drawable.file_icon_swf;
		}
		if (ext.equals("tif")) {
			// Both tif and tiff use the drawables whose names end in 2.
			return R.drawable.file_icon_tif2;
		}
		if (ext.equals("tiff")) {
			return R.drawable.file_icon_tiff2;
		}
		if (ext.equals("txt")) {
			return R.drawable.file_icon_txt;
		}
		if (ext.equals("url")) {
			return R.drawable.file_icon_url;
		}
		if (ext.equals("wav")) {
			return R.drawable.file_icon_wav;
		}
		if (ext.equals("wma")) {
			return R.drawable.file_icon_wma;
		}
		if (ext.equals("wmv")) {
			return R.drawable.file_icon_wmv;
		}
		if (ext.equals("xls")) {
			return R.drawable.file_icon_xls;
		};
		return R.drawable.file_icon_unkown;
	}

   
      
}
