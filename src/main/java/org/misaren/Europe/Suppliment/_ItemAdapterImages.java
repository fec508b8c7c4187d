/*
 * Builds large image rows for a list of results, each with a name, a full-width square picture
 * from the assets, a gender icon and, in some cases, a note that no suitable image exists. All
 * five data lists are read at the same 1-based index from the position array, so they must stay
 * parallel. The thumbnail is always sized to 80 percent of screenWidth. Every visible attribute is
 * set on each bind, because row views are recycled.
 */
package org.misaren.Europe.Suppliment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.misaren.Europe.R;

  public class _ItemAdapterImages extends ArrayAdapter<String> {     
	private LayoutInflater inflater;
    private Context context;
    private final String[] position;
    private final int rowResourceId;
    private Resources resources;
    private ArrayList<String> namePrimary=new ArrayList<String>();
    /**
     * A value of "aye" marks an entry whose image is unfit; other values show no note.
     */
    private ArrayList<String> unfitImageIndicator=new ArrayList<String>();
    /**
     * Gender codes: "m", "f" and "b" pick their icons, and any other value gets the unknown icon.
     */
    private ArrayList<String> gender=new ArrayList<String>();
    private ArrayList<String> images;
    private int screenWidth;
    
    /**
     * Resources are passed in separately from the context and are used only for strings and
     * drawables.
     */
    public _ItemAdapterImages(Context context, int rowResourceId, String[] position, ArrayList<String> namePrimary, ArrayList<String> unfitImageIndicator, ArrayList<String> gender, ArrayList<String> images, int screenWidth, Resources resources) {
       super(context, rowResourceId, position);
       this.context = context;
       this.position = position;
       this.rowResourceId = rowResourceId;
       this.unfitImageIndicator=unfitImageIndicator;
       this.namePrimary=namePrimary;
       this.gender=gender;
       this.images=images;
       this.resources=resources;
       this.screenWidth=screenWidth;
     }
     
  /**
   * Views are found once per inflation, including the gender icon and note text, and reused from
   * the ViewHolder tag.
   */
  public View getView(int rowPosition, View mainView, ViewGroup parent) { 
	  View rowView=mainView;
	  ViewHolder holder;
	  if (rowView == null) {
		  inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  	   	rowView = inflater.inflate(rowResourceId, parent, false);	                 
	   	  holder = new ViewHolder();
	   	  holder.thumbnail=(LinearLayout) rowView.findViewById(R.id.thumbnail);
	      holder.imageView=(ImageView)rowView.findViewById(R.id.listimage);
	      holder.genderImage=(ImageView)rowView.findViewById(R.id.imageView1);
	      holder.primaryText=(TextView)rowView.findViewById(R.id.listtext1);
	      holder.secundaryText=(TextView)rowView.findViewById(R.id.textView1);
	        rowView.setTag(holder);  
	   	}else{
		 	holder = (ViewHolder) rowView.getTag();
	   	}	     
	     
	    // position entries are 1-based indices into the data lists
	    int index= Integer.parseInt(position[rowPosition])-1;
	    // A non-numeric position entry throws NumberFormatException, and an index outside any of
	    // the lists throws IndexOutOfBoundsException.
	    holder.primaryText.setText(namePrimary.get(index));
	    holder.primaryText.setTextColor(Color.WHITE);
	    holder.secundaryText.setTextColor(Color.WHITE);
	    // The note appears only for an unfit image on an "m" or "f" entry; every other case clears
	    // and hides it, so a recycled row never keeps an old note.
	    if (unfitImageIndicator.get(index).equals("aye")) {

	    	if (gender.get(index).equals("m")) {	    		
	    		holder.secundaryText.setText(resources.getString(R.string.identification_result_no_image_male));
	    		holder.secundaryText.setVisibility(View.VISIBLE);
	    	}   
	    	else if (gender.get(index).equals("f")) {	    		
	    		holder.secundaryText.setText(resources.getString(R.string.identification_result_no_image_female));
	    		holder.secundaryText.setVisibility(View.VISIBLE);
	    	}else {
	    		holder.secundaryText.setText("");
	    		holder.secundaryText.setVisibility(View.GONE);
	    	}
	    }else{
	    	holder.secundaryText.setText("");
	    	holder.secundaryText.setVisibility(View.GONE);
	    }
	    	 
		// For a 1080 px wide screen this gives an 864 x 864 px square; requestLayout applies the
		// changed size.
		ViewGroup.LayoutParams holderLayout = holder.thumbnail.getLayoutParams();		 
		holderLayout.width=(int) (screenWidth*0.8);
		holderLayout.height=(int) (screenWidth*0.8); 
		holder.thumbnail.requestLayout();		 
	    InputStream imageStream = null;
	    try {
			imageStream=context.getAssets().open(images.get(index));
		} catch (IOException e) {
			e.printStackTrace();
		}
	    // A missing asset leaves the stream null, so the row shows a transparent image instead of
	    // a recycled row's picture.
	    if (imageStream==null) {		      		
	        holder.imageView.setImageResource(android.R.color.transparent);
		}else{	      		
	        // The stream is decoded fully before it is closed; a decode failure gives a null
	        // bitmap, which leaves the view empty.
	        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
	        try {
	            imageStream.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        holder.imageView.setImageBitmap(bitmap);
    	} 	
	    
	    
	    // Starts from the unknown icon and replaces it only for "m", "f" or "b".
	    Drawable genderDraw=resources.getDrawable(ALL.gender_unknown());
		 if (gender.get(index).equals("m")) {
			 genderDraw=resources.getDrawable(ALL.gender_male());
		 }else if (gender.get(index).equals("f")) {
			 genderDraw=resources.getDrawable(ALL.gender_female());
		 }else if (gender.get(index).equals("b")) {
			 genderDraw=resources.getDrawable(ALL.gender_both());
		 }
		 holder.genderImage.setImageDrawable(genderDraw);
	     
	     return rowView;
    }   
  /**
   * Holds the five child views of a row so rebinding skips findViewById.
   */
  public static class ViewHolder{
	  public TextView primaryText;
	  public TextView secundaryText;
	  public ImageView imageView;
	  public ImageView genderImage;
	  public LinearLayout thumbnail;
	  };
}
