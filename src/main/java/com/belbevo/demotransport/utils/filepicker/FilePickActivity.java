/*
 * The activity builds its own list at creation and opens the storage root. show fills entries and
 * the adapter's labels in the same order, so a tapped row's position indexes entries directly.
 * current, kept by show, drives the back button.
 */
package com.belbevo.demotransport.utils.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbevo.demotransport.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user walk the device's storage and pick one file. Started for a result with the extra
 * "Suffix" (file name endings without the dot, e.g. "pdf"; none means any file), it lists the
 * folders and the matching files of the current folder, folders first, by name. A folder opens on
 * tap and back goes up; a file ends the screen with RESULT_OK and the extra "selectedFile" (a
 * FileModel). Back at the top folder cancels.
 */
public class FilePickActivity extends AppCompatActivity {
    /**
     * Parallel to the adapter rows and rebuilt by every call to show.
     */
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String[] suffixes;
    private File root;
    private File current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, in which case matches accepts every file.
        suffixes = getIntent().getStringArrayExtra("Suffix");
        root = Environment.getExternalStorageDirectory();
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    Intent data = new Intent();
                    data.putExtra("selectedFile", new FileModel(file.getAbsolutePath()));
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
        setContentView(list);
        show(root);
    }

    private void show(File folder) {
        current = folder;
        setTitle(folder.getAbsolutePath());
        entries.clear();
        // listFiles returns null for a folder that cannot be read, which then shows as an empty
        // list.
        File[] files = folder.listFiles();
        if (files != null) {
            // Folders sort before files. Within each group, names sort ignoring case.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                // Hidden entries are left out. Folders are kept whatever their name, so the user
                // can still walk through them.
                if (!file.isHidden() && (file.isDirectory() || matches(file.getName()))) {
                    entries.add(file);
                }
            }
        }
        adapter.clear();
        for (File file : entries) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        if (entries.isEmpty()) {
            setTitle(folder.getAbsolutePath() + " — " + getString(R.string.no_files_found));
        }
    }

    private boolean matches(String name) {
        if (suffixes == null || suffixes.length == 0) {
            return true;
        }
        // Compared in lower case under Locale.ROOT, so "Report.PDF" matches the suffix "pdf". The
        // dot is required, so a file named just "pdf" does not match.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (suffix != null && lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Goes up one folder until the root is reached. Only then does back end the screen.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
