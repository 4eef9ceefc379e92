/*
 * ContentProvider that records the URI and selection arguments of the latest query and answers it
 * with no cursor. Its other operations change nothing and return zero or null.
 */
package com.weltario.rrquestion;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** WeChat's side of the SDK's launch request: the query it answers. */
public class WeChatProvider extends ContentProvider {
    /**
     * Public so a test can read what was asked; each query overwrites both fields.
     */
    public Uri uri;
    public String[] args;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.uri = uri;
        this.args = selectionArgs;
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
