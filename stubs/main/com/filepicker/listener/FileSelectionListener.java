/* Stand-in for the file picker library (not served by any registry): its selection listener. */
package com.filepicker.listener;

public interface FileSelectionListener {
    void onFileSelected(String path);
}
