// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

/**
 * What to pick. The picking grid is the system's: its look (counting, grid size, orientation,
 * engine, thumbnail scale, theme) is the system's too.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> types;
    private int maxSelectable = 1;
    private boolean onlyCapture;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> types) {
        this.matisse = matisse;
        this.types = types;
        Matisse.filters.clear();
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** The system picker offers its own camera; onlyCapture goes to the camera directly. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator onlyCapture(boolean onlyCapture) {
        this.onlyCapture = onlyCapture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        Matisse.filters.add(filter);
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Starts the camera (onlyCapture) or the system's image picker for requestCode. */
    public void forResult(int requestCode) {
        Intent intent;
        Matisse.capture = null;
        if (onlyCapture) {
            // A public strategy writes into the app's external Pictures folder and a private one
            // into the cache, while Matisse uses the shared Pictures folder and the app's external
            // one.
            File dir = new File(captureStrategy.isPublic ? matisse.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    : matisse.activity.getCacheDir(), captureStrategy.directory);
            dir.mkdirs();
            Matisse.capture = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(matisse.activity, captureStrategy.authority, Matisse.capture);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            String[] mimeTypes = new String[types.size()];
            int i = 0;
            for (MimeType type : types) {
                mimeTypes[i++] = type.mimeType;
            }
            // Only whether more than one may be picked reaches the system picker, so nothing caps
            // the count, unlike Matisse, which stops the user at maxSelectable.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        }
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
