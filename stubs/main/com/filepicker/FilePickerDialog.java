/*
 * Stand-in for the file picker library (not served by any registry): lists the files of one
 * folder and hands the tapped file's absolute path to the listener.
 */
package com.filepicker;

import android.app.AlertDialog;
import android.content.Context;

import com.filepicker.listener.FileSelectionListener;

import java.io.File;
import java.util.Arrays;

public final class FilePickerDialog {
    public static AlertDialog show(Context context, File folder, FileSelectionListener listener) {
        File[] files = folder.listFiles(File::isFile);
        if (files == null) files = new File[0];
        Arrays.sort(files);
        final File[] shown = files;
        String[] names = new String[shown.length];
        for (int i = 0; i < shown.length; i++) names[i] = shown[i].getName();
        return new AlertDialog.Builder(context)
                .setTitle(folder.getPath())
                .setItems(names, (dialog, which) -> listener.onFileSelected(shown[which].getAbsolutePath()))
                .show();
    }
}
