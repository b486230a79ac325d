/*
 * Receives the downloaded policy file from its presenter, or null when the download failed.
 */
package com.selsavex.zixun;

import java.io.File;

/** The screen of a policy file (a PDF): shows it once it is downloaded. */
public interface PolicyFileView extends PageView {

    void showLoading();

    void showPdf(File file);
}
