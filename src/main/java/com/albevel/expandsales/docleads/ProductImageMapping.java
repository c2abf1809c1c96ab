/*
 * Runs a screen for matching product photos to products. It lists products from the local DB and
 * fetches a chosen product's images from the server into a spinner, or takes a new photo from the
 * gallery or camera. OpenCV then finds the largest object in the photo and averages its colour.
 * The user can instead drag a rectangle to pick the object's colour by hand. The vertex count and
 * average RGB, plus the JPEG as base64 for a new photo, are posted to the server, and the product
 * is marked in the DB. The handlers share the fields bitmap, points, avgRed/avgGreen/avgBlue,
 * ProdID and IsAddimage, so a bitmap must be loaded before any detection or drawing runs.
 */
package com.albevel.expandsales.docleads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.adapter.ImageAdapter;
import com.albevel.expandsales.adapter.ProdMappingItemAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnListItemClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.ProductItem;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.catalogue.ProductDetailsResponse;
import com.albevel.expandsales.model.productimage.ProductImages;
import com.albevel.expandsales.model.productimage.ProductImagesResponse;
import com.albevel.expandsales.model.productimage.ProductMapping;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductImageMapping extends AppCompatActivity {

    static {
        // initDebug loads the native library (opencv_java4). onCreate repeats the check to decide
        // whether events and data are set up at all.
        OpenCVLoader.initDebug();
    }

    /**
     * bitmapMaster is a mutable copy of the working image shown in imageResult, and
     * bitmapDrawingPane is an overlay of the same size shown in imageDrawingPane; both are created
     * in editObject, and the touch handler needs them before it draws.
     */
    Bitmap bitmapDrawingPane, bitmapMaster;
    Canvas canvasDrawingPane, canvasMaster;
    ImageView imageResult, imageDrawingPane;
    ImageView ivSelectObject, ivGalleryImg;
    private boolean fabExpanded = false;
    private CoordinatorLayout rootLayout;
    private Toolbar toolbar;
    /**
     * params is only assigned here, so loadData takes the no-argument getProducts branch and
     * searchProduct passes an empty string as its second argument.
     */
    private String params = "";
    private LocalStorage storage;
    private User user;
    /**
     * ProdID and ProdNum identify the product picked from the list; the item click handlers set
     * them, and the image fetch, both upload handlers and the "Prod #" label read them.
     */
    private String channelID, channelName, mApiUrl, userName, ProdID, ProdNum;
    private DBHelper helper;
    private List<ProductItem> productItems;
    private EditText tbETProductName;
    private RecyclerView recyclerListItem;
    private MaterialTextView txtNoImage, txtProdNum;
    private LinearLayout layoutFabGallery;
    private LinearLayout layoutFabCamera;
    private FloatingActionButton fabOptions, fabGallery, fabCamera;
    private ConstraintLayout clImageRow;
    private ImageAdapter imageAdapter;
    /**
     * Holds the image records from the last successful fetch; the spinner's labels are built from
     * this list in the same order, so a spinner position indexes straight into it.
     */
    List<ProductImages> productImages = new ArrayList<>();
    private Spinner spImageList;
    private ImageView ivUpdateImage, ivAddImage;

    private static final int REQ_CODE_CAMERA_INTENT = 1;

    /**
     * The working image, set by the spinner's Glide load, the gallery result or the camera result;
     * detectObject, editObject and detectObjectAfterSelection all read it, so it must be non-null
     * before they run.
     */
    Bitmap bitmap = null;

    /**
     * imageFileName is the name sent with a new image; imageFilePath is the camera output file set
     * by createImageFile and read back in onActivityResult.
     */
    private String imageFileName, imageFilePath = "";
    /**
     * Base64 JPEG of a gallery or camera image; only the add-image upload sends it.
     */
    private String strBase64 = null;
    /**
     * True while the image came from the gallery or camera rather than the server;
     * detectObjectAfterSelection uses it to choose whether the add or the update button reappears.
     */
    private Boolean IsAddimage = false;
    /**
     * Vertices of the simplified polygon from the last detection; only its length is uploaded, and
     * it keeps its old value when a detection finds no contour.
     */
    private Point[] points;
    /**
     * True while the product list is on screen; back and home navigation use it to choose between
     * leaving for the home activity and returning to the list.
     */
    private Boolean IsListOpen = true, IsOpenCVLoaded = false;
    /**
     * End corner of the dragged rectangle in bitmap pixels, written on each move and read by
     * detectObjectAfterSelection.
     */
    int projectedX, projectedY;
    /**
     * Mean RGB of the pixels sampled by whichever detection ran last; the upload handlers send
     * them as decimal strings.
     */
    int avgRed, avgGreen, avgBlue;
    /**
     * Drag start in bitmap pixels; projectXY sets it to null when the touch begins outside the
     * view.
     */
    projectPt startPt;


    /**
     * Views and storage are set up before the OpenCV check so the snackbar has rootLayout to
     * attach to; if the library fails to load, no listeners are attached and the list is never
     * filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_mapping);
        initInstances();
        initViews();
        if (!OpenCVLoader.initDebug()) {
            Snackbar.make(rootLayout, "Unable to Load OpenCV Library for " + Build.SUPPORTED_ABIS[0], Snackbar.LENGTH_LONG).show();
        } else {
            createEvents();
            loadData();
        }
    }

    /**
     * getChannelDetails returns the channel id at index 0 and its name at index 1; the DBHelper is
     * built from the channel id and user name, so this must run before any loadData or
     * searchProduct call.
     */
    private void initInstances() {
        storage = new LocalStorage(this);
        channelID = storage.getChannelDetails()[0];
        channelName = storage.getChannelDetails()[1];
        mApiUrl = storage.getApiBaseUrl();
        user = storage.getUserDetails();
        userName = storage.getUserDetails().getUserName();
        helper = new DBHelper(this, channelID, userName);
    }

    private void initViews() {
        toolbar = findViewById(R.id.appBar);
        rootLayout = findViewById(R.id.rootLayout);
        tbETProductName = findViewById(R.id.tbETProductName);
        recyclerListItem = findViewById(R.id.recyclerListItem);
        clImageRow = findViewById(R.id.cl_imagerow);
        ivGalleryImg = findViewById(R.id.iv_galleryimg);
        ivSelectObject = findViewById(R.id.iv_selectobject);
        ivUpdateImage = findViewById(R.id.iv_updateimage);
        imageResult = (ImageView) findViewById(R.id.result);
        imageDrawingPane = (ImageView) findViewById(R.id.drawingpane);
        txtNoImage = findViewById(R.id.tv_noImage);
        txtProdNum = findViewById(R.id.txt_prodNum);
        ivAddImage = findViewById(R.id.iv_addimage);
        spImageList = findViewById(R.id.spImageList);
        fabOptions = findViewById(R.id.fab_options);
        fabGallery = findViewById(R.id.fab_gallery);
        fabCamera = findViewById(R.id.fab_camera);
        layoutFabGallery = findViewById(R.id.layout_fab_gallery);
        layoutFabCamera = findViewById(R.id.layout_fab_camera);
    }

    private void createEvents() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The catch covers getSupportActionBar returning null, so a missing action bar only
            // logs a stack trace.
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A grid with one column lays the products out as a single vertical list.
        recyclerListItem.setLayoutManager(new GridLayoutManager(this, 1));
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerListItem.setItemAnimator(new DefaultItemAnimator());
        recyclerListItem.addItemDecoration(itemDecor);

        // On Enter, non-empty trimmed text filters the list and consumes the key; empty text, such
        // as "   ", reloads the full list and falls through to return false, so the key is passed
        // on.
        tbETProductName.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            String strSearch = tbETProductName.getText().toString().trim();
                            txtNoImage.setVisibility(View.GONE);
                            if (strSearch.length() > 0) {
                                recyclerListItem.setVisibility(View.VISIBLE);
                                fabOptions.setVisibility(View.GONE);
                                clImageRow.setVisibility(View.GONE);
                                searchProduct(strSearch);
                                return true;
                            } else {
                                recyclerListItem.setVisibility(View.VISIBLE);
                                fabOptions.setVisibility(View.GONE);
                                clImageRow.setVisibility(View.GONE);
                                loadData();
                            }

                    }
                }
                return false;
            }
        });

        // Switches the image row into drawing mode so the user can drag a selection rectangle.
        ivSelectObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSubMenusFab();
                editObject();
            }
        });
        // Sends the measurements for an image that already exists on the server, using type "0"
        // and no file name or base64; points must already be set by a detection, because
        // points.length is read here.
        ivUpdateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSubMenusFab();
                try {
                    if (NetworkHelper.isConnectedToInternet(ProductImageMapping.this)) {
                        List<ProductMapping> mappingList = new ArrayList<>();
                        ProductMapping mapping = new ProductMapping();
                        mapping.setProdID(ProdID);
                        // The polygon field carries only the vertex count, not coordinates: a
                        // shape simplified to four corners sends "4".
                        mapping.setProdImagePolyPoint("" + points.length);
                        mapping.setProdImageColorRed("" + avgRed);
                        mapping.setProdImageColorGreen("" + avgGreen);
                        mapping.setProdImageColorBlue("" + avgBlue);
                        mappingList.add(mapping);
                        // serializeJson writes only fields marked @Expose, so ProductMapping
                        // fields need that annotation to reach the server.
                        String strMapping = serializeJson(mappingList);
                        updateProductImageProperties("0", strMapping, new RetrofitListener() {
                            @Override
                            public void onSuccess(String code, String message) {
                                // On success the product is flagged "1" in the local DB, the list
                                // is reloaded and shown, and the image row is hidden.
                                helper.updateProducts(ProdID, "1");
                                loadData();
                                recyclerListItem.setVisibility(View.VISIBLE);
                                fabOptions.setVisibility(View.GONE);
                                ivGalleryImg.setImageDrawable(null);
                                clImageRow.setVisibility(View.GONE);
                                IsListOpen = true;
                                Toast.makeText(getApplicationContext(), "Data updated successfully...", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(Exception ex) {
                                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again…", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // DOWN records the start corner, MOVE redraws the rubber-band rectangle, and UP draws the
        // final one, stamps it onto the master and runs colour detection; returning true consumes
        // DOWN so the view keeps getting MOVE and UP.
        imageResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startPt = projectXY((ImageView) view, bitmapMaster, x, y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        drawOnRectProjectedBitMap(((ImageView) view), bitmapMaster, x, y);
                        break;
                    case MotionEvent.ACTION_UP:
                        drawOnRectProjectedBitMap(((ImageView) view), bitmapMaster, x, y);
                        finalizeDrawing();
                        detectObjectAfterSelection();
                        break;
                }
                return true;
            }
        });

        // The floating button toggles its gallery and camera sub-buttons; fabExpanded tracks which
        // state is showing.
        fabOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabExpanded) {
                    closeSubMenusFab();
                } else {
                    openSubMenusFab();
                }
            }
        });

        // Request code 0 is handled by the gallery branch of onActivityResult; the list and
        // drawing views are hidden first so only the image row shows when the pick returns.
        fabGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtProdNum.setText("Prod # " + ProdNum);
                imageResult.setVisibility(View.GONE);
                imageDrawingPane.setVisibility(View.GONE);
                recyclerListItem.setVisibility(View.GONE);
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, 0);
            }
        });

        fabCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtProdNum.setText("Prod # " + ProdNum);
                openCameraIntent();
            }
        });

        // Sends a newly taken or picked image with type "1", adding the file name and base64 data
        // to the same measurements the update handler sends.
        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    closeSubMenusFab();
                    if (NetworkHelper.isConnectedToInternet(ProductImageMapping.this)) {
                        List<ProductMapping> mappingList = new ArrayList<>();
                        ProductMapping mapping = new ProductMapping();
                        mapping.setProdID(ProdID);
                        mapping.setProdImagePolyPoint("" + points.length);
                        mapping.setProdImageColorRed("" + avgRed);
                        mapping.setProdImageColorGreen("" + avgGreen);
                        mapping.setProdImageColorBlue("" + avgBlue);
                        mapping.setFileName(imageFileName);
                        mapping.setProdImageBase64(strBase64);
                        mappingList.add(mapping);
                        String strMapping = serializeJson(mappingList);
                        updateProductImageProperties("1", strMapping, new RetrofitListener() {
                            @Override
                            public void onSuccess(String code, String message) {
                                helper.updateProducts(ProdID, "1");
                                loadData();
                                recyclerListItem.setVisibility(View.VISIBLE);
                                fabOptions.setVisibility(View.GONE);
                                ivGalleryImg.setImageDrawable(null);
                                clImageRow.setVisibility(View.GONE);
                                loadData();
                                Toast.makeText(getApplicationContext(), "Data updated successfully...", Toast.LENGTH_LONG).show();
                                // Cleared after a successful add so a later selection re-shows the
                                // update button instead of the add button.
                                IsAddimage = false;
                            }

                            @Override
                            public void onFailure(Exception ex) {
                                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again…", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Loads the image URL at the selected position and runs automatic detection on it once
        // Glide delivers it.
        spImageList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Both RequestListener methods return false, so Glide goes on with its normal
                    // handling and the SimpleTarget below still receives the resource.
                    Glide.with(ProductImageMapping.this).load(productImages.get(i).getFileURL()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The drawable is cast to BitmapDrawable to get the raw Bitmap that
                            // the OpenCV steps read; the update button is shown because this image
                            // is already on the server.
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                            ivGalleryImg.setImageDrawable(resource);
                            ivAddImage.setVisibility(View.GONE);
                            ivUpdateImage.setVisibility(View.VISIBLE);
                            detectObject();
                        }
                    });
                } catch (Exception ex) {
                    Log.e("base64", String.valueOf(ex.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtProdNum.setText("Prod # " + ProdNum);
    }

    /**
     * Rebuilds the list from the DB rows matching the search text; when nothing matches, the
     * adapter is left as it was, so the previous list stays on screen.
     */
    private void searchProduct(String strSearch) {
        List<Product> products = helper.getFilteredProduct(strSearch, params);
        if (products != null && products.size() > 0) {
            productItems = new ArrayList<>();
            for (Product product : products) {
                ProductItem productItem = new ProductItem();
                productItem.setProductID(product.getProdID());
                productItem.setProdNum(product.getProdNum());
                productItem.setProductName(product.getProdName());
                productItem.setProdDesc(product.getProdDesc());
                productItem.setUomId(product.getUomId());
                productItem.setProdHasItems(product.getProdHasItems());
                productItem.setUomName(product.getUomName());
                productItem.setProdPLNetSellPrice(product.getProdPLNetSellPrice());
                productItem.setProdHasAttributes(product.getProdHasAttributes());
                productItems.add(productItem);
            }

            recyclerListItem.setAdapter(new ProdMappingItemAdapter(this, productItems, new OnListItemClickListener() {
                @Override
                public void onItemClick(ProductItem productItem) {
                    recyclerListItem.setVisibility(View.GONE);
                    txtNoImage.setVisibility(View.GONE);
                    ivAddImage.setVisibility(View.GONE);
                    ivGalleryImg.setImageDrawable(null);
                    ProdID = productItem.getProductID();
                    ProdNum = productItem.getProdNum();
                    getProductImage();
                    IsListOpen = false;
                }
            }));
        }
    }

    /**
     * Maps each DB product to a ProductItem for the adapter; an empty or null result leaves the
     * current adapter unchanged.
     */
    private void loadData() {
        List<Product> products;
        if (params.length() > 0) {
            products = helper.getProducts(params);
        } else {
            products = helper.getProducts();
        }
        if (products != null && products.size() > 0) {
            productItems = new ArrayList<>();
            for (Product product : products) {
                ProductItem productItem = new ProductItem();
                productItem.setProductID(product.getProdID());
                productItem.setProdNum(product.getProdNum());
                productItem.setProductName(product.getProdName());
                productItem.setProdDesc(product.getProdDesc());
                productItem.setUomId(product.getUomId());
                productItem.setProdHasItems(product.getProdHasItems());
                productItem.setUomName(product.getUomName());
                productItem.setProdPLNetSellPrice(product.getProdPLNetSellPrice());
                productItem.setProdHasAttributes(product.getProdHasAttributes());
                productItems.add(productItem);
            }
            recyclerListItem.setAdapter(new ProdMappingItemAdapter(this, productItems, new OnListItemClickListener() {
                @Override
                public void onItemClick(ProductItem productItem) {
                    Intent i = new Intent();
                    recyclerListItem.setVisibility(View.GONE);
                    ivGalleryImg.setImageDrawable(null);
                    ProdID = productItem.getProductID();
                    ProdNum = productItem.getProdNum();
                    // Hides the list and clears the old image before the fetch; IsListOpen goes
                    // false so back returns to the list.
                    getProductImage();
                    IsListOpen = false;
                }
            }));
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and keeps the screen on until the fetch
     * ends; when offline it only shows a toast and makes no request.
     */
    private void getProductImage() {
        if (NetworkHelper.isConnectedToInternet(ProductImageMapping.this)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.setCancelable(false);
            progressDialog.show();
            getProductImages(new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    // On success the image row, update button and option button are shown; the
                    // image itself arrives through the spinner listener.
                    clImageRow.setVisibility(View.VISIBLE);
                    txtProdNum.setText("Prod # " + ProdNum);
                    fabOptions.setVisibility(View.VISIBLE);
                    ivUpdateImage.setVisibility(View.VISIBLE);
                    ivAddImage.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    IsAddimage = false;
                }

                @Override
                public void onFailure(Exception ex) {
                    // On failure the option button still appears, so the user can add a photo for
                    // a product that has none.
                    fabOptions.setVisibility(View.VISIBLE);
                    txtNoImage.setVisibility(View.VISIBLE);
                    txtNoImage.setText("No Image found for Prod # " + ProdNum);
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again…", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the images for ProdID with the stored credentials, and turns every outcome into
     * exactly one onSuccess or onFailure call on the listener.
     */
    public void getProductImages(final RetrofitListener listener) {
        Call<ProductDetailsResponse> call = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class).getProductImages(user.getUserName(), user.getPassword(), user.getMpId(), channelID, ProdID, "0");
        call.enqueue(new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                try {
                    ProductDetailsResponse responseList = response.body();
                    if (responseList != null && responseList.getResponses() != null && responseList.getResponses().size() > 0) {
                        RESPONSE res = responseList.getResponses().get(0);
                        // Only the first RESPONSE entry is read; "200" with at least one image
                        // succeeds, "204" means no image, and any other code fails with the
                        // server's own message.
                        switch (res.getResponseCode()) {
                            case "200":
                                if (responseList.getProductImages() != null && responseList.getProductImages().size() > 0) {
                                    productImages = responseList.getProductImages();
                                    if (productImages.size() > 0) {
                                        // A first entry with an empty URL counts as no image, even
                                        // when later entries have URLs.
                                        if (TextUtils.isEmpty(productImages.get(0).getFileURL())) throw new Exception("No Image found.");
                                    } else throw new Exception("No Image found.");
                                    // The spinner shows each image's archive label, in the same
                                    // order as productImages.
                                    ArrayList<String> archives = new ArrayList<>();
                                    for (ProductImages image : productImages) {
                                        archives.add(image.getArchive());
                                    }
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ProductImageMapping.this, R.layout.layout_spinner_line_1, archives);
                                    spImageList.setAdapter(dataAdapter);
                                    listener.onSuccess(res.getResponseCode(), res.getResponseMessage());
                                } else throw new Exception("No Image found.");
                                break;
                            case "204":
                                throw new Exception("No Image found.");
                            case "500":
                            default:
                                throw new Exception(res.getResponseMessage());
                        }
                    } else throw new Exception("Cannot connect to server. Please try after sometime.");
                } catch (Exception ex) {
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable ex) {
                // Transport errors are wrapped in an Exception so the listener handles a single
                // type.
                listener.onFailure(new Exception(ex));
            }
        });
    }

    /**
     * Copies the working image into a new mutable bitmap, because a Canvas needs a mutable bitmap
     * and decoded or Glide-loaded bitmaps may not be mutable.
     */
    private void editObject() {
        imageResult.setVisibility(View.VISIBLE);
        imageDrawingPane.setVisibility(View.VISIBLE);
        try {
            Bitmap.Config config;
            // getConfig can return null, in which case ARGB_8888 is used so createBitmap has a
            // valid config.
            if (bitmap.getConfig() != null) {
                config = bitmap.getConfig();
            } else {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmapMaster = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), config);

            canvasMaster = new Canvas(bitmapMaster);
            canvasMaster.drawBitmap(bitmap, 0, 0, null);
            imageResult.setImageBitmap(bitmapMaster);

            // The overlay has the same pixel size as the master, so coordinates from projectXY
            // line up on both canvases.
            bitmapDrawingPane =
                    Bitmap.createBitmap(bitmap.getWidth(),
                            bitmap.getHeight(), config);
            canvasDrawingPane = new Canvas(bitmapDrawingPane);
            imageDrawingPane.setImageBitmap(bitmapDrawingPane);
            // The other controls are hidden while drawing; detectObjectAfterSelection shows them
            // again on ACTION_UP.
            ivSelectObject.setVisibility(View.GONE);
            ivUpdateImage.setVisibility(View.GONE);
            ivAddImage.setVisibility(View.GONE);
            ivGalleryImg.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scales view coordinates to bitmap pixels by the width and height ratios: with a 540-px-wide
     * view over a 1080-px-wide bitmap, a touch at x=100 maps to x=200. The mapping treats the
     * bitmap as covering the whole view.
     */
    private projectPt projectXY(ImageView imageView, Bitmap bitmap, int x, int y) {
        projectPt xy = null;
        if (x < 0 || y < 0 || x > imageView.getWidth() || y > imageView.getHeight()) {
            //outside ImageView
            xy = null;
        } else {
            int projectedX = (int) ((double) x * ((double) bitmap.getWidth() / (double) imageView.getWidth()));
            int projectedY = (int) ((double) y * ((double) bitmap.getHeight() / (double) imageView.getHeight()));
            xy = new projectPt(projectedX, projectedY);
        }
        return xy;
    }

    /**
     * Uses the same scaling as projectXY and stores the result in projectedX and projectedY, so
     * the last MOVE or UP sets the rectangle's end corner.
     */
    private void drawOnRectProjectedBitMap(ImageView imageView, Bitmap bitmap, int x, int y) {
        if (x < 0 || y < 0 || x > imageView.getWidth() || y > imageView.getHeight()) {
            //outside ImageView
        } else {
            projectedX = (int) ((double) x * ((double) bitmap.getWidth() / (double) imageView.getWidth()));
            projectedY = (int) ((double) y * ((double) bitmap.getHeight() / (double) imageView.getHeight()));
            //clear drawing before draw
            canvasDrawingPane.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //draw rect on drawing pane
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(3);
            // startPt is the corner recorded on ACTION_DOWN, so a drag must begin inside the view
            // for this call to have a start point.
            canvasDrawingPane.drawRect(startPt.x, startPt.y, projectedX, projectedY, paint);
            imageDrawingPane.invalidate();
        }
    }

    /**
     * Stamps the overlay onto the master so the finished rectangle stays in imageResult; the
     * overlay itself is not cleared here.
     */
    private void finalizeDrawing() {
        canvasMaster.drawBitmap(bitmapDrawingPane, 0, 0, null);
    }

    /**
     * Averages the colour inside the dragged rectangle, masks all pixels near that colour, and
     * boxes the largest masked region on a copy of the image.
     */
    private void detectObjectAfterSelection() {
        Mat m = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC1);
        Utils.bitmapToMat(bitmap, m);

        Mat imgMatColor = new Mat();
        Imgproc.cvtColor(m, imgMatColor, Imgproc.COLOR_RGBA2RGB);
        // The loops below only run when the end corner is right of and below the start; a drag up
        // or to the left gives zero samples, so no box is drawn and the plain image is shown.
        int xBegin = startPt.x;
        int xEnd = projectedX;
        int yBegin = startPt.y;
        int yEnd = projectedY;
        int xHistoColorRed = 0;
        int xHistoColorGreen = 0;
        int xHistoColorBlue = 0;

        int xIncrement = 5;
        int yIncrement = 5;
        int xItemCounter = 0;
        // Samples every 5 px with a 5 px margin: a drag from (100,100) to (130,120) samples x =
        // 105, 110, 115, 120 and y = 105, 110, which is 8 pixels.
        for (int i = xBegin + xIncrement; i < xEnd - xIncrement; i += xIncrement) {
            for (int j = yBegin + yIncrement; j < yEnd - yIncrement; j += yIncrement) {
                xItemCounter += 1;
                // bitmap here is still the field, since the local variable of the same name is
                // declared only below, so the samples come from the unmarked image.
                int vCurrentColor = bitmap.getPixel(i, j);
                xHistoColorRed += Color.red(vCurrentColor);
                xHistoColorGreen += Color.green(vCurrentColor);
                xHistoColorBlue += Color.blue(vCurrentColor);
            }
        }
        Bitmap bitmap = null;
        if (xItemCounter > 0) {
            xHistoColorRed /= xItemCounter;
            xHistoColorGreen /= xItemCounter;
            xHistoColorBlue /= xItemCounter;
            avgRed = xHistoColorRed;
            avgGreen = xHistoColorGreen;
            avgBlue = xHistoColorBlue;
            // Filter in range
            Core.inRange(imgMatColor, new Scalar(xHistoColorRed - 40, xHistoColorGreen - 40, xHistoColorBlue - 40),
                    new Scalar(xHistoColorRed + 40, xHistoColorGreen + 40, xHistoColorBlue + 40),
                    imgMatColor);

            // Improve quality of result
            Imgproc.medianBlur(imgMatColor, imgMatColor, 5);
            // After the median blur removes specks, dilating with an 11×11 ellipse anchored at its
            // centre (5,5) joins nearby masked regions into one blob.
            Imgproc.dilate(imgMatColor, imgMatColor, Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, new Size(11, 11), new Point(5, 5)));

            Mat matHierachy = new Mat();
            List<MatOfPoint> contours = new ArrayList<>();
            // RETR_EXTERNAL returns only outer contours, and CHAIN_APPROX_SIMPLE keeps just the
            // end points of straight runs.
            Imgproc.findContours(imgMatColor, contours, matHierachy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

            // Picks the contour with the largest area; if every area is zero, index 0 is used.
            double maxContourArea = 0;
            int indexBiggestCnt = 0;
            for (int i = 0; i < contours.size(); i++) {
                double vArea = Imgproc.contourArea(contours.get(i));
                if (vArea > maxContourArea) {
                    maxContourArea = vArea;
                    indexBiggestCnt = i;
                }
            }
            if (contours.size() > 0) {
                MatOfPoint2f approxCurve = new MatOfPoint2f(contours.get(indexBiggestCnt).toArray());
                MatOfPoint2f approxCurve_temp = new MatOfPoint2f();

                // The simplification tolerance is 1% of the closed perimeter, so an 800 px outline
                // may move by up to 8 px when fitted with fewer vertices.
                double epsilon = 0.01 * Imgproc.arcLength(approxCurve, true);
                Imgproc.approxPolyDP(approxCurve, approxCurve_temp, epsilon, true);

                //Convert back to MatOfPoint
                MatOfPoint mMOP = new MatOfPoint();
                approxCurve_temp.convertTo(mMOP, CvType.CV_32S);
                points = approxCurve_temp.toArray();
                List<MatOfPoint> mMOPList = new ArrayList<MatOfPoint>();
                mMOPList.add(mMOP);
            int x,y,x1,x2,y1,y2;
            // Scans the largest contour's points for its bounding box: x1 and y1 end as the
            // maxima, x2 and y2 as the minima, starting from the first point.
            x = (int) contours.get(indexBiggestCnt).toArray()[0].x;
            y = (int) contours.get(indexBiggestCnt).toArray()[0].y;
            x1 = x;
            y1 = y;
            x2 = x;
            y2 = y;
            for(int f=0;f<contours.get(indexBiggestCnt).toArray().length;f++) {
                if ((int) contours.get(indexBiggestCnt).toArray()[f].x > x1) {
                    x1 = (int) contours.get(indexBiggestCnt).toArray()[f].x;
                }
                if ((int) contours.get(indexBiggestCnt).toArray()[f].x < x2) {
                    x2 = (int) contours.get(indexBiggestCnt).toArray()[f].x;
                }
                if ((int) contours.get(indexBiggestCnt).toArray()[f].y > y1) {
                    y1 = (int) contours.get(indexBiggestCnt).toArray()[f].y;
                }
                if ((int) contours.get(indexBiggestCnt).toArray()[f].y < y2) {
                    y2 = (int) contours.get(indexBiggestCnt).toArray()[f].y;
                }
            }
            // Draw square object
            Mat rgb = new Mat();
            // The box is drawn on an RGB copy of the original image, so the user's red rectangle
            // from the master does not appear in the output.
            Imgproc.cvtColor(m, rgb, Imgproc.COLOR_RGBA2RGB);
            Imgproc.rectangle(rgb, new Point(x2, y2), new Point(x1, y1), new Scalar(0, 255, 0), 5);
            // Output
            bitmap = Bitmap.createBitmap(m.cols(), m.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(rgb, bitmap);
            }
        }
        // Falls back to the unmarked field bitmap when no samples or no contour produced a boxed
        // image.
        ivGalleryImg.setImageBitmap(bitmap == null ? this.bitmap : bitmap);
        ivGalleryImg.setVisibility(View.VISIBLE);
        // The add button returns for a gallery or camera image and the update button for a server
        // image, matching which upload applies.
        if (IsAddimage) ivAddImage.setVisibility(View.VISIBLE);
        else ivUpdateImage.setVisibility(View.VISIBLE);
        ivSelectObject.setVisibility(View.VISIBLE);
        imageResult.setVisibility(View.GONE);
        imageDrawingPane.setVisibility(View.GONE);
        // Logs the vertex count at error level, or 0 when no detection has set points.
        Log.e("ProductImageMapping", "points = " + (points == null ? 0 : points.length));
    }

    /**
     * Posts the mapping JSON with the stored credentials; callers pass strType "0" to update an
     * existing image and "1" to add one. The dialog is dismissed on every path before the listener
     * is called.
     */
    private void updateProductImageProperties(String strType, String strJson, final RetrofitListener listener) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Please wait...");
        Call<ProductImagesResponse> call = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class)
                .updateProductImageProperties(user.getUserName(), user.getPassword(), user.getMpId(), channelID, strType, "1", strJson);
        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<ProductImagesResponse>() {
            @Override
            public void onResponse(Call<ProductImagesResponse> call, Response<ProductImagesResponse> response) {
                ProductImagesResponse productImagesResponse = response.body();
                try {
                    if (productImagesResponse != null && productImagesResponse.getResponses() != null && productImagesResponse.getResponses().size() > 0) {
                        RESPONSE res = productImagesResponse.getResponses().get(0);
                        String resCode = res.getResponseCode();
                        String message = res.getResponseMessage();
                        // Only a first response code of "200" counts as success; any other code
                        // fails with the server's message, and a null code throws inside the try
                        // and reaches onFailure.
                        if (resCode.equals("200")) {
                            progressDialog.dismiss();
                            listener.onSuccess(resCode, message);
                        } else {
                            progressDialog.dismiss();
                            listener.onFailure(new Exception(message));
                        }
                    } else {
                        progressDialog.dismiss();
                        listener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<ProductImagesResponse> call, Throwable t) {
                progressDialog.dismiss();
                listener.onFailure(new Exception(t));
            }
        });
    }

    public static <T> String serializeJson(T object) {
        final Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(object);
    }

    /**
     * Finds the object automatically by treating near-white pixels as background, boxes its
     * largest contour in green, and averages the colour of a grid of pixels inside the box.
     */
    private void detectObject() {
        try {
            Mat m = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC1);
            Utils.bitmapToMat(bitmap, m);

            Mat m_gray = new Mat();
            Mat m_binary = new Mat();
            Imgproc.cvtColor(m, m_gray, Imgproc.COLOR_BGR2GRAY);
            // THRESH_BINARY_INV at 250 turns pixels at or below 250 into 255 and brighter ones
            // into 0, so anything that is not almost white becomes foreground.
            Imgproc.threshold(m_gray, m_binary, 250, 255, Imgproc.THRESH_BINARY_INV);

            List<MatOfPoint> contours = new ArrayList<MatOfPoint>();

            Mat hierarchy = new Mat();
            Imgproc.findContours(m_binary, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

            double maxContourArea = 0;
            int indexBiggestCnt = 0;

            for (int i = 0; i < contours.size(); i++) {
                double vArea = Imgproc.contourArea(contours.get(i));
                if (vArea > maxContourArea) {
                    maxContourArea = vArea;
                    indexBiggestCnt = i;
                }
            }
            // With no contour, points keeps its earlier value, and the get(indexBiggestCnt) call
            // below throws; the catch turns that into a toast.
            if (contours.size() > 0) {
                MatOfPoint2f approxCurve = new MatOfPoint2f(contours.get(indexBiggestCnt).toArray());
                MatOfPoint2f approxCurve_temp = new MatOfPoint2f();

                double epsilon = 0.01 * Imgproc.arcLength(approxCurve, true);
                Imgproc.approxPolyDP(approxCurve, approxCurve_temp, epsilon, true);

                points = approxCurve_temp.toArray();
            }
            Mat rgb = new Mat();
            Imgproc.cvtColor(m, rgb, Imgproc.COLOR_RGBA2RGB);
            int x,y,w,h,x1,x2,y1,y2;
            x = (int) contours.get(indexBiggestCnt).toArray()[0].x;
            y = (int) contours.get(indexBiggestCnt).toArray()[0].y;
            x1 = x;
            y1 = y;
            x2 = x;
            y2 = y;
            for(int f=0;f<contours.get(indexBiggestCnt).toArray().length;f++) {
                if ((int) contours.get(indexBiggestCnt).toArray()[f].x > x1) {
                    x1 = (int) contours.get(indexBiggestCnt).toArray()[f].x;
                }
                if ((int) contours.get(indexBiggestCnt).toArray()[f].x < x2) {
                    x2 = (int) contours.get(indexBiggestCnt).toArray()[f].x;
                }
                if ((int) contours.get(indexBiggestCnt).toArray()[f].y > y1) {
                    y1 = (int) contours.get(indexBiggestCnt).toArray()[f].y;
                }
                if ((int) contours.get(indexBiggestCnt).toArray()[f].y < y2) {
                    y2 = (int) contours.get(indexBiggestCnt).toArray()[f].y;
                }
            }

            // The sampling step is 20 px along an axis longer than 500 px and 10 px otherwise: a
            // 400×600 box samples every 10 px across and every 20 px down, with one step of margin
            // on each side.
            int iniX = x2;
            int iniY = y2;
            h = y1 - y2;
            w = x1 - x2;
            int xCounter = 20;
            if (w > 500) xCounter = 20;
            else xCounter = 10;
            int yCounter = 10;
            if (h > 500) yCounter = 20;
            else yCounter = 10;
            int vColorRed = 0;
            int vColorGreen = 0;
            int vColorBlue = 0;
            int vCounter = 0;
            for(int j = iniX + xCounter; j < x1 - xCounter; j += xCounter){
                for(int k = iniY + yCounter; k < y1 - yCounter; k += yCounter){
                    vCounter += 1;
                    int vCurrentColor = bitmap.getPixel(j, k);
                    vColorRed += Color.red(vCurrentColor);
                    vColorGreen += Color.green(vCurrentColor);
                    vColorBlue += Color.blue(vCurrentColor);
                }
            }
            // With no samples, as for a box 20 px wide or less at a 10 px step, this integer
            // division throws and the catch shows the message in a toast without updating the
            // averages.
            vColorRed /= vCounter;
            vColorGreen /= vCounter;
            vColorBlue /= vCounter;
            avgRed = vColorRed;
            avgGreen = vColorGreen;
            avgBlue = vColorBlue;
            Imgproc.rectangle(rgb, new Point(x2, y2), new Point(x1, y1), new Scalar(0, 255, 0), 5);
            Bitmap bitmapObj = Bitmap.createBitmap(m.cols(), m.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(rgb, bitmapObj);
            // Only the view gets the boxed copy; the bitmap field stays unmarked for later
            // detection and upload.
            ivGalleryImg.setImageBitmap(bitmapObj);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the gallery and camera sub-buttons and resets the main button's icon so the next tap
     * opens them.
     */
    private void closeSubMenusFab() {
        layoutFabGallery.setVisibility(View.INVISIBLE);
        layoutFabCamera.setVisibility(View.INVISIBLE);
        fabOptions.setImageResource(R.drawable.ic_open_menu_24dp);
        fabExpanded = false;
    }

    private void openSubMenusFab() {
        layoutFabGallery.setVisibility(View.VISIBLE);
        layoutFabCamera.setVisibility(View.VISIBLE);
        fabOptions.setImageResource(R.drawable.ic_baseline_close_24);
        fabExpanded = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Request code 0 comes from the gallery pick and REQ_CODE_CAMERA_INTENT from the camera;
        // results that are not RESULT_OK are ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    String filePath = Library.getPath(this, selectedImage);
                    // The name is everything after the last slash of the resolved path: a path
                    // ending in /DCIM/a.jpg gives "a.jpg".
                    imageFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    bitmap = Library.uriToBitmap(selectedImage, this);
                    clImageRow.setVisibility(View.VISIBLE);
                    ivGalleryImg.setVisibility(View.VISIBLE);
                    ivGalleryImg.setImageBitmap(bitmap);
                    ivSelectObject.setVisibility(View.VISIBLE);
                    ivUpdateImage.setVisibility(View.GONE);
                    txtNoImage.setVisibility(View.GONE);
                    ivAddImage.setVisibility(View.VISIBLE);
                    detectObject();
                    closeSubMenusFab();
                    IsAddimage = true;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Gallery images are encoded at JPEG quality 100, unlike camera photos, which
                    // use the size-based quality in encodeFileToBase64Binary.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    strBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                }
                break;
            case REQ_CODE_CAMERA_INTENT:
                if (resultCode == RESULT_OK) {
                    // imageFileName is non-empty only when createImageFile succeeded, so this
                    // confirms a target file existed for the camera to write to.
                    if (!TextUtils.isEmpty(imageFileName)) {
                        ivGalleryImg.setVisibility(View.VISIBLE);
                        ivGalleryImg.setImageURI(Uri.parse(imageFilePath));
                        File imgFile = new File(imageFilePath);
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // The photo is decoded from the file the camera wrote through
                        // EXTRA_OUTPUT, not from the result intent.
                        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);
                        clImageRow.setVisibility(View.VISIBLE);
                        ivSelectObject.setVisibility(View.VISIBLE);
                        ivUpdateImage.setVisibility(View.GONE);
                        txtNoImage.setVisibility(View.GONE);
                        ivAddImage.setVisibility(View.VISIBLE);
                        detectObject();
                        closeSubMenusFab();
                        IsAddimage = true;
                        try {
                            strBase64 = encodeFileToBase64Binary(imageFilePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(this, "Unable to create temp file pls try again...", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Re-encodes the captured photo as JPEG, with lower quality for larger images. Photo files of
     * 1–1024 KB use 80, 1025–2048 KB use 70, and 2049–6144 KB use 60. Anything larger, or a photo
     * that does not decode, only shows a toast. Returns null when the file is missing or empty.
     */
    public String encodeFileToBase64Binary(String fileName) throws IOException {
        String base64File = null;
        try {
            File file = new File(fileName);
            if (file.exists() && file.length() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int sizeinKB = Library.sizeOf(file, bitmap);
                // Sizes come from Library.sizeOf in KB and are checked from largest down, so each
                // size falls into exactly one branch.
                if (sizeinKB > 6 * 1024) {
                    Toast.makeText(this, "File is too large!", Toast.LENGTH_SHORT).show();
                } else if (sizeinKB > 2048) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                } else if (sizeinKB <= 2048 && sizeinKB > 1024) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                } else if (sizeinKB <= 1024 && sizeinKB > 0) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                } else {
                    Toast.makeText(this, "Invalid file!", Toast.LENGTH_SHORT).show();
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                base64File = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (Exception ex) {
            Log.e("File", ex.toString());
        }
        return base64File;
    }

    /**
     * Does nothing unless some activity handles image capture; the file is created first so
     * imageFileName and imageFilePath are set before the camera starts.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File imageFile;
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }

            try {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared by the app, or getUriForFile throws and the message is
                // shown in a toast.
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQ_CODE_CAMERA_INTENT);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private File createImageFile() throws IOException {
        // createTempFile adds random characters between prefix and suffix, so the file on disk,
        // read through imageFilePath, is not named exactly imageFileName.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        this.imageFileName = imageFileName + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFilePath = image.getAbsolutePath();
        return image;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button follows the same rule as onBackPressed: leave for the home activity from
        // the list, otherwise return to the list.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (IsListOpen) {
                startActivity(new Intent(this, UserHomeActivity.class));
                finish();
            } else {
                IsListOpen = true;
                recyclerListItem.setVisibility(View.VISIBLE);
                txtNoImage.setVisibility(View.GONE);
                fabOptions.setVisibility(View.GONE);
                closeSubMenusFab();
                clImageRow.setVisibility(View.GONE);
                loadData();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from the list starts the home activity and finishes this one; from an image view it
        // resets the screen to the list and reloads the products.
        if (IsListOpen) {
            startActivity(new Intent(this, UserHomeActivity.class));
            finish();
        } else {
            IsListOpen = true;
            recyclerListItem.setVisibility(View.VISIBLE);
            fabOptions.setVisibility(View.GONE);
            txtNoImage.setVisibility(View.GONE);
            closeSubMenusFab();
            clImageRow.setVisibility(View.GONE);
            loadData();
        }
    }

    /**
     * Holds a point in bitmap pixels, as returned by projectXY and stored in startPt.
     */
    class projectPt {
        int x, y;

        projectPt(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
