/*
 * Serves bundled pictures. openAssetFile maps the last segment of the requested URI to a file
 * under the assets folder demo-pictures and returns its descriptor. Query, insert, update, delete
 * and getType hold no data and report nothing, so opening files is the only real work.
 */
package com.velnemex.growthdiary.adapters;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        //获取assets里demo-pictures下的资源
        AssetManager am =getContext().getAssets();
        AssetFileDescriptor descriptor=null;
        // A URI whose path ends in /cake.jpg opens assets/demo-pictures/cake.jpg; earlier path
        // segments are ignored.
        String file="demo-pictures/"+uri.getLastPathSegment();
        if (file != null) {
            try {
                // openFd works only on assets stored uncompressed. A missing or compressed asset
                // is reported as FileNotFoundException.
                descriptor= am.openFd(file);
            } catch (IOException e) {
                e.printStackTrace();
                // The IOException is rewrapped because FileNotFoundException is the only checked
                // exception openAssetFile may throw; the message carries the asset path.
                throw new FileNotFoundException(file);
            }
        } else {
            throw new FileNotFoundException();
        }
        return descriptor;
    }


    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // The base implementation forwards to the five-argument query above, so this also returns
        // null.
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns no URI, and delete and update below report zero
        // rows changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
