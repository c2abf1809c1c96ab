/*
 * Shows a product list from the local database and returns the product the user picks to the
 * calling screen as an activity result. onCreate reads the channel and user from LocalStorage,
 * builds the DBHelper and fills the RecyclerView through loadData, and pressing Enter in the name
 * box narrows the list through searchProduct. The options button opens gallery and camera buttons;
 * their images are sent to ProductImageSearchActivity, and the product ID it returns is looked up
 * in the database in onActivityResult. Each finish call here comes after a setResult that carries
 * FromList, so the caller can tell a list tap from an image-search match.
 */
package com.albevel.expandsales.docleads;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.ListItemAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnListItemClickListener;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.ProductItem;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.opencv.android.OpenCVLoader;

public class ProductList extends AppCompatActivity {

    private LocalStorage storage;
    private Toolbar toolbar;
    private RecyclerView recyclerListItem;
    private DBHelper helper;
    private CoordinatorLayout rootLayout;
    /**
     * params scopes every database query; an empty string means the unfiltered getProducts
     * overload is used, and the "" default keeps params.length() callable even when no intent is
     * read.
     */
    private String channelID,channelName,userName,params = "";
    private EditText tbETProductName;
    private List<ProductItem> productItems;
    /**
     * Sent back with every result: it is 1 for a list tap or after a cancelled image search, and 0
     * after an image-search match.
     */
    private int FromList=1;
    /**
     * The gallery pick uses the literal request code 0, which is why neither constant here is 0.
     */
    private static final  int REQ_CODE_CAMERA_INTENT = 1,REQ_CODE_PRODUCT_SEARCH=7;
    private boolean fabExpanded = false;
    /**
     * Both paths are set by createImageFile before the camera is launched and read back in
     * onActivityResult, so they must survive until the camera returns.
     */
    private String imageFilePath = "", imageFileName;
    private String strBase64 = null;
    private FloatingActionButton fabOptions, fabGallery, fabCamera;
    private LinearLayout layoutFabGallery, layoutFabCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        storage = new LocalStorage(this);

        channelID = storage.getChannelDetails()[0];
        channelName = storage.getChannelDetails()[1];
        userName = storage.getUserDetails().getUserName();

        toolbar = (Toolbar) findViewById(R.id.appBar);
        rootLayout = (CoordinatorLayout)findViewById(R.id.rootLayout);
        tbETProductName = (EditText)findViewById(R.id.tbETProductName);

        fabOptions = findViewById(R.id.fab_options);
        fabGallery = findViewById(R.id.fab_gallery);
        fabCamera = findViewById(R.id.fab_camera);

        layoutFabGallery = findViewById(R.id.layout_fab_gallery);
        layoutFabCamera = findViewById(R.id.layout_fab_camera);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // params stays "" unless the caller supplied a "Params" extra.
        if(getIntent()!=null)
        {
            Intent in = getIntent();
            if(in.hasExtra("Params"))
            {
                params = in.getStringExtra("Params");
            }
            else
                params = "";
        }

        // The helper must exist before loadData below; it is built for the current channel and
        // user.
        helper = new DBHelper(this,channelID,userName);
        recyclerListItem = (RecyclerView)findViewById(R.id.recyclerListItem);
        // A span count of 1 makes the grid a single-column list.
        recyclerListItem.setLayoutManager(new GridLayoutManager(this,1));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerListItem.setItemAnimator(new DefaultItemAnimator());
        recyclerListItem.addItemDecoration(itemDecoration);

        loadData();

        tbETProductName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Only the key-down Enter is handled, so one press does not trigger twice. A
                // non-empty name runs a search and consumes the key; blank text reloads the full
                // list and returns false, so the Enter still reaches the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String name = tbETProductName.getText().toString().trim();
                        if(name.length()>0)
                        {
                            searchProduct(name);
                            return  true;
                        }
                        else
                            loadData();
                    }
                }
                return false;
            }
        });

        fabGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FromList=1;
               // Request code 0 routes the picked image to case 0 of onActivityResult.
               Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent,0);
            }
        });

        fabCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromList=1;
                openCameraIntent();
            }
        });

        fabOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initDebug tries to load the OpenCV native library; if that fails, the
                // sub-buttons never open, so the gallery and camera searches cannot be reached.
                // The snackbar names the device's first supported ABI.
                if (!OpenCVLoader.initDebug()) {
                    Snackbar.make(rootLayout, "Unable to Load OpenCV Library for "+ Build.SUPPORTED_ABIS[0], Snackbar.LENGTH_LONG).show();
                } else {
                    if (fabExpanded) {
                        closeSubMenusFab();
                    } else {
                        openSubMenusFab();
                    }
                }
            }
        });

        // Starts collapsed so the gallery and camera buttons are hidden whatever the layout
        // declares.
        closeSubMenusFab();
    }

    /**
     * Copies each Product into a ProductItem for the adapter. When the query returns null or
     * nothing, the adapter is left as it was, so the list already on screen stays.
     */
    private void loadData() {
        List<Product> products;
        if(params.length()>0)
            products = helper.getProducts(params);
        else
            products = helper.getProducts();

        if(products!=null && products.size()>0)
        {
            ProductItem item;
            productItems = new ArrayList<>();

            for (Product temp : products)
            {
                item = new ProductItem();
                item.setProductID(temp.getProdID());
                item.setProdNum(temp.getProdNum());
                item.setProductName(temp.getProdName());
                item.setProdDesc(temp.getProdDesc());
                item.setUomId(temp.getUomId());
                item.setProdHasItems(temp.getProdHasItems());
                item.setUomName(temp.getUomName());
                item.setProdPLNetSellPrice(temp.getProdPLNetSellPrice());
                productItems.add(item);
            }

            // A tap returns the chosen item with FromList 1 and closes the screen at once.
            ListItemAdapter adapter = new ListItemAdapter(this, productItems, new OnListItemClickListener() {
                @Override
                public void onItemClick(ProductItem item) {
                    Intent in = new Intent();
                    FromList =1;
                    in.putExtra("Product",item);
                    in.putExtra("FromList",FromList);
                    setResult(RESULT_OK,in);
                    finish();
                }
            });

            recyclerListItem.setAdapter(adapter);
        }
    }

    /**
     * Filters by the typed name within the same params scope; with no match it shows no message
     * and leaves the current list in place.
     */
    private void searchProduct(String name) {
        List<Product> products;

        products = helper.getFilteredProduct(name,params);

        if(products!=null && products.size()>0)
        {
            ProductItem item;
            productItems = new ArrayList<>();

            for (Product temp : products)
            {
                item = new ProductItem();
                item.setProductID(temp.getProdID());
                item.setProdNum(temp.getProdNum());
                item.setProductName(temp.getProdName());
                item.setProdDesc(temp.getProdDesc());
                item.setUomId(temp.getUomId());
                item.setProdHasItems(temp.getProdHasItems());
                item.setUomName(temp.getUomName());
                item.setProdPLNetSellPrice(temp.getProdPLNetSellPrice());
                productItems.add(item);
            }

            ListItemAdapter adapter = new ListItemAdapter(this, productItems, new OnListItemClickListener() {
                @Override
                public void onItemClick(ProductItem item) {
                    Intent in = new Intent();
                    in.putExtra("Product",item);
                    in.putExtra("FromList",1);
                    setResult(RESULT_OK,in);
                    finish();
                }
            });

            recyclerListItem.setAdapter(adapter);
        }
    }

    /**
     * The back key and the toolbar up arrow both go through backPressed, so the caller gets the
     * same cancelled result either way.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            backPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the gallery pick (0), the camera capture and the image-search result; any other
        // code is ignored.
        switch (requestCode){
            case 0:
                if(resultCode==RESULT_OK)
                {
                    Uri uri = data.getData();
                    String path = getPath(this,uri);
                    String fileName = path.substring(path.lastIndexOf("/")+1);

                    closeSubMenusFab();

                    // The content URI itself is passed on as a string, and fromCamera "0" marks
                    // the image as coming from the gallery.
                    Intent in = new Intent(this, ProductImageSearchActivity.class);
                    in.putExtra("selectedImage", uri.toString());
                    in.putExtra("fromCamera", "0");
                    startActivityForResult(in, REQ_CODE_PRODUCT_SEARCH);
                }

                break;

            case REQ_CODE_CAMERA_INTENT:
                if (resultCode == RESULT_OK)
                {
                    // imageFileName is non-empty only after createImageFile has run; here a file
                    // path, not a URI, is passed, with fromCamera "1".
                    if (!TextUtils.isEmpty(imageFileName)) {
                        closeSubMenusFab();
                        Intent in = new Intent(this, ProductImageSearchActivity.class);
                        in.putExtra("selectedImage", imageFilePath);
                        in.putExtra("fromCamera", "1");
                        startActivityForResult(in, REQ_CODE_PRODUCT_SEARCH);
                    }
                    else
                        Toast.makeText(this,"Unable to create temp file pls try again...",Toast.LENGTH_LONG).show();

                }
                break;

            case REQ_CODE_PRODUCT_SEARCH:
                if (resultCode == RESULT_OK)
                {
                    // The search screen returns a product ID, which must also exist in the local
                    // database for a result to be built.
                    String id = data.getStringExtra("ProdID");
                    Product product = helper.getProductFromProdID(id);

                    if(product!=null)
                    {
                        ProductItem item;
                        productItems = new ArrayList<>();

                        item = new ProductItem();
                        item.setProductID(product.getProdID());
                        item.setProdNum(product.getProdNum());
                        item.setProductName(product.getProdName());
                        item.setProdDesc(product.getProdDesc());
                        item.setUomId(product.getUomId());
                        item.setProdHasItems(product.getProdHasItems());
                        item.setUomName(product.getUomName());
                        item.setProdPLNetSellPrice(product.getProdPLNetSellPrice());
                        productItems.add(item);
                        productItems.add(item);

                        Intent in = new Intent();
                        in.putExtra("Product",item);
                        // 0 marks a product found by image search rather than picked from the
                        // list.
                        FromList = 0;
                        in.putExtra("FromList",FromList);
                        setResult(RESULT_OK,in);
                        finish();
                    }
                    else
                        Toast.makeText(this,"Product Not found in App DB, pls sync Product Master ",Toast.LENGTH_LONG).show();
                }
                else
                FromList = 1;
                break;
        }

    }

    /**
     * Reads the DATA column for the URI. It returns "Not found" when the query gives no cursor, no
     * row or a null value, and the cursor is closed once it has been read. getColumnIndexOrThrow
     * throws if the provider lacks that column.
     */
    public static String getPath(Context context, Uri uri) {

        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

        if(cursor != null){
            if ( cursor.moveToFirst( ) ) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close();
        }

        if(result == null) {
            result = "Not found";
        }
        return result;
    }

    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed app can take a picture, the method does nothing and shows no message.
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // The file is created before launch so that its path is already stored when the
                // camera returns; if creation fails, the camera is not started.
                photoFile = createImageFile();
            }
            catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared for the app; any failure here is shown as a toast.
                Uri photoURI = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, REQ_CODE_CAMERA_INTENT);
            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private File createImageFile() throws IOException {

        // The pattern gives a name such as IMG_yyyyMMdd_HHmmss, to the second, from the device
        // clock and locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        String imageFileName = "IMG_" + timeStamp;
        this.imageFileName = imageFileName+".jpg";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts a generated part between the prefix and ".jpg", so the real file
        // name differs from imageFileName; only imageFilePath holds the actual location.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        imageFilePath = image.getAbsolutePath();

        return image;
    }

    /**
     * Hides both sub-buttons, restores the search icon and clears fabExpanded, which the options
     * button checks to choose between open and close.
     */
    private void closeSubMenusFab(){
        layoutFabGallery.setVisibility(View.INVISIBLE);
        layoutFabCamera.setVisibility(View.INVISIBLE);
        fabOptions.setImageResource(R.drawable.ic_baseline_image_search_24);
        fabExpanded = false;
    }

    /**
     * Shows both sub-buttons and swaps in a close icon, so the same button collapses them on the
     * next tap.
     */
    private void openSubMenusFab() {
        layoutFabGallery.setVisibility(View.VISIBLE);
        layoutFabCamera.setVisibility(View.VISIBLE);
        fabOptions.setImageResource(R.drawable.ic_baseline_close_24);
        fabExpanded = true;
    }

    /**
     * Returns RESULT_CANCELED with empty ItemID, ItemName and UoMId extras and the current
     * FromList, so the caller still gets a result intent when nothing was chosen.
     */
    private void backPressed() {
        Intent in = new Intent();
        in.putExtra("ItemID","");
        in.putExtra("ItemName","");
        in.putExtra("UoMId","");
        in.putExtra("FromList",FromList);
        setResult(RESULT_CANCELED, in);
        finish();
    }
}
