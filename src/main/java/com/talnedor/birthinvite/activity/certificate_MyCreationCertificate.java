/*
 * Reads the My Creations folder, wraps each PNG in a certificate_FileModel, sorts the list newest
 * first with certificate_FileComparator and hands it to certificate_MyCreationAdapterHome in a
 * grid built in code. The adapter's click callback returns the file's absolute path, which is
 * passed to the preview activity as the filepath extra.
 */
package com.talnedor.birthinvite.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnedor.birthinvite.adapter.certificate_MyCreationAdapterHome;
import com.talnedor.birthinvite.utils.certificate_FileComparator;
import com.talnedor.birthinvite.utils.certificate_Folder_paths;
import com.talnedor.birthinvite.viewmodel.certificate_FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The saved creations, two to a row; a tap previews one.
public class certificate_MyCreationCertificate extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<certificate_FileModel> files = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; the loop then walks an
        // empty array, so the grid is just empty.
        File[] saved = new File(certificate_Folder_paths.myCreationFiles).listFiles();
        for (File f : saved == null ? new File[0] : saved) {
            // The check is on the name only and is case-sensitive, so photo.PNG is not listed.
            if (f.getName().endsWith(".png")) {
                files.add(new certificate_FileModel(f));
            }
        }
        // The sort has to finish before the adapter gets the list, because the adapter shows items
        // in list order.
        Collections.sort(files, new certificate_FileComparator());
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The trailing null fills the gradients parameter, which the adapter's constructor does
        // not read.
        recyclerView.setAdapter(new certificate_MyCreationAdapterHome(this, files, new certificate_MyCreationAdapterHome.OnItemClick() {
            @Override
            public void onClick(int position, String filepath) {
                startActivity(new Intent(certificate_MyCreationCertificate.this, certificate_PreviewImageActivity.class).putExtra("filepath", filepath));
            }
        }, null));
        setContentView(recyclerView);
    }
}
