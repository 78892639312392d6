/*
 * Maps a url to a write path, commit or discard, and read path.
 */
package app.resource;

public interface ResourceCache {

    String getPath(String url);

    boolean commit(String url, boolean success);

    String getReadPath(String url);

}
