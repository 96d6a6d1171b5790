/*
 * Runs the home screen of the invitation maker: a drawer menu, a two-column grid of template
 * thumbnails read from the app's assets, a list of saved PNG creations from the device, and a
 * category list fetched over the network. onCreate computes scaled tile sizes and holds all
 * loading until the storage permission is granted. callFunc then prepares the folders, fills the
 * template grid and the creations list, and starts the category request. Tapping a template reads
 * its JSON from assets and opens the editor, sometimes only after an interstitial ad closes, and
 * onResume reloads the creations list from disk.
 */
package com.talnedor.birthinvite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talnedor.birthinvite.MyApplication;
import com.talnedor.birthinvite.R;
import com.talnedor.birthinvite.adapter.certificate_CategoriesHomeAdapter;
import com.talnedor.birthinvite.adapter.certificate_FeaturedAdapter;
import com.talnedor.birthinvite.adapter.certificate_MyCreationAdapterHome;
import com.talnedor.birthinvite.utils.certificate_FileComparator;
import com.talnedor.birthinvite.utils.certificate_Folder_paths;
import com.talnedor.birthinvite.viewmodel.certificate_Categories_HomeimageModel;
import com.talnedor.birthinvite.viewmodel.certificate_CertificatedemoModel;
import com.talnedor.birthinvite.viewmodel.certificate_FileModel;
import com.talnedor.birthinvite.viewmodel.certificate_PreCertificatesModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class certificate_HomeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Passed unchanged to the featured and creation adapters; it is static and is not assigned
     * anywhere in this class.
     */
    public static ArrayList<Integer> mygradients;
    public RecyclerView featured_recyclerview;
    public ArrayList<certificate_Categories_HomeimageModel> categoriesArrayList = new ArrayList<>();
    public ArrayList<certificate_PreCertificatesModel> featuredModel = new ArrayList<>();
    /**
     * Filled as a side effect of getImage; AddPreCertificatesRecycler reads thumbnail names from
     * it by index, so getImage must run first.
     */
    public String[] pre_certificates;
    /**
     * Tile sizes scaled from the screen in onCreate and handed to the category adapter, so
     * onCreate must run before loadCategories.
     */
    public int heights;
    public int widths;
    /**
     * Set only when storage permission is permanently denied and not cleared here, so afterwards
     * each onResume that finds the permission granted runs callFunc again.
     */
    public boolean isdeny;
    /**
     * Holds the creation count from the latest callFunc; FIleListSizeResume starts at 0 and is
     * synced to it whenever the two differ.
     */
    public int FIleListSizeFirst;
    public int FIleListSizeResume;
    /**
     * Set to 1 when a creation preview starts and reset to 0 in onResume, so repeated taps before
     * the screen returns start only one preview.
     */
    public int mycreation_clicked = 0;
    public List<certificate_FileModel> fileList;
    public certificate_CategoriesHomeAdapter category_adapter;
    public RequestQueue queue;
    public certificate_Categories_HomeimageModel model;
    public certificate_CertificatedemoModel Precertificate_model;
    public certificate_FeaturedAdapter adapter;
    public certificate_MyCreationAdapterHome myCreationAdapter;
    public certificate_PreCertificatesModel pre_certificartes_model;
    /**
     * Overwritten on each template tap with the tapped thumbnail's name minus ".jpg".
     */
    public String precertificateFolder_name ="demo_1";

    /**
     * Lists the asset folder of thumbnails and also stores the raw array in pre_certificates.
     */
    private List<String> getImage(Context context) throws IOException {
        pre_certificates = context.getAssets().list("certificates/certi_thumbs");
        return Arrays.asList(pre_certificates);
    }

    /**
     * Builds the template grid only while featuredModel is empty, so repeated callFunc runs do not
     * add duplicate entries. Each thumbnail file name becomes one model, and the grid has two
     * columns.
     */
    public void AddPreCertificatesRecycler() throws IOException {

        if (featuredModel.size() == 0) {
            // getImage is called again on every loop test, which refreshes pre_certificates before
            // it is indexed.
            for (int i = 0; i < getImage(this).size(); i++) {
                pre_certificartes_model = new certificate_PreCertificatesModel();
                pre_certificartes_model.setImage(pre_certificates[i]);

                featuredModel.add(pre_certificartes_model);
            }
            adapter = new certificate_FeaturedAdapter(featuredModel, certificate_HomeActivity.this, preCertificatelistener, mygradients);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(certificate_HomeActivity.this, 2);
            featured_recyclerview.setLayoutManager(layoutManager);
            featured_recyclerview.setAdapter(adapter);
        }
    }

    /**
     * Opens the category screen for the tapped row, passing that category's JSON link and name.
     */
    public certificate_CategoriesHomeAdapter.OnItemClick listener = new certificate_CategoriesHomeAdapter.OnItemClick() {
        @Override
        public void onClick(int position) {
            certificate_Categories_HomeimageModel model_class = categoriesArrayList.get(position);
            Intent intent = new Intent(certificate_HomeActivity.this, certificate_SelectCertificateActivity.class);
            intent.putExtra("link", model_class.getCategory_link());
            intent.putExtra("name", model_class.getCategory_name());
            startActivity(intent);
        }
    };
    /**
     * Opens the preview for the tapped saved file unless a preview was already started since the
     * last onResume.
     */
    public certificate_MyCreationAdapterHome.OnItemClick onItemClickmycreation = new certificate_MyCreationAdapterHome.OnItemClick() {
        @Override
        public void onClick(int position, String filepath) {
            if (mycreation_clicked == 0) {
                Intent i = new Intent(certificate_HomeActivity.this, certificate_PreviewImageActivity.class);
                i.putExtra("filepath", filepath);
                startActivity(i);
                mycreation_clicked = 1;
            }
        }
    };

    /**
     * Starts a fresh category list and lazily creates one Volley queue that later calls reuse. The
     * POST's response is parsed on delivery and bound to the category RecyclerView, while network
     * errors are silently ignored.
     */
    public void loadCategories() {
        categoriesArrayList = new ArrayList<>();
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        StringRequest jsObjRequest = new StringRequest(
                              Request.Method.POST, MyApplication.CategoriesImageJson, new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response_string) {
                try {
                    JSONObject jsonObject = new JSONObject(response_string);
                    JSONObject categories = jsonObject.getJSONObject("categories");
                    // Categories are keyed by index strings from "0" up to and including the
                    // object's length. A key that is absent or an entry with a missing field
                    // throws inside the inner try, so only that entry is dropped and the rest
                    // still load.
                    for (int i = 0; i <= categories.length(); i++) {
                        try {
                            JSONObject category = categories.getJSONObject(String.valueOf(i));
                            model = new certificate_Categories_HomeimageModel();
                            model.setId(category.getInt("id"));
                            model.setCategory_name(category.getString("name"));
                            model.setImage(category.getString("category_image"));
                            model.setCategory_link(category.getString("category_json"));
                            categoriesArrayList.add(model);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Each successful response builds an adapter over the new list and shows it.
                    category_adapter = new certificate_CategoriesHomeAdapter(categoriesArrayList, getApplicationContext(), listener, widths, heights);
                    ((RecyclerView) findViewById(R.id.category_recyclerview)).setAdapter(category_adapter);

                } catch (JSONException e) {
                    // If the body is not JSON or has no "categories" object, the existing list
                    // stays on screen unchanged.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The tag is the plain concatenation of three preference strings, each falling
                // back to its default when unset.
                Map<String, String> params = new HashMap<>();
                // Tag built from the values stored by the splash screen
                params.put("securedTag",

                        certificate_SplashActivity.prefs.getString("firstrun", "ok")+
                                certificate_SplashActivity.preferences.getString("internet", "camera")+
                                certificate_SplashActivity.sharedPreferences.getString("rate_us", "rate_now")
                );

                return params;
            }
        };
        queue.add(jsObjRequest);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer; otherwise a confirmation dialog is
        // shown.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            new AlertDialog.Builder(certificate_HomeActivity.this)
                    .setMessage("Are you sure you want to exit Birthday Invitation Maker?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finishAffinity closes this activity and every activity below it in
                            // the same task, not just the home screen.
                            finishAffinity();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        setTitle("Birthday Invitation Maker");

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Scales the raw pixel size by fixed ratios, multiplying before dividing so integer
        // division keeps precision. A 1080 by 2116 screen gives 412 by 250, and a 720 by 1920
        // screen gives 412*720/1080 = 274 and 250*1920/2116 = 226.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        heights = displayMetrics.heightPixels;
        widths = displayMetrics.widthPixels;
        widths = (412 * widths / 1080);
        heights = (250 * heights / 2116);
        // With the permission already held, loading starts after a one-second delay. Otherwise it
        // waits for onPermissionsGranted, or for onResume after a permanent denial.
        if (hasStoragePermission()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callFunc();
                }
            }, 1000);
        } else {
            requestmyPermission(123, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Order matters here: the output folder is created, the temp folder is deleted recursively,
     * the template grid and creation list are bound, categories are requested, and only then is
     * the temp folder recreated empty.
     */
    @SuppressLint("WrongConstant")
    public void callFunc() {
        File f = new File(certificate_Folder_paths.dir_path);
        if (!f.exists()) {
            // mkdir creates only the last path segment, so this succeeds only when the parent
            // directory already exists.
            f.mkdir();
        }
        File file = new File(certificate_Folder_paths.dir_temp);
        if (file.exists()) {
            deleteFile(file);
        }
        featured_recyclerview = findViewById(R.id.featured_recyclerview);
        try {
            AddPreCertificatesRecycler();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileList = getFileslist();
        FIleListSizeFirst = fileList.size();

        // Every branch ends with a new adapter over fileList, since showEmpty builds the same
        // adapter over the empty list. For example, on the first run with 3 files,
        // FIleListSizeResume goes from 0 to 3.
        if (FIleListSizeResume != FIleListSizeFirst) {
            FIleListSizeResume = fileList.size();
            myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
        } else {
            if (fileList.size() > 0) {
                myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
            } else {
                showEmpty();
            }
        }
        ((RecyclerView) findViewById(R.id.mycreation_recyclerview)).setAdapter(myCreationAdapter);
        loadCategories();
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Deletes depth-first so each directory is already empty when its own delete runs, because
     * File.delete does not remove a non-empty directory.
     */
    public void deleteFile(final File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Creates the creations folder on first use, keeps only files whose path ends in ".png", and
     * orders them with certificate_FileComparator.
     */
    public List<certificate_FileModel> getFileslist() {
        List<certificate_FileModel> files = new ArrayList<>();
        File file = new File(certificate_Folder_paths.myCreationFiles);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (File f : file.listFiles()) {
            if (f.getAbsolutePath().endsWith(".png")) {
                files.add(new certificate_FileModel(f));
            }
        }
        Collections.sort(files, new certificate_FileComparator());
        return files;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the write-external-storage permission is checked; the folder work in callFunc depends
     * on it.
     */
    public boolean hasStoragePermission() {
        return (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        // The creations and privacy items follow the same pattern: when requestNewInterstitial
        // returns true, navigation waits for the ad's onAdClosed, which first reloads ads;
        // otherwise the screen opens at once.
        if (id == R.id.message) {
            if (MyApplication.getInstance().requestNewInterstitial()) {
                MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MyApplication.getInstance().LoadAds();
                        try {
                            Intent intent = new Intent(certificate_HomeActivity.this, certificate_MyCreationCertificate.class);
                            startActivity(intent);
                        }catch (Exception e){ }

                    }

                });
            } else {
                try {
                    startActivity(new Intent(certificate_HomeActivity.this, certificate_MyCreationCertificate.class));
                }catch (Exception e){}
            }

        } else if (id == R.id.rateUs) {
            Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateintent);
        } else if (id == R.id.moreapp) {
            String devId = getString(R.string.developer_id);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + devId));
            startActivity(i);

        } else if (id == R.id.share) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " certificate_01 from   - " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share Application"));
            }catch (Exception e){}

        } else if (id == R.id.privacypolicy) {
            if (MyApplication.getInstance().requestNewInterstitial()) {
                MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MyApplication.getInstance().LoadAds();
                        startActivity(new Intent(getApplicationContext(), certificate_PrivacyPolicyActivity.class));
                    }

                });
            } else {
                startActivity(new Intent(certificate_HomeActivity.this, certificate_PrivacyPolicyActivity.class));
            }

        }
        // The drawer is closed and true is returned for every item, including ones with no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs the same loading that onCreate schedules when the permission is already held.
        callFunc();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial changes nothing; only a permanent denial arms isdeny so that onResume can
        // start loading once the permission is granted from settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            isdeny = true;
        }
    }

    public void requestmyPermission(int code, String... permission) {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), code, permission);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables creation taps each time the screen returns to the foreground.
        mycreation_clicked = 0;
        if (hasStoragePermission() && isdeny) {
            callFunc();
        }

        // Reloads the creations from disk only after callFunc has built an adapter once, so files
        // saved on other screens show up on return.
        if (myCreationAdapter != null) {
            fileList.clear();
            fileList = getFileslist();
            if (fileList.size() > 0) {
                myCreationAdapter.notifyDataSetChanged();

                myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
            } else {
                showEmpty();
            }
            ((RecyclerView) findViewById(R.id.mycreation_recyclerview)).setAdapter(myCreationAdapter);
        }
    }

    @SuppressLint("WrongConstant")
    public void showEmpty() {
        // Builds the adapter over whatever fileList currently holds, which on the calling paths is
        // the empty list.
        myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);

    }

    public certificate_FeaturedAdapter.OnItemClick preCertificatelistener = new certificate_FeaturedAdapter.OnItemClick() {
        @Override
        public void onClick(int position) {

            // The asset folder name is the thumbnail file name without ".jpg"; for example,
            // "demo_1.jpg" gives "demo_1" and the path "certificates/demo_1/certificate.json".
            precertificateFolder_name = featuredModel.get(position).getImage();
            precertificateFolder_name = precertificateFolder_name.replace(".jpg","");

            try{
                InputStream is = getAssets().open("certificates/"+precertificateFolder_name+"/certificate.json");
                // The buffer is sized by available() and filled by a single read, then decoded as
                // UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String text_json = new String(buffer, "UTF-8");
                readTemplateJson(text_json,precertificateFolder_name);

            }catch (IOException ex) {
                // A missing or unreadable template file shows a toast and opens nothing.
                Toast.makeText(getApplicationContext(),"Something went wrong!",Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }

        }
    };

    /**
     * When requestNewInterstitial returns true, the editor opens only from onAdClosed, after ads
     * are reloaded; otherwise it opens immediately with the same arguments.
     */
    public void readTemplateJson(String response_string,String zip_name) {
        if (MyApplication.getInstance().requestNewInterstitial()) {
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MyApplication.getInstance().LoadAds();
                    gotoNew(response_string,zip_name);
                }

            });
        } else {
            gotoNew(response_string,zip_name);
        }
    }

    /**
     * All three keys "bg_image", "full_image" and "text_json" must be present; if any is missing,
     * the method returns without starting the editor.
     */
    private void gotoNew(final String response_string, String zip_name){
        try {
            JSONObject jsonObject = new JSONObject(response_string);
            Precertificate_model = new certificate_CertificatedemoModel();
            Precertificate_model.setBgimage(jsonObject.getString("bg_image"));
            Precertificate_model.setFull_image(jsonObject.getString("full_image"));
            Precertificate_model.setCertificate_json_array(jsonObject.getString("text_json"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            Intent intent = new Intent(certificate_HomeActivity.this,certificate_MainActivity.class);
            intent.putExtra("bg_image", Precertificate_model.getBgimage());
            intent.putExtra("details_jsonarray", Precertificate_model.getCertificate_json_array());
            intent.putExtra("full_image", Precertificate_model.getFull_image());
            // fromAssets=1 together with zip_name, the asset folder name, tells the editor that
            // this template comes from bundled assets.
            intent.putExtra("fromAssets", 1);
            intent.putExtra("zip_name", zip_name);
            startActivity(intent);

        } catch (Exception e) { }
    }

}
