// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks pictures through the device's own picker and camera (see SelectionCreator.forResult).
 */
public final class Matisse {

    static final List<Filter> filters = new ArrayList<>();
    /** The file the camera was asked to write, while its answer is awaited. */
    static File capture;
    private static Context context;
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The files of the answer that every filter accepts: the camera's picture, or the picked Uris
     * (a file Uri as its path, any other copied into the cache folder).
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (capture != null) {
            paths.add(capture.getPath());
            capture = null;
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    paths.add(path(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                paths.add(path(data.getData()));
            }
        }
        List<String> accepted = new ArrayList<>();
        for (String path : paths) {
            boolean ok = path != null;
            for (Filter filter : filters) {
                ok = ok && filter.accept(path);
            }
            if (ok) {
                accepted.add(path);
            }
        }
        return accepted;
    }

    private static String path(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
