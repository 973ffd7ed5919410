/*
 * Lists the .jpg files found directly inside a fixed folder on external storage and shows them in
 * a three-column vertical grid. The file list is filled once in onCreate and handed to the xtraA
 * adapter.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class xtra extends Activity {
    String folderPath;
    RecyclerView mGridView;
    xtraA adapter;
    /**
     * Filled by getListFiles and passed to the adapter, so the grid shows exactly these files.
     */
    ArrayList<File> inFiles = new ArrayList<File>();
    ArrayList<String> FileNameList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_picture);

        mGridView = (RecyclerView) this.findViewById(R.id.gridview);

        // folder where the app saves its images
        folderPath = Environment.getExternalStorageDirectory() + "/Diwali Photo Frame/";
        // Must run before the adapter is built, because the adapter receives inFiles as it stands
        // at that moment.
        getListFiles(new File(folderPath));

        adapter = new xtraA(this, inFiles);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
        mGridView.addItemDecoration(new GridDividerDecoration(getApplicationContext(), 5));
        mGridView.setLayoutManager(layoutManager);

        mGridView.setAdapter(adapter);
    }

    /**
     * Looks only at the folder's direct children and skips subfolders. A file is kept when its
     * name ends in ".jpg" exactly, so ".JPG" is skipped. The results are appended to the fields,
     * so calling this twice would list each file twice.
     */
    private List<File> getListFiles(File parentDir) {
        // collect the .jpg files directly inside the folder
        File[] files = parentDir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                } else {
                    if (file.getName().endsWith(".jpg")) {
                        inFiles.add(file);
                        FileNameList.add(file.getName());
                    }
                }
            }
        }
        System.out.println("=====>>>>>" + inFiles.size() + "=====>" + FileNameList.size());
        return inFiles;
    }
}
