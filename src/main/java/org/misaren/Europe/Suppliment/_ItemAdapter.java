/*
 * Fills list rows with a primary name and a Latin name for each item, plus an optional square
 * thumbnail loaded from the app's assets. Each row's position string is a 1-based index used on
 * all three name lists, so the lists must stay parallel. The imageWidth setting turns the
 * thumbnail off or sizes it as a fraction of screenWidth. The German name picks both the asset
 * folder and the image file to decode.
 */
package org.misaren.Europe.Suppliment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class _ItemAdapter extends ArrayAdapter<String> {     
	private LayoutInflater inflater;
    private Context context;
    /**
     * 1-based indices, as strings, into the parallel name lists; this array gives the row count.
     */
    private final String[] position;
    private final int rowResourceId;
    /**
     * "off" skips images, "small" and "large" pick 0.2 and 0.6 of the screen width, and any other
     * value uses 0.4.
     */
    private String imageWidth; 
    private int screenWidth;
    private ArrayList<String> namesPrimary=new ArrayList<String>();
    private ArrayList<String> namesLatin=new ArrayList<String>();
    private ArrayList<String> namesGerman=new ArrayList<String>();
    
    public _ItemAdapter(Context context, int rowResourceId, String[] position, ArrayList<String> namesPrimary, ArrayList<String> namesLatin, ArrayList<String> namesGerman, String imageWidth, int screenWidth) {
       super(context, rowResourceId, position);
       this.context = context;
       this.position = position;
       this.rowResourceId = rowResourceId;
       this.namesLatin=namesLatin;
       this.namesPrimary=namesPrimary;
       this.namesGerman=namesGerman;
       this.imageWidth=imageWidth;
       this.screenWidth=screenWidth;
     }
     
  /**
   * Binds a new or recycled row; views are looked up once per inflation and reused from the
   * ViewHolder tag afterwards.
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
	        holder.primaryText=(TextView) rowView.findViewById(R.id.listtext1);
	        holder.secundaryText=(TextView) rowView.findViewById(R.id.listtext2);
	        rowView.setTag(holder);  
	   	}else{
		 	holder = (ViewHolder) rowView.getTag();
	   	}	     
	     
	    // position entries are 1-based indices into the name lists
	    int index= Integer.parseInt(position[rowPosition])-1;

	    holder.primaryText.setText(namesPrimary.get(index));
	    // The German name is never shown as text here; it only locates the thumbnail.
	    holder.secundaryText.setText(namesLatin.get(index));
	    holder.primaryText.setTextColor(Color.WHITE);
	    holder.secundaryText.setTextColor(Color.WHITE);
	    
	    if (!imageWidth.equals("off")) {
	    	 // For a 1080 px wide screen the default 0.4 makes a 432 x 432 px square, "small" 216
	    	 // px and "large" 648 px.
	    	 double screenRatio=0.4;
	    	 if (imageWidth.equals("small")) {
	    		 screenRatio=0.2;
	    	 } else if(imageWidth.equals("large")) {
	    		 screenRatio=0.6;
	    	 }
	    	 ViewGroup.LayoutParams holderLayout = holder.thumbnail.getLayoutParams();
	    	 holderLayout.width=(int) (screenWidth*screenRatio);
	    	 holderLayout.height=(int) (screenWidth*screenRatio);
	    	 // Assets are read from "150x150/" plus the German name run through
	    	 // ALL.replaceGermanUmlaut, so folder names must match that converted form.
	    	 String fileFolder="150x150/"+ALL.replaceGermanUmlaut(namesGerman.get(index)); 
	    	 String fileName=DB.getBestImage(namesGerman.get(index), context);
	    	 // An empty result means there is nothing to load, so the view is cleared and no stale
	    	 // bitmap from a recycled row remains.
	    	 if (fileName.equals("")) {
	    		 holder.imageView.setImageResource(android.R.color.transparent);
	    	 }else{	    		 
	    		 try {
					// The bitmap is decoded on the UI thread each time the row is bound, with
					// nothing cached between binds.
					InputStream imageStream = context.getAssets().open(fileFolder+"/"+fileName);
					Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
					holder.imageView.setImageBitmap(bitmap);
					imageStream.close();
	    		 } catch (IOException e) {
	    			// If the asset cannot be opened, the error is only logged and the image view
	    			// keeps whatever it held before.
	    			e.printStackTrace();
			     }
	    	 }
	    }
	     
	     return rowView;
   }
  
	public static class ViewHolder{
		public TextView primaryText;
		public TextView secundaryText;
		public ImageView imageView;
		public LinearLayout thumbnail;
	};
}
