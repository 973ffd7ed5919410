/*
 * Runs a photo-editing screen: a face image sits under a frame overlay in mContentRootView, and
 * stickers and text bubbles are stacked on top before the whole root is captured as one bitmap.
 * Other screens are reached with request codes 120 (frame), 121 (sticker) and 9072 (gallery), and
 * onActivityResult applies their results to the static frameNo and faceBitmap or adds a sticker.
 * Text is typed in a dialog, drawn into a hidden TextView and, after a one-second timer, turned
 * into a bitmap bubble. Saving has two paths: lin_save writes a JPEG on the UI thread, while the
 * toolbar button copies the root's drawing cache and saves it in SaveImgOperation; both pass the
 * file path as "prth" to ShareActivity.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.AdManager;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Constant;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Touch;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.view.BubbleTextView;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.view.StickerView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final boolean DEBUG = true;
    /**
     * Static, so another screen can set it through setFaceBitmap before this activity starts; Init
     * shows it only when it is non-null, and a gallery result replaces it.
     */
    public static Bitmap faceBitmap;
    /**
     * Index into Constant.getGardanFrameList(), read by Init and rewritten by the frame result;
     * being static, the last chosen frame carries over to the next launch in the same process.
     */
    public static int frameNo;
    /**
     * Filled in Init from iv_suit's drawable, and null when that drawable is missing or is not a
     * BitmapDrawable.
     */
    public static Bitmap suitBitmap;
    int color;
    ImageView iv_face;
    ImageView iv_flip_suit;
    ImageView iv_suit;
    LinearLayout lin_frame;
    LinearLayout lin_gallery;
    LinearLayout lin_save;
    LottieAnimationView lottieAnimationView;
    RelativeLayout mContentRootView;
    public Context mContext;
    /**
     * The text bubble now in edit mode; it is tracked apart from mCurrentView, so one sticker and
     * one bubble can both be in edit mode at once.
     */
    private BubbleTextView mCurrentEditTextView;
    /**
     * The sticker now in edit mode; only setCurrentEdit and the sticker onEdit callback change it.
     */
    private StickerView mCurrentView;
    /**
     * Holds added stickers and bubbles in the order they were added; the delete callbacks remove
     * entries and onTop moves one to the end.
     */
    private ArrayList<View> mViews;
    ImageView mainView;
    /**
     * Spinner index into textstyle, 0 until a font is picked; the OK handler reads it to build the
     * final typeface.
     */
    int stylePosition;
    LinearLayout text;
    TextView txtHidden;
    TextView txt_warning;
    /**
     * Current text colour, starting black; the colour picker opens on it and overwrites it on OK,
     * so it carries over to the next text dialog.
     */
    int tcolor = Color.BLACK;
    /**
     * Asset font file names, each loaded by Typeface.createFromAsset; a spinner position is used
     * directly as an index here, so the adapter and these names must stay the same length.
     */
    String[] textstyle = new String[]{"a.ttf", "b.ttf", "d.ttf", "i.ttf", "k.ttf", "m.ttf", "n.ttf", "o.ttf", "r.ttf", "font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf", "font9.ttf", "font10.otf", "font11.ttf", "font12.ttf", "font13.ttf", "font14.ttf", "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf", "font22.ttf", "font23.otf", "font24.ttf"};

    /**
     * mViews is created before any sticker or bubble can be added, and Init binds every view
     * before setToolbarData installs handlers that use lottieAnimationView and iv_face.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.mContext = this;
        this.mViews = new ArrayList<>();
        Init();
        setToolbarData();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdManager.getInstance().LoadBanner(mAdView);
    }

    /**
     * Binds the views, shows the face and the frame for frameNo, wires the click handlers and sets
     * the root's fixed size; the root's touch listener lets a tap on empty space leave edit mode.
     */
    private void Init() {
        this.mContentRootView = (RelativeLayout) findViewById(R.id.mContentRootView);
        // 700 is a pixel height, so the edit area keeps a fixed pixel height
        // whatever the screen density.
        this.mContentRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mContentRootView.getLayoutParams().height = 700;
        this.lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottieAnimationView);
        // The animation stays hidden and is shown only while a save is running; onResume and the
        // save paths hide it again.
        this.lottieAnimationView.setVisibility(View.GONE);
        this.txt_warning = (TextView) findViewById(R.id.txt_warning);
        this.lin_frame = (LinearLayout) findViewById(R.id.lin_frame);
        this.lin_save = (LinearLayout) findViewById(R.id.lin_save);
        this.text = (LinearLayout) findViewById(R.id.text);
        this.iv_suit = (ImageView) findViewById(R.id.iv_suit);
        this.lin_gallery = (LinearLayout) findViewById(R.id.lin_gallery);
        this.iv_flip_suit = (ImageView) findViewById(R.id.iv_flip_suit);
        this.iv_face = (ImageView) findViewById(R.id.iv_face);
        // Only the face image gets a touch listener here; the frame overlay above it gets none.
        this.iv_face.setOnTouchListener(new Touch(getApplicationContext()));
        // With no bitmap handed in, iv_face keeps whatever image the layout gives it.
        if (faceBitmap != null) {
            this.iv_face.setImageBitmap(faceBitmap);
        }
        this.mainView = this.iv_face;
        // mainView is the same ImageView as iv_face; a Y rotation of 0 means the face starts
        // unmirrored.
        this.mainView.setRotationY(0.0f);
        // frameNo must be a valid index into the frame list, or get throws before any handler is
        // set.
        this.iv_suit.setImageResource(Constant.getGardanFrameList().get(frameNo));
        this.lin_frame.setOnClickListener(this);
        this.lin_save.setOnClickListener(this);
        this.text.setOnClickListener(this);
        this.lin_gallery.setOnClickListener(this);
        this.iv_flip_suit.setOnClickListener(this);
        try {
            // getImageToBitmap already returns null on failure, so this catch is only a second
            // guard.
            suitBitmap = getImageToBitmap(this.iv_suit);
        } catch (Exception e) {
        }
        // A touch that reaches the root itself clears edit mode on both the current sticker and
        // the current bubble; returning true consumes the gesture.
        this.mContentRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (MainActivity.this.mCurrentView != null) {
                        MainActivity.this.mCurrentView.setInEdit(false);
                    }
                } catch (Exception e) {
                }
                try {
                    if (MainActivity.this.mCurrentEditTextView != null) {
                        MainActivity.this.mCurrentEditTextView.setInEdit(false);
                    }
                } catch (Exception e2) {
                }
                return true;
            }
        });
    }

    /**
     * Back finishes the activity with no save; the apply icon starts the background save path,
     * whose result finishes this screen.
     */
    public void setToolbarData() {
        ImageView iv_applay = (ImageView) findViewById(R.id.tv_applay);
        TextView tv_tital = (TextView) findViewById(R.id.tv_tital);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.finish();
            }
        });
        tv_tital.setText(getResources().getString(R.string.app_name));
        iv_applay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.lottieAnimationView.setVisibility(View.VISIBLE);
                // The image that gets saved comes from mContentRootView's cache, which
                // SaveImgOperation enables in onPreExecute.
                MainActivity.this.iv_face.setDrawingCacheEnabled(true);
                // execute runs onPreExecute on the UI thread first, so the capture happens before
                // doInBackground starts.
                new SaveImgOperation().execute();
            }
        });
    }

    /**
     * Only stores the reference; callers must also update iv_face, as the gallery result does.
     */
    public static void setFaceBitmap(Bitmap b) {
        faceBitmap = b;
    }

    /**
     * The request codes used here (121, 120, 9072) must match the branches in onActivityResult,
     * which reads the picker's "position" extra.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flip_suit:
                Intent stickerIntent = new Intent(getApplicationContext(), BackgroundSelectActivity.class);
                Bundle stickerData = new Bundle();
                // StickerType 1 asks the picker for stickers and 0 for frames; the returned
                // position indexes Constant.stickersList for 121 and the frame list for 120.
                stickerData.putInt("StickerType", 1);
                stickerData.putString("menuTital", "Stickers");
                stickerIntent.putExtras(stickerData);
                startActivityForResult(stickerIntent, 121);
                return;
            case R.id.lin_frame:
                Intent frameIntent = new Intent(getApplicationContext(), BackgroundSelectActivity.class);
                Bundle frameData = new Bundle();
                frameData.putInt("StickerType", 0);
                frameData.putString("menuTital", "Frame");
                frameIntent.putExtras(frameData);
                startActivityForResult(frameIntent, 120);
                return;
            case R.id.lin_gallery:
                onclickGallery();
                return;
            // Edit mode is switched off on both the sticker and the bubble before savePhoto
            // captures the root, so the capture shows them as they look outside edit mode.
            case R.id.lin_save:
                this.lottieAnimationView.setVisibility(View.VISIBLE);
                this.iv_face.setDrawingCacheEnabled(true);
                try {
                    if (this.mCurrentView != null) {
                        this.mCurrentView.setInEdit(false);
                    }
                } catch (Exception e) {
                }
                try {
                    if (this.mCurrentEditTextView != null) {
                        this.mCurrentEditTextView.setInEdit(false);
                    }
                } catch (Exception e2) {
                }
                savePhoto();
                return;
            case R.id.text:
                showTextDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Lets the user type text and pick a font and colour; OK renders the text into a new TextView,
     * waits, then captures it as a bitmap and hands it to addBubble.
     */
    private void showTextDialog() {
        final Dialog d = new Dialog(this);
        // With no title feature, the setTitle call below has nothing to show.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.text_custom_dialog);
        // Not cancelable, so the dialog closes only through btn_cancel or a non-empty OK.
        d.setCancelable(false);
        final EditText et_view = (EditText) d.findViewById(R.id.et_view);
        d.setTitle("Text Appearance");
        d.show();
        final Spinner ss = (Spinner) d.findViewById(R.id.spinner_text_style);
        final ImageButton mIbtn_color_text = (ImageButton) d.findViewById(R.id.ibtn_color_text);
        // Each spinner row is drawn in the font at its own position, so the list previews every
        // font.
        ss.setAdapter(new TextAdapter(this, R.layout.spinner_row, this.textstyle));
        ss.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen index is kept in stylePosition so the OK handler uses the same font;
                // it stays set between dialogs.
                MainActivity.this.stylePosition = position;
                et_view.setTypeface(Typeface.createFromAsset(MainActivity.this.getAssets(), MainActivity.this.textstyle[MainActivity.this.stylePosition]));
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mIbtn_color_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker opens on the current tcolor; on OK the colour is applied to the
                // preview text and the button, and kept for the bubble.
                new AmbilWarnaDialog(MainActivity.this, MainActivity.this.tcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    public void onOk(AmbilWarnaDialog dialog, int color1) {
                        MainActivity.this.tcolor = color1;
                        et_view.setTextColor(color1);
                        mIbtn_color_text.setBackgroundColor(color1);
                    }

                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                }).show();
            }
        });
        ((Button) d.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                d.dismiss();
            }
        });
        ((Button) d.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new TextView is built for each OK press and kept in txtHidden so the timer
                // callback can capture it.
                MainActivity.this.txtHidden = new TextView(MainActivity.this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                MainActivity.this.txtHidden.setLayoutParams(layoutParams);
                MainActivity.this.txtHidden.setTextColor(MainActivity.this.tcolor);
                MainActivity.this.txtHidden.setTypeface(Typeface.createFromAsset(MainActivity.this.getAssets(), MainActivity.this.textstyle[MainActivity.this.stylePosition]));
                // The float overload of setTextSize uses scaled pixels, so the captured text size
                // follows the user's font scale.
                MainActivity.this.txtHidden.setTextSize(28.0f);
                String pText = et_view.getText().toString().trim();
                // Spaces pad both ends of the trimmed text; for input "  ", pText is "", the view
                // holds "  ", the trimmed check gives length 0, and the toast shows while the
                // dialog stays open.
                MainActivity.this.txtHidden.setText(" " + pText + " ");
                if (MainActivity.this.txtHidden.getText().toString().trim().length() == 0) {
                    Toast.makeText(MainActivity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // INVISIBLE rather than GONE keeps the view in layout, so it gets measured and
                // its drawing cache has a size.
                MainActivity.this.txtHidden.setVisibility(View.INVISIBLE);
                MainActivity.this.txtHidden.setDrawingCacheEnabled(false);
                MainActivity.this.mContentRootView.addView(MainActivity.this.txtHidden);
                // Give the hidden text view time to be laid out before capturing it as a bitmap
                new CountDownTimer(1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        MainActivity.this.txtHidden.setDrawingCacheEnabled(true);
                        MainActivity.this.txtHidden.buildDrawingCache();
                        // The drawing cache of the laid-out TextView becomes the bubble's bitmap;
                        // the second argument is passed as null.
                        MainActivity.this.addBubble(MainActivity.this.txtHidden.getDrawingCache(), null);
                        d.dismiss();
                    }
                }.start();
            }
        });
    }

    /**
     * Below KitKat it uses ACTION_GET_CONTENT; from KitKat on it uses ACTION_OPEN_DOCUMENT limited
     * to openable items, always filtered to images and shown through a chooser.
     */
    public void onclickGallery() {
        Intent photoPickerIntent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 9072);
    }

    /**
     * Captures the root's drawing cache and writes it as a JPEG at quality 100 into a folder under
     * external storage, named from the date and time (day, month, year, then hour, minute, second)
     * plus "_pixel.jpg".
     */
    private void savePhoto() {
        this.mContentRootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.mContentRootView.getDrawingCache();
        try {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Diwali Photo Frame");
            if (!mediaStorageDir.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, opening the
                // stream fails and the catch below reports it.
                mediaStorageDir.mkdirs();
            }
            File file = new File(mediaStorageDir.getAbsolutePath() + "/" + (new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + "_pixel.jpg"));
            Log.e("path...", file.getAbsolutePath() + "");
            // try-with-resources closes the stream even when compress fails; a false return is
            // turned into an IOException so it reaches the same catch.
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    throw new IOException("Not written: " + file);
                }
            }
            // A media scan makes the new file visible to apps that read the media store; the
            // callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            this.mContentRootView.setDrawingCacheEnabled(false);
            Intent in1 = new Intent(this, ShareActivity.class);
            // The path goes out under the same "prth" key SaveImgOperation uses, so ShareActivity
            // gets it the same way from either save path.
            in1.putExtra("prth", mediaStorageDir.getAbsolutePath() + "/" + file.getName());
            startActivity(in1);
        } catch (Exception e) {
            e.printStackTrace();
            this.lottieAnimationView.setVisibility(View.GONE);
            // On failure the animation is hidden here; on success it stays shown until onResume
            // runs on return.
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }
    }

    protected void onResume() {
        super.onResume();
        // Hides the save animation each time the screen comes back, for example on returning from
        // ShareActivity after lin_save.
        this.lottieAnimationView.setVisibility(View.GONE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 120) {
            if (data != null) {
                // A missing extra gives 0, the first frame.
                frameNo = data.getIntExtra("position", 0);
                // Positions 51 and above get a 1050-pixel-tall root and the warning text; all
                // others go back to the 700-pixel height set in Init.
                if (frameNo >= 51) {
                    this.mContentRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.mContentRootView.getLayoutParams().height = 1050;
                    this.txt_warning.setVisibility(View.VISIBLE);
                } else {
                    this.mContentRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.mContentRootView.getLayoutParams().height = 700;
                    this.txt_warning.setVisibility(View.GONE);
                }
                this.iv_suit.setImageResource(Constant.getGardanFrameList().get(frameNo));
            }
        } else if (requestCode == 9072) {
            if (data != null) {
                try {
                    // The picked image is decoded at OptionActivity's width and height; any
                    // failure is only logged, and the face keeps its old bitmap.
                    setFaceBitmap(Constant.getBitmapFromUri(this, data.getData(), OptionActivity.width, OptionActivity.height));
                    this.iv_face.setImageBitmap(faceBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 121 && data != null) {
            // A missing position gives 0, the first sticker in Constant.stickersList.
            addStickerView(Constant.stickersList.get(data.getIntExtra("position", 0)));
        }
    }

    /**
     * Adds a sticker that fills and is centred in the root, appends it to mViews and makes it the
     * sticker in edit mode.
     */
    private void addStickerView(int stickerResId) {
        StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(stickerResId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            public void onDeleteClick() {
                // Delete takes the sticker out of both the list and the root layout.
                MainActivity.this.mViews.remove(stickerView);
                MainActivity.this.mContentRootView.removeView(stickerView);
            }

            public void onEdit(StickerView stickerView) {
                MainActivity.this.mCurrentView.setInEdit(false);
                MainActivity.this.mCurrentView = stickerView;
                MainActivity.this.mCurrentView.setInEdit(true);
            }

            // If the sticker is already last in mViews the list is left as it is.
            public void onTop(StickerView stickerView) {
                int position = MainActivity.this.mViews.indexOf(stickerView);
                if (position != MainActivity.this.mViews.size() - 1) {
                    MainActivity.this.mViews.add(MainActivity.this.mViews.size(), MainActivity.this.mViews.remove(position));
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.mContentRootView.addView(stickerView, layoutParams);
        this.mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Only one sticker is in edit mode at a time; the current bubble's edit state is left alone.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = stickerView;
        this.mCurrentView.setInEdit(true);
    }

    /**
     * Returns the drawable's own backing bitmap rather than a copy; a missing drawable or one that
     * is not a BitmapDrawable throws inside and yields null.
     */
    private Bitmap getImageToBitmap(ImageView imageview) {
        try {
            return ((BitmapDrawable) imageview.getDrawable()).getBitmap();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like addStickerView for text: the bubble fills the root without a centring rule, is
     * appended to mViews and becomes the bubble in edit mode.
     */
    private void addBubble(Bitmap b, TextView testTitle) {
        // The colour and id are passed to BubbleTextView as they are.
        final BubbleTextView bubbleTextView1 = new BubbleTextView(this, Color.WHITE, 0);
        bubbleTextView1.setBitmap(b);
        bubbleTextView1.setOperationListener(new BubbleTextView.OperationListener() {
            public void onDeleteClick() {
                MainActivity.this.mViews.remove(bubbleTextView1);
                MainActivity.this.mContentRootView.removeView(bubbleTextView1);
            }

            public void onEdit(BubbleTextView bubbleTextView) {
                if (MainActivity.this.mCurrentEditTextView != null) {
                    MainActivity.this.mCurrentEditTextView.setInEdit(false);
                }
                MainActivity.this.mCurrentEditTextView = bubbleTextView;
                MainActivity.this.mCurrentEditTextView.setInEdit(true);
            }

            public void onClick(BubbleTextView bubbleTextView) {
            }

            public void onTop(BubbleTextView bubbleTextView) {
                int position = MainActivity.this.mViews.indexOf(bubbleTextView);
                if (position != MainActivity.this.mViews.size() - 1) {
                    MainActivity.this.mViews.add(MainActivity.this.mViews.size(), MainActivity.this.mViews.remove(position));
                }
            }
        });
        this.mContentRootView.addView(bubbleTextView1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mViews.add(bubbleTextView1);
        setCurrentBubbleEdit(bubbleTextView1);
    }

    /**
     * Only one bubble is in edit mode at a time; the current sticker's edit state is left alone.
     */
    private void setCurrentBubbleEdit(BubbleTextView bubbleView) {
        if (this.mCurrentEditTextView != null) {
            this.mCurrentEditTextView.setInEdit(false);
        }
        this.mCurrentEditTextView = bubbleView;
        this.mCurrentEditTextView.setInEdit(true);
    }

    /**
     * The cache is read on the UI thread and a copy of it is saved off it; the path it returns goes
     * to ShareActivity, and then this activity finishes.
     */
    private class SaveImgOperation extends AsyncTask<String, Void, String> {
        /**
         * Empty until doInBackground sets it; onPostExecute treats null as a failed save.
         */
        String prth;
        Bitmap bitmap;

        private SaveImgOperation() {
            this.prth = "";
        }

        /**
         * Runs off the UI thread on the copy made in onPreExecute; params are unused, and the
         * returned string is ignored because onPostExecute checks prth.
         */
        protected String doInBackground(String... params) {
            this.prth = new Constant().saveToInternalStorageFinal(MainActivity.this.getApplicationContext(), this.bitmap);
            return "Executed";
        }

        /**
         * Runs on the UI thread: it always hides the animation, stays on this screen with a toast
         * on failure, and on success opens ShareActivity and finishes.
         */
        protected void onPostExecute(String result) {
            MainActivity.this.lottieAnimationView.setVisibility(View.GONE);
            if (this.prth == null) {
                Toast.makeText(MainActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent cIntent = new Intent(MainActivity.this.getApplicationContext(), ShareActivity.class);
            cIntent.putExtra("prth", this.prth);
            MainActivity.this.startActivity(cIntent);
            MainActivity.this.finish();
        }

        /**
         * Runs on the UI thread before doInBackground: edit mode is cleared first so the capture
         * shows the stickers and bubbles out of edit mode.
         */
        protected void onPreExecute() {
            try {
                if (MainActivity.this.mCurrentView != null) {
                    MainActivity.this.mCurrentView.setInEdit(false);
                }
            } catch (Exception e) {
            }
            try {
                if (MainActivity.this.mCurrentEditTextView != null) {
                    MainActivity.this.mCurrentEditTextView.setInEdit(false);
                }
            } catch (Exception e2) {
            }
            MainActivity.this.mContentRootView.setDrawingCacheEnabled(true);
            Bitmap cache = MainActivity.this.mContentRootView.getDrawingCache();
            // The cache bitmap belongs to the view, so an immutable copy is taken for the
            // background thread; a null cache leaves bitmap null.
            this.bitmap = cache == null ? null : cache.copy(cache.getConfig(), false);
            // Disabling the cache drops the view's cached bitmap, while the copy taken above stays
            // valid.
            MainActivity.this.mContentRootView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Supplies spinner rows for the font list; the closed spinner and its drop-down share one row
     * builder.
     */
    private class TextAdapter extends ArrayAdapter<String> {
        public TextAdapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View mySpinner = MainActivity.this.getLayoutInflater().inflate(R.layout.spinner_row, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.textView1);
            // Every row shows the same sample label, so only the typeface tells the rows apart.
            main_text.setText("Square Emoji");
            main_text.setTypeface(Typeface.createFromAsset(MainActivity.this.getAssets(), MainActivity.this.textstyle[position]));
            return mySpinner;
        }
    }
}
