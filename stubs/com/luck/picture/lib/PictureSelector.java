/*
 * Stand-in for PictureSelector 2.x (not served here): picking goes to the device's own picker
 * (ACTION_GET_CONTENT) and previews to the device's viewers (ACTION_VIEW). A pick's answer is its
 * current selection followed by the new picks, cut at its maximum. Nothing is compressed
 * or cropped: isCompressed() and isCut() are always false. Each picked item is copied into the
 * app's files dir, and that copy is getAndroidQToPath(); getPath() is the returned URI.
 * The theme, orientation and image engine are for the library's own screens, which don't exist
 * here, so they are taken and not used.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The pick in progress: its current selection and its maximum. */
    private static List<LocalMedia> selection = List.of();
    private static int max = 1;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    static void picking(List<LocalMedia> selected, int maxSelectNum) {
        selection = selected;
        max = maxSelectNum;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode: PictureMimeType.ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public PictureSelector setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelector loadImageEngine(ImageEngine engine) {
        return this;
    }

    public void externalPictureVideo(String path) {
        view(Uri.parse(path), "video/*");
    }

    public void externalPictureAudio(String path) {
        view(Uri.parse(path), "audio/*");
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(Uri.parse(media.getPath()), media.getMimeType());
    }

    private void view(Uri uri, String mimeType) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * The pick's selection followed by the picker's answer (its data URI, or its ClipData when
     * several were picked) as LocalMedia, each copied into the app's files dir, cut at the pick's
     * maximum. An item that can't be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = Utils.getApp().getContentResolver();
        File dir = new File(Utils.getApp().getFilesDir(), "picked");
        dir.mkdirs();
        List<LocalMedia> result = new ArrayList<>(selection);
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            Uri uri = uris.get(i);
            String name = uri.getLastPathSegment();
            String mimeType = resolver.getType(uri);
            if (mimeType == null) {
                mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            }
            File copy = new File(dir, result.size() + "_" + name);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.e("PictureSelector", "cannot copy " + uri, e);
                continue;
            }
            result.add(new LocalMedia(uri.toString(), mimeType, copy.getAbsolutePath()));
        }
        return result;
    }
}
