package core.network;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    public final Map<String, Object> cache = new HashMap<>();

    private ServiceLocator() {
    }

    /**
     * get singleton of ServiceLocator
     */
    public static ServiceLocator getInstance() {
        return ServiceLocatorHolder.getInstance();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> clz) {

        Object obj = cache.get(clz.getCanonicalName());
        if (obj != null) {
            return (T) obj;
        }

        obj = create(clz);
        cache.put(clz.getCanonicalName(), obj);

        return (T) obj;
    }

    public final <T> T create(Class<T> clz) {
        return RetrofitClient.getInstance().create(clz);
    }

    public static class ServiceLocatorHolder {
        public static final ServiceLocator INSTANCE = new ServiceLocator();

        public static ServiceLocator getInstance() {
            return INSTANCE;
        }
    }
}
