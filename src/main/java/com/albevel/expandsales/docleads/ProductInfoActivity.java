/*
 * Shows one product fetched from the server. On creation it reads channel and user details from
 * local storage, takes the product id from the launching intent, and requests the product's images
 * and attributes over Retrofit behind a blocking progress dialog. A successful reply fills a
 * horizontal image carousel with the default image first, a two-tab pager (Basic and Details) and
 * the title line, and a row of dots marks the carousel position. The share menu item reuses the
 * product fields and sorted image list stored by that reply to send an image and text to WhatsApp,
 * or text alone when no image list is held.
 */
package com.albevel.expandsales.docleads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.activities.nearbycontacts.TabAdapter;
import com.albevel.expandsales.adapter.catalogue.ProductInfoMultipleImageAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.fragments.BasicFragment;
import com.albevel.expandsales.docleads.fragments.DetailFragment;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.catalogue.ProductDetailsResponse;
import com.albevel.expandsales.model.productimage.ProductImages;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is split between view references set in initViews and data fields that only become
 * meaningful after getProductImages gets a "200" reply.
 */
public class ProductInfoActivity extends AppCompatActivity {

    private Toolbar appBar;
    private MaterialTextView tvProdName;
    private RecyclerView rvProductImage;
    private ProductInfoMultipleImageAdapter mAdapter;
    private TabLayout tabLayout;
    private TabAdapter adapter;
    private ViewPager viewPager;

    private String channelID, channelName, userName, mApiUrl;
    private LocalStorage storage;

    /**
     * Filled from the first entry of the reply's image list, then used for the title line and for
     * both share paths.
     */
    private String productName, productNum, ProdTypeName, productID;

    LinearLayout dotsLayout;
    TextView[] dots;

    private DBHelper helper;
    private User user;
    private Bitmap bitmap = null;
    /**
     * Starts empty, so addDots draws no dots until a reply replaces it; its size is the dot count.
     */
    List<ProductImages> productImages = new ArrayList<>();
    /**
     * Stays null until a successful reply, and shareDataOnWhatsApp uses that null to choose the
     * text-only path; once set it holds at least one entry, because an empty list throws before it
     * is assigned.
     */
    List<ProductImages> imageFileUrl;
    Uri uri = null;
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        // Order matters: initInstances must supply channelName for the toolbar subtitle and
        // mApiUrl, user and channelID for the request, and processIntent must set productID before
        // loadImage sends it.
        initInstances();
        initViews();
        createEvents();
        processIntent();
        loadImage();
    }

    private void initInstances() {
        storage = new LocalStorage(this);
        // The channel details array holds the id at index 0 and the display name at index 1.
        channelID = storage.getChannelDetails()[0];
        channelName = storage.getChannelDetails()[1];
        mApiUrl = storage.getApiBaseUrl();
        user = storage.getUserDetails();
        userName = storage.getUserDetails().getUserName();
        helper = new DBHelper(this, channelID, userName);

    }

    private void initViews() {
        appBar = findViewById(R.id.appBar);
        tvProdName = findViewById(R.id.tvProdName);
        rvProductImage = findViewById(R.id.rv_productImage);
        // Horizontal LinearLayoutManager; the scroll listener casts the layout manager back to
        // this type to find the first visible image.
        rvProductImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        dotsLayout = (LinearLayout) findViewById(R.id.dots);
    }

    private void createEvents() {
        if (appBar != null) {
            appBar.setTitle("Product Info");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The listener is attached only on API 23 and above, so on older devices the dots stay
        // where addDots(0) left them after loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rvProductImage.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Dots are redrawn only once the carousel has settled, not on every scroll
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // This is the first item even if it is only partly on screen; for example,
                        // after settling on the second of three images, position 1 gets the dark
                        // dot.
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        addDots(firstVisibleItemPosition);
                    }
                }
            });
        }
    }

    /**
     * If the intent lacks "prodID", productID stays null and is sent that way in the request.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("prodID")) {
                productID = intent.getStringExtra("prodID");
            }
        }
    }

    /**
     * The dialog cannot be cancelled and is dismissed only from the listener callbacks; without a
     * connection only a toast appears and the request is never made, so the screen stays empty.
     */
    private void loadImage() {
        if (NetworkHelper.isConnectedToInternet(this)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.setCancelable(false);
            progressDialog.show();
            getProductImages(new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    // productNum and productName were set inside getProductImages just before
                    // onSuccess is called.
                    tvProdName.setText(productNum + " - " + productName);
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again\u2026", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Builds the service from the stored base URL and sends the user's credentials and mp id, the
     * channel, the product id and a constant "1". Every error path inside onResponse is raised as
     * an exception in one try block, so the listener gets exactly one of onSuccess or onFailure,
     * which is what dismisses the dialog.
     */
    public void getProductImages(final RetrofitListener listener) {
        final GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ProductDetailsResponse> call = service.getProductImages(
                user.getUserName(),
                user.getPassword(),
                user.getMpId(),
                channelID,
                productID,
                "1");
        call.enqueue(new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                try {
                    ProductDetailsResponse dataResponse = response.body();
                    // A null body, which Retrofit returns for non-2xx HTTP replies, or an empty
                    // status list is reported as a connection problem.
                    if (dataResponse == null || dataResponse.getResponses() == null || dataResponse.getResponses().size() <= 0) {
                        throw new Exception("Cannot connect to server. Please try after sometime.");
                    }
                    RESPONSE response1 = dataResponse.getResponses().get(0);
                    String responseCode = response1.getResponseCode();

                    // Only "200" builds the screen; "204" and every other code, "500" included,
                    // become failures, and a null code makes the string switch throw, which the
                    // catch passes on as well.
                    switch (responseCode) {
                        case "200":
                            if (dataResponse.getProductImages() == null || dataResponse.getProductImages().size() <= 0) {
                                throw new Exception("No Record found.");
                            }
                            // Only the first entry feeds the Basic tab and the name fields; the
                            // whole list feeds the carousel and the dot count.
                            productImages = dataResponse.getProductImages();

                            final BasicFragment tab1 = new BasicFragment();
                            final DetailFragment tab2 = new DetailFragment();

                            Bundle bundleBasic = new Bundle();
                            Bundle bundleDetail = new Bundle();

                            // Basic gets the first image entry; Details gets the five attribute
                            // lists from the reply under fixed keys that the fragments read back.
                            bundleBasic.putSerializable("ProductImages", productImages.get(0));
                            bundleDetail.putSerializable("ProductDimension", dataResponse.getProductDimensions());
                            bundleDetail.putSerializable("ProductColor", dataResponse.getProductColors());
                            bundleDetail.putSerializable("ProductSize", dataResponse.getProductSizes());
                            bundleDetail.putSerializable("ProductFit", dataResponse.getProductFits());
                            bundleDetail.putSerializable("PriceList", dataResponse.getPriceLists());

                            tab1.setArguments(bundleBasic);
                            tab2.setArguments(bundleDetail);

                            productName = productImages.get(0).getProdName();
                            productNum = productImages.get(0).getProdNum();
                            ProdTypeName = productImages.get(0).getProdTypeName();

                            // A new TabAdapter is built on each successful reply and replaces the
                            // pager's previous adapter.
                            adapter = new TabAdapter(getSupportFragmentManager());
                            adapter.addFragment(tab1, "Basic");
                            adapter.addFragment(tab2, "Details");
                            viewPager.setAdapter(adapter);

                            /*Set Tab Layout*/
                            tabLayout.setupWithViewPager(viewPager);

                            imageFileUrl = productImages;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Sorts by the default flag in descending order; the stream sort
                                // is stable, so flags [0, 1, 0] for images A, B, C give B, A, C.
                                imageFileUrl = productImages.stream().sorted(Comparator.comparingInt(ProductImages::getProdImageDefault).reversed()).collect(Collectors.toList());
                            } else {//for other version
                                // default image first, others keep their order
                                imageFileUrl = new ArrayList<>();
                                for (int i = 0; i < productImages.size(); i++) {
                                    // Only a flag equal to 1 moves an entry to the front, and each
                                    // one found goes in front of earlier ones, so two defaults A
                                    // then B end up as B, A.
                                    if (productImages.get(i).getProdImageDefault() == 1) {
                                        imageFileUrl.add(0, productImages.get(i));
                                    } else {
                                        imageFileUrl.add(productImages.get(i));
                                    }
                                }
                            }

                            // The carousel uses the reordered list while addDots counts
                            // productImages; both hold the same entries, so the sizes match.
                            mAdapter = new ProductInfoMultipleImageAdapter(ProductInfoActivity.this, imageFileUrl);
                            rvProductImage.setAdapter(mAdapter);
                            // Highlights the first dot to match the carousel's starting position.
                            addDots(0);

                            listener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                            break;
                        case "204":
                            throw new Exception("No Image found.");
                        case "500":
                        default:
                            throw new Exception(response1.getResponseMessage());
                    }


                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                listener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Calls the superclass directly, so the home arrow and the back key share one exit path
     * without onBackPressed recursing into itself.
     */
    public void navToBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both items are expected in share_menu; on this screen delete is always hidden and share
        // always shown.
        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        deleteItem.setVisible(false);
        shareItem.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Rebuilds the whole dot row on every call, with one light-blue bullet per image and the dot
     * at position shown dark. With three images and position 2, the third bullet is dark. Callers
     * must pass a position below the image count; only the empty case is guarded.
     */
    private void addDots(int position) {
        dots = new TextView[productImages.size()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.colorLightBlue));
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[position].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home falls through to the superclass after navigating back, while share consumes the
        // event by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                navToBack();
                break;
            case R.id.action_share:
                UiHelper.hideKeyboard(this);
                shareDataOnWhatsApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With an image URL, Glide downloads the first sorted image and bypasses both memory and disk
     * caches. A background thread writes it as a JPEG at quality 80 to a fixed file in the app's
     * external Pictures directory, overwriting the previous share. It then wraps the file in a
     * FileProvider content Uri under the authority package name plus ".provider" and sends it with
     * the product text through a chooser limited to the WhatsApp package.
     */
    public void shareDataOnWhatsApp() {
        if (imageFileUrl != null && !(TextUtils.isEmpty(imageFileUrl.get(0).getFileURL()))) {
            try {
                Glide.with(this)
                        .asBitmap()
                        .load(imageFileUrl.get(0).getFileURL())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // File writing runs off the main thread; the toast in the catch
                                // below is posted back with runOnUiThread because toasts need the
                                // UI thread.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        File file = new File(ProductInfoActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shared_image.jpeg");
                                        try {
                                            FileOutputStream fOut = new FileOutputStream(file);
                                            resource.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                                            fOut.flush();
                                            fOut.close();
                                            Uri fileUri = FileProvider.getUriForFile(ProductInfoActivity.this,
                                                    ProductInfoActivity.this.getApplicationContext().getPackageName() + ".provider",
                                                    file);
                                            try {
                                                String share = productNum + "\n" + productName + "\n" + ProdTypeName;
                                                Intent intent = new Intent(Intent.ACTION_SEND);
                                                // Without a Uri the intent falls back to plain text,
                                                // so only the product lines are sent.
                                                if (fileUri != null) {
                                                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                                    intent.setType("image/jpeg"); // Example image types "image/png", "image/gif", "image/bmp", "image/webp"
                                                } else {
                                                    intent.setType("text/plain"); // Example plain text
                                                }
                                                intent.putExtra(Intent.EXTRA_TEXT, share);
                                                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); // Example subject
                                                intent.setPackage("com.whatsapp");
                                                startActivity(Intent.createChooser(intent, "Share with")); // Provide a chooser to select app
                                            } catch (Exception e) {
                                                // Any exception from building or starting the
                                                // chooser, such as a missing target app, is reported
                                                // with this message and the exception text.
                                                runOnUiThread(() -> Toast.makeText(ProductInfoActivity.this, "WhatsApp not Installed" + e, Toast.LENGTH_SHORT).show());
                                            }
                                        } catch (IOException e) {
                                            Log.e("IOException", e.getLocalizedMessage());
                                        }
                                    }
                                });
                                thread.start();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // The failure is shown only as a toast; nothing is written or
                                // shared for this attempt.
                                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                // Shown at the start of each share download, before the image is
                                // ready.
                                Toast.makeText(getApplicationContext(), "Starting", Toast.LENGTH_SHORT).show();
                                super.onLoadStarted(placeholder);
                            }
                        });
            } catch (Exception e) {
                Toast.makeText(this, "Image download failed." + e, Toast.LENGTH_SHORT).show();
            }
        } else {//image URL is empty
            // With no images loaded or no image URL, only the text lines (number, name, type) are
            // shared.
            uri = null;
            // Builds the same text lines as the image path, so both routes share identical wording
            // and the same WhatsApp-only chooser.
            try {
                String share = productNum + "\n" + productName + "\n" + ProdTypeName;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain"); // Example plain text
                intent.putExtra(Intent.EXTRA_TEXT, share);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); // Example subject
                intent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(intent, "Share with")); // Provide a chooser to select app
            } catch (Exception e) {
                Toast.makeText(this, "WhatsApp not Installed" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
