package ad.invoke;

import protocol.AdRequest;

public interface AdInvoker {
    void request(AdRequest adRequest);
}
