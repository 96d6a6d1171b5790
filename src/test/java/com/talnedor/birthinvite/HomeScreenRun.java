package com.talnedor.birthinvite;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnedor.birthinvite.activity.certificate_HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: runs the app from its launcher activity under Robolectric, grants storage access
// when asked, and prints what the home screen shows. Run by name (see README), with the
// category server running.
@RunWith(RobolectricTestRunner.class)
public class HomeScreenRun {
    @Test
    public void run() throws InterruptedException {
        certificate_HomeActivity home = AndroidHost.startHome().get();
        AndroidHost.answerPermission(home, true);
        RecyclerView categories = home.findViewById(R.id.category_recyclerview);
        AndroidHost.idleUntil(() -> categories.getChildCount() > 0, 5000);
        System.out.println("Title: " + home.getTitle());
        RecyclerView featured = home.findViewById(R.id.featured_recyclerview);
        System.out.println("Featured, " + ((GridLayoutManager) featured.getLayoutManager()).getSpanCount() + " to a row:");
        for (int i = 0; i < home.featuredModel.size(); i++) {
            System.out.println("  " + home.featuredModel.get(i).getImage());
        }
        System.out.println("Categories received: " + categories.getChildCount());
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView name = categories.getChildAt(i).findViewById(R.id.category_name);
            System.out.println("  " + name.getText() + "  " + home.categoriesArrayList.get(i).getCategory_link());
        }
        System.out.println("Saved creations: " + home.fileList.size());
        for (int i = 0; i < home.fileList.size(); i++) {
            System.out.println("  " + home.fileList.get(i).getFile().getName());
        }
    }
}
