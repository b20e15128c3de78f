package pellevo.doqwsas.sworddd.utils.assets;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This provider allows to open content resources (images and addons) from assets directory using uri links
 */
public class AssetsProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * This method is used to create an uri for asset resource
     */
    public static Uri generateContentUri(String filename) {
        return Uri.parse("content://pellevo.doqwsas.sworddd/" + filename);
    }

    /**
     * This method opens an asset resource if needed by it's uri builded using generate method
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        AssetManager assetManager = getContext().getAssets();

        // Only the last path segment is kept. The assets folder prefix is added back when the uri
        // contains it, so ".../extreme_xdewsaq12e/a.png" opens "extreme_xdewsaq12e/a.png".
        String assetPath = uri.toString().contains(AssetsHelper.ASSETS_FILES_FOLDER) ? AssetsHelper.ASSETS_FILES_FOLDER + uri.getLastPathSegment() : uri.getLastPathSegment();
        AssetFileDescriptor fd = null;
        try {
            // If opening fails, the error is printed and null is returned.
            fd = assetManager.openFd(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fd;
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

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
