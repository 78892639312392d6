/*
 * Backs ResourceCache with a DiskLruCache holding one file per entry, keyed by the hex MD5 of the
 * url. getPath opens an editor and parks it in editors under the url. commit later takes that
 * editor out, commits or aborts it, and flushes the journal. getReadPath returns the file of a
 * finished entry only. While an editor is parked for a url, getPath for that url returns null, so
 * each getPath must be matched by one commit.
 */
package app.resource;

import app.toolkit.AppLog;

import com.bumptech.glide.disklrucache.DiskLruCache;

import okio.ByteString;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceDiskCache implements ResourceCache {

    public String cacheDir;
    public DiskLruCache diskCache;
    public ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<>();

    /**
     * Returns null instead of throwing when the directory cannot be opened, so callers must handle
     * a null cache; app version 1 and one value per entry.
     */
    public static ResourceDiskCache open(String resourceCacheDir, long maxSize) {
        try {
            ResourceDiskCache rc = new ResourceDiskCache();
            rc.cacheDir = resourceCacheDir;
            rc.diskCache = DiskLruCache.open(new File(resourceCacheDir), 1, 1, maxSize);
            return rc;
        } catch (IOException e) {
            AppLog.errorTagged("ResourceDiskLruCache", "Failed to open DiskLruCache", e);
            return null;
        }
    }

    public String getPath(String url) {
        try {
            if (diskCache == null) {
                return null;
            }
            // edit returns null while another edit on the same key is still open; getPath then
            // returns null.
            DiskLruCache.Editor editor = diskCache.edit(this.toKey(url));
            // Only the first request for a url registers its editor and gets the file path; a
            // later request while it is parked gets null.
            if (editor != null && editors.putIfAbsent(url, editor) == null) {
                return editor.getFile(0).getPath();
            }
        } catch (IOException e) {
            AppLog.errorTagged("ResourceDiskLruCache", "Failed to get edit filename", e);
        }
        return null;
    }

    public boolean commit(String url, boolean success) {
        // Taking the editor out lets a later getPath start a fresh edit; a url with no parked
        // editor returns true without touching the disk.
        DiskLruCache.Editor editor = editors.get(url);
        editors.remove(url);

        if (editor != null) {
            try {
                if (success) {
                    // commit publishes the written file under the key, while abort discards it.
                    editor.commit();
                } else {
                    editor.abort();
                }

                if (diskCache == null) {
                    return false;
                }
                // Writes the journal records for the finished edit to disk.
                diskCache.flush();
            } catch (IOException e) {
                AppLog.errorTagged("ResourceDiskLruCache", "Fail to commit file cache", e);
                return false;
            } catch (IllegalStateException e) {
                // Either exception is logged and reported to the caller as false.
                AppLog.errorTagged("ResourceDiskLruCache", "Fail to commit file cache", e);
                return false;
            }
        }
        return true;
    }

    public String getReadPath(String url) {
        String fileName = null;
        DiskLruCache.Value snapshot = null;
        try {
            if (diskCache == null) {
                return null;
            }
            // Null when no committed entry exists for the key, so the method then returns null.
            snapshot = diskCache.get(this.toKey(url));
            if (snapshot != null) {
                fileName = snapshot.getFile(0).getPath();
                diskCache.flush();
            }
        } catch (IOException e) {
            AppLog.errorTagged("ResourceDiskLruCache", "getReadFileName IOException:", e);
        }
        return fileName;
    }

    /**
     * Any url, however long, becomes 32 lowercase hex characters, which fits DiskLruCache's key
     * format.
     */
    public final String toKey(String url) {
        return ByteString.encodeUtf8(url).md5().hex();
    }
}
