package com.talnedor.birthinvite;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnedor.birthinvite.activity.certificate_HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: runs the app from its launcher activity, grants storage access when asked, and
// prints what the home screen shows. Run by name (see README), with the category server up.
@RunWith(RobolectricTestRunner.class)
public class HomeScreenRun {
    @Test
    public void run() throws InterruptedException {
        certificate_HomeActivity home = AndroidHost.startHome().get();
        AndroidHost.answerPermission(home, true);
        AndroidHost.idleUntil(() -> home.category_adapter != null, 5000);
        RecyclerView featured = home.findViewById(R.id.featured_recyclerview);
        System.out.println("Title: " + home.getTitle() + "\nFeatured, "
                + ((GridLayoutManager) featured.getLayoutManager()).getSpanCount() + " to a row:");
        for (int i = 0; i < home.featuredModel.size(); i++) {
            System.out.println("  " + home.featuredModel.get(i).getImage());
        }
        System.out.println("Categories received: " + home.categoriesArrayList.size());
        for (int i = 0; i < home.categoriesArrayList.size(); i++) {
            System.out.println("  " + home.categoriesArrayList.get(i).getCategory_name());
        }
        System.out.println("Saved creations: " + home.fileList.size());
        for (int i = 0; i < home.fileList.size(); i++) {
            System.out.println("  " + home.fileList.get(i).getFile().getName());
        }
    }
}
