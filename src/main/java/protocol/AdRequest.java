package protocol;

import ads.server.AdCallback;

/** One ad request to the Mimo-style ad server: the slot (tag id), how many ads, and where the answer goes. */
public class AdRequest {
    public String tagId;
    /**
     * How many ads the server is asked for with this tag id.
     */
    public int adsCount;
    public AdCallback callback;
}
