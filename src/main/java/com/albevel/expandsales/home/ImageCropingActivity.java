/*
 * Screen that either crops an image and returns the saved result, or only shows the current
 * profile picture. onCreate binds the views, then processIntent reads the forCropping extra. True
 * loads the Uri in the image extra for cropping, false shows a placeholder drawable or the stored
 * profile image, and a missing extra cancels the screen with a message. On apply the crop is
 * JPEG-compressed toward 2 MB, written to the external cache, and its path is returned under
 * croppedImagePath with RESULT_OK; cancel and close return RESULT_CANCELED.
 */
package com.albevel.expandsales.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.albevel.expandsales.R;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropingActivity extends AppCompatActivity {
    private CropImageView cropImageView;
    private MaterialButton cancelBtn, applyBtn;
    private ImageButton leftTurn;
    private LocalStorage localStorage;

    static final Bitmap[] croppedBitmap = {null};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_cropping);

        cropImageView = (CropImageView) findViewById(R.id.iv_cropImageView);
        cancelBtn = (MaterialButton) findViewById(R.id.btn_cancel);
        applyBtn = (MaterialButton) findViewById(R.id.btn_apply);
        leftTurn = (ImageButton) findViewById(R.id.rotateLeftButton);
        localStorage = new LocalStorage(this);

        processIntent();


    }

    //Getting Uri from our Intent so the ImageCropping can use it to crop as required
    void processIntent() {

        Intent intent = getIntent();
        if (intent.hasExtra("forCropping")) {
            if (intent.getBooleanExtra("forCropping", false)) {
                Uri imageUri = intent.getParcelableExtra("image");

                // Decoding straight from the Uri path works only when the path names a readable
                // image file. A null bitmap, as with a content Uri, falls back to loading the Uri
                // asynchronously.
                Bitmap previousBitmap = BitmapFactory.decodeFile(imageUri.getPath());
                if (previousBitmap != null) {
                    loadImageForCropping(null, previousBitmap);
                } else {
                    loadImageForCropping(imageUri, previousBitmap);
                }
            } else {
                // Here the image extra is a marker: "drawable" selects the placeholder, and
                // anything else selects the saved profile picture.
                if (intent.getCharSequenceExtra("image").equals("drawable")) {
                    loadImageForShowing(0);
                }else {
                    loadImageForShowing(1);
                }

            }
        } else {
            Toast.makeText(this, "File not supported. Please select a jpg", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    void loadImageForCropping(Uri receivedUri, Bitmap receivedBitmap) {
        if (receivedBitmap != null)
            cropImageView.setImageBitmap(receivedBitmap);
        else
            cropImageView.setImageUriAsync(receivedUri);
        cropImageView.setShowCropOverlay(true);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = cropImageView.getCroppedImage();

                // The file name is fixed in the external cache, so each apply overwrites the
                // previous crop.
                File file = new File(getExternalCacheDir(), "cropped_image.jpg");
                try (FileOutputStream fos = new FileOutputStream(file)) {

                    // The JPEG loop only runs if this first measure is over 2048; otherwise the
                    // crop is written at quality 100.
                    int filesize = Library.sizeOf(bitmap);
                    int quality = 100;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Lowers quality in steps of 5 until the encoded size is at most 2048 KB or
                    // quality reaches 0. For example, 3000 KB at quality 100 drops quality to 95;
                    // if 95 gives 1800 KB, the loop stops and the file is written at 95.
                    while (filesize >2048&& quality  > 0) {
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        filesize = baos.size() / 1024;
                        if (filesize > 2048)
                            quality=quality-5;
                    }
                    // Encodes once more at the chosen quality straight into the file; baos only
                    // served to measure the size.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                } catch (IOException e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }

                Intent returnIntent = new Intent(ImageCropingActivity.this, UserHomeActivity.class);
                returnIntent.putExtra("croppedImagePath", file.getAbsolutePath());

                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        leftTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap turns the image 90 degrees counter-clockwise.
                cropImageView.rotateImage(-90);
            }
        });
    }

    private void loadImageForShowing(int i) {
        if (i == 0){
            cropImageView.setImageResource(R.drawable.ic_usersvg);
        }else{
            cropImageView.setImageBitmap(Library.base64ToBitmap(localStorage.getProfileImage()));
        }

        // In view-only mode there is no crop frame, apply and rotate are hidden, and cancel is
        // relabelled Close.
        cropImageView.setShowCropOverlay(false);

        applyBtn.setVisibility(View.INVISIBLE);
        leftTurn.setVisibility(View.INVISIBLE);
        cancelBtn.setText("Close");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
