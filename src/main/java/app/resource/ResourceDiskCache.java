package app.resource;

import a0.KeyUtil;
import a0.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapts DiskCache to ResourceCache, keeping one open editor per url between getPath and commit.
 */
public class ResourceDiskCache implements ResourceCache {

    public String cacheDir;
    public DiskCache diskCache;
    public ConcurrentHashMap<String, DiskCache.Editor> editors = new ConcurrentHashMap<>();

    /**
     * Uses one value per entry, so index 0 is the only file. Returns null if the cache cannot be
     * opened.
     */
    public static ResourceDiskCache open(String resourceCacheDir, long maxSize) {
        try {
            ResourceDiskCache rc = new ResourceDiskCache();
            rc.cacheDir = resourceCacheDir;
            rc.diskCache = DiskCache.open(new File(resourceCacheDir), 1, 1, maxSize);
            return rc;
        } catch (IOException e) {
            Logger.e("ResourceDiskLruCache", "Failed to open DiskLruCache", e);
            return null;
        }
    }

    /**
     * Returns null when there is no cache, when edit returns no editor, or when an editor is
     * already held for this url. The caller then receives a null path.
     */
    public String getPath(String url) {
        try {
            if (diskCache == null) {
                return null;
            }
            DiskCache.Editor editor = diskCache.edit(this.toKey(url));
            // putIfAbsent keeps the first editor. If another one is already held, the new editor
            // is left neither committed nor aborted.
            if (editor != null && editors.putIfAbsent(url, editor) == null) {
                return editor.getPath(0);
            }
        } catch (IOException e) {
            Logger.e("ResourceDiskLruCache", "Failed to get edit filename", e);
        }
        return null;
    }

    /**
     * Returns true when no editor is held for the url. A failed commit or flush returns false.
     */
    public boolean commit(String url, boolean success) {
        DiskCache.Editor editor = editors.get(url);
        // The editor is removed before commit or abort, so a later getPath for the url can open a
        // new one.
        editors.remove(url);

        if (editor != null) {
            try {
                if (success) {
                    editor.commit();
                } else {
                    // Aborting discards whatever partial file the downloader wrote.
                    editor.abort();
                }

                if (diskCache == null) {
                    return false;
                }
                diskCache.flush();
            } catch (IOException e) {
                Logger.e("ResourceDiskLruCache", "Fail to commit file cache", e);
                return false;
            } catch (IllegalStateException e) {
                Logger.e("ResourceDiskLruCache", "Fail to commit file cache", e);
                return false;
            }
        }
        return true;
    }

    public String getReadPath(String url) {
        String fileName = null;
        DiskCache.Snapshot snapshot = null;
        try {
            if (diskCache == null) {
                return null;
            }
            // Returns a file path only. The snapshot is closed right away, so reading it relies on
            // the file not being evicted afterwards.
            snapshot = diskCache.get(this.toKey(url));
            if (snapshot != null) {
                fileName = snapshot.getPath(0);
                snapshot.close();
                diskCache.flush();
            }
        } catch (IOException e) {
            Logger.e("ResourceDiskLruCache", "getReadFileName IOException:", e);
        }
        return fileName;
    }

    public final String toKey(String url) {
        return KeyUtil.encode(url);
    }
}
