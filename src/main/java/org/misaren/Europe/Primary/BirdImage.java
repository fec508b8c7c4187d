/*
 * Fragment that shows one bird's pictures and videos in two horizontal strips, switched by two
 * tabs. If no image pack setting is stored, the picture strip is filled at once from small bundled
 * asset images. If one is stored, files in a storage folder are listed, filtered, sorted and shown
 * in pages of imageLimit tiles, and a background thread then loads their bitmaps one after
 * another. It waits for each BitmapWorkerTask to finish and stops when the counter
 * loadExternalFolderImagesCalled changes, meaning a newer page load has begun. Long presses delete
 * a shown file or import a picked one with copyFile, and both reload the current page; videos are
 * read from an XML resource on the first click of the video tab.
 */
package org.misaren.Europe.Primary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.misaren.Europe.R;
import org.misaren.Europe.Secundary.ImageFullscreen_simple;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.AlphanumFileComparator;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment.ExifUtils;
import org.misaren.Europe.Suppliment.ImageFilePath;
import org.xmlpull.v1.XmlPullParser;

/**
 * The host activity must be a SpeciesOverview, because onCreateView and the loader thread cast it
 * to read names and the destroyed state.
 */
public class BirdImage extends Fragment {
    private View contentView = null;
    private Activity activity;
    private String nameGerman, namePrimary;
    private String rootDirectory = "";
    private String genderSetting;
    private Resources resources;
    /**
     * Paths in display order. They are asset paths in bundled mode and absolute file paths in
     * folder mode. Folder loads clear and rebuild the list, and it goes whole to the fullscreen
     * screen as "imagelist".
     */
    private ArrayList<String> validImagesPath = new ArrayList<String>();
    private LinearLayout myGallery, myGallery2;
    private boolean videosloaded = false;
    private int mRessourceIndex = 0;
    /**
     * Handshake between the loader thread and BitmapWorkerTask: the thread sets it false before
     * each image and waits, and the task's onPostExecute sets it true on the UI thread. It is
     * volatile because two threads read and write it.
     */
    private volatile boolean loadingThreadFree = true;
    /**
     * Page size for folder images; the paging bar appears only when more than this many paths
     * exist.
     */
    private int imageLimit = 10;
    /**
     * Request code sent with the image picker and checked in onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 1;

    /**
     * Generation counter, incremented on each folder load. A loader thread remembers the value it
     * started with and stops once it differs, so only the newest page keeps loading bitmaps.
     */
    private volatile int loadExternalFolderImagesCalled = 0;
    /**
     * Folder of installed images for this bird; copyFile also uses it as the import destination.
     */
    private File targetDirector;
    /**
     * Index in validImagesPath of the first tile on the shown page. Paging buttons, deletion and
     * import reload from it, and BitmapWorkerTask compares it to decide whether a finished bitmap
     * still belongs on screen.
     */
    private int currentStart = 0;
    /**
     * Usable width in pixels: widest screen size minus 16dp. Tile widths are derived from it.
     */
    private int screenWidth;
    /**
     * True only when an installed folder applies to this bird; it gates folder loading and import
     * by long press.
     */
    private Boolean hasImageFolder = false;
    private HorizontalScrollView horizontalScrollView1;
    private RelativeLayout jumpingLayout;
    /**
     * Last delete confirmation dialog, kept so onDestroy can close it.
     */
    private AlertDialog removewWarning = null;
    ArrayList<String> validExtensions = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, and every view lookup below goes through
        // contentView.
        contentView = inflater.inflate(R.layout.frame_layout_image, null);

        activity = getActivity();
        // Both names come from the host activity; nameGerman keys the asset folder, the database
        // lookups and the forbidden-name check.
        nameGerman = ((SpeciesOverview) activity).getGermanName();
        namePrimary = ((SpeciesOverview) activity).getPrimaryName();

        resources = activity.getResources();
        // Example: a 1080 px screen at density 3 gives 1080 - 48 = 1032, and a tile at
        // widthModifier 0.90 is then 928 px wide.
        screenWidth = ALL.getMaxScreenWidth(activity.getWindowManager()) - (int) ALL.convertDiPToPixel(activity.getResources(), 16);

        myGallery = (LinearLayout) contentView.findViewById(R.id.mygallery);
        myGallery2 = (LinearLayout) contentView.findViewById(R.id.mygallery2);
        horizontalScrollView1 = (HorizontalScrollView) contentView.findViewById(R.id.horizontalScrollView1);
        jumpingLayout = (RelativeLayout) contentView.findViewById(R.id.borderlayout2);

        myGallery.setGravity(Gravity.CENTER_HORIZONTAL);
        myGallery2.setGravity(Gravity.CENTER_HORIZONTAL);
        rootDirectory = ALL.getSetting("prefix", activity);
        // Asset folder of the bundled small images, made from the German name after
        // ALL.replaceGermanUmlaut.
        String folder = "150x150/" + ALL.replaceGermanUmlaut(nameGerman);
        genderSetting = ALL.getSetting("genderpreview", activity);

        // Without an installed image pack, show the low resolution images bundled in the assets
        if (ALL.getSetting("Imagesinstall", activity).equals("")) {
            // Each string from the credits query is used as an image file name inside the asset
            // folder.
            for (String imageToAdd : DB.getAllImageCredits(nameGerman, activity)) {
                final String target = ALL.replaceGermanUmlaut(imageToAdd);
                final String tag = folder + "/" + target;

                // Drops names that the forbidden list excludes for this bird or that
                // ALL.isValidImage rejects.
                if (isValidImage(imageToAdd, nameGerman)) {

                    InputStream ims = null;
                    // An asset that cannot be opened leaves ims null, and the name is skipped
                    // without a tile.
                    try {
                        ims = activity.getAssets().open(
                                folder + "/" + target);
                    } catch (IOException ignored) {

                    }

                    if (ims != null) {

                        LayoutInflater inflater2 = activity.getLayoutInflater();

                        View view = inflater2.inflate(R.layout.layout_bird_gallery, null);

                        TextView moduleWarningText = ((TextView) view.findViewById(R.id.moduleWarningText));

                        moduleWarningText.setText(resources.getString(R.string.overview_image_low_res_notice));
                        moduleWarningText.setVisibility(View.VISIBLE);

                        // This local hides the field of the same name; it reads the same setting
                        // again.
                        String genderSetting = ALL.getSetting("genderpreview", activity);

                        // "text" shows only the label; "off" shows nothing; any other value shows
                        // the icon and the label. An empty gender entry shows neither.
                        if (genderSetting.equals("text")) {
                            String genderInfo = DB.getGenderInfo(imageToAdd, activity);
                            if (!genderInfo.equals("")) {
                                TextView textView1 = (TextView) view.findViewById(R.id.textView1);
                                textView1.setText(genderName(genderInfo));
                                textView1.setVisibility(View.VISIBLE);
                            }

                        } else if (!genderSetting.equals("off")) {

                            String genderInfo = DB.getGenderInfo(imageToAdd, activity);
                            if (!genderInfo.equals("")) {
                                ImageView ImageGender = (ImageView) view.findViewById(R.id.genderInfo);
                                ImageGender.setBackgroundResource(genderImageRes(genderInfo));
                                ImageGender.setVisibility(View.VISIBLE);
                                TextView textView1 = (TextView) view.findViewById(R.id.textView1);
                                textView1.setText(genderName(genderInfo));
                                textView1.setVisibility(View.VISIBLE);
                            }

                        }


                        RelativeLayout mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.borderlayout);
                        // The tile is pinned to the bottom of its row. Then the width of the
                        // params object just set is overwritten to 90% of screenWidth.
                        LayoutParams layoutParams = new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        mRelativeLayout1.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams params = mRelativeLayout1.getLayoutParams();
                        // widthModifier is declared further down. Field initializers run when the
                        // fragment is constructed, so the value here is already 0.90.
                        params.width = (int) (screenWidth * widthModifier);

                        ImageView imageView = (ImageView) view.findViewById(R.id.birdasset);
                        // Same string as tag; it identifies the asset for the fullscreen screen.
                        final String imageViewID = folder + "/" + target;

                        imageView.setImageBitmap(BitmapFactory.decodeStream(ims));
                        try {
                            ims.close();
                        } catch (IOException ignored) {

                        }

                        imageView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(final View v) {
                                v.startAnimation(ALL.animationAlphaUpShort());
                                try {
                                    Intent myIntent = new Intent(activity,
                                            ImageFullscreen_simple.class);
                                    myIntent.putExtra("id", imageViewID);
                                    myIntent.putExtra("dateiname", "" + target);
                                    myIntent.putExtra("namedeutsch", nameGerman);
                                    myIntent.putExtra("handover", namePrimary);
                                    myIntent.putExtra("imagepath", imageViewID);
                                    // Passes the paths collected so far, so a tile added earlier
                                    // in this loop sees a list that later entries also fill.
                                    myIntent.putExtra("imagelist", validImagesPath);
                                    startActivity(myIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });

                        // Tag, strip position and validImagesPath entry are added together, which
                        // keeps strip order and list order the same.
                        view.setTag(tag);
                        myGallery.addView(view);
                        validImagesPath.add(tag);
                        mRessourceIndex++;
                    }

                }

            }
        }

        final ImageView videosIcon = (ImageView) contentView.findViewById(R.id.imageView2);
        final ImageView imagesIcon = (ImageView) contentView.findViewById(R.id.imageView1);

        final RelativeLayout image1background = (RelativeLayout) contentView.findViewById(R.id.image1background);
        final RelativeLayout image2background = (RelativeLayout) contentView.findViewById(R.id.image2background);


        // Shows the picture strip. The paging bar comes back only when the list has more than
        // imageLimit entries, because the video tab hides it.
        OnClickListener showImages = new OnClickListener() {
            @Override
            public void onClick(View v) {


                if (validImagesPath.size() > imageLimit) {
                    jumpingLayout.setVisibility(View.VISIBLE);
                }
                myGallery.setVisibility(View.VISIBLE);
                myGallery2.setVisibility(View.GONE);

                image1background.setBackgroundColor(activity.getResources().getColor(R.color.grey06));
                image2background.setBackgroundColor(activity.getResources().getColor(R.color.black1));
            }
        };

        // Opens a system chooser for any image type, only when an installed folder exists. The
        // picked file arrives in onActivityResult, and returning true consumes the long press.
        OnLongClickListener importImage = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (hasImageFolder) {
                    v.startAnimation(ALL.animationAlphaUpShort());
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                }
                return true;
            }
        };

        imagesIcon.setOnClickListener(showImages);
        image1background.setOnClickListener(showImages);

        image1background.setOnLongClickListener(importImage);
        imagesIcon.setOnLongClickListener(importImage);


        // Shows the video strip and hides the paging bar. videosloaded makes sure the thumbnails
        // are built on the first click only, so later clicks do not add duplicates.
        OnClickListener showVideos = new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpingLayout.setVisibility(View.GONE);
                myGallery.setVisibility(View.GONE);
                myGallery2.setVisibility(View.VISIBLE);

                if (!videosloaded) {
                    loadYoutubeVideos();
                    videosloaded = true;
                    try {
                        horizontalScrollView1.smoothScrollTo(0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                image1background.setBackgroundColor(activity.getResources().getColor(R.color.black1));
                image2background.setBackgroundColor(activity.getResources().getColor(R.color.grey06));
            }
        };

        image2background.setOnClickListener(showVideos);
        videosIcon.setOnClickListener(showVideos);

        try {
            // hasImageFolder records that an installed folder applies to this bird. It gates both loading
            // and import by long press.
            if (!ALL.getSetting("Imagesinstall", activity).equals("")) {
                hasImageFolder = true;
                // Folder path: prefix setting + ALL.BASEFOLDER + "/Images/" + the primary name.
                String destination = rootDirectory + ALL.BASEFOLDER + "/Images/" + namePrimary + "/";
                targetDirector = new File(destination);

                // When the installed pack's language differs from the default language, the folder
                // is named by the bird's name in that language instead.
                if (!ALL.getSetting("Imagesinstall", activity).equals(
                        ALL.getSetting("defaultlanguage", activity))) {
                    String otherLanguageName = ALL.getForeignBirdNameFromGerman(
                            nameGerman, ALL.getSetting("Imagesinstall", activity),
                            activity);
                    if (otherLanguageName.equals("")) {
                        // No foreign name means no folder. targetDirector still gets a path below,
                        // but with hasImageFolder false it is neither listed nor used for import.
                        hasImageFolder = false;
                    }
                    destination = rootDirectory + ALL.BASEFOLDER + "/Images/"
                            + otherLanguageName + "/";
                    targetDirector = new File(destination);
                }

                if (hasImageFolder) {
                    // currentStart is still 0 here, so the first page loads.
                    loadExternalFolderImages(currentStart);
                }

            }

        } catch (Exception e) {
            // Any failure while setting up the folder leaves the picture strip as it is, and the
            // fragment still returns its view.
            e.printStackTrace();
        }


        return contentView;


    }

    /**
     * Rebuilds the page that begins at start. It clears the strip, lists and sorts the folder,
     * filters the names, fixes a start that is out of range and calls insertImages.
     */
    private void loadExternalFolderImages(final int start) {

        // Incremented first, so a loader thread still working on the previous page stops after its
        // current image.
        loadExternalFolderImagesCalled++;

        if (myGallery.getChildCount() > 0) {
            try {
                myGallery.removeAllViewsInLayout();
                horizontalScrollView1.smoothScrollTo(0, 0);
            } catch (Throwable e) {
                e.printStackTrace();

            }
        }


        validImagesPath.clear();
        // A task from an abandoned page never sets the flag back to true, so it is reset here.
        loadingThreadFree = true;

        File[] files = targetDirector.listFiles();
        // The files are sorted with AlphanumFileComparator before filtering, so the strip and
        // validImagesPath follow that order.
        Arrays.sort(files, new AlphanumFileComparator());

        for (File file : files) {
            if (isValidImage(file.getName(), nameGerman)) {
                validImagesPath.add(file.getAbsolutePath());
            }
        }

        int currentStartMod = start;

        // Step back one page if the start lies beyond the remaining images
        if (currentStartMod >= validImagesPath.size()) {
            // Example: 21 images on page 3 (start 20). Deleting the single image there leaves 20,
            // so 20 >= 20 and start becomes 10, which is page 2. An empty folder clamps to 0.
            currentStartMod = currentStartMod - imageLimit;
            if (currentStartMod < 0) {
                currentStartMod = 0;
            }
        }

        insertImages(currentStartMod);

    }

    /**
     * Shows the page that begins at currentStart. It sets up the paging bar, inflates the tiles
     * without bitmaps, and hands views and paths to loadImagesOneByOne.
     */
    public void insertImages(final int currentStart) {

        this.currentStart = currentStart;


        final ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
        final ArrayList<String> imagePaths = new ArrayList<String>();

        TextView loadtitle = (TextView) contentView.findViewById(R.id.loadtitle);


        // The paging bar appears only when the images do not fit on one page.
        if (validImagesPath.size() > imageLimit) {

            // Pages are numbered from 1, and the page count is a ceiling division. For example, 25
            // images with limit 10 give pageCount 3, and start 20 is page 3.
            int currentPage = (currentStart / imageLimit) + 1;

            int pageCount = 0;

            if (validImagesPath.size() % imageLimit == 0) {
                pageCount = validImagesPath.size() / imageLimit;
            } else {
                pageCount = (validImagesPath.size() / imageLimit) + 1;
            }

            // partEnd is the 1-based number of the last tile shown; only the last page can be
            // short. Example: 25 images at start 20 give "Showing 21 - 25   ( 25)".
            int partEnd = 0;
            if (currentPage != pageCount) {
                partEnd = currentStart + imageLimit;
            } else {
                partEnd = Math.min(currentStart + imageLimit, validImagesPath.size());
            }


            String showing = "Showing " + (currentStart + 1) + " - " + partEnd + "   ( " + validImagesPath.size() + ")";
            loadtitle.setText(showing);

            jumpingLayout.setVisibility(View.VISIBLE);
            final RelativeLayout nextButton = (RelativeLayout) contentView.findViewById(R.id.borderlayout6);

            final RelativeLayout previousButton = (RelativeLayout) contentView.findViewById(R.id.borderlayout5);

            final ImageView buttonImageNext = (ImageView) contentView.findViewById(R.id.birdasset3);
            final ImageView buttonImagePrevious = (ImageView) contentView.findViewById(R.id.birdasset4);


            // Goes one page back. The listener reads the field at click time, and
            // loadExternalFolderImages clamps a negative start to 0.
            final View.OnClickListener listnerPrevious = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myGallery.getChildCount() > 0) {
                        try {
                            myGallery.removeAllViewsInLayout();
                            horizontalScrollView1.smoothScrollTo(0, 0);
                        } catch (Throwable e) {
                            e.printStackTrace();

                        }
                    }

                    int mystart = BirdImage.this.currentStart - imageLimit;
                    loadExternalFolderImages(mystart);

                }
            };
            // Goes one page forward from the current field value; a start beyond the list is
            // pulled back one page by loadExternalFolderImages.
            final View.OnClickListener listnerNext = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myGallery.getChildCount() > 0) {
                        try {
                            myGallery.removeAllViewsInLayout();
                            horizontalScrollView1.smoothScrollTo(0, 0);
                        } catch (Throwable e) {
                            e.printStackTrace();

                        }
                    }


                    int mystart = BirdImage.this.currentStart + imageLimit;

                    loadExternalFolderImages(mystart);

                }
            };

            if (currentPage > 1) {
                previousButton.setOnClickListener(listnerPrevious);
                buttonImagePrevious.setOnClickListener(listnerPrevious);
            } else {
                previousButton.setVisibility(View.GONE);
                buttonImagePrevious.setVisibility(View.GONE);
            }


            // This block sets both the listener and the visibility again. A button hidden on page
            // 1 becomes visible after moving to a later page.
            if (currentPage > 1) {
                previousButton.setOnClickListener(listnerPrevious);
                buttonImagePrevious.setOnClickListener(listnerPrevious);
                previousButton.setVisibility(View.VISIBLE);
                buttonImagePrevious.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.GONE);
                buttonImagePrevious.setVisibility(View.GONE);
            }


            // Next appears only before the last page. Example: pageCount 3, so it shows on pages 1
            // and 2.
            if (currentPage < pageCount) {
                nextButton.setOnClickListener(listnerNext);
                buttonImageNext.setOnClickListener(listnerNext);
                nextButton.setVisibility(View.VISIBLE);
                buttonImageNext.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
                buttonImageNext.setVisibility(View.GONE);
            }


        } else {
            // With imageLimit or fewer images, all fit on one page and no paging bar is needed.
            jumpingLayout.setVisibility(View.GONE);
        }


        // Visits at most imageLimit paths from currentStart and stops early at the end of the
        // list.
        for (int nn = currentStart; nn < validImagesPath.size() && nn < (imageLimit + currentStart); ++nn) {


            final File file = new File(validImagesPath.get(nn));

            // A file removed since the listing is skipped, so a page can show fewer tiles than its
            // range.
            if (file.exists()) {

                LayoutInflater inflater2 = activity.getLayoutInflater();

                View view = inflater2.inflate(R.layout.layout_bird_gallery, null);

                TextView textView1 = (TextView) view.findViewById(R.id.textView1);

                if (genderSetting.equals("text")) {

                    // The gender key is the German name plus the file name from its first
                    // underscore on. Example: a file "X_2.jpg" looks up nameGerman + "_2.jpg". A
                    // name without an underscore gets no label.
                    int pos = file.getName().indexOf("_");

                    if (pos >= 0) {
                        String genderInfo = DB.getGenderInfo(nameGerman + file.getName().substring(pos), activity);
                        if (!genderInfo.equals("")) {
                            textView1.setText(genderName(genderInfo));
                            textView1.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (!genderSetting.equals("off")) {

                    int pos = file.getName().indexOf("_");

                    if (pos >= 0) {
                        String genderInfo = DB.getGenderInfo(nameGerman + file.getName().substring(pos), activity);
                        if (!genderInfo.equals("")) {
                            ImageView ImageGender = (ImageView) view.findViewById(R.id.genderInfo);
                            ImageGender.setBackgroundResource(genderImageRes(genderInfo));
                            ImageGender.setVisibility(View.VISIBLE);


                            textView1.setText(genderName(genderInfo));
                            textView1.setVisibility(View.VISIBLE);
                        }
                    }


                }

                RelativeLayout mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.borderlayout);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mRelativeLayout1.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams params = mRelativeLayout1.getLayoutParams();
                params.width = (int) (screenWidth * widthModifier);
                ImageView imageView = (ImageView) view.findViewById(R.id.birdasset);
                // Opens the fullscreen screen with this file's absolute path and the whole path
                // list.
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        v.startAnimation(ALL.animationAlphaUpShort());
                        Intent myIntent = new Intent(activity, ImageFullscreen_simple.class);
                        myIntent.putExtra("id", file.getAbsolutePath());
                        myIntent.putExtra("dateiname", "" + file.getName());
                        myIntent.putExtra("handover", namePrimary);
                        myIntent.putExtra("namedeutsch", nameGerman);
                        myIntent.putExtra("imagepath", "" + file.getAbsolutePath());
                        myIntent.putExtra("imagelist", validImagesPath);
                        startActivity(myIntent);
                    }

                });
                final RelativeLayout borderlayout3 = (RelativeLayout) view.findViewById(R.id.borderlayout3);

                // A long press asks whether the image should be deleted
                final GestureDetector gestureDetector = new GestureDetector(activity, new SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {

                        // The tile is highlighted while the dialog is open. Each way out of the
                        // dialog (yes, no, cancel) sets it back to grey06.
                        borderlayout3.setBackgroundColor(getResources().getColor(R.color.grey07));
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setTitle(getResources().getString(R.string.overview_image_remove_confirmation_title));
                        alert.setMessage(getResources().getString(R.string.overview_image_remove_confirmation_message) + "\n" + file.getAbsolutePath());
                        final int positiveButton = R.string.word_yes;
                        final int negativeButton = R.string.word_no;
                        alert.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String filename = file.getName();
                                // file.delete() reports success; only after success is the current
                                // page reloaded, which also stops the running loader thread.
                                boolean deleted = file.delete();
                                if (deleted) {
                                    ALL.showToast(getResources().getString(R.string.overview_image_removed) + filename, activity);
                                    loadExternalFolderImages(BirdImage.this.currentStart);

                                } else {
                                    ALL.showToast(getResources().getString(R.string.overview_image_removed_error) + filename, activity);
                                }
                                borderlayout3.setBackgroundColor(getResources().getColor(R.color.grey06));
                            }
                        });

                        alert.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                borderlayout3.setBackgroundColor(getResources().getColor(R.color.grey06));
                            }
                        });

                        alert.setOnCancelListener(new OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                borderlayout3.setBackgroundColor(getResources().getColor(R.color.grey06));
                            }
                        });

                        // Stored so onDestroy can close the dialog if the fragment ends while it
                        // is shown.
                        removewWarning = alert.show();

                        super.onLongPress(e);
                    }
                });

                // Touches on the image go to the gesture detector, which detects the long press
                // for deletion.
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gestureDetector.onTouchEvent(event);
                    }
                });


                view.setTag(file.getAbsolutePath());
                myGallery.addView(view);
                mRessourceIndex++;

                // imageViews and imagePaths grow together, so equal indices refer to the same
                // tile.
                imageViews.add(imageView);
                imagePaths.add(file.getAbsolutePath());

            }
        }
        // Bitmaps for this page are loaded later, off the UI thread, one at a time.
        loadImagesOneByOne(imageViews, imagePaths);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String filePath = ImageFilePath.getPath(activity.getApplicationContext(), uri);
            if (isValidImage(filePath, nameGerman)) {
                new copyFile().execute(filePath);
            } else {
                ALL.showToast(getResources().getString(R.string.overview_image_import_error_invalid), activity);
            }

        }
    }

    /**
     * Starts a thread that loads the given tiles in order. For each one it posts a
     * BitmapWorkerTask and waits until the bitmap is set before it goes to the next image.
     */
    public void loadImagesOneByOne(final ArrayList<ImageView> images, final ArrayList<String> paths) {

        Thread yourThread = new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // Remembers the generation this thread belongs to; a later folder load changes
                    // the counter.
                    int ourthread = loadExternalFolderImagesCalled;
                    for (int mm = 0; mm < images.size(); ++mm) {
                        // Set false before the task is posted, so the wait loop below cannot pass
                        // before that image is shown.
                        loadingThreadFree = false;
                        ImageView img = images.get(mm);
                        String path = paths.get(mm);

                        // Only posts work to the UI thread; the decoding itself runs in the
                        // AsyncTask.
                        loadImageAsync(img, path);
                        // Wait until the image is shown, unless the fragment is gone or a new load started
                        while (!loadingThreadFree && isAdded() && ourthread == loadExternalFolderImagesCalled) {
                            // Polls every millisecond. The loop also ends when the fragment is
                            // detached or a newer page load has begun.
                            Thread.sleep(1);
                        }

                        // Ends the whole sequence when the activity's wasDestroyed() is true or a newer
                        // load has replaced this page.
                        if (((SpeciesOverview) activity).wasDestroyed() || (ourthread != loadExternalFolderImagesCalled))
                            break;


                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });

        // No reference to the thread is kept; it ends on its own through the checks in its loop.
        yourThread.start();
    }


    /**
     * Rejects a name when the bird name plus its suffix from the first underscore is on the
     * forbidden list; otherwise ALL.isValidImage decides. The suffix is taken from whatever string
     * is passed, which is a bare file name for the strips and a full path on import.
     */
    private boolean isValidImage(String filepath, String birdname) {
        String filename = filepath;
        int pos = filename.indexOf("_");

        if (pos != -1) {

            for (String pics : ALL.getForbiddenImageNamesGerman()) {


                String nameToSearch = birdname + filename.substring(pos);

                if (nameToSearch.equals(pics)) {
                    return false;
                }

            }

        }

        return ALL.isValidImage(filepath);
    }

    /**
     * Maps a gender value to an icon. When ALL.sTheme is 0 the normal set is used, otherwise the
     * white set. Eclipse values share the plain icons, Winter and Summer values of the same number
     * share one icon, and unknown values give gender_unknown.
     */
    private int genderImageRes(String value) {

        String s = value;
        int gender = R.drawable.gender_unknown;
        if (ALL.sTheme == 0) {
            if (s.equals("Male")) {
                gender = R.drawable.gender_male;
            }
            if (s.equals("Female")) {
                gender = R.drawable.gender_female;
            }
            if (s.equals("MaleNuptial")) {
                gender = R.drawable.gender_male_breeding;
            }
            if (s.equals("FemaleNuptial")) {
                gender = R.drawable.gender_female_breeding;
            }
            if (s.equals("MaleEclipse")) {
                gender = R.drawable.gender_male;
            }
            if (s.equals("FemaleEclipse")) {
                gender = R.drawable.gender_female;
            }
            if (s.equals("Juvenile")) {
                gender = R.drawable.gender_juvenile;
            }
            if (s.equals("JuvenileWinter1")) {
                gender = R.drawable.gender_juvenile_1;
            }
            if (s.equals("JuvenileWinter2")) {
                gender = R.drawable.gender_juvenile_2;
            }
            if (s.equals("JuvenileWinter3")) {
                gender = R.drawable.gender_juvenile_3;
            }
            if (s.equals("JuvenileSummer1")) {
                gender = R.drawable.gender_juvenile_1;
            }
            if (s.equals("JuvenileSummer2")) {
                gender = R.drawable.gender_juvenile_2;
            }
            if (s.equals("JuvenileSummer3")) {
                gender = R.drawable.gender_juvenile_3;
            }
            if (s.equals("GenderEqual")) {
                gender = R.drawable.gender_both;
            }
            if (s.equals("GenderEqualNuptial")) {
                gender = R.drawable.gender_both_breeding;
            }
            if (s.equals("GenderEqualEclipse")) {
                gender = R.drawable.gender_both;
            }
            if (s.equals("Multiple")) {
                gender = R.drawable.gender_multiple;
            }
        } else {
            if (s.equals("Male")) {
                gender = R.drawable.gender_male_white;
            }
            if (s.equals("Female")) {
                gender = R.drawable.gender_female_white;
            }
            if (s.equals("MaleNuptial")) {
                gender = R.drawable.gender_male_breeding_white;
            }
            if (s.equals("FemaleNuptial")) {
                gender = R.drawable.gender_female_breeding_white;
            }
            if (s.equals("MaleEclipse")) {
                gender = R.drawable.gender_male_white;
            }
            if (s.equals("FemaleEclipse")) {
                gender = R.drawable.gender_female_white;
            }
            if (s.equals("Juvenile")) {
                gender = R.drawable.gender_juvenile_white;
            }
            if (s.equals("JuvenileWinter1")) {
                gender = R.drawable.gender_juvenile_1_white;
            }
            if (s.equals("JuvenileWinter2")) {
                gender = R.drawable.gender_juvenile_2_white;
            }
            if (s.equals("JuvenileWinter3")) {
                gender = R.drawable.gender_juvenile_3_white;
            }
            if (s.equals("JuvenileSummer1")) {
                gender = R.drawable.gender_juvenile_1_white;
            }
            if (s.equals("JuvenileSummer2")) {
                gender = R.drawable.gender_juvenile_2_white;
            }
            if (s.equals("JuvenileSummer3")) {
                gender = R.drawable.gender_juvenile_3_white;
            }
            if (s.equals("GenderEqual")) {
                gender = R.drawable.gender_both_white;
            }
            if (s.equals("GenderEqualNuptial")) {
                gender = R.drawable.gender_both_breeding_white;
            }
            if (s.equals("GenderEqualEclipse")) {
                gender = R.drawable.gender_both_white;
            }
            if (s.equals("Multiple")) {
                gender = R.drawable.gender_multiple_white;
            }
        }
        return gender;


    }

    /**
     * Maps a gender value to its label string. Eclipse values reuse the plain labels and all
     * Juvenile and JuvenileWinter values share one label. The JuvenileSummer values and any
     * unknown value give an empty string.
     */
    private String genderName(String value) {
        String s = value;
        String gender = "";
        if (s.equals("Male")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_male);
        }
        if (s.equals("Female")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_female);
        }
        if (s.equals("MaleNuptial")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_male_nuptual);
        }
        if (s.equals("FemaleNuptial")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_female_nuptual);
        }
        if (s.equals("MaleEclipse")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_male);
        }
        if (s.equals("FemaleEclipse")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_female);

        }
        if (s.equals("Juvenile")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_juvenile);
        }
        if (s.equals("JuvenileWinter1")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_juvenile);
        }
        if (s.equals("JuvenileWinter2")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_juvenile);
        }
        if (s.equals("JuvenileWinter3")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_juvenile);
        }
        if (s.equals("GenderEqual")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_equal);
        }
        if (s.equals("GenderEqualNuptial")) {

            gender = resources
                    .getString(R.string.overview_image_gender_id_equal_nuptual);
        }
        if (s.equals("GenderEqualEclipse")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_equal);
        }
        if (s.equals("Multiple")) {
            gender = resources
                    .getString(R.string.overview_image_gender_id_multiple);
        }

        return gender;
    }

    /**
     * Share of screenWidth given to an image tile; the bitmap decode size also uses it.
     */
    private double widthModifier = 0.90;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    /**
     * Builds a video tile for each non-empty ID from GetVideos. Each tile shows the asset
     * thumbnail "Videos/<id>.jpg" at 75% of screenWidth with the caption hidden, and a click opens
     * the video.
     */
    public void loadYoutubeVideos() {

        try {
            String[] youtube = GetVideos();
            // Index 0 is the found marker and IDs follow at 1–5; with "notfound" no tile is built.
            if (youtube[0].equals("found")) {
                for (String video : youtube) {
                    // Skips empty slots and the marker itself, so only real IDs get tiles.
                    if (!video.equals("") && !video.equals("found")) {
                        final String video1 = video;
                        InputStream ims = null;
                        try {
                            // A missing thumbnail leaves ims null; the tile is still added, and
                            // the close is skipped.
                            ims = activity.getAssets().open("Videos/" + video + ".jpg");
                        } catch (IOException ignored) {

                        }
                        LayoutInflater inflater2 = activity.getLayoutInflater();
                        View view = inflater2.inflate(R.layout.layout_bird_gallery, null);
                        RelativeLayout mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.borderlayout);
                        mRelativeLayout1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT));
                        ImageView imageView = (ImageView) view.findViewById(R.id.birdasset);

                        final Bitmap bmp = BitmapFactory.decodeStream(ims);
                        if (ims != null) {
                            ims.close();
                        }

                        ViewGroup.LayoutParams params = mRelativeLayout1.getLayoutParams();
                        params.width = (int) (screenWidth *0.75);

                        imageView.setImageBitmap(bmp);

                        RelativeLayout caption = (RelativeLayout) ((view)
                                .findViewById(R.id.borderlayout2));

                        caption.setVisibility(View.GONE);
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                try {
                                    v.startAnimation(ALL.animationAlphaUpShort());
                                    try {
                                        // Tries the vnd.youtube scheme first.
                                        // ActivityNotFoundException means no app handles it, and
                                        // the web watch URL is opened instead.
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("vnd.youtube:" + video1));

                                        startActivity(intent);
                                    } catch (ActivityNotFoundException ex) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://www.youtube.com/watch?v="
                                                        + video1));
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }

                        });

                        myGallery2.addView(view);
                        mRessourceIndex++;
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches R.xml.videoliste for this bird and returns six entries: "found" or "notfound", then
     * video1–video5. It remembers the attributes of the latest "vogel" start tag and returns them
     * when a text node equals the bird's converted German name, so the name text must come after
     * its own tag.
     */
    private String[] GetVideos() {
        String[] videos = new String[]{"notfound", "", "", "", "", ""};
        String video1 = "";
        String video2 = "";
        String video3 = "";
        String video4 = "";
        String video5 = "";

        String converted = ALL.replaceGermanUmlaut(nameGerman);

        try {
            XmlResourceParser p = resources.getXml(R.xml.videoliste);
            int event = p.getEventType();
            // The event is read again at the top of each pass because p.next() at the bottom moves
            // the parser.
            while (event != XmlPullParser.END_DOCUMENT) {
                event = p.getEventType();
                if (event == XmlPullParser.START_TAG) {
                    if (p.getName().contentEquals("vogel")) {
                        video1 = p.getAttributeValue(null, "video1");
                        video2 = p.getAttributeValue(null, "video2");
                        video3 = p.getAttributeValue(null, "video3");
                        video4 = p.getAttributeValue(null, "video4");
                        video5 = p.getAttributeValue(null, "video5");
                    }
                }

                if (event == XmlPullParser.TEXT) {
                    if (p.getText().equals(converted)) {
                        videos[0] = "found";
                        videos[1] = video1;
                        videos[2] = video2;
                        videos[3] = video3;
                        videos[4] = video4;
                        videos[5] = video5;
                        // The parser is closed on both the early return and the normal end.
                        p.close();
                        return videos;
                    }

                }

                p.next();
            }
            p.close();

        } catch (Exception e) {
            // A parse failure keeps "notfound" unless a match was already returned.
            e.printStackTrace();
        }
        return videos;

    }

    /**
     * Creates and starts a BitmapWorkerTask on the UI thread. The Thread object is only used as a
     * Runnable and is never started, and the loop body runs exactly once.
     */
    @SuppressLint("NewApi")
    private void loadImageAsync(ImageView scaledImage, String imagepath) {

        final String mpath = imagepath;
        final ImageView scaledImage2 = scaledImage;

        Thread thre = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean demo = true;
                while (demo) {
                    BitmapWorkerTask task = new BitmapWorkerTask(scaledImage2);
                    task.execute(mpath);

                    demo = false;
                }
            }
        });

        // Called from the loader thread, so the Runnable is posted to the UI thread's queue
        // instead of running at once.
        activity.runOnUiThread(thre);

    }

    @Override
    public void onDestroy() {
        // Closes a delete confirmation that is still open before the fragment is destroyed.
        if (removewWarning != null) {
            if (removewWarning.isShowing()) {
                removewWarning.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Copies a picked image into targetDirector while orientation is locked and a progress dialog
     * is shown. The result means: null for not enough space, true for copied (the page reloads),
     * false for a failed copy or a name already present.
     */
    class copyFile extends AsyncTask<String, Void, Boolean> {

        String fileName = "";

        ALL.CustomProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            ALL.lockOrientation(activity);
            mProgressDialog = new ALL.CustomProgressDialog(activity);
            mProgressDialog.setMessage(getResources().getString(R.string.overview_image_importing));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.show();
            super.onPreExecute();
        }

        // Returns null when there is not enough free space
        @Override
        protected Boolean doInBackground(String... params) {

            File source = new File(params[0]);
            fileName = source.getName();

            // Compares the file size in bytes with the free space on the target folder's file
            // system. The folder is made first: a missing folder reports no free space.
            targetDirector.mkdirs();
            // Example: a 5 MB source with 3 MB free returns null and shows the no-space message.
            if (source.length() > (new File(targetDirector.getAbsolutePath())).getFreeSpace()) {
                return null;

            } else if (targetDirector != null && !(new File(targetDirector.getAbsolutePath() + "/" + fileName)).exists()) {
                try {
                    // The result of ALL.copy is passed through; an IOException becomes false.
                    return ALL.copy(source, new File(targetDirector.getAbsolutePath() + "/" + fileName));
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mProgressDialog.dismiss();

            if (success == null) {
                ALL.showToast(getResources().getString(R.string.overview_image_import_no_space), activity);
            } else if (success) {
                loadExternalFolderImages(currentStart);
            } else {
                ALL.showToast(getResources().getString(R.string.overview_image_import_error), activity);
            }

            try {
                // Unlocks the orientation set by ALL.lockOrientation in onPreExecute, whatever the
                // copy result.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The actual AsyncTask that will asynchronously process the image.
     */
    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Tile that receives the decoded bitmap.
         */
        ImageView imageViewReference;
        String imagepath = "";
        /**
         * Field initializer, so currentStart is captured when the task is constructed on the UI
         * thread, before decoding starts.
         */
        int currentStartAtBeginning = currentStart;

        public BitmapWorkerTask(ImageView imageView) {
            imageViewReference = imageView;
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(String... params) {
            imagepath = params[0];
            // Portrait decodes at tile width and landscape at a third of it. Example: a tile of
            // 928 px asks for 309 px in landscape.
            if (ALL.getScreenOrientation(activity) == Configuration.ORIENTATION_PORTRAIT) {
                String path = imagepath;
                Bitmap myBitmap = ALL.getScaledBitmap(path, (int) (screenWidth * widthModifier));
                // The scaled bitmap is rotated according to its EXIF data before it is shown.
                return ExifUtils.rotateBitmap(path, myBitmap);
            } else {
                String path = imagepath;
                Bitmap myBitmap = ALL.getScaledBitmap(path, (int) (screenWidth * widthModifier) / 3);
                return ExifUtils.rotateBitmap(path, myBitmap);
            }
        }

        // Once complete, set the bitmap if the shown page hasn't changed.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // If the page changed during decoding, the bitmap is dropped and the flag stays false;
            // the old loader thread then stops on the changed counter.
            if (currentStartAtBeginning == currentStart) {
                imageViewReference.setImageBitmap(bitmap);
                loadingThreadFree = true;
            }
        }

    }

}
