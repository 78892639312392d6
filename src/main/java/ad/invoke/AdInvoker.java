package ad.invoke;

import request.AdRequest;

public interface AdInvoker {
    void request(AdRequest adRequest);
}
